/*
 * Holds one device record that ORMLite stores in a table, together with the enums whose names or
 * strings its text fields are compared against. Most values stay as the raw strings received and
 * are read on demand: getType maps deviceModel to a DeviceType through an ordered chain of pattern
 * tests, hasCloudCapacity tests single bits of the numeric cloudCapacity text, and the ability and
 * share-function texts are split on commas into lazily cached lists. Child DHAp and DHChannel rows
 * load into eager foreign collections, while setNetAps and setNetChannels fill plain in-memory
 * lists. getAps and getChannels prefer the in-memory list and copy the persisted rows into it only
 * when it is empty. clone gives the copy its own two plain lists but shares their element objects.
 */
package com.lc.push.device;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = DHDevice.TABLE_NAME)
public class DHDevice extends DataInfo implements Cloneable{
    /**
     * 分享到其他状态
     */
    public enum ShareToOthersState {
        /**
         * Only the name of shareToOthers matters. hasSharedToOthers compares it with the
         * shareToOthers field while ignoring case, so a stored "SHARETOOTHERS" also counts as
         * shared.
         */
        none, shareToOthers
    }

    /**
     * 分享相关变量
     */
    public enum ShareStatus {
        /**
         * 别人分享给本人的设备
         */
        share,
        /**
         * 别人授权给本人的设备
         */
        auth,
        /**
         * 别人分享并授权给本人的设备
         */
        shareAndAuth,
        /**
         * 自己拥有的设备
         */
        owner,

    }

    /**
     * 设备列表权限内信息Json键
     */
    public enum Share {
        /**
         * 分享人用户名
         */
        ShareUserName,
        /**
         * 分享人昵称
         */
        ShareUserNcikName,
        /**
         * 分享的权限列表
         */
        ShareFunctions,
        /**
         * 分享人头像
         */
        ShareUserIcon,
        /**
         * 分享时间（分享保存到数据库的时间）
         */
        ShareTime;
    }

    /**
     * 门锁类型
     */
    public enum KeyType {
        /**
         * 密码
         */
        password,
        /**
         * 卡
         */
        card,
        /**
         * 指纹
         */
        fingerPrint;
    }

    /**
     * 关联的类型，device-关联的是设备，accessory-关联的是配件，reply-应答，local-本地触发
     */
    public enum RelateType {
        device, accessory, reply, local;
    }

    /**
     * 网关的配件布防、撤防状态
     */
    public enum AlarmGateState {
        /**
         * 联网布防
         */
        On_Net,
        /**
         * 直接布防，无需联网
         */
        On_Cache,
        /**
         * 联网撤防
         */
        Off_Net,
        /**
         * 直接撤防
         */
        Off_Cache,
        /**
         * 未知
         */
        Unknown;
    }

    /**
     * Each constant carries a model string that getDeviceTypeStr returns. getType reaches
     * constants in two ways. Several branches compare deviceModel for exact equality with that
     * string (WM1, WD1, WR1, WE1, WL1, WS1, WT1, K5, K8, TP7, SAM1000, SAK923, GASK9A). Constants
     * built with an empty string are reached only through hard-coded substring, prefix, suffix or
     * literal checks. LOCK's string joins three models with commas, and getType matches each of
     * them as a separate literal rather than comparing with this string.
     */
    public enum DeviceType {

        /**
         * 云兔设备
         */
        @Deprecated
        CameraAlarm(""),
        /**
         * 未知
         */
        UNKNOWN(""),

        /**
         * 普通IPC
         */
        IPC(""),
        /**
         * KW12W
         */
        IPC_KW12W(""),
        /**
         * HFW
         */
        IPC_HFW(""),
        /**
         * HDW
         */
        IPC_HDW(""),
        /**
         * TC1
         */
        IPC_TC1(""),
        /**
         * TK1
         */
        IPC_TK1(""),
        /**
         * TC3
         */
        IPC_TC3(""),
        /**
         * TK3
         */
        IPC_TK3(""),
        /**
         * CE-TC5S
         */
        CE_TC5S(""),

        /**
         * 乐橙-DOME
         */
        IPDOME(""),

        // 复合设备
        NVR(""), DVR(""), HDVR(""), BOX(""), SWITCH(""),

        /**
         * 无线报警中插孔
         */
        JACK(""),
        /**
         * 红外探测器（PIR）
         */
        INFRARED_SENSOR(""),
        /**
         * 移动探测器（MV）
         */
        MOVE_SENSOR(""),
        /**
         * 模拟HCVR(saas)
         */
        HCVR(""),

        /**
         * G1设备
         */
        G1(""),

        /**
         * 标识WP2设备
         */
        WP2("WP2"),

        /**
         *标识WP3设备
         */
        WP3("WP3"),

        /**
         *标识WM1设备
         */
        WM1("WM1"),

        /**
         *标识WD1设备
         */
        WD1("WD1"),

        /**
         *标识WR1设备
         */
        WR1("WR1"),

        /**
         *标识WE1设备
         */
        WE1("WE1"),

        /**
         *标识K4S、K1、K6的门锁设备
         */
        LOCK("K4S,K1,K6"),

        /**
         * getType matches WL1, WS1, WT1, K5, K8 and TP7 by exact, case-sensitive equality between
         * deviceModel and these strings. Editing one of these strings therefore changes which
         * models map to the constant.
         */
        WL1("WL1"),
        WS1("WS1"),
        WT1("WT1"),
        K5("K5"),
        K8("K8"),
        TP7("TP7"),
        /**
         * 危险气体探测器
         */
        SAK923("HY-SA-K923-E1"),
        /**
         * 可燃气体探测器
         */
        GASK9A("DH-HY-GAS-K9A-E1"),
        /**
         * 环境探测器
         */
        SAM1000("HY-SAM-1000-E1"),

        /**
         * 防区模块*
         */
        DEFENCE("defence"),

        /**
         * 窗帘探测器*
         */
        CURTAINSENSOR("curtainsensor"),

        /**
         * 声光报警器*
         */
        ALARMBELL("alarmbell"),

        /**
         * 磁性探测器*
         */
        MAGNETOMER("magnetomer"),

        /**
         * 无线遥控器*
         */
        MOBILESENSOR("mobilesensor"),

        /**
         * 紧急按钮*
         */
        URGENCYBUTTON("urgencybutton"),

        /**
         * 智能门锁*
         */
        SMARTLOCK("smartlock"),

        /**
         * 可燃气体探测器
         */
        GASSENSOR("gasSensor"),

        /**
         * 水浸探测器
         */
        WATERDETECTOR("waterdetector"),
        /**
         * 烟雾探测器
         */
        SMOKEDETECTOR("smokedetector"),

        /**
         * 门铃
         */
        DB10("DB10"),


        /**
         * 标识WM2设备
         */
        WM2("WM2"),

        /**
         * 遥控器
         */
        REMOTECONTROL("remotecontrol"),

        /**
         * 无线报警主机
         */
        wirelessAlarmHost("wirelessAlarmHost"),

        /**
         * 烟感探测器
         */

        fPSmokingSensor("fPSmokingSensor"),

        /**
         * 温度探测器
         */

        fPTempSensor("fPTempSensor"),

        /**
         * 可燃气体探测器
         */

        fPCH4Sensor("fPCH4Sensor"),
        /**
         * 人为报警按钮
         */
        handleAlarmButton("handleAlarmButton"),

        /**
         * 声光报警器
         */
        fPSoundLightAlarm("fPSoundLightAlarm"),

        /**
         * 智能电表
         */
        intelliElecMonitorDev("intelliElecMonitorDev"),

        /**
         * 剩余电流探测器
         */
        surplusElectricitySensor("surplusElectricitySensor"),

        /**
         * 温度探测器
         */
        temperatureSensor("temperatureSensor"),

        /**
         * 电气火灾探测器
         */
        electricitySensor("electricitySensor"),

        /**
         * 故障电弧探测器
         */
        faultElectricArcSensor("faultElectricArcSensor"),

        /**
         * 图像烟感
         */
        imageTypeSmokeDetector("imageTypeSmokeDetector"),
        /**
         * 火焰识别相机
         */
        flameRecognitionCamera("flameRecognitionCamera"),

        /**
         * 蓝牙门锁
         */
        Bluetooth("BluetoothLock"),
        /**
         * The lone semicolon ends the constant list. Constants added above it must pass a model
         * string, because the only constructor takes one.
         */
        ;

