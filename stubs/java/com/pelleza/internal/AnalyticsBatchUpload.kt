/*
 * Stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza, minified names kept) that the project's AnalyticsBatchUploadWorker calls; the SDK is
 * not served. The SDK keeps its own analytics events in files whose names a preferences file lists,
 * and the worker uploads them as one batch to the SDK's analytics service. That service is not
 * rebuilt: v writes the batch to android.util.Log instead of sending it.
 */
package com.pelleza.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.ListenableWorker
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.Callable

/** What the worker makes by reflection from its input "analyticsBatchHandlerClass". */
interface AnalyticsBatchHandler

/** The handler type the worker casts to; here the same type. */
typealias a0 = AnalyticsBatchHandler

/** The SDK's HTTP client factory: g.a(context, debug). v, with no service to reach, keeps it unused. */
class p1 {
    companion object g {
        fun a(context: Context, debug: Boolean): OkHttpClient = OkHttpClient()
    }
}

/** A helper the SDK builds v with; the logging v needs nothing from it. */
class j

/** The SDK's file store in the app's files folder: u2.d.a(context). */
class u2(private val dir: File) {
    fun read(name: String): String? = File(dir, name).takeIf { it.isFile }?.readText()

    companion object d {
        fun a(context: Context) = u2(context.filesDir)
    }
}

/** The SDK's analytics service API: the upload of one batch, written to the log. */
class v(
    client: OkHttpClient,
    context: Context,
    helper: j,
    segmentKey: String,
    private val libraryName: String?,
    private val libraryVersion: String?,
) {
    fun upload(events: List<String>): Completable = Completable.fromAction {
        events.forEach { Log.i("Link analytics", "$libraryName $libraryVersion $it") }
    }
}

/** Reads the stored batch: the files that the preferences name. */
class w(handler: a0, private val store: u2, private val fileNames: SharedPreferences) : Callable<List<String>> {
    override fun call(): List<String> = fileNames.all.keys.mapNotNull { store.read(it) }
}

/** Uploads the batch through the api. */
class x(private val api: v) : Function<List<String>, CompletableSource> {
    override fun apply(events: List<String>): CompletableSource = api.upload(events)
}

/** Once the batch is uploaded, forgets its file names. */
class y(private val fileNames: SharedPreferences) : Action {
    override fun run() {
        fileNames.edit().clear().apply()
    }
}

/** The worker's result once the batch is uploaded. */
object z {
    val a = Callable { ListenableWorker.Result.success() }
}
