/*
 * Immutable holder pairing a value with a time and its TimeUnit. The unit must be non-null, while
 * the value may be null. Equality, hashing and the string form all cover all three fields.
 */
package app.rx.schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {

    public final T value;

    public final long time;

    public final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        ObjectHelper.requireNonNull(unit, "unit is null");
        this.unit = unit;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Timed)) {
            return false;
        }
        Timed timed = (Timed) obj;
        return ObjectHelper.equals(this.value, timed.value) && this.time == timed.time && ObjectHelper.equals(this.unit, timed.unit);
    }

    @Override
    public int hashCode() {
        T value = this.value;
        int valueHash = (value != null ? value.hashCode() : 0) * 31;
        long time = this.time;
        // Time is folded with an unsigned shift by 31, so time 1 gives 1. The result is
        // (valueHash*31 + timeHash)*31 + unitHash.
        return this.unit.hashCode() + (((int) (time ^ (time >>> 31))) + valueHash) * 31;
    }

    @Override
    public String toString() {
        return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
    }
}
