package com.talbeto.sdk.exception;

/** Command failure: the response data is malformed. */
public class CheckDataException extends TGException {
    public CheckDataException() {
        super("the response data is malformed", 8);
    }
}