        private DeviceType(String deviceTypeStr){
            this.mDeviceTypeStr=deviceTypeStr;
        }
        /**
         * Set once per constant by the constructor and never reassigned here. An empty value marks
         * constants whose models getType recognises by hard-coded patterns instead.
         */
        private String mDeviceTypeStr;

        public String getDeviceTypeStr(){
            return mDeviceTypeStr;
        }
    }

    /**
     * 设备类型
     */
    public enum DeviceCatalog {
        /**
         * 未知设备大类
         */
        UNKNOWN,
        /**
         * NVR设备大类
         */
        NVR,
        /**
         * DVR设备大类
         */
        DVR,
        /**
         * HCVR设备大类
         */
        HCVR,
        /**
         * IPC设备大类
         */
        IPC,
        /**
         * SD设备大类
         */
        SD,
        /**
         * IHG设备大类
         */
        IHG,
        /**
         * ARC设备大类
         */
        ARC,
        /**
         * 报警主机
         */
        SAM,

        /**
         * 门锁设备
         * */
        SmartLock,
        /**
         * 电磁锁设备
         * */
        ED,

        /**
         * 密码锁设备
         * */
        TS,

        /**
         * 可视门铃设备
         * */
        Doorbell,

        /**
         * 无线防区模块
         * */
        Chime,

        /**
         * 海外智能探测器
         * */
        HY,
        /**
         * 蓝牙门锁
         * */
        BluetoothLock,

        /**
         * 乐橙统一
         * */
        IOT
    }

    /**
     * 加密模式 default-默认模式 custom-自定义模式
     */
    public enum EncryptMode {
        /**
         * 默认模式
         */
        DEFAULT,
        /**
         * 用户模式
         */
        custom
    }

    /**
     * 接入来源
     *
     */
    public enum AccessType {
        /**
         * 使用Paas接入
         */
        PaaS,
        /**
         * 乐橙非Paas设备
         */
        Lorreno,
        /**
         * easy4Ip接入
         */
        Easy4IP,
        /**
         * p2p
         */
        P2P
    }

    /**
     * 设备当前连接的网络类型 LAN-有线网口 Wifi-Wifi SIMCard-SIM卡
     */
    public enum NetworkAccessType {
        /**
         * 有限网口
         */
        LAN,
        /**
         * Wifi
         */
        Wifi,
        /**
         * SIM卡
         */
        SIMCard
    }

    /**
     * 该设备品牌 lorreno-乐橙设备（ 对于该品牌只提供修改设备apName以及重启设备、恢复出厂设置的功能 ）general-通用设备（对于该品牌提供修改设备apName、重启设备、恢复出厂设置、绑定手机号修改、仅限本地连接的修改的功能）
     */
    public enum Brand {
        /**
         * 乐橙设备
         */
        lorreno,
        /**
         * 通用设备
         */
        general;
    }

    /**
     * WIFI连接状态 exist-有 notExist-无
     */
    public enum LinkEnable {
        /**
         * 有
         */
        exist,
        /**
         * 无
         */
        notExist
    }

    /**
     * 设备相对距离的状态 remote：远程1，near：近2，mid：中3
     */
    public enum Distance {
        /**
         * 远程1
         */
        remote,
        /**
         * 近2
         */
        near,
        /**
         * 中3
         */
        mid
    }

    /**
     * 场景模式 Home-居家模式 Away-离家模式 Disarm-撤防模式
     */
    public enum SceneMode {
        /**
         * 居家模式
         */
        Home,
        /**
         * 离家模式
         */
        Away,
        /**
         * 撤防模式
         */
        Disarm
    }

    /**
     * SpeechState Unknown-未获取语音开关状态，Open-语音开启，Close-语音关闭
     */
    public enum SpeechState {
        /**
         * 未获取语音开关状态
         */
        Unknown,
        /**
         * 语音开启
         */
        Open,
        /**
         * 语音关闭
         */
        Close
    }

    /**
     * 设备功能列表
     */
    public enum Function {
        /**
         * 视频监控
         */
        videoMonitor,
        /**
         * 基本配置
         */
        configure,

        /**
         * 接收报警消息
         */
        alarmMsg,
        /**
         * 视频录像
         */
        videoRecord,

        /**
         * 实时互动
         */
        realtime,

        /**
         * 本地录像配置
         */
        localVideoRecord,

        /**
         * 云录像管理
         * */
        calreRioManage,

        /**
         * 高级配置
         */
        seniorConfigure;

    }

    /**
     * 设备权限内功能解析字符串
     *
     */
    public enum SensAbility {

        /**
         * 烟雾告警
         */
        comAlarm,
        /**
         * 红外告警
         */
        crSens,
        /**
         * 入侵探测告警
         */
        clSens,
        /**
         * 远程反锁
         */
        remoteReverseLock,

        /**
         * 温度告警
         */
        tempAlarm,

        /**
         * 湿度告警
         */
        humiAlarm
    }

    /**
     * 解析能力集解析字符串
     *
     */
    public enum AbilitysSwitch {

        /**
         * 云台转动/（转动方向，center-关闭 left-向左转动 right-向右转动 up-向上转动 down-向下转动）
         */
        smartLocate,
        /**
         * 智能跟踪
         */
        smartTrack,
        /**
         * 自动变焦变倍
         */
        autoZoomFocus,

        /**
         * 本地录像 - 流程控制 本地录像
         */
        localRecord,
        /**
         * 巡航开关/（设备当前状态，true-开启，false-关闭）
         */
        regularCruise,
        /**
         * 移动侦测
         */
        motionDetect,

        /**
         * 头肩检测
         */
        headerDetect,

        /**
         * 悬浮报警
         */
        hoveringAlarm,

        /**
         * 门被撬开
         */
        beOpenedDoor,

        /**
         * 镜头遮挡
         */
        closeCamera,

        /**
         * 人形侦测
         */
        humanDetect,

        /**
         * 移动侦测
         */
        mobileDetect,

        /**
         * 无线传感器报警能力集，，current_state-当前设备状态，儿童门锁：true-打开, false-关闭， 红外告警：(弹出提示框：您已经打开本地告警音，是否也要同步关闭传感器SIREN一起关闭），comAlarm-
         * 烟雾告警，crSens-
         * 红外告警remoteReverseLock-远程反锁 clSens-入侵探测告警 support_sound-true-支持,false-不支持
         */
        alarmPIR,

        /**
         * 告警联动白光灯
         * */
        linkageWhiteLight,

        /**
         * 本地存储
         * */
        localStorageEnable,

        /**
         * 呼吸灯
         * */
        breathingLight,

        /**
         * 综合开锁
         * */
        openDoorCombined,

        /**
         * 告警联动声音
         * */
        linkageSiren,

        /**
         * AI算法-区域入侵检测
         * */
        aiHuman,
        /**
         * 刷脸开门
         * */
        openDoorByFace,

        /**
         * 触屏开锁
         * */
        openDoorByTouch,
        /**
         * 宽动态
         * */
        wideDynamic,

        /**
         * 自动闭锁时间
         * */
        autoLock,
        /**
         * 设备防拆告警
         * */
        tamper,
        /**
         * 关联设备告警开关
         * */
        linkDevAlarm,

        /**
         * 关联外设告警开关
         * */
        linkAccDevAlarm,
        /**
         * 局部/全局告警本地提示音
         * */
        abAlarmSound,
        /**
         * 设备告警提示音播放
         * */
        playSound,
        /**
         * 音频编码控制
         * */
        audioEncodeControl,
        /**
         * 红外灯
         * */
        infraredLight,
        /**
         * 即时布撤防
         * */
        instantDisAlarm,

        /**
         * 防区定时布撤防
         * */
        periodDisAlarm,
        /**
         * 白光灯
         * */
        whiteLight,
        /**
         * 聚光灯
         * */
        searchLight,

        /**
         * TLS加密
         * */
        tlsEnable,

        /**
         * 指示灯
         * */
        led,

        /**
         * 有车告警
         * */
        aiCar,

        /**
         * 本地存储
         * */
        ccss,

        /**
         * 紧急联动功能
         * */
        dataFlowEmergency,
        /**
         * 远程反锁
         * */
        remoteReverseLock,

        /**
         * 声音侦测灵敏度
         * */
        aecv3,

        /**
         * 人形侦测开关
         * */
        smdHuman,

        /**
         * 人体红外探测开关
         * */
        crHuman,

        /**
         * 车辆红外探测开关
         * */
        crCar,

        /**
         * 宠物红外探测开关
         * */
        crAnimal,

        /**
         * 人体红外探测开关
         * */
        clHuman,

