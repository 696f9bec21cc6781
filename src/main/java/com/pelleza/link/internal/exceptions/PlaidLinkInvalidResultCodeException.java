/*
 * An IllegalArgumentException for a result code that is not recognised. For example, code 7 gives
 * "Unknown result code: 7".
 */
package com.pelleza.link.internal.exceptions;

import unnamed.ToStringHelper;

public final class PlaidLinkInvalidResultCodeException extends IllegalArgumentException {
    public PlaidLinkInvalidResultCodeException(int n) {
        super(ToStringHelper.concat("Unknown result code: ", n));
    }
}
