/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: what LinkActivity builds its root screen from: the
 * dependency fragment's state, and a module with the presenter and the root view. LinkActivity
 * passes the module's arguments by name, so this file is Kotlin.
 */
package com.pelleza.internal

import android.view.ViewGroup

class LinkRootBuilder(val dependency: LinkDependencyFragment.State) {

    class LinkRootModule(val interactor: LinkRootPresenter, val view: ViewGroup)
}
