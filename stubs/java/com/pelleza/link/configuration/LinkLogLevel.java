/*
 * Stand-in for the bank-linking SDK's LinkLogLevel (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: the least severe level the SDK logs, on the android.util.Log
 * scale (see com.pelleza.internal.LogLevel).
 */
package com.pelleza.link.configuration;

public enum LinkLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT
}
