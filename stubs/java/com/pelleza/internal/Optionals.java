/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: unwrap() passes on the present values of a stream of
 * Optionals and drops the empty ones.
 */
package com.pelleza.internal;

import io.reactivex.ObservableTransformer;

public final class Optionals {
    private Optionals() {
    }

    public static <T> ObservableTransformer<Optional<T>, T> unwrap() {
        return upstream -> upstream.filter(Optional::isPresent).map(Optional::get);
    }
}
