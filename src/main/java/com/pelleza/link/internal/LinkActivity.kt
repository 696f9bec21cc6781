/*
 * Hosts the Link flow. onCreate makes sure the SDK singleton is initialized and otherwise finishes
 * with an exit. When it is, it subscribes to the API's context stream to apply an optional status
 * bar colour. onPause and onResume log tracking events through the dependency fragment's state,
 * and onResume exits with a no-network error when offline. A redirect error arriving through
 * onNewIntent also ends in an exit. createRouter wires the root builder, presenter, inflated view
 * and Dagger component into a LinkRouter, and every subscription is disposed with the activity
 * lifecycle through AutoDispose.
 */
package com.pelleza.link.internal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelleza.internal.BaseRouterActivity
import com.pelleza.internal.Connectivity
import com.pelleza.internal.DaggerLinkRootComponent
import com.pelleza.internal.Event
import com.pelleza.internal.EventType
import com.pelleza.internal.LinkDependencyFragment
import com.pelleza.internal.LinkRootBuilder
import com.pelleza.internal.LinkRootPresenter
import com.pelleza.internal.LinkRouter
import com.pelleza.internal.Logger
import com.pelleza.internal.Optionals
import com.pelleza.internal.link.root.LinkRootView
import com.pelleza.link.Plaid
import com.pelleza.link.R
import com.pelleza.link.configuration.LinkConfiguration
import com.pelleza.link.internal.exceptions.PlaidNoNetworkException
import com.pelleza.link.internal.exceptions.PlaidNotInitializedException
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The activity that calls into the presenter and injects any dependencies.
 */
internal class LinkActivity :
    BaseRouterActivity<LinkDependencyFragment, LinkRouter>() {

    override fun getTag(): String = "Link Activity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If initialize still leaves the SDK uncreated, the activity finishes with a
        // not-initialized exit. Either way the method returns here, so the subscription and the
        // action bar hiding below run only when the SDK was already created on entry.
        if (!Plaid.isCreated.get()) {
            Plaid.initialize(application)
            if (!Plaid.isCreated.get()) { // check if initialized
                Plaid.setLinkResultAndFinish(
                    this,
                    6148,
                    LinkExit(LinkError.fromException(PlaidNotInitializedException))
                )
            }
            return
        }

        // Results are observed on the main thread because the handler touches the window and may
        // call finish().
        Plaid.component.api()
            .observable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { linkContext ->
                    if (!linkContext.isPresent) {
                        // An empty context finishes the activity without setting a Link result.
                        finish()
                        Logger.logMessage("LinkConfiguration was null.")
                        return@subscribe
                    }
                    maybeSetStatusBarColor(linkContext.get().configuration)
                },
                { Logger.log(Log.ASSERT, it, null) }
            )

        actionBar?.hide()
    }

    override fun onNewIntent(intent: Intent?) {

        intent?.let { safeIntent ->
            when {
                // A redirect error uses the serialized exception if one is attached, else an
                // IllegalStateException, and returns before setIntent and super.onNewIntent run.
                safeIntent.getBooleanExtra("redirect_error", false) -> {
                    val exception: Exception =
                        if (safeIntent.hasExtra("redirect_error_exception")) {
                            safeIntent.getSerializableExtra("redirect_error_exception") as Exception
                        } else {
                            IllegalStateException("Unknown redirect state")
                        }
                    returnExit(LinkError.fromException(exception))
                    return
                }
                else -> {
                    // Replacing the intent makes getIntent() return this newest intent for any
                    // later reads.
                    setIntent(intent)
                }
            }
        }
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // With no dependency fragment or no state, nothing is logged.
        val state = dependencyFragment?.state ?: return

        // The context is unwrapped before its linkSessionId is read for the pause event.
        Plaid.component.api().observable().compose(Optionals.unwrap()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { context ->
                    state.eventLogger()
                        .log(Event(EventType.TRACK, context.linkSessionId, "link_activity_paused"))
                },
                { Logger.log(Log.ASSERT, it, null) }
            )
    }

    override fun onResume() {
        super.onResume()

        // return an error if there is no connectivity
        if (!Connectivity.isConnected(this)) {
            // When offline, the exit is sent before any resume event is logged.
            returnExit(LinkError.fromException(PlaidNoNetworkException))
            return
        }

        val state = dependencyFragment?.state ?: return

        Plaid.component.api().observable().compose(Optionals.unwrap()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { context ->
                    state.eventLogger()
                        .log(Event(EventType.TRACK, context.linkSessionId, "link_activity_resumed"))
                },
                { Logger.log(Log.ASSERT, it, null) }
            )
    }

    private fun maybeSetStatusBarColor(configuration: LinkConfiguration) {
        val hexStatusBarColor = "status_bar_hex_color"
        // For example, an extraParams entry of "#1E90FF" sets the status bar colour. A missing,
        // null or empty value leaves the colour unchanged.
        if (!configuration.extraParams.containsKey(hexStatusBarColor)) {
            return
        }
        try {
            val statusBarColor = configuration.extraParams[hexStatusBarColor]
            if (statusBarColor.isNullOrEmpty()) {
                return
            }
            window.statusBarColor = Color.parseColor(statusBarColor)
        } catch (e: Exception) {
            // A value Color.parseColor rejects, such as "#12G", lands here and is logged twice,
            // once at debug level and once as an exception.
            Logger.log(
                Log.DEBUG,
                e,
                "Expecting $hexStatusBarColor to have the format #RRGGBB"
            )
            Logger.logException(e, "Can't set custom $hexStatusBarColor to ${configuration.extraParams[hexStatusBarColor]}")
        }
    }

    private fun returnExit(linkError: LinkError) {
        // PlaidLinkResultHandler treats 6148 as the exit result code, so callers receive this
        // error through their onExit callback.
        Plaid.setLinkResultAndFinish(
            this,
            6148,
            LinkExit(linkError)
        )
    }

    override fun createDependencyFragment(): LinkDependencyFragment = LinkDependencyFragment()

    override fun createRouter(parentViewGroup: ViewGroup): LinkRouter {

        // The !! throws if the dependency fragment or its state is missing, so this must only run
        // after the fragment has been created.
        val state = dependencyFragment?.state!!

        val builder = LinkRootBuilder(state)
        val interactor = LinkRootPresenter()
        // The view is inflated with the builder's dependency context and is not attached to the
        // parent here.
        val view = LayoutInflater.from(builder.dependency.context()).inflate(
            R.layout.link_root_view,
            parentViewGroup,
            false
        ) as LinkRootView

        val component = DaggerLinkRootComponent.builder()
            .module(
                LinkRootBuilder.LinkRootModule(
                    interactor = interactor,
                    view = view
                )
            )
            .deps(builder.dependency)
            .build()

        return LinkRouter(component, interactor, view)
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, LinkActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this
                // activity in the task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
