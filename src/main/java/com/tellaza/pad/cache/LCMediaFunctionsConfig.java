/*
 * Answers the same media feature queries as the list-based config, but over one capability string,
 * so every hasPlugin test is a substring search. Each support method ORs one or more keys through
 * hasPlugin; definition, record, snap and sound always return true. Mute and open-door use
 * different keys here (media_play_mute, media_opendoor), and there are no bulb-switch or
 * event-snap checks.
 */
package com.tellaza.pad.cache;

import java.io.Serializable;

public class LCMediaFunctionsConfig implements Serializable {
    /**
     * A single string holding capability names; a null value makes every check throw
     * NullPointerException.
     */
    private String channelRefs;

    public LCMediaFunctionsConfig(String channelRefs) {
        super();
        this.channelRefs = channelRefs;

    }

    /**
     * 判断是否带有某个插件
     */
    private boolean hasPlugin(String plugin) {
        // Substring test, so a key that is part of a longer name matches too: with
        // "PtzMoveFour,AudioTalkV1", hasPlugin("AudioTalk") is true, while "PtzMoveTwoLR" does not
        // match inside "PtzStepMoveTwoLR" because of the inserted "Step".
        return channelRefs.contains(plugin);
    }
    /**
     * 是否支持报警声音
     */
    public boolean supportAlarmSound() {
        return hasPlugin("siren");
    }

    /**
     * 是否支持8向云台
     */
    public boolean supportEightPTZ() {
        return hasPlugin("PtzMoveEight")
                || hasPlugin("PtzStepMoveEight");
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
        // Looks for "media_play_mute", whereas the list-based config looks for "mute"; the same
        // capability source can give different answers in the two classes.
        return hasPlugin("media_play_mute");
    }

    /**
     * 是否支持远程开门
     */
    public boolean supportOpenDoor() {
        return hasPlugin("media_opendoor");
    }

    /**
     * 是否支持云台
     */
    public boolean supportPTZ() {
        // Union of the two-, four- and eight-direction keys, so it is true whenever supportTwoPTZ,
        // supportFourPTZ or supportEightPTZ is.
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
        // "whiteLight" is itself a substring of "whiteLightDefaultCountdown", so that key alone
        // already satisfies the first test.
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
