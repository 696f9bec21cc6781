/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: LinkActivity's dependencies. Its state gives the
 * context and the logger for the SDK's own analytics events. The SDK batches those events for its
 * analytics service; that upload is not rebuilt, so they go to the log.
 */
package com.pelleza.internal;

import android.content.Context;
import android.util.Log;

public final class LinkDependencyFragment extends DependencyFragment<LinkDependencyFragment.State> {

    public State getState() {
        return dependencies;
    }

    @Override
    protected State createDependencies(Context context) {
        return new State(context);
    }

    public static final class State {
        private final Context context;
        private final EventLogger eventLogger = new EventLogger();

        public State(Context context) {
            this.context = context;
        }

        public Context context() {
            return context;
        }

        public EventLogger eventLogger() {
            return eventLogger;
        }
    }

    public static final class EventLogger {
        public void log(Event event) {
            Logger.log(Log.DEBUG, null, "event " + event);
        }
    }
}
