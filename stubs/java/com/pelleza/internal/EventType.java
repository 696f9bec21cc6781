/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the kinds of the SDK's own analytics events.
 */
package com.pelleza.internal;

public enum EventType {
    TRACK
}