        /**
         * 车体红外探测开关
         * */
        clCar,

        /**
         * 宠物红外探测开关
         * */
        clAnimal,

        /**
         * 是否支持测试
         * */
        checkBox,

        /**
         * 温度告警
         */
        tempAlarm,

        /**
         * 湿度告警
         */
        humiAlarm,

        /**
         * Wifi 强度检测
         */
        wifiStrengthTest;
    }

    /**
     * 声音类型
     */
    public enum SoundVolumeType {
        // 分贝
        decible,
        // 播放声音
        playsound,
        // 警报
        siren;
    }

    /**
     * 信号类型
     *
     */
    public enum SignalType {

        // 2G 4G NOSIM-无SIM卡 NB
        G2("2G"), G4("4G"), NOSIM("NOSIM"), NB("NB");

        /**
         * Java identifiers cannot begin with a digit, so the constant names differ from their
         * labels: G2 carries "2G" and G4 carries "4G". getSignalTypeStr returns the label, not
         * name().
         */
        private SignalType(String description) {
            this.description = description;
        }

        private String description;

        public String getSignalTypeStr() {
            return description;
        }
    }

    /**
     * 设备大类型，如（NVR/DVR/HCVR/IPC/SD/IHG/ARC）
     */
    @DatabaseField(columnName = COL_CATALOG)
    private String catalog;

    /**
     * 当前设备AP列表(防区列表)
     * 要设置外键，必须使用ForeignCollection接口类型
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHAp> aps;
    /**
     * Has no annotation, so ORMLite does not persist it. It starts as an empty list and may be
     * replaced through setNetAps. getAps returns this list directly, and when it is empty getAps
     * first copies the persisted aps collection into it, so after that call the list also holds
     * the stored entries.
     */
    private List<DHAp> netAps= new ArrayList<>();

    /**
     * 当前设备通道（IPC/SD/ARC等），通道下面有配件信息
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHChannel> channels;
    /**
     * Plays the same role as netAps but for channels. It is never persisted, is filled by
     * setNetChannels, and is topped up from the persisted channels collection by getChannels when
     * it is empty.
     */
    private List<DHChannel> netChannels= new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers that add or remove entries change what
     * getChannels returns. It may already contain persisted channels copied in by an earlier
     * getChannels call.
     */
    public List<DHChannel> getNetChannels() {
        return netChannels;
    }

    /**
     * Stores the reference as given. A null argument is tolerated by getChannels, which then
     * starts a fresh empty list, and by clone, which then skips copying it.
     */
    public void setNetChannels(List<DHChannel> netChannels) {
        this.netChannels = netChannels;
    }

    /**
     * Returns the live list, not a copy. It can include persisted aps that an earlier getAps call
     * copied in.
     */
    public List<DHAp> getNetAps() {
        return netAps;
    }

    /**
     * Stores the reference as given. A non-empty list makes getAps ignore the persisted aps
     * collection, while an empty or null list lets getAps fall back to it.
     */
    public void setNetAps(List<DHAp> netAps) {
        this.netAps = netAps;
    }

    /**
     * These table and column constants feed the ORMLite annotations in this class. Changing a
     * value changes the table or column name that ORMLite reads and writes.
     */
    public static final String TABLE_NAME="DHDevice";
    public static final String COL_ID = "id";
    public static final String COL_MODEL_ICON = "modelIcon";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_BRAND = "brand";
    public static final String COL_NAME = "name";
    public static final String COL_DEVICE_MODEL = "deviceModel";
    public static final String COL_DEVICE_MODEL_NAME = "deviceModelName";
    public static final String COL_NETWORK_ACCESS_TYPE = "networkAccessType";
    public static final String COL_ENCRYPT_MODE = "encryptMode";
    public static final String COL_SDCARD_ERROR_CODE = "sdcardErrorCode";
    public static final String COL_CATALOG = "catalog";
    public static final String COL_STATUS = "status";
    public static final String COL_ABILITY = "ability";
    public static final String COL_CLOUD_CAPACITY = "cloudCapacity";
    public static final String COL_PRIVATE_MEDIA_PORT = "privateMediaPort";
    public static final String COL_CAN_BE_UPGRADE = "canBeUpgrade";
    public static final String COL_VERSION = "version";
    public static final String COL_CHANNEL_NUM = "channelNum";
    public static final String COL_ALARM_OUT_CHANNELS = "alarmOutChannels";
    public static final String COL_SCENE_MODE = "scenemode";
    public static final String COL_ALARM_IN_CHANNELS = "alarmInChannels";
    public static final String COL_LAST_OFFLINE_TIME = "lastOfflineTime";
    public static final String COL_DEVICE_USER_NAME = "deviceUsername";
    public static final String COL_DEVICE_PASSWORD = "devicePassword";
    public static final String COL_ACCESS_TYPE = "accessType";
    public static final String COL_SDCARD_STATUS = "sdcardStatus";
    public static final String COL_SHARE_STATUS = "shareStatus";
    public static final String COL_NETWORK_SIGNAL = "networkSignal";
    public static final String COL_SHARE_FUNCTIONS = "shareFunctions";
    public static final String COL_LOCK_STATE = "lockState";
    public static final String COL_TLS_ENABLE = "tlsEnable";
    public static final String COL_IMEI = "imei";
    public static final String COL_POWER_STATUS = "powerStatus";
    public static final String COL_PORT = "port";
    public static final String COL_TLS_PRIVATE_PORT = "tlsPrivatePort";
    public static final String COL_RTSP_PORT = "rtsp_port";
    public static final String COL_HTTP_PORT = "httpPort";
    /**
     * COL_WIFIMODE maps to the column named wifiTransferMode, matching the field rather than the
     * constant's name.
     */
    public static final String COL_WIFIMODE = "wifiTransferMode";
    public static final String COL_WIFI_LINK_ENABLE = "wifiLinkEnable";
    public static final String COL_BIND_ID = "bindId";
    public static final String COL_WIFI_SIG_STRENGTH = "wifiSigStrength";
    public static final String COL_SALT = "salt";
    public static final String COL_WIFI_SSID = "wifiSsId";
    public static final String COL_WIFI_INTENSITY = "wifiIntensity";
    public static final String COL_STREAM_ENTRY_ADDR = "streamEntryAddr";
    public static final String COL_ELECTRIC = "electric";
    public static final String COL_ELECTRIC_TIME = "electricReportTime";
    public static final String COL_ELECTRIC_TYPE = "electricType";
    public static final String COL_LIT_ELEC = "litElec";
    public static final String COL_ALK_ELEC = "alkElec";
    public static final String COL_SHARE_TO_OTHERS = "shareToOthers";

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 设备唯一序列号
     */
    @DatabaseField(columnName = COL_DEVICE_ID, id = true)
    private String deviceId;

    /**
     * 设备名称
     */
    @DatabaseField(columnName = COL_NAME)
    private String name;

    /**
     * 设备型号
     */
    @DatabaseField(columnName = COL_DEVICE_MODEL)
    private String deviceModel;

    /**
     * 设备型号名称
     */
    @DatabaseField(columnName = COL_DEVICE_MODEL_NAME)
    private String deviceModelName;

    /**
     * 设备型号别名，展示时优先使用
     */
    private String deviceModelNameAlias;

    /**
     * 设备状态 online-在线 offline-在线 upgrading-升级中 sleep-休眠
     */
    @DatabaseField(columnName = COL_STATUS )
    private String status = "offline";

    /**
     * 能力集，此处保存返回的字符串
     */
    @DatabaseField(columnName = COL_ABILITY)
    private String ability;

    /**
     * 能力集
     */
    private List<String> abilityArray;

    /**
     * 云平台业务能力集，使用掩码使用long型数字的数组表示的设备平台能力，数字的每个二进制位会表示一项能力
     */
    @DatabaseField(columnName = COL_CLOUD_CAPACITY)
    private String cloudCapacity;

    /**
     * 设备用户名
     */
    @DatabaseField(columnName = COL_DEVICE_USER_NAME)
    private String deviceUsername;

    /**
     * 设备密码
     */
    @DatabaseField(columnName = COL_DEVICE_PASSWORD)
    private String devicePassword;

    /**
     * 是否有新版本可以升级
     */
    @DatabaseField(columnName = COL_CAN_BE_UPGRADE)
    private boolean canBeUpgrade;

    /**
     * 设备软件版本号
     */
    @DatabaseField(columnName = COL_VERSION)
    private String version;

