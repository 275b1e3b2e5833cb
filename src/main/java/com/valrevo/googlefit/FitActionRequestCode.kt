/*
 * Request kinds whose ordinal is passed as the sign-in request code.
 */
package com.valrevo.googlefit

enum class FitActionRequestCode {
  INSERT_AND_READ_DATA,
  UPDATE_AND_READ_DATA,
  DELETE_DATA,
  INSERT_SLEEP_SESSIONS,
  INSERT_HEART_RATE_BPM;
}
