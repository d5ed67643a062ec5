/*
 * Task built directly from a Callable passed to the Task constructor.
 */
package task;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class CallableTask<Result> extends Task<Result> {

    public CallableTask(@NonNull Callable<Result> callable) {
        super(callable);
    }
}