    /**
     * 通道数量(抛开配件，如果0/1则判定为单设备类型，如果大于1判定为复合设备)
     */
    @DatabaseField(columnName = COL_CHANNEL_NUM)
    private int channelNum;

    /**
     * 报警输入通道的总数量
     */
    @DatabaseField(columnName = COL_ALARM_IN_CHANNELS)
    private int alarmInChannels;

    /**
     * 报警输出通道的总数量
     */
    @DatabaseField(columnName = COL_ALARM_OUT_CHANNELS)
    private int alarmOutChannels;


    /**
     * 设备最后一次离线的时间，时间格式yyyyMMddTHHmmssZ时间格式
     */
    @DatabaseField(columnName = COL_LAST_OFFLINE_TIME)
    private String lastOfflineTime;

    /**
     * 设备端口（不存在时返回-1）
     */
    @DatabaseField(columnName = COL_PORT)
    private String port;
    /**
     * The port fields are kept as strings exactly as received, and nothing in this class parses
     * them. Callers must convert the text themselves and handle values that are not numeric.
     */
    @DatabaseField(columnName = COL_HTTP_PORT)
    private String httpPort;
    /**
     * Both the field and the column use the underscore name, so its accessors are getRtsp_port and
     * setRtsp_port.
     */
    @DatabaseField(columnName = COL_RTSP_PORT)
    private String rtsp_port;
    @DatabaseField(columnName = COL_TLS_PRIVATE_PORT)
    private String tlsPrivatePort;
    /**
     * Stored like the other ports but, unlike them, not printed by deviceInfoString.
     */
    @DatabaseField(columnName = COL_PRIVATE_MEDIA_PORT)
    private String privateMediaPort;

    /**
     * IMEI
     */
    @DatabaseField(columnName = COL_IMEI)
    private String imei;

    /**
     * Plain in-memory value with no column and no logic. Only setAction and getAction touch it.
     */
    private String action;

    /**
     * 当前有无连接热点
     */
    @DatabaseField(columnName = COL_WIFI_LINK_ENABLE)
    private String wifiLinkEnable;

    /**
     * WIFI名称，如TP-link
     */
    @DatabaseField(columnName = COL_WIFI_SSID)
    private String wifiSsId;

    /**
     * 强度，0最弱，5最强
     */
    @DatabaseField(columnName = COL_WIFI_INTENSITY)
    private String wifiIntensity;

    /**
     * 强度，单位为dbm
     */
    @DatabaseField(columnName = COL_WIFI_SIG_STRENGTH)
    private String wifiSigStrength;

    /**
     * WIFI传输模式
     */
    @DatabaseField(columnName = COL_WIFIMODE)
    private String wifiTransferMode;

    /**
     * 供电类型,当type为空时,默认为battery类型
     */
    @DatabaseField(columnName = COL_ELECTRIC_TYPE)
    private String electricType;

    /**
     * 电量百分比,取值范围0-100,-1设备无该电池
     */
    @DatabaseField(columnName = COL_ELECTRIC)
    private String electric;

    /**
     * 碱性电池电量百分比,取值范围0-100,-1设备无该电池
     */
    @DatabaseField(columnName = COL_ALK_ELEC)
    private String alkElec;

    /**
     * 锂电池电量百分比,取值范围0-100,-1设备无该电池
     */
    @DatabaseField(columnName = COL_LIT_ELEC)
    private String litElec;

    /**
     * lock信息
     */
    @DatabaseField(columnName = COL_LOCK_STATE, dataType = DataType.SERIALIZABLE)
    private DHDoorLockState lockState;

    /**
     * Normal-正常状态 Stint-省电状态 SStint-超级省电状态 门锁信息
     */
    @DatabaseField(columnName = COL_POWER_STATUS)
    private String powerStatus;

    /**
     * 加密模式，default表示默认加密模式;
     * custom表示用户自己设置的加密模式，用于设备上传云端录像、报警图片以及全景图等
     */
    @DatabaseField(columnName = COL_ENCRYPT_MODE)
    private String encryptMode;

    /**
     * 设备SDCARD错误码
     */
    @DatabaseField(columnName = COL_SDCARD_ERROR_CODE)
    private String sdcardErrorCode;

    /**
     * 场景模式 Home-居家模式 Away-离家模式 Disarm-撤防模式
     */
    @DatabaseField(columnName = COL_SCENE_MODE)
    private String sceneMode;

    /**
     * 电量上报时间
     */
    private String electricReportTime;

    /**
     * 启用加密模式，
     * 根据encryptMode判断是否启用设备上传信息加密，
     * 并在app显示加密模式图标。
     *
     * @return 1  启用  0  不启用
     */
    public int getEncryptModeIntValue() {
        // The enum name "DEFAULT" is lowercased and then compared ignoring case, so "default",
        // "Default" and "DEFAULT" all give 0. Every other value gives 1, including null, empty and
        // "custom", so a device whose encryptMode was never set counts as encrypted.
        return EncryptMode.DEFAULT.name().toLowerCase().equalsIgnoreCase(encryptMode) ? 0 : 1;
    }

    /**
     * @return true  启用  false  不启用
     */
    public boolean getEncryptState() {
        // Derived entirely from getEncryptModeIntValue, so a null encryptMode also yields true.
        return getEncryptModeIntValue() == 1;
    }

    /**
     * 接入方式（easy4ip、p2p）
     */
    @DatabaseField(columnName = COL_ACCESS_TYPE)
    private String accessType;

    /**
     * 设备当前SD卡状态 empty-无SK卡 abnormal-异常 normal-正常 recovering-格式化中
     */
    @DatabaseField(columnName = COL_SDCARD_STATUS)
    private String sdcardStatus;


    /**
     * 被分享状态，见 ShareStatus
     * */
    @DatabaseField(columnName = COL_SHARE_STATUS)
    private String shareStatus;

    /**
     * 设备当前连接的网络类型 LAN-有线网口 Wifi-Wifi
     */
    @DatabaseField(columnName = COL_NETWORK_ACCESS_TYPE)
    private String networkAccessType;

    /**
     * 设备/配件当前连接的网络类型（LAN、Wifi、2G、3G、4G（NB的暂时不写））
     * 信号强度
     */
    @DatabaseField(columnName = COL_NETWORK_SIGNAL, dataType = DataType.SERIALIZABLE)
    private DHNetworkSignal networkSignal;

    /**
     * 设备、设备配件权限范围列表（目前支持的有videoMonitor-视频监控，configure-基本配置，alarmMsg-接收报警消息，seniorConfigure-高级配置）
     */
    @DatabaseField(columnName = COL_SHARE_FUNCTIONS)
    private String shareFunctions;
    /**
     * Cache of shareFunctions split on commas, not persisted. getShareFunctionArray builds it on
     * first use and setShareFunctions rebuilds it. It stays in step only when shareFunctions
     * changes through that setter.
     */
    private List<String> shareFunctionArray;

    /**
     * 该设备品牌 lorreno-乐橙设备（ 对于该品牌只提供修改设备apName以及重启设备、恢复出厂设置的功能 ）general-通用设备（对于该品牌提供修改设备apName、重启设备、恢复出厂设置、绑定手机号修改、仅限本地连接的修改的功能）
     */
    @DatabaseField(columnName = COL_BRAND)
    private String brand;

    /**
     * 设备支持本地录像查询最大个数
     */
    private String maxRecordNum;
    /**
     * 流信息所在节点的域名用于判断是否是直连***|streamEntry|****|flowEntry|
     */
    @DatabaseField(columnName= COL_STREAM_ENTRY_ADDR)
    private String streamEntryAddr;


    /**
     * 型号图标
     */
    @DatabaseField(columnName = COL_MODEL_ICON)
    private String modelIcon;

    /**
     * Persisted as text and only passed through by getSalt and setSalt. This class does no other
     * work with it.
     */
    @DatabaseField(columnName = COL_SALT)
    private String salt;

    /**
     * WIFI信息上报时间
     */
    private String wifiReportTime;

    /**
     * tls加密模式，true：ssl加密，false：非ssl加密
     */
    @DatabaseField(columnName = COL_TLS_ENABLE)
    private boolean tlsEnable;

    /**
     * 绑定ID
     * */
    @DatabaseField(columnName = COL_BIND_ID)
    private long bindId;


    /**
     * Stored as free text. hasSharedToOthers treats only a case-insensitive match of
     * ShareToOthersState.shareToOthers as shared, so null, empty and "none" all read as not
     * shared.
     */
    @DatabaseField(columnName = COL_SHARE_TO_OTHERS)
    private String shareToOthers;

