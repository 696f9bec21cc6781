/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: what a component is built from. Its builder is the
 * component's own builder, filled from the dependencies.
 */
package com.pelleza.internal;

public abstract class ComponentBuilder {
    public Object builder;
}
