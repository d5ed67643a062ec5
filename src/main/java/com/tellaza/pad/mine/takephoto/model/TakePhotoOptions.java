/*
 * Holds two flags, correctImage and withOwnGalley, both false by default. The constructor is
 * private, so no code shown here can create an instance.
 */
package com.tellaza.pad.mine.takephoto.model;

import java.io.Serializable;

/**
 * TakePhoto options
 * <br/>
 */
public class TakePhotoOptions implements Serializable {
    private boolean correctImage;
    private boolean withOwnGalley;

    private TakePhotoOptions() {
    }


    /**
     * Returns correctImage despite the spelling of the method name.
     */
    public boolean isCorrentImage() {
        return correctImage;
    }

    public boolean isWithOwnGalley() {
        return withOwnGalley;
    }

    public void setCorrectImage(boolean correctImage) {
        this.correctImage = correctImage;
    }

    public void setWithOwnGalley(boolean withOwnGalley) {
        this.withOwnGalley = withOwnGalley;
    }
}
