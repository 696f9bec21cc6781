/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: Plaid.component. Its api() holds the current Link
 * session (empty until openPlaidLink) as a stream that LinkActivity and its router subscribe to,
 * and the listener that Link's events go to.
 */
package com.pelleza.internal;

import com.pelleza.link.event.LinkEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.functions.Function1;

public final class PlaidComponent {
    private final Api api = new Api();

    public Api api() {
        return api;
    }

    public static final class Api {
        private final BehaviorSubject<Optional<LinkContext>> linkContext =
                BehaviorSubject.createDefault(Optional.<LinkContext>empty());
        private volatile Function1<? super LinkEvent, ?> linkEventListener;

        public Observable<Optional<LinkContext>> observable() {
            return linkContext;
        }

        public void setLinkContext(LinkContext context) {
            linkContext.onNext(Optional.of(context));
        }

        public void setLinkEventListener(Function1<? super LinkEvent, ?> listener) {
            linkEventListener = listener;
        }

        public void onLinkEvent(LinkEvent event) {
            Function1<? super LinkEvent, ?> listener = linkEventListener;
            if (listener != null) {
                listener.invoke(event);
            }
        }
    }
}
