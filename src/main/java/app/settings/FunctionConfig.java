/*
 * Plain mutable holder of boolean feature switches from an OEM function configuration.
 * FunctionConfigParser fills it one field at a time while the XML is parsed, and toString renders
 * the flags as text.
 */
package app.settings;

public final class FunctionConfig {
    /**
     * Each flag stays false, the Java default, unless its element appears in the parsed XML with
     * text that Boolean.valueOf accepts as true.
     */
    public boolean thirdLoginEnable;
    public boolean liveShareEnable;
    public boolean functionGuideEnable;
    public boolean userExperiencePlanEnable;
    public boolean feedbackEnable;
    public boolean toolSettingEnable;
    public boolean cloudStorageEnable;
    public boolean vendorShopEnable;
    public boolean videoMessageEnable;
    public boolean emailVerificationEnable;
    public boolean valueAddedServicesEnable;
    public boolean phoneRegisterEnable;
    public boolean buriedPointEnable;

    @Override
    public String toString() {
        return "FunctionConfig{" +
                "thirdLoginEnable=" + thirdLoginEnable +
                ", liveShareEnable=" + liveShareEnable +
                ", functionGuideEnable=" + functionGuideEnable +
                ", userExperiencePlanEnable=" + userExperiencePlanEnable +
                ", feedbackEnable=" + feedbackEnable +
                ", toolSettingEnable=" + toolSettingEnable +
                ", cloudStorageEnable=" + cloudStorageEnable +
                ", vendorShopEnable=" + vendorShopEnable +
                ", videoMessageEnable=" + videoMessageEnable +
                ", emailVerificationEnable=" + emailVerificationEnable +
                ", valueAddedServicesEnable=" + valueAddedServicesEnable +
                '}';
    }
}
