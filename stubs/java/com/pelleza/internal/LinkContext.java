/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the current Link session, made by openPlaidLink. It
 * holds the configuration and the session id that Link's events carry.
 */
package com.pelleza.internal;

import com.pelleza.link.configuration.LinkConfiguration;

public final class LinkContext {
    private final LinkConfiguration configuration;
    private final String linkSessionId;

    public LinkContext(LinkConfiguration configuration, String linkSessionId) {
        this.configuration = configuration;
        this.linkSessionId = linkSessionId;
    }

    public LinkConfiguration getConfiguration() {
        return configuration;
    }

    public String getLinkSessionId() {
        return linkSessionId;
    }
}
