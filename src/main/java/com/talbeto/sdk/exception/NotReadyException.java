package com.talbeto.sdk.exception;

/** Command failure: the connection is not ready (services not discovered or not bound). */
public class NotReadyException extends TGException {
    public NotReadyException() {
        super("the connection is not ready (services not discovered or not bound)", 2);
    }
}
