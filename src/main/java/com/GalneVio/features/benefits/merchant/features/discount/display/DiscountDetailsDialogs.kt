package com.GalneVio.features.benefits.merchant.features.discount.display

import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.ErrorDialogRequest

/** The details screen's confirm dialog: the message with an OK and a cancel button. */
internal fun DialogOptions(
    message: String,
    okCallback: () -> Unit,
    okText: String,
    cancelCallback: () -> Unit,
    cancelText: String
) = ErrorDialogRequest(message, null, null, null, okCallback, okText, null, null, null, null, cancelCallback, cancelText, null, null, null)

/** Logs one user action as "category | action | label | value". */
internal fun logEvent(category: String, action: String, label: String, value: String) =
    FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", category, action, label, value))
