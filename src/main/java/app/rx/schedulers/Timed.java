package app.rx.schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {

    public final T value;

    public final long time;

    public final TimeUnit unit;

    /**
     * The value may be null (hashCode counts it as 0); the unit is checked before it is stored.
     */
    public Timed(T t, long j, TimeUnit timeUnit) {
        this.value = t;
        this.time = j;
        ObjectHelper.requireNonNull(timeUnit, "unit is null");
        this.unit = timeUnit;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null; the class is final, so no subclass can break symmetry.
        if (!(obj instanceof Timed)) {
            return false;
        }
        Timed timed = (Timed) obj;
        return ObjectHelper.equals(this.value, timed.value) && this.time == timed.time && ObjectHelper.equals(this.unit, timed.unit);
    }

    @Override
    public int hashCode() {
        T t = this.value;
        // Value, time and unit are mixed with factor 31, so equal instances give equal hashes.
        int iHashCode = (t != null ? t.hashCode() : 0) * 31;
        long j = this.time;
        return this.unit.hashCode() + (((int) (j ^ (j >>> 31))) + iHashCode) * 31;
    }

    @Override
    public String toString() {
        return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
    }
}
