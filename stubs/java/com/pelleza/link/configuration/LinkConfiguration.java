/*
 * Stand-in for the bank-linking SDK's LinkConfiguration and its Builder (Plaid Link Android SDK
 * 2.x, public-key configuration, renamed here to com.pelleza), which is not served. It holds the
 * values that Link's page is opened with.
 */
package com.pelleza.link.configuration;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds the values a Builder was given when build() ran; the constructor takes the builder's
 * references as they are, without copying or checking them. Unset fields keep the builder's
 * defaults: SANDBOX, language "en", log level ASSERT, and empty product, country and
 * extra-parameter collections, while client name, public key and webhook stay null.
 */
public final class LinkConfiguration {
    private final String clientName;
    private final List<PlaidProduct> products;
    private final PlaidEnvironment environment;
    private final List<String> countryCodes;
    private final String language;
    private final LinkLogLevel logLevel;
    private final String publicKey;
    private final String webhook;
    private final Map<String, String> extraParams;

    private LinkConfiguration(Builder builder) {
        this.clientName = builder.clientName;
        this.products = builder.products;
        this.environment = builder.environment;
        this.countryCodes = builder.countryCodes;
        this.language = builder.language;
        this.logLevel = builder.logLevel;
        this.publicKey = builder.publicKey;
        this.webhook = builder.webhook;
        this.extraParams = builder.extraParams;
    }

    public String getClientName() {
        return clientName;
    }

    public List<PlaidProduct> getProducts() {
        return products;
    }

    public PlaidEnvironment getEnvironment() {
        return environment;
    }

    public List<String> getCountryCodes() {
        return countryCodes;
    }

    public String getLanguage() {
        return language;
    }

    public LinkLogLevel getLogLevel() {
        return logLevel;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getWebhook() {
        return webhook;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public static final class Builder {
        private String clientName;
        private List<PlaidProduct> products = Collections.emptyList();
        private PlaidEnvironment environment = PlaidEnvironment.SANDBOX;
        private List<String> countryCodes = Collections.emptyList();
        private String language = "en";
        private LinkLogLevel logLevel = LinkLogLevel.ASSERT;
        private String publicKey;
        private String webhook;
        private Map<String, String> extraParams = Collections.emptyMap();

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public void setProducts(List<PlaidProduct> products) {
            this.products = products;
        }

        public void setEnvironment(PlaidEnvironment environment) {
            this.environment = environment;
        }

        public void setCountryCodes(List<String> countryCodes) {
            this.countryCodes = countryCodes;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLogLevel(LinkLogLevel logLevel) {
            this.logLevel = logLevel;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setWebhook(String webhook) {
            this.webhook = webhook;
        }

        public void setExtraParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
        }

        public LinkConfiguration build() {
            return new LinkConfiguration(this);
        }
    }
}
