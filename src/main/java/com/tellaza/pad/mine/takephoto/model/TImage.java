/*
 * Describes one picked or captured image. It holds the original file path, where the image came
 * from (camera or other), flags for whether it was cropped or compressed, and the path of the
 * processed file. Instances are made only through the of factories, and the processing results are
 * filled in afterwards through the setters.
 */
package com.tellaza.pad.mine.takephoto.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * Image object
 * <br/>
 */
public class TImage implements Serializable {
    private String originalPath;
    /**
     * Stays null until setCompressPath is called, so getCompressPath returns null for an image
     * that was never processed.
     */
    private String compressPath;
    /**
     * Both flags default to false until the matching setter runs.
     */
    private boolean compressed, cropped;
    private FromType fromType;//Picture source

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    /**
     * Keeps only the Uri's path component; a null Uri becomes an empty string rather than a null
     * path.
     */
    private TImage(Uri originalPath, FromType fromType) {
        if (originalPath != null) {
            this.originalPath = originalPath.getPath();
        } else {
            this.originalPath = "";
        }

        this.fromType = fromType;
    }


    public static TImage of(String originalPath, FromType fromType) {
        return new TImage(originalPath, fromType);
    }

    public static TImage of(Uri originalPath, FromType fromType) {
        return new TImage(originalPath, fromType);
    }

    /**
     * whether compress
     */
    public boolean isCompressed() {
        return this.compressed;
    }

    /**
     * whether crop
     */
    public boolean isCropped() {
        return this.cropped;
    }

    /**
     * get file path of image after crop or compress or not
     */
    public String getCompressPath() {
        return this.compressPath;
    }

    /**
     * get the picture source
     */
    public FromType getFromType() {
        return this.fromType;
    }

    /**
     * get the original file path of image
     */
    public String getOriginalPath() {
        return this.originalPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public enum FromType {
        CAMERA,
        OTHER,
    }
}
