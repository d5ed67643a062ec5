package app.rx.schedulers;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import rx.scheduler.SchedulerUtils;

/**
 * Static fields initialise in textual order, so the three Scheduler fields are set before the
 * static block below runs.
 */
public final class SchedulerHolder {
    public static final Scheduler singleScheduler = SchedulerUtils.callScheduler(new SingleTask());
    public static final Scheduler computationScheduler = SchedulerUtils.callScheduler(new ComputationTask());
    public static final Scheduler ioScheduler = SchedulerUtils.callScheduler(new IoTask());

    /**
     * Each holder class is loaded, and its scheduler built, only when its field is first read, so
     * a scheduler nobody asks for is never created.
     */
    public static final class ComputationHolder {
        public static final ComputationScheduler scheduler = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final IoScheduler scheduler = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler scheduler = new NewThreadScheduler();
    }

    public static final class SingleHolder {
        public static final SingleScheduler scheduler = new SingleScheduler();
    }

    /**
     * Each task is handed to SchedulerUtils.callScheduler; calling it is what first reads, and so
     * initialises, the matching holder.
     */
    public static final class ComputationTask implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    public static final class SingleTask implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    public static final class NewThreadTask implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    public static final class IoTask implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static {
        // Reading the instance makes sure TrampolineScheduler is initialised at this point.
        TrampolineScheduler.instance();
        SchedulerUtils.callScheduler(new NewThreadTask());
    }
}
