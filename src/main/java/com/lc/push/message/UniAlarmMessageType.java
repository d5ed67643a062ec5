/*
 * Maps each push or alarm type name to the message category it belongs to, or to null when the
 * type has no category here. Incoming type strings are resolved with getMessageTypeByString, which
 * compares constant names case-insensitively in declaration order and falls back to UnKnown.
 * getMessageType then yields the category that was passed to that constant's constructor. Because
 * lookup goes by name(), renaming a constant changes which incoming strings it matches. Because
 * categories can be null, callers of getMessageType must expect null for the ignored, sub-device,
 * friend, camera and UnKnown groups.
 */
package com.lc.push.message;

/**
 * 消息类型定义
 */
public enum UniAlarmMessageType {
    /**
     * Each constant's argument is the category getMessageType later returns. userWakeUp, and the
     * run from cloudStorageStrategyExpire through freeCloudStorageStrategyExpire, are all filed as
     * user push messages.
     */
    userWakeUp(UniMessageInfo.MsgType.UserPushMessage),// 用户唤醒消息

    /**
     * These storage-card entries sit apart from the main alarm block but use the same general
     * alarm category, so category checks treat them like any other device alarm.
     */
    storageCardLifeLow(UniMessageInfo.MsgType.GeneralAlarmMessage), // SD卡寿命即将结束
    storageCardLifeExhausted(UniMessageInfo.MsgType.GeneralAlarmMessage),// SD卡寿命已结束
    SDCardEncryption(UniMessageInfo.MsgType.GeneralAlarmMessage),//存储类型：SD卡加密

    cloudStorageStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),// 云存储策略即将到期
    apShareAdd(UniMessageInfo.MsgType.UserPushMessage),
    deviceShare(UniMessageInfo.MsgType.UserPushMessage),
    deviceAuthorize(UniMessageInfo.MsgType.UserPushMessage),
    transferDeviceNotifyFriend(UniMessageInfo.MsgType.UserPushMessage),
    shareStrategyDueExpire(UniMessageInfo.MsgType.UserPushMessage),//设-分享流量将到期（ipc）
    shareStrategyNumLessDueClear(UniMessageInfo.MsgType.UserPushMessage),//设-分享流量或时间不足（ipc）
    shareStrategyExpireAlreadyClear(UniMessageInfo.MsgType.UserPushMessage),//设-流量或时间到期已清零
    shareStrategyAlreadyExpire(UniMessageInfo.MsgType.UserPushMessage),//设-分享流量到期已失效（ipc）
    userPushLimit(UniMessageInfo.MsgType.UserPushMessage),// 云账号超出限制 主动推送关闭
    phoneAlarmTimeStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),
    phoneAlarmNumStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),
    strangerAlarmStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),
    cloudStorageStrategyFriendGive(UniMessageInfo.MsgType.UserPushMessage),
    cloudStorageStrategyOMSDevGive(UniMessageInfo.MsgType.UserPushMessage),
    cloudStorageStrategyOMSUserGive(UniMessageInfo.MsgType.UserPushMessage),
    humanAlarmStrategyDueExpire(UniMessageInfo.MsgType.UserPushMessage),
    ecomUserNotify(UniMessageInfo.MsgType.UserPushMessage),
    couponMessage(UniMessageInfo.MsgType.UserPushMessage),
    renewalStrategyPayRemind(UniMessageInfo.MsgType.UserPushMessage),// 续包有礼
    renewalPayFail(UniMessageInfo.MsgType.UserPushMessage),// 续包有礼
    freeCloudStorageStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),//精准营销(免费云存即将过期）

    /**
     * systemMessage is the one constant filed under the system message category.
     */
    systemMessage(UniMessageInfo.MsgType.SystemMessage),//系统消息

    /**
     * message and condensedAlarm each carry a category no other constant uses (video message and
     * cloud album), so anything switching on category sees them separately from general alarms.
     */
    message(UniMessageInfo.MsgType.VideoMessage),// 留言视频
    condensedAlarm(UniMessageInfo.MsgType.CloudAlbum),// 告警摘要

    /**
     * From here down to crowdGatheringDetection every constant is a general alarm. New alarm names
     * that should be handled as alarms belong in this block with the same argument.
     */
    alarmPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),
    videoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartMobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartVideoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),
    unknownAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    lowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),
    wireLessDevLowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),
    moveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    noMoveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    noZigbeeAir(UniMessageInfo.MsgType.GeneralAlarmMessage),
    human(UniMessageInfo.MsgType.GeneralAlarmMessage),
    alarmLocal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callBellEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callNoAnswered(UniMessageInfo.MsgType.GeneralAlarmMessage),
    interruptCallEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callBellEventOnlyNotify(UniMessageInfo.MsgType.GeneralAlarmMessage),
    notOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),
    engineOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),
    hoveringAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    hijackAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    alkElec(UniMessageInfo.MsgType.GeneralAlarmMessage),
    litElec(UniMessageInfo.MsgType.GeneralAlarmMessage),
    mobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    electricAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    batteryAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    abAlarmSound(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdHumanAndVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),
    leaveMessage(UniMessageInfo.MsgType.GeneralAlarmMessage),
    storageAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    parkingDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    leftDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fastMoving(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartStrangerAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartFriendAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartHumanAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    heatImagingTemper(UniMessageInfo.MsgType.GeneralAlarmMessage),
    hotSpotWarning(UniMessageInfo.MsgType.GeneralAlarmMessage),
    coldSpotWarning(UniMessageInfo.MsgType.GeneralAlarmMessage),
    betweenRulesTemperDiffAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smokingDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    phoneCallDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smokeDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),// 烟雾探测

    magnetomerAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),// 电子围栏
    objectMoved(UniMessageInfo.MsgType.GeneralAlarmMessage),// 横向移动

    nbDeviceAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),// NB设备异常

    sensorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),// 传感器打开且侵入时报警
    openDoorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),// 门长时间开启报警
    pressTheDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),// 按压式门铃按下告警
    beOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),// 被强制开门报警
    urgencyAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),// 紧急报警
    waterAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),// 水浸告警
    faultAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),// 故障告警
    checkAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),// 自检成功
    checkAlarmFail(UniMessageInfo.MsgType.GeneralAlarmMessage),// 自检失败
    smokeAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),// 烟感报警
    wirelessSignal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),

    electricity(UniMessageInfo.MsgType.GeneralAlarmMessage),
    /**
     * Home, Away and Disarm start with capitals, but lookup ignores case, so incoming "home" or
     * "AWAY" still resolve to them.
     */
    Home(UniMessageInfo.MsgType.GeneralAlarmMessage),
    Away(UniMessageInfo.MsgType.GeneralAlarmMessage),
    Disarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    sosAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    storageEmpty(UniMessageInfo.MsgType.GeneralAlarmMessage),
    manNumDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),//enum人体数量检测
    goodsMove(UniMessageInfo.MsgType.GeneralAlarmMessage),//enum"物品搬移"告警
    storageFailure(UniMessageInfo.MsgType.GeneralAlarmMessage),//enum 存储器故障
    animalArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    areaDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),

    aiFaceDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiAFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiSFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),


    aiPerLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiUnknownLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiPerArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiUnknownArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    gasAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),// 气感报警
    fireControlHandleAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlMainPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlBackupPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),
    disconnection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    highTemAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    leakElectric(UniMessageInfo.MsgType.GeneralAlarmMessage),
    electricArcAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    crowdGatheringDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),

    // START 忽略
    remoteControl(null),
    /**
     * From remoteControl through closedoormagnetic the category is null. The name is still
     * recognised, so lookup does not fall back to UnKnown, but getMessageType returns null just as
     * it does for UnKnown.
     */
    crossLineDetection(null),
    videoBlind(null),
    netArp(null),
    netAbort(null),

    netMonitorAbort(null),
    videoCall(null),
    fullOfElec(null),
    ePFailure(null),
    ePEstored(null),
    soundLightAlarm(null),
    UpgradeSuccess(null),// 猫眼升级成功
    UpgradeDownloadFail(null),
    UpgradePackageError(null),
    UpgradeInternalError(null),
    // END 忽略

    // START 子设备或者蓝牙设备信息
    online(null),
    /**
     * online and offline here are separate from the OnLine and OffLine values of the IoT push Type
     * enum; getMessageTypeByString only ever matches names of this enum.
     */
    offline(null),
    sleep(null),
    onlineNotify(null),
    offlineNotify(null),
    findNewBoxZb(null),
    boxZbOnline(null),
    boxZbOffline(null),
    boxZbGwChange(null),
    boxZbAdd(null),
    boxZbEgAlarm(null),
    // END 子设备或者蓝牙设备信息

    // START 好友信息
    // 好友邀请
    friendAddRequest(null),
    // 好友添加结果
    friendAddResult(null),
    // 用户密码被修改
    userPasswordModified(null),
    // 新的设备绑定
    bindDevice(null),
    // 设备被解绑
    unbindDevice(null),
    // 取消设备共享
    deviceShareCancel(null),
    // 删除共享设备
    deviceDeletedSharedCancel(null),
    // 取消分享流量
    deleteShareDevice(null),
    // 设备转让成功
    transferDeviceSucccess(null),
    // 申请解绑设备
    applyUnbindDevice(null),
    // 存储状态信息
    // 存储状态切正常
    storageNormal(null),
    // 外设未准备就绪
    storageReboot(null),
    // 开始回录
    storageRecovering(null),
    // 回录开始
    recoverStart(null),
    // 回录失败
    storageRecoverFail(null),
    // 回录结束
    storageRecoverOk(null),
    // 升级
    upgradeStart(null),
    upgradeRestart(null),
    upgradeFail(null),
    /**
     * Lookup ignores case and scans in declaration order, so the string "upgradeSuccess" matches
     * the earlier UpgradeSuccess constant first, and this constant is never returned by
     * getMessageTypeByString. Both have a null category, so getMessageType gives the same result
     * either way.
     */
    upgradeSuccess(null),
    // 接入设备升级
    accessUpgradeStart(null),
    accessUpgradeRestart(null),
    accessUpgradeFail(null),
    accessUpgradeSuccess(null),
    // 猫眼、门锁升级成功
    apUpgradeSuccess(null),
    apUpgradeFail(null),
    // END 好友信息

    //*START 隐藏摄像头*
    // 用户隐藏摄像头
    closeCamera(null),
    // 用户显示摄像头
    openCamera(null),
    // 猫眼电池供电
    battery(null),
    // 猫眼外接电源
    adapter(null),
    // 猫眼电池外接电源
    batteryAdapter(null),
    //*END 隐藏摄像头*

    //猫眼白光灯挫息
    whiteLightOn(null),//On
    whiteLightOff(null),//off

    //猫眼防拆
    sirenOn(null),//On
    sirenOff(null),//off

    //猫眼白光报重开始
    searchLightOff(null),//off

    searchLightOn(null),//on

    doorLockStateChange(null),//门锁状态发变化

    opAlarm(null),// op报警
    // 猫眼/门锁开/关状态变化
    opendoormagnetic(null),//开
    closedoormagnetic(null),//闭
    // 蓝牙门锁消息
    bleLockOpenByShared(UniMessageInfo.MsgType.BleAlarmMessage),
    bleLockShared(UniMessageInfo.MsgType.UserPushMessage),

    /**
     * upgrade, property and event are the only constants in the IoT category. The type strings
     * "property" and "upgrade" used by IoT push messages therefore resolve here.
     */
    upgrade(UniMessageInfo.MsgType.IotMessage),
    property(UniMessageInfo.MsgType.IotMessage),
    event(UniMessageInfo.MsgType.IotMessage),

    // 未知消息类型
    UnKnown(null);

    /**
     * Set once by the constructor and not reassigned anywhere in this enum; it is null for every
     * constant declared with a null argument.
     */
    private UniMessageInfo.MsgType type;

    UniAlarmMessageType(UniMessageInfo.MsgType type) {
        this.type = type;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose name equals
     * typeString ignoring case; for example, "VIDEOMOTION" gives videoMotion. A null string never
     * matches, since equalsIgnoreCase returns false for null, so null or unmatched input yields
     * UnKnown rather than null.
     */
    public static UniAlarmMessageType getMessageTypeByString(String typeString) {
        for (UniAlarmMessageType uniAlarmMessageType : UniAlarmMessageType
                .values()) {
            if (uniAlarmMessageType.name()
                    .equalsIgnoreCase(typeString)) {
                return uniAlarmMessageType;
            }
        }
        // Returning UnKnown instead of null lets callers always call getMessageType on the result,
        // though that call returns null here because UnKnown carries no category.
        return UnKnown;
    }

    /**
     * Returns the category fixed at declaration. It is null for constants declared with null,
     * including UnKnown, so category checks should compare against constants rather than
     * dereference the result.
     */
    public UniMessageInfo.MsgType getMessageType() {
        return this.type;
    }

}
