package app.rx.schedulers;

import io.reactivex.internal.schedulers.a_2;
import io.reactivex.internal.schedulers.d_2;
import io.reactivex.internal.schedulers.e;
import io.reactivex.internal.schedulers.h_2;
import io.reactivex.internal.schedulers.i_2;

import java.util.concurrent.Callable;

import rx.core.LazyScheduler;
import rx.scheduler.SchedulerUtils;

/**
 * Static fields initialise in textual order, so the three LazyScheduler fields are set before the
 * static block below runs.
 */
public final class SchedulerHolder {
    public static final LazyScheduler singleScheduler = SchedulerUtils.initScheduler(new SingleTask());
    public static final LazyScheduler computationScheduler = SchedulerUtils.initScheduler(new ComputationTask());
    public static final LazyScheduler ioScheduler = SchedulerUtils.initScheduler(new IoTask());

    /**
     * Each holder class is loaded, and its scheduler built, only when its field is first read, so
     * a scheduler nobody asks for is never created.
     */
    public static final class ComputationHolder {
        public static final a_2 scheduler = new a_2();
    }

    public static final class IoHolder {
        public static final d_2 scheduler = new d_2();
    }

    public static final class NewThreadHolder {
        public static final e scheduler = new e();
    }

    public static final class SingleHolder {
        public static final h_2 scheduler = new h_2();
    }

    /**
     * Each task is handed to SchedulerUtils.initScheduler; calling it is what first reads, and so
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
        // Reading the field makes sure i_2 is initialised at this point.
        int i = i_2.e;
        SchedulerUtils.initScheduler(new NewThreadTask());
    }
}
