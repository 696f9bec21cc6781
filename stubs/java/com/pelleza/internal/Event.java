/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: one of the SDK's own analytics events (not a public
 * LinkEvent).
 */
package com.pelleza.internal;

public final class Event {
    private final EventType type;
    private final String linkSessionId;
    private final String name;

    public Event(EventType type, String linkSessionId, String name) {
        this.type = type;
        this.linkSessionId = linkSessionId;
        this.name = name;
    }

    @Override
    public String toString() {
        return type + " " + name + " (session " + linkSessionId + ")";
    }
}
