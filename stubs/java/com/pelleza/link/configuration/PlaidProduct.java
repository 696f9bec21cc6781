/*
 * Stand-in for the bank-linking SDK's PlaidProduct (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served: the product the app asks Link for, with the name Link's page
 * takes for it.
 */
package com.pelleza.link.configuration;

public enum PlaidProduct {
    TRANSACTIONS("transactions");

    private final String json;

    PlaidProduct(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
