/*
 * Holds an accessory model's picture, name and id as public fields, plus lists of introduction
 * entries and images that start empty rather than null.
 */
package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class DHGateWayAccessory extends DataInfo {

    public String modelPic;
    public String apModelName;
    public String apModelId;

    public List<IntroductionsElement> introductions = new ArrayList<IntroductionsElement>();
    public List<ImagesElement> images = new ArrayList<ImagesElement>();




    @Override
    public String toString() {
        // Prints only the three model fields and leaves out both lists.
        return "modepic == " + modelPic + " ,apModleName == " + apModelName + " ,apModleId == " + apModelId;
    }

    public static class IntroductionsElement extends DataInfo {
        public String introductionName;
        public String introductionContent;
    }

    public static class ImagesElement extends DataInfo {
        public String imageName;
        public String imageURI;
    }

}
