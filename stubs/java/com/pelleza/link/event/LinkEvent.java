/*
 * Stand-in for the bank-linking SDK's LinkEvent (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: one step Link's page reports while the user goes through it
 * (its event name and the details the page sends), handed to the listener set with
 * Plaid.setLinkEventListener.
 */
package com.pelleza.link.event;

import java.util.Map;

public final class LinkEvent {
    private final String eventName;
    private final Map<String, String> metadata;

    public LinkEvent(String eventName, Map<String, String> metadata) {
        this.eventName = eventName;
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "LinkEvent{eventName=" + eventName + ", metadata=" + metadata + "}";
    }
}
