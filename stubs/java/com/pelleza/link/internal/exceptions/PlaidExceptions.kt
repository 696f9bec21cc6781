/*
 * Stand-in for two errors of the bank-linking SDK (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served. LinkActivity names them as values, so they are Kotlin objects.
 */
package com.pelleza.link.internal.exceptions

object PlaidNotInitializedException : IllegalStateException("Plaid.initialize(application) has not been called")

object PlaidNoNetworkException : IllegalStateException("No network connection")
