/*
 * Value object filled through the nested Builder: each setter writes straight into one shared
 * CropOptions and returns the builder for chaining.
 */
package com.tellaza.pad.mine.takephoto.model;

import java.io.Serializable;

/**
 * How a taken or picked photo is cropped: an aspect ratio (aspectX:aspectY) or a fixed output size
 * (outputX x outputY), 0 meaning free.
 */
public class CropOptions implements Serializable {
    /**
     * Any field a Builder never sets keeps Java's int default of 0.
     */
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so setter calls made after create still
         * change the options already handed out.
         */
        public CropOptions create() {
            return options;
        }
    }
}
