/*
 * An IllegalArgumentException for an SDK version that is not supported. The message is built by
 * the caller and must not be null.
 */
package com.pelleza.link.internal.exceptions;

import kotlin.jvm.internal.Intrinsics;


public final class PlaidUnsupportedSdkVersionException extends IllegalArgumentException {
    public PlaidUnsupportedSdkVersionException(String string) {
        super(string);
        Intrinsics.checkParameterIsNotNull(string, "message");
    }
}
