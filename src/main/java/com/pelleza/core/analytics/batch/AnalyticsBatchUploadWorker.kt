/*
 * Runs a WorkManager job through RxWorker that builds a handler and an API client from the job's
 * input data, then returns an Rx chain that runs on the io scheduler. The handler class is named
 * in the input data and created by reflection; when no name is given, the job ends at once with
 * Result.failure. A missing segment key, or an API class name other than v's simple name, throws
 * while createWork is building the chain. The chain emits one value from a callable, maps it to a
 * completable, runs a completion action and ends as a Single of the supplier's result, delivered
 * on the main thread.
 */
package com.pelleza.core.analytics.batch

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.pelleza.internal.AnalyticsBatchHandler
import com.pelleza.internal.a0
import com.pelleza.internal.j
import com.pelleza.internal.p1
import com.pelleza.internal.u2
import com.pelleza.internal.v
import com.pelleza.internal.w
import com.pelleza.internal.x
import com.pelleza.internal.y
import com.pelleza.internal.z
import io.reactivex.Single as eu0
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableToSingle as hw0
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable as hx0
import io.reactivex.internal.operators.observable.ObservableFromCallable as jx0
import io.reactivex.internal.operators.single.SingleJust as oy0
import io.reactivex.schedulers.Schedulers
import java.util.Objects

class AnalyticsBatchUploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : RxWorker(appContext, workerParams) {

    /**
     * @return the analytics batch handler named in the input data, or null when none is given.
     */
    private val batchHandler: AnalyticsBatchHandler?
        get() {
            // Each read of the property makes a new instance. A name that can't be loaded, a class
            // without a public no-argument constructor, or a class that isn't an
            // AnalyticsBatchHandler throws instead of returning null.
            val handlerName = inputData.getString("analyticsBatchHandlerClass")
                ?: return null
            return Class.forName(handlerName).newInstance() as AnalyticsBatchHandler
        }

    override fun createWork(): eu0<Result> {
        val handler = batchHandler
        if (handler != null) {
            val retrofit = p1.g.a(appContext, false)
            val fileStorage = u2.d.a(appContext)
            // The same preferences object goes to both the callable and the completion action, so
            // both use one file.
            val sharedPreferences = appContext.getSharedPreferences(
                inputData.getString("analyticsFileNames"),
                Context.MODE_PRIVATE,
            )
            val segmentKey = inputData.getString("segmentKey")
                ?: throw IllegalArgumentException("No segment key provided")
            val apiClassName = inputData.getString("analyticsApiClass")
            // Only the simple name is compared, and a null apiClassName never matches, so it
            // throws.
            if (apiClassName != v::class.java.simpleName) {
                throw IllegalArgumentException("Unknown analytics api class: $apiClassName")
            }
            val api = v(
                retrofit,
                appContext,
                j(),
                segmentKey,
                inputData.getString("libraryNameKey"),
                inputData.getString("libraryVersionKey"),
            )
            // Load the stored batch, upload it through the api and update the preferences once done
            val batchCallable = w(handler as a0, fileStorage, sharedPreferences)
            // ObservableFromCallable emits the callable's single result, and flatMapCompletable
            // maps it to a completable. The false turns off delayed errors, so the first error
            // ends the chain and skips doOnComplete.
            val readBatchFlow = hx0(jx0(batchCallable), x(api), false)
                .doOnComplete(y(sharedPreferences))
            val completionValueSupplier = z.a
            // Throws NullPointerException with this message before the chain is built if the
            // supplier is null.
            Objects.requireNonNull(completionValueSupplier, "completionValueSupplier is null")
            // CompletableToSingle emits the supplier's value once the chain completes, and the
            // null third argument is used only when there is no supplier.
            return hw0<Result>(readBatchFlow, completionValueSupplier, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        // With no handler class name, no work runs and the Single emits failure at once.
        return oy0(Result.failure())
    }
}
