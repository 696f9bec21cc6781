/*
 * Stand-in for RxWorker of androidx.work:work-rxjava2. The only version served (2.11.2) does not run on
 * work-runtime 2.7.1, which the app uses: its startWork calls TaskExecutor.getSerialTaskExecutor() and
 * androidx.concurrent's CallbackToFutureAdapter, neither of which is there. Same contract: the Single
 * from createWork() runs on the worker's background executor and completes startWork's future;
 * cancelling the future disposes it.
 */
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        Disposable work = createWork()
                .subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        future.addListener(() -> {
            if (future.isCancelled()) {
                work.dispose();
            }
        }, Runnable::run);
        return future;
    }
}
