/*
 * Stand-in for the bank-linking SDK's PlaidEnvironment (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: the Link environment and the name Link's page takes for it.
 */
package com.pelleza.link.configuration;

public enum PlaidEnvironment {
    SANDBOX("sandbox"),
    DEVELOPMENT("development"),
    PRODUCTION("production");

    private final String json;

    PlaidEnvironment(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
