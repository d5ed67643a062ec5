/*
 * Immutable value of window aspect ratio, order and flag, compared by value.
 */
package app.ui.margin;

public final class WindowConfig {
    public final int order;
    public final boolean stdVideoOrder;
    public final double windowRadio;

    public WindowConfig() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowConfig)) {
            return false;
        }
        WindowConfig windowConfig = (WindowConfig) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, matching the
        // doubleToLongBits used by hashCode.
        if (Double.compare(this.windowRadio, windowConfig.windowRadio) != 0 || this.order != windowConfig.order || this.stdVideoOrder != windowConfig.stdVideoOrder) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.windowRadio);
        // Folds the ratio's 64-bit pattern into 32 bits, then mixes in order and the flag with
        // multiplier 31 and Boolean's hash constants 1231 and 1237.
        return ((((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + this.order) * 31) + (this.stdVideoOrder ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        return "LCWindowConfig(windowRadio=" + this.windowRadio + ", order=" + this.order + ", stdVideoOrder=" + this.stdVideoOrder + ")";
    }

    public WindowConfig(double windowRadio, int order, boolean stdVideoOrder) {
        this.windowRadio = windowRadio;
        this.order = order;
        this.stdVideoOrder = stdVideoOrder;
    }

    /**
     * The int argument is not read; this and the no-arg constructor both give ratio 0.5625 (9/16),
     * order 0 and flag false.
     */
    public WindowConfig(int i) {
        this(0.5625d, 0, false);
    }
}
