/*
 * Answers which media features a channel offers by testing whether named capability strings appear
 * in a list given at construction. Every feature query goes through hasPlugin, alone or as an OR
 * of several keys, except definition, record, snap and sound, which return true whatever the list
 * holds. Being Serializable, an instance can be put in a Bundle or Intent extra as a whole.
 */
package com.tellaza.pad.cache;

import java.io.Serializable;
import java.util.List;

public class LCMediaAbilityConfig implements Serializable {
    /**
     * Holds the list reference passed in, not a copy, so later changes to the caller's list show
     * up here; a null list makes every hasPlugin call throw NullPointerException.
     */
    private List<String> channelRefs;

    public LCMediaAbilityConfig(List<String> channelRefs) {
        super();
        this.channelRefs = channelRefs;

    }

    /**
     * Exact element match through List.contains, so case and the whole string must agree; for
     * example, with ["PtzMoveFour"], "PtzMoveFour" gives true but "PtzMove" gives false.
     */
    public boolean hasPlugin(String plugin) {
        return channelRefs.contains(plugin);
    }

    /**
     * 是否支持报警声音
     */
    public boolean supportAlarmSound() {
        return hasPlugin("siren");
    }

    /**
     * 亮灯开关
     */
    public boolean supportBulbSwitch() {
        return hasPlugin("std_light_switch");
    }

    /**
     * 是否支持8向云台
     */
    public boolean supportEightPTZ() {
        return hasPlugin("PtzStepMoveEight")
                || hasPlugin("PtzMoveEight");
    }

    /**
     * 事件抓拍
     */
    public boolean supportEventSnap() {
        return hasPlugin("cm_UOIF");
    }

    /**
     * 是否支持4向云台
     */
    public boolean supportFourPTZ() {
        return hasPlugin("PtzMoveFour")
                || hasPlugin("PtzStepMoveFour");
    }

    /**
     * 是否支持静音
     */
    public boolean supportMute() {
        return hasPlugin("mute");
    }

    /**
     * 是否支持远程开门
     */
    public boolean supportOpenDoor() {
        return hasPlugin("remoteOpenDoor");
    }

    /**
     * 是否支持云台
     */
    public boolean supportPTZ() {
        // True if any two-, four- or eight-direction pan/tilt key is present, so it equals
        // supportTwoPTZ OR supportFourPTZ OR supportEightPTZ.
        return hasPlugin("PtzMoveTwoLR")
                || hasPlugin("PtzStepMoveTwoLR")
                || hasPlugin("PtzMoveFour")
                || hasPlugin("PtzStepMoveFour")
                || hasPlugin("PtzMoveEight")
                || hasPlugin("PtzStepMoveEight");
    }

    /**
     * 是否支持探照灯
     */
    public boolean supportSearchLight() {
        return hasPlugin("searchLight");
    }

    /**
     * 是否支持双向对讲
     */
    public boolean supportTalkSpeek() {
        return hasPlugin("AudioTalk")
                || hasPlugin("AudioTalkV1");
    }

    /**
     * 两向云台
     */
    public boolean supportTwoPTZ() {
        return hasPlugin("PtzMoveTwoLR")
                || hasPlugin("PtzStepMoveTwoLR");
    }

    /**
     * 是否支持白灯
     */
    public boolean supportWhiteLight() {
        // Also true for searchLight, whiteLightDefaultCountdown or P_WLV2, so supportSearchLight,
        // supportWhiteLightV2 and supportWhiteLightV3 each imply this one.
        return hasPlugin("whiteLight")
                || hasPlugin("searchLight")
                || hasPlugin("whiteLightDefaultCountdown")
                || hasPlugin("P_WLV2");
    }

    /**
     * 是否支持白灯V2
     */
    public boolean supportWhiteLightV2() {
        return hasPlugin("P_WLV2");
    }
    /**
     * 是否支持白灯默认倒计时
     */
    public boolean supportWhiteLightV3() {
        return hasPlugin("whiteLightDefaultCountdown");
    }
    /**
     * 是否支持视频清晰度切换
     */
    public boolean supportDefinition() {
        // Not driven by the list: this and the three checks below always return true.
        return true;
    }

    /**
     * 是否支持录像
     */
    public boolean supportRecord() {
        return true;
    }

    /**
     * 是否支持截屏
     */
    public boolean supportSnap() {
        return true;
    }
    /**
     * 是否支持声音大小控制
     */
    public boolean supportSound() {
        return true;
    }
}