    public String getShareToOthers() {
        return shareToOthers;
    }

    public void setShareToOthers(String shareToOthers) {
        this.shareToOthers = shareToOthers;
    }

    /**
     * 对象转成字符串,便于打印日志.
     */
    public String deviceInfoString() {
        // Builds a multi-line dump in which each field gets a Chinese label line ending in "::",
        // followed by a "name = value" line. Null fields print as the text "null", because
        // StringBuilder.append writes that for null references.
        StringBuilder builder = new StringBuilder();
        builder.append("设备序列号::\ndeviceId = ").append(deviceId);
        builder.append("\n设备私有协议端口（不存在时返回-1）,海外使用::\nport = ").append(port);
        builder.append("\n设备Http端口（不存在时返回-1）,海外使用::\nhttpPort = ").append(httpPort);
        builder.append("\n设备Rtsp端口（不存在时返回-1）,海外使用::\nrtsp_port = ").append(rtsp_port);
        builder.append("\n设备加密端口（不存在时返回-1）,海外使用::\ntlsPrivatePort = ").append(tlsPrivatePort);
        builder.append("\n乐橙设备品牌信息：lorreno-乐橙设备，general-通用设备，海外不使用::\nbrand = ").append(brand);
        builder.append("\n设备名称::\nname = ").append(name);
        builder.append("\n设备型号::\ndeviceModel = ").append(deviceModel);
        builder.append("\n设备外部型号，海外使用，外部型号给app展示使用（saas）::\ndeviceModelName = ").append(deviceModelName);
        builder.append("\nonline-在线 offline-在线 upgrading-升级中 sleep-休眠::\nstatus = " + status);
        builder.append("\n设备大类【NVR/DVR/HCVR/IPC/SD/IHG/ARC】::\ncatalog = ").append(catalog);
        builder.append("\n设备能力项，逗号隔开，如AlarmMD,AudioTalk,AlarmPIR,WLAN,VVP2P::\nability = ").append(ability);
        builder.append("\n云平台业务能力集掩码使用long型数字的数组表示的设备平台能力，数字的每个二进制位会表示一项能力::\ncloudCapacity = ").append(cloudCapacity);
        builder.append("\n设备用户名（Base64(AES256加密)）::\ndeviceUsername = ").append(deviceUsername);
        builder.append("\n设备密码（Base64(AES256加密)）::\ndevicePassword = ").append(devicePassword);
        builder.append("\n是否有新版本可以升级::\ncanBeUpgrade = ").append(canBeUpgrade);
        builder.append("\n设备软件版本号::\nversion = ").append(version);
        builder.append("\n加密模式，default表示默认加密模式, custom表示用户加密模式，用于设备上传云端录像、报警图片以及全景图等::\nencryptMode = ").append(encryptMode);
        builder.append("\n设备接入类型，PaaS-表示Paas程序接入、Lorreno-表示乐橙非PaaS设备、Easy4IP表示Easy4IP程序设备、P2P表示P2P程序设备::\naccessType = ").append(accessType);
        builder.append("\nSD卡状态，empty-无SK卡，abnormal-异常，normal-正常，recovering-格式化中，::\nsdcardStatus = ").append(sdcardStatus);
        builder.append("\n视频通道的总数量（包含未接入的通道）::\nchannelNum = ").append(channelNum);
        builder.append("\n报警输入通道的总数量::\nalarmInChannels = ").append(alarmInChannels);
        builder.append("\n报警输出通道的总数量::\nalarmOutChannels = ").append(alarmOutChannels);
        builder.append("\n设备最后一次离线的时间，时间格式yyyyMMddTHHmmssZ时间格式::\nlastOfflineTime = ").append(lastOfflineTime);
        builder.append("\n海外设备级别分享使用，国内不使用该字段：被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权（saas）,owner-自己绑定的设备::\nshareStatus = ").append(shareStatus);
        builder.append("\n被分享和授权的权限功能列表（逗号隔开）（saas）,shareStatus字段为share，auth，shareAndAuth时关注该字段的值::\nshareFunctions = ").append(shareFunctions);
        builder.append("\n当前有无连接热点,exist-有,notExist-无::\nwifiLinkEnable = ").append(wifiLinkEnable);
        builder.append("\nWIFI名称,如TP-link::\nwifiSsId = ").append(wifiSsId);
        builder.append("\n强度,0最弱,5最强::\nwifiIntensity = ").append(wifiIntensity);
        builder.append("\n强度,单位为dbm::\nwifiSigStrength = ").append(wifiSigStrength);
        builder.append("\n供电类型,当type为空时,默认为battery类型::\nelectricType = ").append(electricType);
        builder.append("\n电量百分比,取值范围0-100,-1设备无该电池::\nelectric = ").append(electric);
        builder.append("\n碱性电池电量百分比,取值范围0-100,-1设备无该电池::\nalkElec = ").append(alkElec);
        builder.append("\n锂电池电量百分比,取值范围0-100,-1设备无该电池::\nlitElec = ").append(litElec);
        // lockState may be null, so the ternary guards both lock lines. A null lock prints "null"
        // instead of throwing.
        builder.append("\nlock 类型::\ndoor").append(" objectType = ").append(lockState == null ? null : lockState.objectType);
        builder.append("\nlock 状态::\ndoor").append(" state = ").append(lockState == null ? null : lockState.state);
        builder.append("\niot设备唯一标识码::\nimei = ").append(imei);
        builder.append("\nNormal-正常状态 Stint-省电状态 SStint-超级省电状态::\npowerStatus = ").append(powerStatus);
        // maxRecordNum is printed even though it has no column, so on an instance loaded from the
        // database it prints null until it is set again.
        builder.append("\n设备支持本地录像查询最大个数::\nmaxRecordNum = ").append(maxRecordNum);
        builder.append("\n================客户端本地通道集合=================::\n");
        // Reads the persisted channels field directly rather than calling getChannels. Printing
        // therefore does not copy persisted rows into netChannels as a side effect.
        builder.append(getChannelsDetailInfoString(channels));
        builder.append("\n================服务获取到的通道集合=================::\n");
        // getNetChannels returns the in-memory list. If getChannels ran earlier and filled that
        // list from the persisted collection, the same channels appear in both sections.
        builder.append(getChannelsDetailInfoString(getNetChannels()));
        builder.append("\n================客户端本地配件集合=================");
        // The ap sections follow the same pattern using aps and getNetAps. These two headers are
        // appended without a trailing newline, unlike the channel headers.
        builder.append(getApsDetailInfoString(aps));
        builder.append("\n================服务获取到的配件集合=================");
        // The final ap text, a newline and the builder are passed to
        // TransitionInterpolator.appendAndBuild, and whatever it returns is the method's result.
        return TransitionInterpolator.appendAndBuild(getApsDetailInfoString(getNetAps()), "\n", builder);
    }

    /**
     * 获取配件信息
     */
    private String getApsDetailInfoString(Collection<DHAp> aplist) {
        // A null or empty collection yields an empty string, which leaves the section under its
        // header blank. Otherwise each DHAp's own deviceInfoString is concatenated in iteration
        // order, with no separator between entries. Both ForeignCollection and plain lists are
        // accepted, since both are Collections.
        if (aplist == null || aplist.size() == 0) {
            return "";
        }
        StringBuilder sBuilder = new StringBuilder();
        for (DHAp dh : aplist) {
            sBuilder.append(dh.deviceInfoString());
        }
        return sBuilder.toString();
    }

    /**
     * 获取通道信息
     */
    private String getChannelsDetailInfoString(Collection<DHChannel> channels) {
        // Mirrors getApsDetailInfoString for DHChannel. It is called with the persisted
        // ForeignCollection and with the in-memory list alike.
        if (channels == null || channels.size() == 0) {
            return "";
        }
        StringBuilder channelsSB = new StringBuilder();
        for (DHChannel ch : channels) {
            channelsSB.append(ch.deviceInfoString());
        }
        return channelsSB.toString();
    }

    /**
     * Returns the raw comma-separated text as last set or loaded. Use getAbilityArray or
     * hasAbility for checks on single items.
     */
    public String getAbility() {
        return ability;
    }

