package com.lc.lib.iot.thing;

import java.io.Serializable;

/**
 * The "profile" section of a thing model: which product and model version it describes.
 */
public class Profile implements Serializable {

    private String productId;
    private String version;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
