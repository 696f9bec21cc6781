package com.GalneVio.features.account.demo.sales.presentation

import unnamed.DebugLog

/** The debug log under the name this screen calls. */
internal typealias L = DebugLog