    /**
     * Splits ability on first use and caches the list, caching an empty list when ability is null
     * or empty. Only setAbility and setAbilityArray rebuild the cache, so once the list exists, a
     * value written into the ability field by any other path is not reflected. The returned list
     * is the cached, mutable instance.
     */
    public List<String> getAbilityArray() {
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(ability);
        }
        return abilityArray;
    }

    /**
     * @return 获取设备接入方式（easy4ip、p2p）
     */
    public String getAccessType() {
        return accessType;
    }

    public String getAction() {
        return action;
    }

    /**
     * @return 报警输入通道的总数量
     */
    public int getAlarmInChannels() {
        return alarmInChannels;
    }

    /**
     * @return 报警输出通道的总数量
     */
    public int getAlarmOutChannels() {
        return alarmOutChannels;
    }

    /**
     * @return 碱性电池电量百分比,取值范围0-100,-1设备无该电池
     */
    public String getAlkElec() {
        return alkElec;
    }

    /**
     * Chooses between the in-memory and persisted ap lists. A null netAps is first replaced by an
     * empty list. A non-empty netAps is returned as is, without consulting the persisted aps.
     * Otherwise all persisted aps are copied into netAps and that same list is returned. The
     * method never returns null, and later calls keep returning the filled list even if the
     * persisted collection changes.
     */
    public List<DHAp> getAps() {
        if(netAps ==null){
            netAps = new ArrayList<>();
        }
        if(netAps.size()>0){
            return netAps;
        }

        // aps is null on an instance built with new and never loaded from the database, hence the
        // null check before isEmpty.
        if(aps!=null&&!aps.isEmpty()){
            netAps.addAll(aps);
        }

        return netAps;
    }

    public long getBindId() {
        return bindId;
    }

    /**
     * @return lorreno-乐橙设备（ 对于该品牌只提供修改设备apName以及重启设备、恢复出厂设置的功能 ）general-通用设备（对于该品牌提供修改设备apName、重启设备、恢复出厂设置、绑定手机号修改、仅限本地连接的修改的功能）海外不使用
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @return NVR/DVR/HCVR/IPC/SD/IHG/ARC
     */
    public String getCatalog() {
        return catalog;
    }

    /**
     * @return 视频通道的总数量（包含未接入的通道）
     */
    public int getChannelNum() {
        return channelNum;
    }

    /**
     * Works exactly like getAps, but over netChannels and the persisted channels. Example: with
     * netChannels empty and two persisted channels, the first call copies both and returns a
     * two-item list. A later setNetChannels with three channels makes the next call return those
     * three instead.
     */
    public List<DHChannel> getChannels() {
        if(netChannels ==null){
            netChannels = new ArrayList<>();
        }
        if(netChannels.size()>0){
            return netChannels;
        }

        if(channels!=null&&!channels.isEmpty()){
            netChannels.addAll(channels);
        }

        return netChannels;
    }

    /**
     * 云平台业务能力集，使用掩码使用long型数字的数组表示的设备平台能力，数字的每个二进制位会表示一项能力
     */
    public String getCloudCapacity() {
        return cloudCapacity;
    }

    /**
     * @return 设备唯一序列号
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return 设备型号
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * @return 海外使用，外部型号给app展示使用（saas）
     */
    public String getDeviceModelName() {
        return deviceModelName;
    }

    /**
     * The alias has no column, so this returns null for a device read back from the database until
     * setDeviceModelNameAlias runs.
     */
    public String getDeviceModelNameAlias() {
        return deviceModelNameAlias;
    }

    /**
     * @return 设备密码（Base64(AES256加密)）
     */
    public String getDevicePassword() {
        return devicePassword;
    }

    /**
     * @return 设备用户名（Base64(AES256加密)）
     */
    public String getDeviceUsername() {
        return deviceUsername;
    }

    /**
     * @return 电量百分比,取值范围0-100,-1设备无该电池
     */
    public String getElectric() {
        return electric;
    }

    /**
     * 获取设备电量信息
     *
     * @return DeviceEletricInfo
     */
    public DeviceEletricInfo getElectricInfo() {
        // Returns a new DeviceEletricInfo on every call, copying the five battery-related string
        // values as they are at that moment. Later changes to this device do not show in a
        // previously returned object.
        DeviceEletricInfo info = new DeviceEletricInfo();
        info.setAlkElec(alkElec);
        info.setElectric(electric);
        info.setLitElec(litElec);
        info.setType(electricType);
        info.setReportTime(electricReportTime);
        return info;
    }

    /**
     * @return 电量上报时间，时间格式yyyyMMddTHHmmssZ
     */
    public String getElectricReportTime() {
        return electricReportTime;
    }

    /**
     * @return 供电类型,当type为空时,默认为battery类型
     */
    public String getElectricType() {
        return electricType;
    }

    /**
     * @return 加密模式，default表示默认加密模式,custom表示用户加密模式，用于设备上传云端录像、报警图片以及全景图等
     */
    public String getEncryptMode() {
        return encryptMode;
    }

    /**
     * @return 设备Http端口（不存在时返回-1）,海外使用
     */
    public String getHttpPort() {
        return httpPort;
    }

    /**
     * @return iot设备唯一标识码
     */
    public String getImei() {
        return imei;
    }

    /**
     * @return 时间格式yyyyMMddTHHmmssZ
     */
    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    /**
     * @return 锂电池电量百分比,取值范围0-100,-1设备无该电池
     */
    public String getLitElec() {
        return litElec;
    }

    public DHDoorLockState getLockState() {
        return lockState;
    }

    public String getMaxRecordNum() {
        return maxRecordNum;
    }

    /**
     * Picks the first non-empty value among deviceModelNameAlias, deviceModelName and deviceModel,
     * with TextUtils.isEmpty treating null and "" alike. If all three are empty it returns "",
     * never null. Example: alias null, deviceModelName "" and deviceModel "X1" give "X1".
     */
    public String getModeShowName() {
        if(!TextUtils.isEmpty(deviceModelNameAlias)){
            return deviceModelNameAlias;
        }
        if(!TextUtils.isEmpty(deviceModelName)){
            return deviceModelName;
        }
        if(!TextUtils.isEmpty(deviceModel)){
            return deviceModel;
        }
        return "";
    }

    public String getModelIcon() {
        return modelIcon;
    }


    /**
     * @return 设备名称
     */
    public String getName() {
        return name;
    }


    /**
     * @return 设备当前连接的网路类型LAN-有线网口 Wifi-Wifi
     */
    public String getNetworkAccessType() {
        return networkAccessType;
    }

    public DHNetworkSignal getNetworkSignal() {
        return networkSignal;
    }

    /**
     * @return 设备私有协议端口（不存在时返回-1）,海外使用
     */
    public String getPort() {
        return port;
    }

    /**
     * @return Normal-正常状态 Stint-省电状态 SStint-超级省电状态
     */
    public String getPowerStatus() {
        return powerStatus;
    }

    public String getPrivateMediaPort() {
        return privateMediaPort;
    }

    public String getRtsp_port() {
        return rtsp_port;
    }

    public String getSalt() {
        return salt;
    }

    /**
     * @return Home-居家模式 Away-离家模式 Disarm-撤防模式
     */
    public String getSceneMode() {
        return sceneMode;
    }

    public String getSdcardErrorCode() {
        return sdcardErrorCode;
    }

    /**
     * @return 设备当前SDCARD卡状态 empty-无SK卡 abnormal-异常 normal-正常 recovering-格式化中
     */
    public String getSdcardStatus() {
        return sdcardStatus;
    }

    public List<String> getShareFunctionArray() {
        if (shareFunctionArray == null) {
            shareFunctionArray = transferShareFunctionArrayByStr(shareFunctions);
        }
        return shareFunctionArray;
    }

    /**
     * 被分享和授权的权限功能列表（逗号隔开）,(saas),shareStatus字段为share，auth，shareAndAuth时关注该字段的值
     *
     * @see {@link DHDevice.Function}
     */
    public String getShareFunctions() {
        return shareFunctions;
    }

    /**
     * @see {@link ShareStatus}
     * @return 被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权，owner-自己绑定的设备(saas)
     */
    public String getShareStatus() {
        return shareStatus;
    }

    public String getStatus() {
        return status;
    }

    /**
     * @return 流信息所在节点的域名用于判断是否是直连***|streamEntry|****|flowEntry|
     */
    public String getStreamEntryAddr() {
        return streamEntryAddr;
    }

    /**
     * @return 海外使用，设备加密端口（不存在时返回-1）
     */
    public String getTlsPrivatePort() {
        return tlsPrivatePort;
    }

    /**
     * Classifies deviceModel with an if-else chain in which the first match wins, so the order of
     * tests decides overlapping cases. A null or empty model, and a model matching nothing,
     * returns UNKNOWN. The chain mixes substring, prefix, suffix and exact comparisons, all
     * case-sensitive.
     */
    public DeviceType getType() {
        String deviceModel = getDeviceModel();

        DeviceType type = DeviceType.UNKNOWN;
        if (deviceModel != null && !TextUtils.isEmpty(deviceModel)) {

            // Any model containing "IPC" is settled inside this block and never reaches the later
            // tests. Within it, "C15-T" is tested before "TC15", so "IPC-TC15-T" gives IPC_TK3
            // while "IPC-TC15" gives IPC_TC3. An IPC model with none of the listed fragments gives
            // plain IPC.
            if (deviceModel.contains("IPC")) {
                if (deviceModel.contains("C15-T")) {
                    type = DeviceType.IPC_TK3;
                } else if (deviceModel.contains("TC15")) {
                    type = DeviceType.IPC_TC3;
                } else if (deviceModel.contains("KW12")) {
                    type = DeviceType.IPC_KW12W;
                } else if (deviceModel.contains("HFW")) {
                    type = DeviceType.IPC_HFW;
                } else if (deviceModel.contains("HDW")) {
                    type = DeviceType.IPC_HDW;
                } else if (deviceModel.contains("TC3")) {
                    type = DeviceType.IPC_TC3;
                } else if (deviceModel.contains("TK3")) {
                    type = DeviceType.IPC_TK3;
                } else {
                    type = DeviceType.IPC;
                }
            } else if (deviceModel.contains("TC3")) {
                type = DeviceType.IPC_TC3;
            } else if (deviceModel.contains("TK3")) {
                type = DeviceType.IPC_TK3;
            } else if (deviceModel.endsWith("CK1")) {
                type = DeviceType.IPC_KW12W;
            } else if (deviceModel.endsWith("CQ1")) {
                type = DeviceType.IPC_HFW;
            } else if (deviceModel.endsWith("CH1")) {
                type = DeviceType.IPC_HDW;
            } else if (deviceModel.contains("DVR")) {
                type = DeviceType.DVR;
            } else if (deviceModel.contains("NVR")) {
                type = DeviceType.NVR;
            } else if (deviceModel.equals("G10")) {
                type = DeviceType.BOX;
            } else if (deviceModel.contains("G1")) {
                type = DeviceType.G1;
            } else if (deviceModel.equals("CE-A-TK1")) {
                type = DeviceType.IPC_TK1;
            } else if (deviceModel.startsWith("CE-C")) {
                type = DeviceType.IPC_TC1;
            } else if (deviceModel.endsWith("TP1")) {
                type = DeviceType.IPDOME;
            } else if (deviceModel.contains("IHG")) {
                type = DeviceType.BOX;
            } else if (deviceModel.equals("PIR")) {
                type = DeviceType.INFRARED_SENSOR;
            } else if (deviceModel.equals("IS")) {
                type = DeviceType.JACK;
            } else if (deviceModel.equals("MV")) {
                type = DeviceType.MOVE_SENSOR;
            } else if (deviceModel.equals("CameraAlarm")) {
                type = DeviceType.CameraAlarm;
            } else if (deviceModel.equals("NVR")) {
                type = DeviceType.NVR;
            } else if (deviceModel.equals("DVR")) {
                type = DeviceType.DVR;
            } else if (deviceModel.contains("HCVR")) {
                type = DeviceType.HCVR;
            } else if("WP2".equals(deviceModel)){
                type = DeviceType.WP2;
            } else if("WP3".equals(deviceModel)){
                type = DeviceType.WP3;
            } else if(deviceModel.equals(DeviceType.WM1.getDeviceTypeStr())){
                type = DeviceType.WM1;
            } else if(deviceModel.equals(DeviceType.WD1.getDeviceTypeStr())){
                type = DeviceType.WD1;
            } else if(deviceModel.equals(DeviceType.WR1.getDeviceTypeStr())){
                type = DeviceType.WR1;
            } else if(deviceModel.equals(DeviceType.WE1.getDeviceTypeStr())){
                type = DeviceType.WE1;
            } else if(TextUtils.equals("CE-TC5S",deviceModel)){
                type = DeviceType.CE_TC5S;
            } else if(TextUtils.equals("K4S",deviceModel)||TextUtils.equals("K1",deviceModel)||TextUtils.equals("K6",deviceModel)){
                type = DeviceType.LOCK;
            } else if(TextUtils.equals(DeviceType.WL1.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.WL1;
            } else if(TextUtils.equals(DeviceType.WS1.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.WS1;
            } else if(TextUtils.equals(DeviceType.K5.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.K5;
            } else if(TextUtils.equals(DeviceType.WT1.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.WT1;
            } else if(TextUtils.equals(DeviceType.SAM1000.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.SAM1000;
            } else if(TextUtils.equals(DeviceType.SAK923.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.SAK923;
            } else if(TextUtils.equals(DeviceType.GASK9A.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.GASK9A;
            } else if(TextUtils.equals(DeviceType.TP7.getDeviceTypeStr(),deviceModel)){
                type = DeviceType.TP7;
            } else if("WM2".equals(deviceModel)){
                type = DeviceType.WM2;
            } else if (TextUtils.equals(DeviceType.K8.getDeviceTypeStr(), deviceModel)) {
                type = DeviceType.K8;
            }

        }
        return type;

    }

    /**
     * @return 设备软件版本号
     */
    public String getVersion() {
        return version;
    }

    public String getWifiIntensity() {
        return wifiIntensity;
    }

    /**
     * Parses wifiIntensity into an int. Null or empty text returns -1 without parsing. Non-numeric
     * text prints a stack trace and also returns -1, so -1 stands for both missing and malformed
     * values. Surrounding whitespace, as in " 3", makes Integer.parseInt fail and gives -1.
     */
    public int getWifiIntensityInt() {
        if (TextUtils.isEmpty(wifiIntensity))
            return -1;
        try {
            return Integer.parseInt(wifiIntensity);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    /**
     * @return WIFI信息上报时间
     */
    public String getWifiReportTime() {
        return wifiReportTime;
    }

    public String getWifiSigStrength() {
        return wifiSigStrength;
    }

    public String getWifiSsId() {
        return wifiSsId;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    /**
     * 判断能力集中是否包含某项能力.
     */
    public boolean hasAbility(String narrowCastAbility) {
        // A null or empty name never matches. Otherwise the check is an exact, case-sensitive
        // element match against the split list. With ability "AlarmMD,AudioTalk", "AudioTalk" is
        // found but "audiotalk" and "Audio" are not. A text of "AlarmMD, AudioTalk" would store "
        // AudioTalk" with its leading space.
        if (!TextUtils.isEmpty(narrowCastAbility)) {
            return getAbilityArray().contains(narrowCastAbility);
        }
        return false;
    }

    /**
     * @param ability 云平台能力集中的位序号，从1开始；判断cloudCapacity的第ability位是否为1
     */
    public boolean hasCloudCapacity(int ability) {
        // cloudCapacity is parsed as a signed decimal long on every call. Null, empty or
        // non-numeric text prints a stack trace and returns false, and so does a number outside
        // the long range.
        long l;
        try {
            l = Long.valueOf(cloudCapacity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Subtraction binds tighter than the shift, and the shift tighter than &, so this reads
        // ((l >> (ability - 1)) & 1) == 1 and tests bit ability-1 counted from the least
        // significant bit. Example: cloudCapacity "5" (binary 101) gives true for 1 and 3 and
        // false for 2. A shift on a long uses only the low six bits of its distance, so ability 65
        // tests the same bit as 1, and ability 0 tests bit 63.
        return (l >> ability - 1 & 1) == 1;
    }

    public boolean hasSharedToOthers() {
        return ShareToOthersState.shareToOthers.name().equalsIgnoreCase(shareToOthers);
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    /**
     * Only channelNum is consulted, never the size of a channel list. A value of 0 or 1 reads as a
     * single device, and 2 or more as a multi-channel one.
     */
    public boolean isMultiDevice() {
        return channelNum > 1;
    }

    /**
     * Matches the access type name while ignoring case. "easy4ip", "P2P" and "LORRENO" give true;
     * "PaaS", any other text and null give false.
     */
    public boolean isNonPaasDevice() {
        return AccessType.Easy4IP.name().equalsIgnoreCase(accessType)
                || AccessType.P2P.name().equalsIgnoreCase(accessType)
                || AccessType.Lorreno.name().equalsIgnoreCase(accessType);
    }

    /**
     * Only the literal "offline", in any case, counts. Because status starts as "offline", a new
     * instance reads as offline until setStatus supplies another value. A null passed to setStatus
     * reads as not offline.
     */
    public boolean isOffline() {
        return "offline".equalsIgnoreCase(status);
    }

    /**
     * Narrower than isNonPaasDevice: true only for the P2P name, ignoring case.
     */
    public boolean isP2PDevice() {
        return AccessType.P2P.name().equalsIgnoreCase(accessType);
    }

    /**
     * 是否是分享的设备。 用于分享判断是服务端定义的 shareStatus 字段
     */
    public boolean isShare() {

        // A non-empty shareStatus decides on its own. "owner" in any case gives false, and every
        // other non-empty value, including unknown ones, gives true.
        if (!TextUtils.isEmpty(shareStatus)) {
            return !ShareStatus.owner.name().equalsIgnoreCase(shareStatus);
        }

        // Without a shareStatus, the first entry of getAps decides, then the first entry of
        // getChannels. These calls can copy persisted rows into netAps and netChannels as a side
        // effect. Only element 0 is consulted, so a mix of shared and unshared entries is judged
        // by whichever comes first.
        if (getAps() != null && getAps().size() > 0) {
            return getAps().get(0).isShared();
        }

        if (getChannels() != null && getChannels().size() > 0) {
            return getChannels().get(0).isShared();
        }
        // No shareStatus and no child entries means not shared.
        return false;
    }


    public boolean isTlsEnable() {
        return tlsEnable;
    }

    /**
     * A null or empty argument is ignored, leaving both the previous text and the cached list in
     * place, so this setter cannot clear the abilities. Otherwise the text is stored and the list
     * is rebuilt at once, keeping getAbilityArray in step.
     */
    public void setAbility(String ability) {
        if (ability == null || ability.length() == 0) {
            return;
        }
        this.ability = ability;
        abilityArray = transferAbilityArrayByStr(ability);
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebuilds the text by joining the elements
     * with commas: ["A","B"] becomes "A,B", and an empty list becomes "". A null list throws
     * NullPointerException in the loop, after the field has already been set to null. Later
     * changes to the caller's list show in getAbilityArray but not in ability.
     */
    public void setAbilityArray(List<String> abilityArray) {
        this.abilityArray = abilityArray;
        StringBuilder sb = new StringBuilder("");
        for (String str : abilityArray) {
            sb.append(str);
            sb.append(",");
        }
        // Drops the comma appended after the last element. The length check keeps an empty list
        // from reaching deleteCharAt(-1).
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        this.ability = sb.toString();
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setAlarmInChannels(int alarmInChannels) {
        this.alarmInChannels = alarmInChannels;
    }

    public void setAlarmOutChannels(int alarmOutChannels) {
        this.alarmOutChannels = alarmOutChannels;
    }

    public void setAlkElec(String alkElec) {
        this.alkElec = alkElec;
    }


    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }


    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCloudCapacity(String cloudCapacity) {
        this.cloudCapacity = cloudCapacity;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceModelNameAlias(String deviceModelNameAlias) {
        this.deviceModelNameAlias = deviceModelNameAlias;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setDeviceUsername(String deviceUsername) {
        this.deviceUsername = deviceUsername;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public void setElectricReportTime(String electricReportTime) {
        this.electricReportTime = electricReportTime;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public void setLitElec(String litElec) {
        this.litElec = litElec;
    }

    public void setLockState(DHDoorLockState lockState) {
        this.lockState = lockState;
    }

    public void setMaxRecordNum(String maxRecordNum) {
        this.maxRecordNum = maxRecordNum;
    }

    public void setModelIcon(String modelIcon) {
        this.modelIcon = modelIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkAccessType(String networkAccessType) {
        this.networkAccessType = networkAccessType;
    }

    public void setNetworkSignal(DHNetworkSignal networkSignal) {
        this.networkSignal = networkSignal;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setPrivateMediaPort(String privateMediaPort) {
        this.privateMediaPort = privateMediaPort;
    }


    public void setRtsp_port(String rtsp_port) {
        this.rtsp_port = rtsp_port;
    }


    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSceneMode(String sceneMode)  {
        this.sceneMode = sceneMode;
    }

    public void setSdcardErrorCode(String sdcardErrorCode)  {
        this.sdcardErrorCode = sdcardErrorCode;
    }

    public void setSdcardStatus(String sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }

    /**
     * Uses the same guard as setAbility: null or empty input leaves the previous text and cached
     * list untouched. Otherwise both are replaced together.
     */
    public void setShareFunctions(String shareFunctions) {
        if (shareFunctions == null || shareFunctions.length() == 0) {
            return;
        }
        this.shareFunctions = shareFunctions;
        shareFunctionArray = transferShareFunctionArrayByStr(shareFunctions);
    }

    /**
     * No parsing happens here; isShare reads this text each time it is called.
     */
    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamEntryAddr(String streamEntryAddr) {
        this.streamEntryAddr = streamEntryAddr;
    }

    public void setTlsEnable(boolean tlsEnable) {
        this.tlsEnable = tlsEnable;
    }

    public void setTlsPrivatePort(String tlsPrivatePort) {
        this.tlsPrivatePort = tlsPrivatePort;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWifiIntensity(String wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public void setWifiLinkEnable(String wifiLinkEnable)  {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public void setWifiReportTime(String wifiReportTime) {
        this.wifiReportTime = wifiReportTime;
    }

    public void setWifiSigStrength(String wifiSigStrength)  {
        this.wifiSigStrength = wifiSigStrength;
    }

    public void setWifiSsId(String wifiSsId)  {
        this.wifiSsId = wifiSsId;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    /**
     * 云平台能力集第55位：是否支持硬解
     */
    public boolean supportHardDecoding() {
        // hasCloudCapacity counts bits from 1, so 55 tests bit 54 of the parsed long.
        return hasCloudCapacity(55);
    }

    /**
     * Tests capacity bit number 60, which is shift 59, through hasCloudCapacity. Returns false
     * whenever cloudCapacity is not a parseable long.
     */
    public boolean supportVCTalk() {
        return hasCloudCapacity(60);
    }

    /**
     * Tests capacity bit number 58, which is shift 57, in the same way.
     */
    public boolean supportWeChatAlarm() {
        return hasCloudCapacity(58);
    }

    /**
     * Always returns a new mutable ArrayList, which is empty for null or "". String.split drops
     * trailing empty pieces but keeps inner and leading ones: "A,B," gives [A, B], "A,,B" gives
     * [A, "", B] and ",A" gives ["", A]. Pieces are not trimmed.
     */
    private List<String> transferAbilityArrayByStr(String abilityStr) {
        List<String> abilityLists = new ArrayList<String>();
        if (TextUtils.isEmpty(abilityStr))
            return abilityLists;
        String[] abilityStrings = abilityStr.split(",");
        Collections.addAll(abilityLists, abilityStrings);
        return abilityLists;
    }

    /**
     * 如果分享信息存在，解析为列表.
     * 可以从 DHDevice.Function 中看到枚举值
     */
    private List<String> transferShareFunctionArrayByStr(String shareFunctionsStr) {
        // Applies the same splitting rules as transferAbilityArrayByStr to the share-function
        // text, so "videoMonitor,configure" yields a two-item list.
        List<String> shareFunctionLists = new ArrayList<String>();
        if (TextUtils.isEmpty(shareFunctionsStr))
            return shareFunctionLists;
        String[] shareFunctionsStrings = shareFunctionsStr.split(",");
        Collections.addAll(shareFunctionLists, shareFunctionsStrings);
        return shareFunctionLists;
    }

    /**
     * Relies on super.clone for the field copy, then gives the copy its own netAps and netChannels
     * lists holding the same element objects. Adding or removing entries on one device therefore
     * does not affect the other, but editing a shared DHAp or DHChannel does. All other references
     * are left as super.clone produced them, including aps, channels, lockState, networkSignal and
     * the cached ability and share-function lists. On CloneNotSupportedException the trace is
     * printed and null is returned.
     */
    @Override
    public DHDevice clone() {
        DHDevice o = null;
        try {
            o = (DHDevice)super.clone();
            // A null list on the original is skipped, so the copy keeps whatever super.clone gave
            // it for that field.
            if(this.netAps!=null) {
                o.netAps = new ArrayList<>();
                o.netAps.addAll(this.netAps);
            }
            if(this.netChannels!=null) {
                o.netChannels = new ArrayList<>();
                o.netChannels.addAll(this.netChannels);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
