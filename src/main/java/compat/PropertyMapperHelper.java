/*
 * Static wrappers that register view properties with an android.view.inspector PropertyMapper,
 * each returning the property id the mapper assigns. A companion later writes the property's value
 * under that id. The map call must match the value's type: mapObject for drawables, tints and
 * modes, mapBoolean for flags, mapInt for numbers, or mapIntEnum for enumerated ints.
 */
package compat;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public final class PropertyMapperHelper {
    /**
     * Methods that take attributeId pass it on as the attribute id. The others use a fixed
     * android.R.attr id.
     */
    public static int mapDivider(PropertyMapper propertyMapper, int attributeId) {
        // The string is the property name the inspector shows; the returned id must be kept for
        // reading the value later.
        return propertyMapper.mapObject("divider", attributeId);
    }

    public static int mapMeasureWithLargestChild(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapBoolean("measureWithLargestChild", attributeId);
    }

    public static int mapIconifiedByDefault(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapBoolean("iconifiedByDefault", attributeId);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("thumbTextPadding", attributeId);
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTint", attributeId);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int attributeId, IntFunction intFunction) {
        // intFunction turns each int value into the name shown for it, as
        // PropertyMapper.mapIntEnum expects.
        return propertyMapper.mapIntEnum("autoSizeTextType", attributeId, intFunction);
    }

    public static int mapOrientation(PropertyMapper propertyMapper, IntFunction intFunction) {
        return propertyMapper.mapIntEnum("orientation", android.R.attr.orientation, intFunction);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        // Returns, without throwing, the exception that InspectionCompanion.readProperties throws
        // when properties were not mapped first; the caller decides when to throw it.
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static int mapImeOptions(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("drawableTint", attributeId);
    }

    public static int mapThumbTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("thumbTintMode", attributeId);
    }

    public static int mapTrackTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("trackTint", attributeId);
    }

    public static int mapShowText(PropertyMapper propertyMapper, int attributeId) {
        // A boolean mapping, so a boolean must be written for this id.
        return propertyMapper.mapBoolean("showText", attributeId);
    }

    public static int mapSwitchMinWidth(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("switchMinWidth", attributeId);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        // textOn is mapped as an object because its value is text, not a number.
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("autoSizeMinTextSize", attributeId);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("buttonTintMode", attributeId);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("checkMarkTintMode", attributeId);
    }

    public static int mapTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("tintMode", attributeId);
    }
}
