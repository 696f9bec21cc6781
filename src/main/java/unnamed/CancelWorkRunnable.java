/*
 * Base for WorkManager cancel tasks. Subclasses put their work in performWork, and run records the
 * outcome in mResult as SUCCESS or FAILURE. cancelWork marks a work item cancelled, together with
 * everything that depends on it directly or indirectly. It then stops the running instance and
 * tells each scheduler to drop it.
 */
package unnamed;

import androidx.work.Operation;
import androidx.work.WorkInfo.State;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.LinkedList;

public abstract class CancelWorkRunnable implements Runnable {
    public final OperationImpl mResult = new OperationImpl();

    public abstract void performWork();

    public void cancelWork(WorkManagerImpl workManager, String workSpecId) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        // Breadth-first walk: the dependents of each id are queued, so a chain A→B→C has all three
        // visited.
        while (!linkedList.isEmpty()) {
            String id = (String) linkedList.remove();
            WorkSpecDao_Impl implAlarmManager = (WorkSpecDao_Impl) workSpecDao;
            State state = implAlarmManager.getState(id);
            // Finished work keeps its SUCCEEDED or FAILED state; only states that are not final
            // become CANCELLED.
            if (state != State.SUCCEEDED && state != State.FAILED) {
                implAlarmManager.setState(State.CANCELLED, id);
            }
            linkedList.addAll(((DependencyDao_Impl) dependencyDao).getDependentWorkIds(id));
        }
        // Only the root id is stopped in the processor and the schedulers; dependents are affected
        // only through their stored state.
        Processor processor = workManager.getProcessor();
        processor.stopAndCancelWork(workSpecId);
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }

    @Override
    public void run() {
        try {
            performWork();
            this.mResult.setState(Operation.SUCCESS);
        } catch (Throwable th) {
            // Any throwable, errors included, becomes a FAILURE state carrying it, rather than
            // leaving the runnable.
            this.mResult.setState(new Operation.State.FAILURE(th));
        }
    }
}
