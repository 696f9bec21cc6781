package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

/**
 * Runs performWork and records success or any Throwable in mResult instead of letting it escape.
 */
public abstract class CancelWorkRunnable implements Runnable {
    public final OperationResult mResult = new OperationResult();

    public abstract void performWork();

    public void cancelWork(WorkManagerCore workManager, String workSpecId) {
        WorkDatabase workDatabase = workManager.workDatabase;
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        // Breadth-first walk over dependents from the given id; work reachable by two paths is
        // visited twice.
        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        while (!linkedList.isEmpty()) {
            String id = (String) linkedList.remove();
            WorkSpecDaoImpl implAlarmManager = (WorkSpecDaoImpl) workSpecDao;
            WorkState state = implAlarmManager.getState(id);
            // Finished work keeps its terminal state; anything else, including already-cancelled
            // work, becomes CANCELLED.
            if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                implAlarmManager.setState(WorkState.CANCELLED, id);
            }
            linkedList.addAll(((DependencyDaoImpl) dependencyDao).getDependentWorkIds(id));
        }
        Processor processor = workManager.processor;
        synchronized (processor.lock) {
            Logger.get().debug(Processor.TAG, String.format("Processor cancelling %s", workSpecId));
            processor.cancelledIds.add(workSpecId);
            WorkerWrapper runnable = processor.foregroundWorkers.remove(workSpecId);
            // i records whether the worker was in the foreground map, so stopForeground runs only
            // in that case.
            int i = 1;
            if (runnable == null) {
                i = 0;
            }
            if (runnable == null) {
                runnable = processor.enqueuedWorkers.remove(workSpecId);
            }
            Processor.interrupt(workSpecId, runnable);
            if (i != 0) {
                processor.stopForeground();
            }
        }
        // Schedulers hear only about the root id, not the dependents cancelled above.
        for (WorkScheduler scheduler : workManager.schedulers) {
            scheduler.cancel(workSpecId);
        }
    }

    @Override
    public void run() {
        try {
            performWork();
            this.mResult.setState(Operation.SUCCESS);
        } catch (Throwable th) {
            this.mResult.setState(new Operation.State.Failure(th));
        }
    }
}
