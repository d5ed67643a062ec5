/*
 * A mutable bean with a getter and setter for each spec; a field never set reads 0 for the numbers
 * and null for the unit.
 */
package com.lc.lib.iot.datatype;

import java.io.Serializable;

/**
 * The specs of an "int" data type: its range, step and unit.
 */
public class IntType implements Serializable {

    private int min;
    private int max;
    /**
     * Stored as given: nothing here checks that step is positive or that min does not exceed max.
     */
    private int step;
    private String unit;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
