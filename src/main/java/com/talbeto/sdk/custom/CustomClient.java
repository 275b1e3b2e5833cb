/*
 * Empty marker interface with no members to implement.
 */
package com.talbeto.sdk.custom;

public interface CustomClient {

}
