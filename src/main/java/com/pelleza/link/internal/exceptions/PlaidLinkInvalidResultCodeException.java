package com.pelleza.link.internal.exceptions;

public final class PlaidLinkInvalidResultCodeException extends IllegalArgumentException {
    public PlaidLinkInvalidResultCodeException(int n) {
        // A code of 7 gives the message "Unknown result code: 7".
        super("Unknown result code: " + n);
    }
}
