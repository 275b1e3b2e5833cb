package com.talbeto.sdk.exception;

/** Command failure: the command was canceled. */
public class CanceledException extends TGException {
    public CanceledException() {
        super("the command was canceled", 6);
    }
}
