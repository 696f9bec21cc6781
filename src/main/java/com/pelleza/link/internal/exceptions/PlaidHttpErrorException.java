/*
 * A Throwable that carries an HTTP error message. It rejects a null message after the superclass
 * constructor has run.
 */
package com.pelleza.link.internal.exceptions;

import kotlin.jvm.internal.Intrinsics;


public final class PlaidHttpErrorException extends Throwable {
    public PlaidHttpErrorException(String str) {
        super(str);
        Intrinsics.checkParameterIsNotNull(str, "message");
    }
}
