/*
 * Android video view that turns SDK play requests (live, device playback by time or by file, cloud
 * and cloud-disk records, handle-based, direct-URL and local-file playback) into PlayerParam JSON
 * for the base PlayWindow's playAsync. The request-based play methods store their inputs in a
 * VideoPlayParameter, increment mPlayReqTag and ask PlayWindowUtils or RestApi for a stream URL or
 * handle. The answer comes back as a Message on PlayHandler, which drops replies whose arg2 no
 * longer matches mPlayReqTag and otherwise starts the player. Player errors pass through
 * isInterceptOnPlayerResult, which can consume a code and replay over the other path (p2p or URL)
 * or with the secondary encrypt mode by posting message 4 or 7. AnalysisData is filled along the
 * way and sent to the listener when a session stops or is retried, so setListener must run before
 * any play method.
 */
package com.lorreno.lcsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.device2.BindDeviceInfo2;
import com.lc.lib.http.bean.IotManager;

import com.lorreno.common.ShareMediaLink.NativeShareLink;
import com.lorreno.common.log.LCLogger;
import com.lorreno.common.play.PlayWindow;
import com.lorreno.common.play.PlayerParam;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside;
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.Data.LogEvent;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.Data.VideoPlayParameter;
import com.lorreno.lcsdk.listener.PlayAdaptListener;
import com.lorreno.lcsdk.login.Login;
import com.lorreno.lcsdk.login.LoginListener;
import com.lorreno.lcsdk.login.LoginObserver;
import com.lorreno.lcsdk.rest.DevPasswordAPI;
import com.lorreno.lcsdk.rest.RestApi;
import com.lorreno.lcsdk.utils.PlayWindowUtils;
import com.lorreno.lcsdk.utils.Utils;

import java.lang.ref.WeakReference;

import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;

public final class LCSDK_PlayWindow extends PlayWindow implements PlayAdaptListener.PlayStatus {
    private static final String tag = "LCSDK";
    /**
     * Parameters of the most recent request-based play; the retry paths (rePlayByMts,
     * retryDevPassword) and the *Inside builders read credentials, encrypt mode, PSK and times
     * back from it. It is null until such a play method runs, so the retry and *Inside paths must
     * only run after one.
     */
    private VideoPlayParameter mVideoParam;
    /**
     * Generation counter for URL and handle requests. Every new request and every stop increments
     * it, and the value is passed along with the request. PlayHandler compares msg.arg2 with it,
     * so a reply tagged 1001 that arrives after a stop has moved the counter to 1002 is dropped.
     */
    private int mPlayReqTag = 1000;
    /**
     * Registered with LoginListener only while a handle-based stream plays, so disconnect
     * callbacks reach a LoginHandler. deleteLoginObserver removes it before any other stream
     * starts.
     */
    private LoginObserver mLoginObserver;
    /**
     * True while the current attempt uses the p2p route (protocol type 5 or a p2p retry).
     * isInterceptOnPlayerResult uses it to choose the direction of a fallback, and onPlayBegan
     * clears it so errors after the first frame do not trigger a switch.
     */
    private boolean isP2pBegin = false;
    /**
     * Adapter built by setListener around the caller's LCSDK_PlayListener; results, progress
     * events and analysis reports all go through it.
     */
    public PlayAdaptListener mPlayListener;
    /**
     * Sends the IoT (MQTT) stream-URL requests; used only when the proxy parameter names an MQTT host.
     */
    private final IotManager iotManager = new IotManager();
    /**
     * Never assigned in this class, so every URL request passes false for it.
     */
    private boolean mIsUseRep = false;
    /**
     * Kind of stream now playing: 1 for a URL stream, 2 for a cloud/HLS record or live URL, 3 for
     * a handle-based stream, 4 for a local file, 5 for a p2p stream and 8 for a cloud-disk record.
     * LoginHandler only acts when it is 3.
     */
    private int mCurPlayProtocolType;
    /**
     * Created during field initialization with the default Handler constructor, so it posts to the
     * Looper of the thread that constructs this view.
     */
    private PlayHandler mHandler = new PlayHandler(this);
    /**
     * Session id generated at the start of each play, written into PlayerParam as its context and
     * sent with every callback; the stop methods reset it to 0.
     */
    public long mUUID;
    /**
     * Caller-supplied id from setRequestId, copied into VideoPlayParameter, URL requests and log
     * events; empty by default.
     */
    public String mRequestId = "";
    public String mDeviceSn = "";
    /**
     * When true, auth codes 3 and 401000 go on to the caller. When false they count as p2p errors
     * eligible for the fallback. rePlayByMts sets it false for the replay, and every stop sets it
     * back to true.
     */
    private boolean m_isThrowP2pAuthErr = true;
    /**
     * Last result code and window index as "code_index", for example "503007_2"; used to swallow a
     * 503001 that directly follows a 503007 on the same window.
     */
    private String mLatestErrorAndWinIndex = "";

    /**
     * Assist-frame flag from requestRTStreamAssistFrame, sent with each live URL request and reset
     * to 0 by every stop.
     */
    public int mIsRequestAssistFrame = 0;
    /**
     * Stream mode read from the player manager on the first frame and on each result; -1 until
     * then.
     */
    private int mCurStreamMode = -1;

    /**
     * Per-session statistics. Play methods fill ids and the start time, URL replies add costs and
     * status codes, and reportAnalysisData sends them as JSON to the listener.
     */
    public AnalysisData analysisData = new AnalysisData();
    /**
     * Connection mode whose toString() is passed to getDHHandle by the handle-based play methods;
     * changed through setDHPlayerConnectMode.
     */
    public LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mLoginType = LCSDK_StatusCode.DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT;
    /**
     * Set true by onPlayBegan and false at each new request; while it is true,
     * isInterceptOnPlayerResult skips both retry branches.
     */
    public boolean isPlaying = false;

    /**
     * Receives URL and handle replies, retry triggers and progress events for one window. It holds
     * the window through a weak reference so queued messages do not keep a discarded view alive.
     * Messages that arrive after the view is collected are logged and ignored.
     */
    public static class PlayHandler extends Handler{
        private WeakReference<LCSDK_PlayWindow> mWeakPlayWindow;
        public PlayHandler(LCSDK_PlayWindow playWindow){
            mWeakPlayWindow = new WeakReference<>(playWindow);
        }
        @Override
        public void handleMessage(Message msg) {
            String code = "";
            LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
            if (playWindow == null){
                LCLogger.d(tag, "LCSDK_PlayWindow object is null");
                return;
            }

            // Three retry triggers are handled before the tag check, so they act even when
            // mPlayReqTag has moved on: -101 re-fetches device credentials, 4 replays forcing the
            // MTS route, and 7 replays without forcing it. Progress codes are also handled before
            // that check.
            if (msg.what == -101) {
                playWindow.retryDevPassword();
                return;
            }
            else if(msg.what == 4)
            {
                // p2p failed, try mts.
                playWindow.rePlayByMts(true);
                return;
            }
            else if(msg.what == 7)
            {
                // retry through p2p.
                playWindow.rePlayByMts(false);
                return;
            } else if (msg.what >= LCSDK_StatusCode.LogEventStatus.Start.getValue()){
                int jjstatus = msg.what;

                String lcstatus = "";
                for (int loop = 0; loop < LCSDK_StatusCode.LogEventStatus.values().length; loop++){
                    int value = LCSDK_StatusCode.LogEventStatus.values()[loop].getValue();
                    if (value == jjstatus){
                        lcstatus = LCSDK_StatusCode.LogEventStatus.values()[loop].getMsg();
                        break;
                    }
                }

                // exdata defaults to the current time. A Long payload replaces it, and a String
                // payload becomes exinfo. A URLData payload produces its own log entry with the
                // SSL and total times, stores those costs and the alive-use type in analysisData,
                // and returns early.
                long ts = System.currentTimeMillis();
                long exdata = ts;
                String exinfo = null;
                if (msg.obj != null){
                    if (msg.obj instanceof Long){
                        exdata = (long)msg.obj;
                    }else if (msg.obj instanceof String){
                        exinfo = (String) msg.obj;
                    }
                    else if (msg.obj instanceof URLData) {
                        exdata = ((URLData) msg.obj).getCurrentTime();
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(lcstatus, playWindow.mRequestId, exdata, null, ((URLData) msg.obj).getSslTime(), (int)((URLData) msg.obj).getTotalTime()));

                        playWindow.analysisData.setSslcost(((URLData) msg.obj).getSslTime());
                        playWindow.analysisData.setApicost(((URLData) msg.obj).getTotalTime());
                        playWindow.analysisData.setAliveUseType(((URLData) msg.obj).getAliveUseType());
                        return;
                    }
                }
                playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(lcstatus, playWindow.mRequestId, exdata, exinfo));
                return;
            }
            // Every remaining code is a reply to a request. arg2 carries the tag the request was
            // sent with, so a mismatch means a newer request or a stop has happened since.
            if (playWindow.mPlayReqTag != msg.arg2) {
                LCLogger.d(tag,"LCSDK_PlayWindow playReqTag is not match: playReqTag = " + playWindow.mPlayReqTag);
                return;
            }
            switch (msg.what) {
                // Codes 0, 1, 5 and 6 carry stream URLs (live, playback and the two DHHTTP
                // variants), 2 and 8 carry cloud and cloud-disk responses, and 3 carries a stream
                // handle. For URL replies, arg1 0 selects the URL route (protocol type 1) and any
                // other value the p2p route (protocol type 5).
                case 0:
                    handleRTPlay(playWindow, msg.obj, msg.arg1);
                    break;
                case 1:
                    handleDevRecordPlay(playWindow, msg.obj, msg.arg1);
                    break;
                case 2:
                    handleCloudPlay(playWindow, msg.obj);
                    break;
                case 3:
                    handleDHPlay(playWindow, msg.arg1, msg.obj);
                    break;
                case 5:
                    handleDHHTTPPlay(playWindow, msg.obj, msg.arg1);
                    break;
                // -100 marks the start of a device credential query: the credential retry count in
                // mVideoParam is bumped and the listener is told.
                case -100:
                    playWindow.mVideoParam.addRetryDevPswCount();
                    playWindow.mPlayListener.onDevPasswordStart(String.valueOf(playWindow.mUUID));
                    break;
                // -102 and -103 are handled the same way. A DevPasswordResponse yields credentials
                // that are stored in mVideoParam and reported to the listener. Any other payload
                // must be a String error code, which is reported with source 99.
                case -102:
                    if (msg.obj instanceof DevPasswordAPI.DevPasswordResponse) {
                        DevPasswordAPI.DevPasswordResponse devPswObj = (DevPasswordAPI.DevPasswordResponse) msg.obj;
                        // Both credentials go through AppHelpers.decryptAes with the SDK IV and the device serial
                        // before they are stored and handed to the listener.
                        String devicePassword = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPswObj.getDevicePassword(), playWindow.mVideoParam.getDeviceSn());
                        String deviceUsername = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(),devPswObj.getDeviceUsername(), playWindow.mVideoParam.getDeviceSn());
                        playWindow.mVideoParam.setUserNameAndPsw(deviceUsername, devicePassword);
                        playWindow.mPlayListener.onDevPassword(String.valueOf(playWindow.mUUID), devicePassword, deviceUsername);
                    } else {
                        code = (String) msg.obj;
                        playWindow.mPlayListener.onPlayerResult(String.valueOf(playWindow.mUUID), code, 99);
                    }
                    break;
                case -103:
                    if (msg.obj instanceof DevPasswordAPI.DevPasswordResponse) {
                        DevPasswordAPI.DevPasswordResponse devPswObj = (DevPasswordAPI.DevPasswordResponse) msg.obj;
                        String devicePassword = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(),devPswObj.getDevicePassword(), playWindow.mVideoParam.getDeviceSn());
                        String deviceUsername = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(),devPswObj.getDeviceUsername(), playWindow.mVideoParam.getDeviceSn());
                        playWindow.mVideoParam.setUserNameAndPsw(deviceUsername, devicePassword);
                        playWindow.mPlayListener.onDevPassword(String.valueOf(playWindow.mUUID), devicePassword, deviceUsername);
                    } else {
                        code = (String) msg.obj;
                        playWindow.mPlayListener.onPlayerResult(String.valueOf(playWindow.mUUID), code, 99);
                    }
                    break;
                case 6:
                    handleDHHTTPDevRecordPlay(playWindow, msg.obj, msg.arg1);
                    break;
                case 8:
                    handleCloudDiskPlay(playWindow, msg.obj);
                    break;
            }
            // Only reached by messages that passed the tag check.
            super.handleMessage(msg);
        }

        /**
         * Handles the cloud-disk response like handleCloudPlay, but marks protocol type 8. A url
         * made only of an optional minus sign and digits is an error code: values of 0 or more and
         * -2 go to the listener unchanged, and every other negative value becomes "-1". For
         * example "-7" becomes "-1" while "-2" stays "-2". An empty url or a null response also
         * reports "-1", and any other url is played with the response token.
         */
        private void handleCloudDiskPlay(LCSDK_PlayWindow playWindow, Object obj) {
            GetCloudDiskUrlById_inside.ResponseData calreRioData = (GetCloudDiskUrlById_inside.ResponseData)obj;
            if (calreRioData != null) {
                if (calreRioData.url.matches("^-?\\d+$")) {
                    playWindow.analysisData.setMtsInfoStatCode(calreRioData.url);
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    if ((Integer.parseInt(calreRioData.url) >= 0) || (Integer.parseInt(calreRioData.url) == -2)) {
                        playWindow.onPlayResult(playWindow.mUUID + "", calreRioData.url, 99);
                    }
                    else {
                        playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                    }
                } else if (calreRioData.url.isEmpty()) {
                    playWindow.analysisData.setMtsInfoStatCode("-1");
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                } else {
                    playWindow.analysisData.setMtsInfoStatCode("0");
                    playWindow.mCurPlayProtocolType = 8;
                    playWindow.playCalreRioStreamInside(calreRioData.url, calreRioData.token);
                }
            } else {
                playWindow.analysisData.setMtsInfoStatCode("-1");
                playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
            }
        }

        /**
         * Turns the generate-record-URL response into a cloud playback (protocol type 2) or a
         * failure with source 99, using the same code rules as handleCloudDiskPlay. The status
         * code stored in analysisData is the url itself for a numeric answer, "-1" when the url is
         * empty or the response is missing, and "0" when a real URL arrives.
         */
        private void handleCloudPlay(LCSDK_PlayWindow playWindow, Object obj) {
            GenerateRecordUrlById_inside.ResponseData cloudData = (GenerateRecordUrlById_inside.ResponseData)obj;
            if (cloudData != null) {
                if (cloudData.url.matches("^-?\\d+$")) {
                    playWindow.analysisData.setMtsInfoStatCode(cloudData.url);
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    if ((Integer.parseInt(cloudData.url) >= 0) || (Integer.parseInt(cloudData.url) == -2)) {
                        playWindow.onPlayResult(playWindow.mUUID + "", cloudData.url, 99);
                    }
                    else {
                        playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                    }
                } else if (cloudData.url.isEmpty()) {
                    playWindow.analysisData.setMtsInfoStatCode("-1");
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                } else {
                    playWindow.analysisData.setMtsInfoStatCode("0");
                    playWindow.mCurPlayProtocolType = 2;
                    // The response token goes into the PlayerParam slot that the URL-based
                    // playCalreRioStream fills with the REST token.
                    playWindow.playCalreRioStreamInside(cloudData.url, cloudData.token);
                }
            } else {
                playWindow.analysisData.setMtsInfoStatCode("-1");
                playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
            }
        }

        /**
         * Handles a time-based playback URL reply. On the URL route (arg1 0) the payload is
         * URLData with IPv4 and IPv6 URLs, or a bare String. A numeric string is an error code
         * mapped as in the cloud handlers, reported with source 99 and logged as getMTSUrlFail
         * with the mapped code. On the p2p route the payload is the address string, and it is
         * played with isP2pBegin set so a p2p error can fall back.
         */
        private void handleDevRecordPlay(LCSDK_PlayWindow playWindow, Object obj, int arg1) {
            String code = "";
            if (arg1 == 0) {
                String playUrl = "";
                String playUrlV6 = "";
                if (obj instanceof URLData) {
                    playUrl = ((URLData) obj).getUrl();
                    playUrlV6 = ((URLData) obj).getUrlV6();
                } else {
                    playUrl = (String) obj;
                }
                if (playUrl != null) {
                    if (playUrl.matches("^-?\\d+$")) {
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(playUrl);
                        if ((Integer.parseInt(playUrl) >= 0) || (Integer.parseInt(playUrl) == -2)) {
                            code = playUrl;
                        }
                        else {
                            code = "-1";
                        }
                        playWindow.onPlayResult(playWindow.mUUID + "", code, 99);

                        LogEvent event = new LogEvent();
                        event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        event.getLog().setErrCode(code).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(event));
                    } else {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playDevRecordStreamInside(playUrl, playUrlV6, false);
                    }
                } else {
                    // A null URL is logged as getMTSUrlFail without an error code and reported as
                    // "-1".
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));

                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }
            } else {
                code = (String) obj;
                playWindow.mCurPlayProtocolType = 5;
                playWindow.isP2pBegin = true;
                playWindow.playDevRecordStreamInside(code, "", true);
            }
        }

        /**
         * Same flow as handleDevRecordPlay for the DHHTTP playback route, which also carries QUIC
         * URLs for IPv4 and IPv6. On the URL route a non-null payload is cast straight to URLData,
         * so it must be one. A null payload leaves playUrl null and reports "-1".
         */
        private void handleDHHTTPDevRecordPlay(LCSDK_PlayWindow playWindow, Object obj, int arg1) {
            if (arg1 == 0) {
                String playUrl = null;
                String playUrlV6 = null;
                String quicUrl = null;
                String quicUrlV6 = null;
                if (obj != null){
                    playUrl = ((URLData)obj).getUrl();
                    quicUrl = ((URLData)obj).getQuic_url();
                    playUrlV6 = ((URLData)obj).getUrlV6();
                    quicUrlV6 = ((URLData)obj).getQuic_urlV6();
                }

                if (playUrl != null) {
                    String code;
                    if (playUrl.matches("^-?\\d+$")) {
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(playUrl);
                        if ((Integer.parseInt(playUrl) >= 0) || (Integer.parseInt(playUrl) == -2)) {
                            code = playUrl;
                        }
                        else{
                            code = "-1";
                        }
                        playWindow.onPlayResult(playWindow.mUUID + "", code, 99);

                        LogEvent event = new LogEvent();
                        event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        event.getLog().setErrCode(code).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(event));
                    } else {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playDHHTTPDevRecordStreamInside(playUrl, quicUrl, playUrlV6, quicUrlV6,false);
                    }
                } else {
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));

                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }
            } else {
                String code = (String) obj;
                playWindow.mCurPlayProtocolType = 5;
                playWindow.isP2pBegin = true;
                playWindow.playDHHTTPDevRecordStreamInside(code, "", "", "", true);
            }
        }

        /**
         * Live counterpart of handleDevRecordPlay, with two differences. The getMTSUrlFail event
         * logs the raw numeric code before mapping, so "-7" is logged while "-1" is reported. On
         * the p2p route, a numeric payload is reported as a failure with source 99 instead of
         * being played.
         */
        private void handleRTPlay(LCSDK_PlayWindow playWindow, Object obj, int arg1) {
            String code = "";
            if (arg1 == 0) {
                String playUrl = "";
                String playUrlV6 = "";
                if (obj instanceof URLData) {
                    playUrl = ((URLData) obj).getUrl();
                    playUrlV6 = ((URLData) obj).getUrlV6();
                } else {
                    playUrl = (String) obj;
                }
                if (playUrl != null) {
                    if (playUrl.matches("^-?\\d+$")) {
                        LogEvent event = new LogEvent();
                        event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        event.getLog().setErrCode(playUrl).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(event));

                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(playUrl);
                        if ((Integer.parseInt(playUrl) >= 0) || (Integer.parseInt(playUrl) == -2)) {
                            code = playUrl;
                        } else {
                            code = "-1";
                        }
                        playWindow.onPlayResult(playWindow.mUUID + "", code, 99);
                    } else {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playRTStreamInside(playUrl, playUrlV6, false);
                    }
                } else {
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));

                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }
            } else {
                code = (String) obj;
                if (code.matches("^-?\\d+$")) {
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", code, 99);
                } else {
                    playWindow.mCurPlayProtocolType = 5;
                    playWindow.isP2pBegin = true;
                    playWindow.playRTStreamInside(code, "", true);
                }
            }
        }

        /**
         * Live DHHTTP counterpart that carries QUIC URLs. A String payload on the URL route gets
         * an empty IPv6 URL and null QUIC URLs. On the p2p route a numeric payload is reported
         * with source 5 rather than 99.
         */
        private void handleDHHTTPPlay(LCSDK_PlayWindow playWindow, Object obj, int arg1) {
            if (arg1 == 0) {
                String playUrl = null;
                String playUrlV6 = null;
                String quic_url = null;
                String quic_urlv6 = null;
                if (obj instanceof URLData){
                    playUrl = ((URLData)obj).getUrl();
                    quic_url = ((URLData)obj).getQuic_url();
                    playUrlV6 = ((URLData)obj).getUrlV6();
                    quic_urlv6 = ((URLData)obj).getQuic_urlV6();
                } else {
                    playUrl = (String) obj;
                    playUrlV6 = "";
                }

                if (playUrl != null) {
                    String code;
                    if (playUrl.matches("^-?\\d+$")) {
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(playUrl);
                        if ((Integer.parseInt(playUrl) >= 0) || (Integer.parseInt(playUrl) == -2)) {
                            code = playUrl;
                        }
                        else{
                            code = "-1";
                        }
                        playWindow.onPlayResult(playWindow.mUUID + "", code, 99);

                        LogEvent event = new LogEvent();
                        event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        event.getLog().setErrCode(code).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(event));
                    } else {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playDHHTTPStreamInside(playUrl,quic_url, playUrlV6, quic_urlv6, false);
                    }
                } else {
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));

                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }
            } else {
                String code = (String) obj;
                if (code.matches("^-?\\d+$")) {
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", code, 5);
                } else {
                    playWindow.mCurPlayProtocolType = 5;
                    playWindow.isP2pBegin = true;
                    playWindow.playDHHTTPStreamInside(code, "", "", "", true);
                }
            }
        }

        /**
         * arg1 carries the error code and obj a boxed handle. A handle of 0 means the handle
         * request failed, and arg1 is reported with source 3; any other handle is played as
         * protocol type 3.
         */
        private void handleDHPlay(LCSDK_PlayWindow playWindow, int arg1, Object obj) {
            Long handle = (Long)obj;
            if (handle != 0) {
                playWindow.mCurPlayProtocolType = 3;
                playWindow.playDHStreamInside(handle);
            } else {
                playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                playWindow.onPlayResult(playWindow.mUUID + "", arg1 + "", 3);
            }
        }
    }

    /**
     * Receives disconnect notifications through the LoginObserver registered while a handle-based
     * stream plays; msg.obj is the serial of the disconnected device. "-1" with source 3 is
     * reported only when the window is on protocol type 3 and the serial equals mVideoParam's, so
     * disconnects of other devices are ignored.
     */
    public static class LoginHandler extends Handler{
        private WeakReference<LCSDK_PlayWindow> mWeakPlayWindow;
        public LoginHandler(LCSDK_PlayWindow playWindow){
            mWeakPlayWindow = new WeakReference<>(playWindow);
        }
        @Override
        public void handleMessage(Message msg) {
            LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
            LCLogger.d(tag, "LCSDK_PlayWindow receive netsdk disconnect callback");
            if (playWindow == null){
                return;
            }

            if (playWindow.mCurPlayProtocolType == 3) {
                String deviceSn = (String) msg.obj;
                if (playWindow.mVideoParam.getDeviceSn().equals(deviceSn)) {
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 3);
                }
            }
        }
    }

    public LCSDK_PlayWindow(Context context, boolean setDisplayRatioMode) {
        super(context, setDisplayRatioMode);
    }

    public LCSDK_PlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LCSDK_PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 when the base player manager has not been created yet.
     */
    public int getCurrentEncryptMode(){
        if (mPlayerManager != null) {
            return mPlayerManager.getEncryptMode();
        }
        return  0;
    }

    public void showView(boolean isShow){
        if (isShow){
            showPlayRander();
        }else{
            hidePlayRander();
        }
    }

    /**
     * Must be called before any play method. onPlayResult, setIndex, getIndex and
     * reportAnalysisData all go through the adapter built here, which also receives player
     * callbacks through setPlayerListener.
     */
    public void setListener(LCSDK_PlayListener listener){
        mPlayListener = new PlayAdaptListener(listener, this);
        setPlayerListener(mPlayListener);
    }

    /**
     * Plays a stream already prepared elsewhere and identified by a handle key. A null or empty
     * key is reported as "-1" with source 99 under the previous session id, because mUUID is only
     * regenerated after the check. Marking the session pull-by-handle makes reportAnalysisData
     * skip its report.
     */
    public String playRTStreamByHandleKey(String pHandleKey) {
        if ((pHandleKey == null) || (0 == pHandleKey.length())) {
            LCLogger.e(tag, "playDHHTTPRTStreamByHandleKey: handleKey  is not right !");
            onPlayResult(mUUID + "", "-1", 99);
            return "-1";
        }
        mUUID = Utils.generateUUID();

        analysisData.setPullStreamByHandle(true);

        LCLogger.d(tag, "playDHHTTPRTStreamByHandleKey: handleKey is " + pHandleKey);
        playDHHTTPStreamInsideByHandleKey(pHandleKey);
        return "0";
    }

    public void requestRTStreamAssistFrame(int bRequest) {
        LCLogger.d(tag, "requestRTStreamAssistFrame" + bRequest);
        mIsRequestAssistFrame = bRequest;
    }

    /**
     * Call this before a play method: the id is copied into the request parameters and log events
     * when the play starts.
     */
    public void setRequestId(String requestId){
        mRequestId = requestId;
        analysisData.setRequestid(requestId);
    }

    /**
     * Starts time-range playback from device storage. The Start progress event goes out before the
     * null check, so a "-2" return (null serial or psk) still follows a Start event. Otherwise it
     * fills analysisData, stores every parameter in a fresh VideoPlayParameter for the retry
     * paths, increments the request tag and asks PlayWindowUtils for a playback URL. mPlayReqTag
     * and mHandler are passed so the reply can be matched when it arrives.
     */
    public String playDevRecordStreamByTime(LCSDK_DevStreamByTimeParam streamTimeParam, String deviceSn, int channel, String subType,  String userName, String passWord, long startTime, long endTime, String psk, int offsetTime,
                                            int isOPT, boolean forceMts, boolean isTls, boolean throwP2pAuthErr, int speed, ProxySeverParameter proxyServerParamer, String wsseKey)
    {
        long ts = Utils.generateUUID();
        mUUID = ts;

        PlayAdaptListener listener = mPlayListener;
        if (listener != null){
            listener.onProgressStatus(String.valueOf(ts), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        if (Utils.checkNUll(deviceSn, psk)) {
            LCLogger.e(tag, "LCSDK_PlayWindow playDevRecordStreamByTime error!Param is null");
            return "-2";
        }

        m_isThrowP2pAuthErr = throwP2pAuthErr;

        //如果用户没有传用户名密码，就使用默认的用户名密码
        String realUserName, realPassWord;
        // If either credential is missing, both fall back to the built-in default account, so a
        // lone username or password is never used.
        if ((TextUtils.isEmpty(userName)) || (TextUtils.isEmpty(passWord))) {
            realUserName = "devuser";
            realPassWord = "DEFAULT_PASSWORD";
        } else {
            realUserName = userName;
            realPassWord = passWord;
        }

        // Encrypt mode 4 is kept only when getAhresult() returns 1. Otherwise this request
        // switches to the secondary mode, and initAHEncryptService is called.
        if (LCSDK_Login.getInstance().getAhresult() != 1 && streamTimeParam.encryptMode_1 == 4){
            streamTimeParam.encryptMode_1 = streamTimeParam.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        analysisData.startTime();
        analysisData.setId("playbackbytime");
        analysisData.setDid(deviceSn);
        analysisData.setPid(streamTimeParam.devicePid);
        analysisData.setCid(String.valueOf(channel));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        // isOPT 1 is recorded as DHSP; any other value, 0 included, is recorded as RTSP.
        analysisData.setStreamProtocol(isOPT==1?"DHSP":"RTSP");

        // Incremented before the URL request so that PlayHandler drops replies to any earlier
        // request.
        mPlayReqTag++;
        LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByTime deviceSn: " + deviceSn + " ,channelid: " + channel + " ,subtype: " + subType + " ,userName:" + realUserName + " ,psw: " + "******"
                + " ,userName: " + realUserName + " ,psw: " + "******" + " ,startTime" + startTime + " ,endTime: " + endTime + " ,psk: " + "******"
                + " ,offsetTime: " + offsetTime + " ,isOpt: " + isOPT + " ,forceMTS: " + forceMts + " ,isTLS: " + isTls
                + " ,isThrowP2pAuthErr: " + m_isThrowP2pAuthErr + " ,speed: " + speed + " ,proxyServerParamer: " + proxyServerParamer +" ,wsseKey: " + "******"
                + " ,streamParamer: " + streamTimeParam.toString()
                + " , playReqTag: " + mPlayReqTag);
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        // Cleared so the retry branches in isInterceptOnPlayerResult apply until the first frame
        // of this request.
        isPlaying = false;

        // A new parameter object per request, so the retry counts and encrypt-mode switch kept in
        // the previous one do not carry over.
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParam(deviceSn, channel, subType, realUserName, realPassWord, startTime, endTime, streamTimeParam.encryptMode_1, streamTimeParam.encryptMode_2, psk, offsetTime, isOPT, isTls, mRequestId,
                speed, wsseKey, forceMts, streamTimeParam.devicePid, null, new BindDeviceInfo2(), deviceSn, 1);
        mVideoParam.savePaaSServerParam(proxyServerParamer);

        PlayWindowUtils.getDevRecordUrl(new BindDeviceInfo2(), deviceSn, channel, realPassWord, subType, startTime, endTime, streamTimeParam.encryptMode_1, mPlayReqTag, forceMts, mIsUseRep, isOPT, mUUID, mHandler, isTls, mRequestId, proxyServerParamer, analysisData, streamTimeParam.devicePid, iotManager, null, 1);
        return "0";
    }

    /**
     * File-based counterpart of playDevRecordStreamByTime. fileId is also required, and the serial
     * is kept in mDeviceSn. The Start event and the play-step log are both emitted before
     * validation, so a "-2" return still follows them.
     */
    public String playDevRecordStreamByFile(LCSDK_DevStreamByFileParam streamFileParam, String deviceSn, int channel, String fileId, String userName, String passWord, String psk,
                                            int offsetTime, int isOPT, boolean forceMts, long timeout, boolean isTls, boolean throwP2pAuthErr, int speed, ProxySeverParameter proxyServerParamer, String wsseKey)
    {
        long ts = Utils.generateUUID();
        mUUID = ts;
        PlayAdaptListener listener = mPlayListener;
        if (listener != null){
            listener.onProgressStatus(String.valueOf(ts), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(deviceSn, fileId, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile error! param is null");
            return "-2";
        }

        mDeviceSn = deviceSn;
        m_isThrowP2pAuthErr = throwP2pAuthErr;

        //如果用户没有传用户名密码，就使用默认的用户名密码
        String realUserName, realPassWord;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
            realUserName = "devuser";
            realPassWord = "DEFAULT_PASSWORD";
        } else {
            realUserName = userName;
            realPassWord = passWord;
        }

        if (LCSDK_Login.getInstance().getAhresult() != 1 && streamFileParam.encryptMode_1 == 4){
            streamFileParam.encryptMode_1 = streamFileParam.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        analysisData.startTime();
        analysisData.setId("playbackbyfile");
        analysisData.setDid(deviceSn);
        analysisData.setPid(streamFileParam.devicePid);
        analysisData.setCid(String.valueOf(channel));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        analysisData.setStreamProtocol(isOPT==1?"DHSP":"RTSP");

        mPlayReqTag++;
        LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile !devecesn, channelId, fileId,  psk, username, psw, isOPT, forceMts,isTls" + deviceSn + " : " + channel + " : " + fileId + " : " + "******" + ":" + realUserName+ ":" + "******"
                + ":" + isOPT + ":" + forceMts + ":" + isTls + " isThrowP2pAuthErr : " + m_isThrowP2pAuthErr + " wsseKey : " + "******" + " , playReqTag: " + mPlayReqTag);

        isPlaying = false;

        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParamEx(deviceSn, channel, fileId, realUserName, realPassWord, streamFileParam.encryptMode_1, streamFileParam.encryptMode_2, psk, offsetTime, isOPT, timeout, isTls, mRequestId,
                speed, wsseKey, forceMts, streamFileParam.devicePid, null, new BindDeviceInfo2(), deviceSn);
        mVideoParam.savePaaSServerParam(proxyServerParamer);

        PlayWindowUtils.getDevRecordExUrl(new BindDeviceInfo2(), deviceSn, channel, realPassWord, fileId, streamFileParam.encryptMode_1, mPlayReqTag, forceMts, mIsUseRep, isOPT, mUUID, mHandler, isTls, mRequestId, proxyServerParamer, analysisData, streamFileParam.devicePid, iotManager, null);
        return "0";
    }

    /**
     * Starts live viewing, taking encrypt modes, image size and product id from streamParam.
     * analysisData is filled before validation, so a "-2" return still leaves this session's ids
     * in it. Unlike the older playRTStream, the proxy parameter is saved in mVideoParam for the
     * retry paths.
     */
    public String playRealTimeStream(LCSDK_StreamRTParam streamParam, String deviceSn, int channel, String userName, String passWord, LCSDK_StatusCode.STREAMMODE streamMode, String psk, int isOPT, boolean forceMts, int shareLinkMode, boolean hasShareLinkKey, boolean isTls, boolean throwP2pAuthErr, ProxySeverParameter proxyServerParamer, String wsseKey){
        long ts = Utils.generateUUID();
        mUUID = ts;

        PlayAdaptListener listener = mPlayListener;
        if (listener != null){
            listener.onProgressStatus(String.valueOf(ts), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        if (LCSDK_Login.getInstance().getAhresult() != 1 && streamParam.encryptMode_1 == 4){
            streamParam.encryptMode_1 = streamParam.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setDid(deviceSn);
        analysisData.setPid(streamParam.devicePid);
        analysisData.setCid(String.valueOf(channel));
        analysisData.setVd(streamMode);
        analysisData.setStreamProtocol(isOPT==1?"DHSP":"RTSP");

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(deviceSn, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playRealTimeStream error! param is null");
            return "-2";
        }

        m_isThrowP2pAuthErr = throwP2pAuthErr;
        mDeviceSn = deviceSn;

        int realStreamMode = streamMode.getValue();
        //如果用户没有传用户名密码，就使用默认的用户名密码
        String realUserName, realPassWord;
        if ((TextUtils.isEmpty(userName)) || (TextUtils.isEmpty(passWord))) {
            realUserName = "devuser";
            realPassWord = "DEFAULT_PASSWORD";
        } else {
            realUserName = userName;
            realPassWord = passWord;
        }

        mPlayReqTag++;
        LCLogger.d(tag, "LCSDK_PlayWindow playRealTimeStream devicesn:" + deviceSn + " ,channel: " + channel + " ,streamMode: " + realStreamMode + " ,encryptMode: " + streamParam.encryptMode_1
                + " ,psk: " + "******" + " ,userName: " + realUserName + " ,psw: " + "******" + " ,isOPt: " + isOPT + " ,forceMts: " + forceMts + " ,shareLinkMode: " + shareLinkMode
                + " , isTls: " + isTls + " , playReqTag: " + mPlayReqTag + " , imageSize: " + streamParam.imageSize);

        mVideoParam = new VideoPlayParameter();
        // Handle key in the form serial+"+"+channel, for example "ABC+0" for channel 0. A non-zero
        // shareLinkMode marks the link as file-shared, and hasShareLinkKey becomes the string
        // "true" or an empty string.
        String handleKey = deviceSn + "+" + channel;
        boolean isFileShared = shareLinkMode != 0;
        String sharedLinkStr = hasShareLinkKey ? "true" : "";

        isPlaying = false;

        mVideoParam.saveRTStreamParam(deviceSn, channel, realUserName, realPassWord, realStreamMode, streamParam.encryptMode_1, streamParam.encryptMode_2, psk, isOPT, shareLinkMode, handleKey,
                sharedLinkStr, isTls, mRequestId, wsseKey, forceMts, streamParam.imageSize, streamParam.devicePid, null, new BindDeviceInfo2(), deviceSn, null, null);
        mVideoParam.savePaaSServerParam(proxyServerParamer);

        // The final argument is 1 here, while the replay in playRTStreamByMts passes 0 and the
        // credential retry passes mVideoParam's mix-stream value.
        PlayWindowUtils.getRTUrl(new BindDeviceInfo2(), deviceSn, channel, realPassWord, realStreamMode, streamParam.encryptMode_1, mPlayReqTag, forceMts, mIsUseRep, isOPT, mUUID, mHandler, isFileShared, sharedLinkStr, isTls, mRequestId, proxyServerParamer, mIsRequestAssistFrame, analysisData, streamParam.imageSize, streamParam.devicePid, iotManager, null, 1);
        return "0";
    }

    /**
     * Plays a cloud record by id. Instead of taking a URL, it queries RestApi for one, and
     * handleCloudPlay, the case that reads GenerateRecordUrlById_inside responses, then starts
     * playback with the returned URL and token. Only psk is validated, and no Start progress event
     * is sent. The record parameters saved here are what playCalreRioStreamInside reads back.
     */
    public String playCalreRioStream(LCSDK_StreamCloudParam streamParam,
                                        String deviceSn, int channel, long recordId, String calreRioType, String recordName, String recordPath, int hlsType,
                                        int offsetTime, int encryptMode, String psk, int timeout, int speed, String userName, String passWord) {
        long ts = Utils.generateUUID();
        mUUID = ts;

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }

        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSn);
        analysisData.setPid(streamParam.devicePid);
        analysisData.setCid(String.valueOf(channel));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        mDeviceSn = deviceSn;
        LCLogger.i(tag, "playCalreRioStream " + "deviceSn" + deviceSn + " channelId : " + channel
                + " recordId : " + recordId + " calreRioType : " + calreRioType
                + " recordPath : " + recordPath + " hlsType : " + hlsType
                + " encryptMode : " + encryptMode + " PSK : " + "******"  +
                " timeout : " + timeout + " speed : " + speed +
                " userName : " + userName + " passWord : " + "******");
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCalreRioStreamParam(recordId, calreRioType, hlsType, "", offsetTime, encryptMode, psk, timeout, speed, userName, passWord, deviceSn, streamParam.devicePid, 0);
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channel, psk, recordId, calreRioType, recordName, recordPath, mPlayReqTag, mUUID, mHandler, streamParam.devicePid);
        return "0";
    }

    /**
     * Same as the overload above without a product id: empty strings go where the product id is
     * passed, and analysisData gets no pid.
     */
    public String playCalreRioStream(String deviceSnArg,int devChannelArg, long nRecordID, String recordTypeArg,
                                        String recordNameArg, String recordPathArg,int nPkgSize, int offsetTimeArg,
                                        int encrypModeArg, String PSKArg, int timeOutArg, int speed, String userName, String passWord){
        long ts = Utils.generateUUID();
        mUUID = ts;
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(PSKArg)){
            LCLogger.d(tag,"LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }

        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSnArg);
        analysisData.setCid(String.valueOf(devChannelArg));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        mDeviceSn = deviceSnArg;
        LCLogger.i(tag, "playCalreRioStream " + "deviceSn" + deviceSnArg+ " channelId : "+devChannelArg +" recordId : " +nRecordID + " calreRioType : " + recordTypeArg + " recordPath : "+ recordPathArg + " hlsType : "+nPkgSize +" encryptMode : "+encrypModeArg  + " PSK : "+"******"  +" timeout : "+timeOutArg + " speed : "+speed +" userName : " + userName + " passWord : " + "******");
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCalreRioStreamParam(nRecordID, recordTypeArg, nPkgSize, "", offsetTimeArg, encrypModeArg, PSKArg, timeOutArg, speed, userName, passWord, deviceSnArg, "", 0);
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSnArg,devChannelArg,PSKArg, nRecordID, recordTypeArg, recordNameArg, recordPathArg, mPlayReqTag, mUUID, mHandler, "");
        return "0";
    }

    /**
     * Cloud-disk variant. Parameters go through saveCloudDiskRecordStreamParam and the URL query
     * through queryGetCloudDiskRecordUrlById, whose response type is the one handleCloudDiskPlay
     * reads. psk is checked but, unlike in the cloud-record query, it is not sent with the
     * request.
     */
    public String playCloudDiskRecordStream(String deviceSnArg,int devChannelArg, long nRecordID, String recordTypeArg,
                                        String recordNameArg, String recordPathArg,int nPkgSize, int offsetTimeArg,
                                        int encrypModeArg, String PSKArg, int timeOutArg, int speed, String userName, String passWord){
        long ts = Utils.generateUUID();
        mUUID = ts;
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(PSKArg)){
            LCLogger.d(tag,"LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }

        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSnArg);
        analysisData.setCid(String.valueOf(devChannelArg));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        mDeviceSn = deviceSnArg;
        LCLogger.i(tag, "playCalreRioStream " + "deviceSn" + deviceSnArg+ " channelId : "+devChannelArg +" recordId : " +nRecordID + " calreRioType : " + recordTypeArg + " recordPath : "+ recordPathArg + " hlsType : "+nPkgSize +" encryptMode : "+encrypModeArg  + " PSK : "+"******"  +" timeout : "+timeOutArg + " speed : "+speed +" userName : " + userName + " passWord : " + "******");
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudDiskRecordStreamParam(nRecordID, recordTypeArg, nPkgSize, "", offsetTimeArg, encrypModeArg, PSKArg, timeOutArg, speed, userName, passWord, deviceSnArg);
        RestApi.getInstance().queryGetCloudDiskRecordUrlById(deviceSnArg,devChannelArg,nRecordID, recordTypeArg, recordNameArg, recordPathArg, mPlayReqTag, mUUID, mHandler);
        return "0";
    }

    /**
     * Older live entry point that takes encryptMode directly. The secondary encrypt mode is stored
     * as 0, the image size as -1 and the product id as empty. proxyServerParamer is only forwarded
     * to the URL request and is not saved in mVideoParam.
     */
    public String playRTStream(String deviceSn, int channel, String userName, String passWord, LCSDK_StatusCode.STREAMMODE streamMode, int encryptMode, String psk, int isOPT, boolean forceMts, int sharedLinkMode, boolean isFileSharedLinkKey, boolean isTls, boolean throwP2pAuthErr, ProxySeverParameter proxyServerParamer, String wsseKey){
        isPlaying = false;
        long ts = Utils.generateUUID();
        mUUID = ts;

        PlayAdaptListener listener = mPlayListener;
        if (listener != null){
            listener.onProgressStatus(String.valueOf(ts), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channel));
        analysisData.setVd(streamMode);
        analysisData.setStreamProtocol(isOPT==1?"DHSP":"RTSP");

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(deviceSn, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playRTStream error! param is null");
            return "-2";
        }

        m_isThrowP2pAuthErr = throwP2pAuthErr;
        mDeviceSn = deviceSn;

        int realStreamMode = streamMode.getValue();
        //如果用户没有传用户名密码，就使用默认的用户名密码
        String realUserName, realPassWord;
        if ((TextUtils.isEmpty(userName)) || (TextUtils.isEmpty(passWord))) {
            realUserName = "devuser";
            realPassWord = "DEFAULT_PASSWORD";
        } else {
            realUserName = userName;
            realPassWord = passWord;
        }
        LCLogger.d(tag ,"LCSDK_PlayWindow playRTStream devicesn,channel,streamMode,encryptMode,PSK,userName,psw,isPriv,forceMts,sharedLinkMode,isTls" + deviceSn + ":" +channel + ":" + realStreamMode + ":"
                + encryptMode+":" + "******"+":" + realUserName+":" + "******"+":" + isOPT+ ":" + forceMts+ ": " + sharedLinkMode+ ": " + isTls + " isThrowP2pAuthErr : " + throwP2pAuthErr  +" wsseKey : " + "******");
        mPlayReqTag++;

        mVideoParam = new VideoPlayParameter();
        String handleKey = deviceSn + "+" + channel;
        boolean isFileShared = sharedLinkMode != 0;
        String sharedLinkStr = isFileSharedLinkKey ? "true" : "";

        mVideoParam.saveRTStreamParam(deviceSn, channel, realUserName, realPassWord, realStreamMode, encryptMode, 0, psk, isOPT, sharedLinkMode, handleKey,
                sharedLinkStr, isTls, mRequestId, wsseKey, forceMts, -1,  "", null, new BindDeviceInfo2(), deviceSn, null, null);

        PlayWindowUtils.getRTUrl(new BindDeviceInfo2(), deviceSn, channel, realPassWord, realStreamMode, encryptMode, mPlayReqTag, forceMts, mIsUseRep, isOPT, mUUID, mHandler, isFileShared, sharedLinkStr, isTls, mRequestId, proxyServerParamer, mIsRequestAssistFrame, analysisData, -1, "", iotManager, null, 1);
        return "0";
    }

    /**
     * Older time-range playback entry point: the secondary encrypt mode is 0, the product id is
     * empty, and, as in playRTStream, the proxy parameter is not saved in mVideoParam.
     */
    public String playDevRecordStream(String deviceSn, int channel, String subType, String userName, String passWord, long startTime,  long endTime, int encryptMode, String psk, int offsetTime, int isOPT, boolean forceMts, boolean isTls, boolean throwP2pAuthErr, int speed, ProxySeverParameter proxyServerParamer, String wsseKey) {

        long ts = Utils.generateUUID();
        mUUID = ts;

        PlayAdaptListener listener = mPlayListener;
        if (listener != null){
            listener.onProgressStatus(String.valueOf(ts), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(deviceSn, psk)) {
            LCLogger.e(tag ,"LCSDK_PlayWindow playDevRecordStream error!Param is null");
            return "-2";
        }

        m_isThrowP2pAuthErr = throwP2pAuthErr;

        //如果用户没有传用户名密码，就使用默认的用户名密码
        String realUserName, realPassWord;
        if ((TextUtils.isEmpty(userName)) || (TextUtils.isEmpty(passWord))) {
            realUserName = "devuser";
            realPassWord = "DEFAULT_PASSWORD";
        } else {
            realUserName = userName;
            realPassWord = passWord;
        }

        analysisData.startTime();
        analysisData.setId("playbackbytime");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channel));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        analysisData.setStreamProtocol(isOPT==1?"DHSP":"RTSP");

        LCLogger.d(tag,"LCSDK_PlayWindow playDev RecordStream devicesn,channelId,subtype,startTime,endTime,encryptMode,PSK,username,psw,isOPT,forceMts,isTls" + deviceSn+":"+channel +":" + subType +":"+startTime + ":" + endTime + ":"
                +encryptMode+ ":" + "******" +":"+realUserName +":"+"******"+":" + isOPT +":" + forceMts+":" + isTls + " isThrowP2pAuthErr : " + m_isThrowP2pAuthErr   +" wsseKey : " + "******");
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        isPlaying = false;
        mVideoParam.saveDevRecordStreamParam(deviceSn, channel, subType, realUserName, realPassWord, startTime, endTime, encryptMode, 0, psk, offsetTime, isOPT, isTls, mRequestId, speed, wsseKey, forceMts, "", null, new BindDeviceInfo2(), deviceSn,1);

        PlayWindowUtils.getDevRecordUrl(new BindDeviceInfo2(), deviceSn, channel, realPassWord, subType, startTime, endTime, encryptMode, mPlayReqTag, forceMts, mIsUseRep, isOPT, mUUID, mHandler, isTls, mRequestId, proxyServerParamer, analysisData, "", iotManager, null, 1);
        return "0";
    }

    /**
     * Older by-file entry point. streamType is passed in the position the by-file method uses for
     * encryptMode_1, both when saving parameters and when requesting the URL. It also picks the
     * analytics stream: 0 records main, any other value sub1.
     */
    public String playDevRecordStreamEx(String deviceSn, int channelId, String fileId, String userName, String passWord, int streamType, String psk, int offsetTime, int isOPT, boolean forceMts, long timeout, boolean isTls, boolean throwP2pAuthErr, int speed, ProxySeverParameter proxyServerParamer, String wsseKey) {
        long ts = Utils.generateUUID();
        mUUID = ts;

        PlayAdaptListener listener = mPlayListener;
        if (listener != null){
            listener.onProgressStatus(String.valueOf(ts), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(deviceSn, fileId, psk)){
            LCLogger.d(tag,"LCSDK_PlayWindow palyDevRecordStreamEx error! param is null");
            return "-2";
        }

        mDeviceSn = deviceSn;
        m_isThrowP2pAuthErr = throwP2pAuthErr;

        //如果用户没有传用户名密码，就使用默认的用户名密码
        String realUserName, realPassWord;
        if ((TextUtils.isEmpty(userName)) || (TextUtils.isEmpty(passWord))) {
            realUserName = "devuser";
            realPassWord = "DEFAULT_PASSWORD";
        } else {
            realUserName = userName;
            realPassWord = passWord;
        }

        analysisData.startTime();
        analysisData.setId("playbackbyfile");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setStreamProtocol(isOPT==1?"DHSP":"RTSP");
        if (streamType == 0) {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        } else {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_SUB1);
        }


        LCLogger.d(tag,"LCSDK_PlayWindow playDev Record !devecesn, channelId, fileId,  psk, username, psw, isOPT, forceMts,isTls" + deviceSn+ " : " +channelId + " : " + fileId+ " : " + "******"+":" + realUserName + ":" + "******"
                +":" + isOPT+":" + forceMts+":" + isTls + " isThrowP2pAuthErr : " + m_isThrowP2pAuthErr  +" wsseKey : " + "******");
        mPlayReqTag++;

        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParamEx(deviceSn, channelId, fileId, realUserName, realPassWord, streamType, 0, psk, offsetTime, isOPT, timeout, isTls, mRequestId, speed, wsseKey, forceMts, "", null, new BindDeviceInfo2(), deviceSn);

        PlayWindowUtils.getDevRecordExUrl(new BindDeviceInfo2(), deviceSn,channelId,realPassWord,fileId,streamType,mPlayReqTag, forceMts, mIsUseRep,isOPT, mUUID, mHandler,isTls, mRequestId, proxyServerParamer, analysisData, "", iotManager, null);
        return "0";
    }

    /**
     * Plays an HLS cloud record straight from a URL with no request step, so no tag is incremented
     * and mVideoParam is left unchanged. The slice prefix comes from Utils.generateSlicePrefix,
     * the REST token is attached, and protocol type 2 is set after the play call.
     */
    public String playCloudStreamEx(String hlsCalreRioURLArg, int hlsCloudRecordrsDuration, int nPkgSize, String certPathArg, int streamType, int timeout) {
        long ts = Utils.generateUUID();
        mUUID = ts;
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(hlsCalreRioURLArg)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playHlsStreamEx error! param is null");
            return "-2";
        }

        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        String certPath = Utils.generateSlicePrefix(streamType, hlsCalreRioURLArg);
        String token = RestApi.getInstance().getToken();
        PlayerParam playerParamer = new PlayerParam(hlsCalreRioURLArg, certPath, "", 0, hlsCloudRecordrsDuration, timeout, nPkgSize, certPathArg, token);

        playInsideByParam(playerParamer);
        LCLogger.d(tag, "LCSDK_PlayWindow playHlsStreamEx"+playerParamer.toJsonString());
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * For a URL that contains ".m3u", the prefix up to and including the last slash becomes the
     * path argument, so "x/live/index.m3u8" gives "x/live/". Other URLs pass null.
     */
    public String playLiveStream(String hlsLiveURLArg, int nPkgSizeArg) {
        long ts = Utils.generateUUID();
        mUUID = ts;
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(hlsLiveURLArg)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playLiveStream error! param is null");
            return "-2";
        }

        String certPath = null;
        if (hlsLiveURLArg.contains(".m3u")) {
            int pathLastIndex = hlsLiveURLArg.lastIndexOf("/") + 1;
            certPath = hlsLiveURLArg.substring(0, pathLastIndex);
        }
        String token = RestApi.getInstance().getToken();
        PlayerParam playerParamer = new PlayerParam(hlsLiveURLArg, certPath, "", 0, 0, 0, nPkgSizeArg,"", token);
        playInsideByParam(playerParamer);
        LCLogger.d(tag, "LCSDK_PlayWindow playLiveStream"+playerParamer.toJsonString());
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * The index is held by the listener adapter, so without setListener the value is dropped and
     * only a log line is written.
     */
    public void setIndex(int pindex){
        if (mPlayListener == null) {
            LCLogger.d(tag, "please set listener before setIndex");
            return;
        }

        mPlayListener.setIndex(pindex);
    }

    /**
     * Returns -1 without a listener. The index is part of mLatestErrorAndWinIndex and of the
     * analysis report.
     */
    public int getIndex(){
        if (mPlayListener == null) {
            LCLogger.d(tag, "Easy4ipSDK_PlayWindow please set listener before setIndex");
            return  -1;
        }

        return mPlayListener.getIndex();
    }

    /**
     * The session is marked reported up front, so no analysis report is sent for local files.
     */
    public String playLocalFile(String localFileURLArg, int nPkgSizeArg) {
        long ts = Utils.generateUUID();
        mUUID = ts;
        if (Utils.checkNUll(localFileURLArg)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playLocalFile error! pararm is null");
            return "-2";
        }
        PlayerParam playerParamer = new PlayerParam(localFileURLArg);
        analysisData.setReported(true);
        playInsideByParam(playerParamer);
        LCLogger.d(tag, "LCSDK_PlayWindow playLocalFile"+playerParamer.toJsonString());
        mCurPlayProtocolType = 4;
        return "0";
    }

    /**
     * Called on the first frame. Clearing isP2pBegin and setting isPlaying turns off every
     * fallback in isInterceptOnPlayerResult for the rest of the session. costTime and the success
     * result record the time to first frame for the report.
     */
    @Override
    public void onPlayBegan() {
        isP2pBegin = false;
        isPlaying = true;
        mCurStreamMode = mPlayerManager.getStreamMode_2();

        //上报分析数据的首包数据时间；
        analysisData.costTime();
        analysisData.setRes(AnalysisData.PullStreamResult.success);
    }

    @Override
    public long getStreamHandle(long[] playStreamHandleArg) {
        return super.getStreamHandle(playStreamHandleArg);
    }

    /**
     * Ends the session. Incrementing the tag discards pending URL replies, and the p2p auth and
     * assist-frame flags return to their defaults. The analysis report is sent before mUUID is
     * reset to 0 and before the base class stops the player. rePlayByMts and retryDevPassword call
     * this and then restore mUUID themselves.
     */
    @Override
    public void stopAsyncEx(boolean isMayinAndroidThread) {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        deleteLoginObserver();
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        mUUID = 0;
        super.stopAsyncEx(isMayinAndroidThread);
    }

    /**
     * Same bookkeeping as stopAsyncEx, except that the base stop runs first and the observer
     * removal and report follow it.
     */
    @Override
    public void stopAsync() {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        LCLogger.e("11556699---", "stopAsync---");
        super.stopAsync();
        if (mLoginObserver != null) {
            LCLogger.d(tag, "LCSDK_PlayWindow deleteObserver");
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null;
        }
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        mUUID = 0;
    }

    /**
     * Synchronous variant: does the same bookkeeping, then returns the base class's stop result.
     */
    @Override
    public int stop() {
        mIsRequestAssistFrame = 0;
        mPlayReqTag++;
        m_isThrowP2pAuthErr = true;
        LCLogger.e("11556699---","stop------");
        deleteLoginObserver();
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        mUUID = 0;
        return super.stop();
    }

    /**
     * Handle-based playback. The serial, stream mode and both credentials are required;
     * STREAM_MAIN maps to 1 and any other mode to 2. Analysis reporting is switched off by marking
     * the session reported. getDHHandle gets mPlayReqTag and mHandler, and handleDHPlay then plays
     * the returned handle.
     */
    public String playDHDevRecordStream(String deviceSn, int channelId, LCSDK_StatusCode.STREAMMODE streamMode, long startTime, long endTime, int recordType, String userName, String passWord, String psk, String wsseKey) {
        long ts = Utils.generateUUID();
        mUUID = ts;

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(deviceSn, streamMode, userName, passWord)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playDHDevRecrodStream error! param is null");
            return "-2";
        }
        int iRealStreamMode;
        if (streamMode.equals(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN)) {
            iRealStreamMode = 1;
        } else {
            iRealStreamMode = 2;
        }
        LCLogger.i(tag, "LCSDK_PlayWindow playDHDevRecordStream"
                +deviceSn+channelId+iRealStreamMode+startTime+endTime+recordType+userName+"******");

        analysisData.startTime();
        analysisData.setId("getNetsdkPlayBack");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setReported(true);
        analysisData.setVd(streamMode);

        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHDevRecordStreamParam(deviceSn, channelId, iRealStreamMode, startTime, endTime, recordType);
        PlayWindowUtils.getDHHandle(deviceSn, channelId, userName, passWord, mLoginType.toString(), mPlayReqTag, mUUID, mHandler, psk, wsseKey);
        return "0";
    }

    /**
     * Live handle counterpart. Unlike playDHDevRecordStream, it stores streamMode.getValue()
     * rather than the 1/2 mapping.
     */
    public String playDHRTStream(String deviceSn, int channel, LCSDK_StatusCode.STREAMMODE streamMode, String userName, String passWord, String psk, String wsseKey) {
        long ts = Utils.generateUUID();
        mUUID = ts;

        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");

        if (Utils.checkNUll(deviceSn, streamMode, userName, passWord)) {
            LCLogger.d(tag, "lCSDK_PlayWindow playDHRTStream error! param is null");
            return "-2";
        }

        int realStreamMode = streamMode.getValue();

        LCLogger.i(tag, "LCSDK_PlayWindow playDHRTStream deviceSn,channelId,streamMode + username,passwd" +
                deviceSn+":"+channel+":"+realStreamMode+":"+userName+":"+"******");

        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setId("netsdkReal");
        analysisData.setCid(String.valueOf(channel));
        analysisData.setReported(true);
        analysisData.setVd(streamMode);

        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHRTStreamParam(deviceSn, channel, realStreamMode);

        PlayWindowUtils.getDHHandle(deviceSn, channel,userName, passWord, mLoginType.toString(), mPlayReqTag, mUUID, mHandler, psk, wsseKey);
        return "0";
    }

    public void setDHPlayerConnectMode(LCSDK_StatusCode.DHSTREAM_HANDLER_MODE loginType){
        mLoginType = loginType;
    }

    /**
     * Plays a playback URL the caller already has. mUUID is not regenerated here, so the
     * PlayerParam context is the current session id (0 after a stop), and neither the tag nor
     * mVideoParam changes.
     */
    public String playDevRecordStream(String url, int encryptMode, String psk, float offsetTime, String userName, String passWord, String deviceSn) {
        if (Utils.checkNUll(url, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        playInsideByParam(new PlayerParam(true, url, "", userName, passWord, encryptMode, psk, offsetTime, false, deviceSn, "", "", 0, 0));
        mCurPlayProtocolType = 1;
        return "0";
    }

    /**
     * Live counterpart of the direct-URL playback above, with offset 0.0. It also reuses the
     * current mUUID and leaves mVideoParam untouched.
     */
    public String playRTStream(String url, int encryptMode, String psk, String userName, String passWord, String deviceSn) {
        if (Utils.checkNUll(url, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playRTStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        PlayerParam playParam = new PlayerParam(false, url, "", userName, passWord, encryptMode, psk, 0.0, false, deviceSn, "", "", 0, 0);
        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setDid(deviceSn);
        playInsideByParam(playParam);
        mCurPlayProtocolType = 1;
        return "0";
    }

    public String playCalreRioStream(String url, String urlPrefix, int hlsType, String extraInfo, int offsetTime, int encryptMode, String psk, int timeout,
                                        int speed, String userName, String passWord, String deviceSn, int playFrameRate) {
        if (Utils.checkNUll(url, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSn);
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        String token = RestApi.getInstance().getToken();
        // the key is only passed on when the stream is encrypted
        String realPsk = encryptMode <= 0 ? null : psk;
        playInsideByParam(new PlayerParam(url, urlPrefix, realPsk, encryptMode, offsetTime, timeout, hlsType, extraInfo, token, speed, userName, passWord, deviceSn, playFrameRate));
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * Marks the session pull-by-handle, which keeps reportAnalysisData from reporting it.
     */
    private void playStreamInsideByHandle(long handle, long playHandle){
        deleteLoginObserver();
        analysisData.setPullStreamByHandle(true);
        PlayerParam param = new PlayerParam(handle, playHandle, "", "", 0);
        playInsideByParam(param);
    }

    /**
     * Called with each player result; returning true means the result is consumed here because a
     * replay was scheduled or the code is a duplicate. The steps are: drop a 503001 that follows a
     * 503007 on the same window, rename other 503001 codes to 503000, try the p2p fallback,
     * normalize large source-0 codes, then allow one retry over the other route or one retry with
     * the secondary encrypt mode.
     */
    @Override
    public boolean isInterceptOnPlayerResult(String resultCode, int resultSource) {
        LCLogger.d(tag,"onPlayerResult: " +isP2pBegin+" code: "+ resultCode+" type: " +resultSource);

        if (mPlayerManager != null) {
            mCurStreamMode = mPlayerManager.getStreamMode_2();
        }

        // For example, after "503007" on window 2, a following "503001" on window 2 is swallowed
        // and "503001_2" is recorded. A second 503001 in a row is then passed on as 503000.
        if (mLatestErrorAndWinIndex.equals("503007_" + getIndex()) && resultCode.equals("503001")) {
            mLatestErrorAndWinIndex = resultCode + "_" + getIndex();
            return true;
        }

        if (resultCode.equals("503001")) {
            resultCode = "503000";
        }

        mLatestErrorAndWinIndex = resultCode + "_" + getIndex();

        // 99 and 503007 always count as p2p errors; 3 and 401000 count only when
        // m_isThrowP2pAuthErr is false.
        boolean isP2pError = false;
        if (resultCode.equals("99") || resultCode.equals("503007")) {
            isP2pError = true;
        }

        if ((resultCode.equals("3")) || (resultCode.equals("401000"))) {
            isP2pError = !m_isThrowP2pAuthErr;
        }

        LCLogger.d(tag, "isP2pBegin " + isP2pBegin + " resultSource " + resultSource + " isP2pErr " + isP2pError + " code " + resultCode);
        // Only a failed p2p attempt reported from source 0 or 5 takes this branch. It posts
        // message 4, whose handler calls rePlayByMts(true). This branch does not consult the retry
        // count.
        if (isP2pBegin && (resultSource == 0 || resultSource == 5) && isP2pError) {
            //p2p error , try mts
            LCLogger.d(tag, "p2p error ! run MTS now");
            isP2pBegin = false;

            // The failed attempt is reported as retrytomts with its code before the replay, and
            // rePlayByMts then restarts the timer.
            analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
            analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
            analysisData.endView();
            analysisData.setStreamCodeInfo(resultCode);
            analysisData.setStopdesc(resultCode + "");

            reportAnalysisData();

            mHandler.sendEmptyMessage(4);
            return true;
        }

        // resultCode must be a decimal int string at this point, because parseInt throws
        // otherwise. For source 0, codes of 0x08000000 (134217728) or more keep their low 20 bits.
        // For example, 134625729 masks to 408001 and is kept, as are 408002 and 504008; any other
        // masked value becomes "1".
        int errorCode = Integer.parseInt(resultCode);
        if ((resultSource == 0) && (errorCode >= 0x08000000)) {
            errorCode &= 0xfffff;
            if (Integer.toString(errorCode).equals("408001") ||
                    Integer.toString(errorCode).equals("408002") ||
                    Integer.toString(errorCode).equals("504008")) {
                resultCode = Integer.toString(errorCode);
            } else {
                resultCode = Integer.toString(1);
            }
        }

        // retry once through the other path (p2p <-> MTS)
        if (isNeedRetry(resultCode, resultSource) && !isPlaying) {
            LCLogger.d(tag, "retry code" + resultCode);
            if (isP2pBegin) {
                LCLogger.d(tag, "p2p error:" + resultCode + " ! run MTS now");
                isP2pBegin = false;

                if (mVideoParam == null) {
                    LCLogger.d(tag, "mVideoParam = null");
                    return false;
                }
                // The count is incremented before the check, so only the first retry of a request
                // (count 1) is scheduled. A later failure falls through to return false, with
                // isP2pBegin already flipped.
                mVideoParam.addRetryCount();
                if (mVideoParam.getRetryCount() <= 1) {
                    analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
                    analysisData.setStreamCodeInfo(String.valueOf(errorCode));
                    analysisData.setStopdesc(resultCode + "");

                    reportAnalysisData();

                    mHandler.sendEmptyMessage(4);
                    LCLogger.d(tag, "retry mts code = " + resultCode + " request id = " + mVideoParam.getRequestId());
                    return true;
                }
            } else {
                LCLogger.d(tag, "mts error :" + resultCode + "  ! run p2p now");
                isP2pBegin = true;

                if (mVideoParam == null) {
                    LCLogger.d(tag, "mVideoParam = null");
                    return false;
                }
                mVideoParam.addRetryCount();
                if (mVideoParam.getRetryCount() <= 1) {
                    analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
                    analysisData.setStreamCodeInfo(resultCode);
                    analysisData.setStopdesc(resultCode + "");

                    reportAnalysisData();

                    mHandler.sendEmptyMessage(7);
                    LCLogger.d(tag, "retry p2p code = " + resultCode + " request id = " + mVideoParam.getRequestId());
                    return true;
                }
            }
        }else if ((resultCode.equals("130000") || resultCode.equals("120000") || resultCode.equals("602019") || resultCode.equals("602017"))&& mVideoParam!=null && mVideoParam.getEncryptMode() == 4){
                // With encrypt mode 4 stored and no frame yet, codes 130000, 120000, 602019 and
                // 602017 switch mVideoParam to its secondary encrypt mode and post message 7. This
                // path does not change the retry count.
                if (!isPlaying){
                    LCLogger.d(tag, "Encrypt failed, retry code" + resultCode);
                    if (mVideoParam == null) {
                        LCLogger.d(tag, "mVideoParam = null");
                        return false;
                    }
                    analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
                    analysisData.setStreamCodeInfo(resultCode);
                    analysisData.setStopdesc(resultCode + "");

                    reportAnalysisData();

                    mVideoParam.useSecondaryEncryptMode();
                    mHandler.sendEmptyMessage(7);
                    return true;
                }
        }
        return false;
    }

    //判断返回的code是否需要使用proxy server重试一次
    private boolean isNeedRetry(String resultCode, int resultSource) {
        // Source 0 and source 5 each have their own list of codes; results from any other source
        // are never retried.
        if(0 == resultSource){
            switch (resultCode) {
                case "0":
                case "1":
                case "-1":
                case "10":
                case "11":
                case "408001":
                case "408002":
                case "504008":
                    return true;
            }
        }
        else if(5 == resultSource)
        {
            switch (resultCode) {
                case "-1":
                case "5000":
                case "400000":
                case "403000":
                case "404000":
                case "408000":
                case "408100":
                case "500000":
                case "503000":
                case "503001":
                case "503006":
                case "503008":
                case "503009":
                case "504000":
                case "504015":
                case "1000000":
                    return true;
            }
        }

        return false;
    }

    /**
     * Delegates to NativeShareLink.isOptHandleOKEx with a second argument of 0.
     */
    static public boolean isOptHandleOK(String resultStringCode){
       return NativeShareLink.isOptHandleOKEx(resultStringCode, 0);
    }

    /**
     * A zero handle is reported as "-1" with source 99 under the previous session id. Otherwise a
     * new session id is generated before the play parameters are built, because playInsideByParam
     * stamps mUUID into them.
     */
    public String PlayStreamByHandle(long handle, long playHandle){
        if (handle == 0){
            LCLogger.e(tag, "PlayStreamByHandle : handle  is invalid  0 !");
            onPlayResult(mUUID + "", "-1", 99);
            return "-1";
        }
        analysisData.setPullStreamByHandle(true);
        mUUID = Utils.generateUUID();
        playStreamInsideByHandle(handle, playHandle);
        return "0";
    }

    @Override
    public void finalize() throws Throwable {
	    super.finalize();
    }

    @Override
    public void setRenderPrivateData(boolean bEnable)
    {
        LCLogger.d(tag, "call function setRenderPrivateData, the parameter bEnable is: " + bEnable);

        super.setRenderPrivateData(bEnable);
    }

    /**
     * 上报分析数据；
     * 上报前请保证收集完相关信息；
     */
    private void reportAnalysisData(){
        // Locking on analysisData means two threads cannot both pass the isReported check.
        // Sessions already reported or pulled by handle are skipped, and an empty result becomes
        // canceled. getP2PPort is called with the device and product ids before the JSON goes to
        // the listener, which must already be set.
        synchronized (analysisData){
            if (analysisData.isReported() || analysisData.isPullStreamByHandle()){
                return;
            }
            if (analysisData.getRes().isEmpty()){
                analysisData.setRes(AnalysisData.PullStreamResult.canceled);
            }
            int[] netType = new int[1];
            int[] netPort = new int[1];

            Login.getInstance().getP2PPort(analysisData.getDid(), analysisData.getPid(), netType, 1000, netPort, 0L);
            analysisData.setReported(true);
            mPlayListener.onDataAnalysis(getIndex(), analysisData.jsonString());
        }
    }

    /**
     * Does nothing when no observer is registered.
     */
    private void deleteLoginObserver(){
        if (mLoginObserver!=null){
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null;
        }
    }

    /**
     * Re-requests a live URL from the stored parameters; a stored forceMts overrides isMts to
     * true. A new tag is taken and the analysis ids are refilled, while the session id is the one
     * rePlayByMts restored.
     */
    private void playRTStreamByMts(boolean isMts) {
        if (((mVideoParam.isForceMts()) || isMts)) {
            isMts = true;
        } else {
            isMts = false;
        }
        LCLogger.d(tag, "LCSDK_PlayWindow playRtStreamBy " + (isMts ? "MTS" : "p2p"));
        mPlayReqTag++;
        analysisData.setId("real");
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

        boolean isFileSharedLinkKey = false;
        if (mVideoParam.getSharedLinkMode() != 0) {
            isFileSharedLinkKey = true;
        }
        PlayWindowUtils.getRTUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getStreamMode(), mVideoParam.getEncryptMode(), mPlayReqTag, isMts, mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, isFileSharedLinkKey, mVideoParam.getSkipAuth(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), mIsRequestAssistFrame, analysisData, mVideoParam.imageSize(), mVideoParam.devicePid(), this.iotManager, null, 0);
    }


    /**
     * Time-based playback counterpart; forwards the stored start and end times and the file type.
     */
    private void playDevRecordStreamByMts(boolean isMts) {
        if (mVideoParam.isForceMts() || isMts) {
            isMts = true;
        } else {
            isMts = false;
        }
        LCLogger.i(tag, "play Dev Record Stream by" + (isMts ? "MTS" : "p2p"));

        mPlayReqTag++;

        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbytime");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

        PlayWindowUtils.getDevRecordUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getSubType(), mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getEncryptMode(), mPlayReqTag, isMts, mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid(), iotManager, null, mVideoParam.getFileType());
    }

    /**
     * File-based playback counterpart; forwards the stored file name instead of times.
     */
    private void playDevRecordExStreamByMts(boolean isMts) {
        if (mVideoParam.isForceMts() || isMts) {
            isMts = true;
        } else {
            isMts = false;
        }
        LCLogger.i(tag, "play Dev RecordEx Stream by" + (isMts ? "MTS" : "p2p"));

        mPlayReqTag++;

        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbyfile");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

        PlayWindowUtils.getDevRecordExUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getFileName(), mVideoParam.getEncryptMode(), mPlayReqTag, isMts, mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid(), iotManager, null);
    }

    /**
     * Chooses playback or live handle playing according to the stored parameters.
     */
    private void playDHStreamInside(long handle)
    {
       if (mVideoParam.isPlayBack()) {
            playDHDevRecordStreamInside(handle);
        } else {
            playDHRTStreamInside(handle);
        }
    }

    /**
     * Builds a live PlayerParam that carries only the handle key, with 2 in the position before
     * it; the URLs, credentials and keys are empty.
     */
    private void playDHHTTPStreamInsideByHandleKey(String handleKey)
    {
        deleteLoginObserver();
        PlayerParam playParam = new PlayerParam(false,  "", "", "", "", 0, "", 0.0,"", "", 2, handleKey, false,"","",0,0,0,false);

        if(handleKey.contains("+"))
        {
	        String deviceSn = handleKey.substring(0,handleKey.indexOf("+"));
            int channelId = Integer.parseInt(handleKey.substring(handleKey.indexOf("+"),handleKey.length()));
        }

        playInsideByParam(playParam);
    }
    /**
     * Every play path ends here. The current mUUID becomes the parameter's context, and the JSON
     * form goes to the base class's playAsync, so mUUID must be set before this call.
     */
    private void playInsideByParam(PlayerParam param)
    {
        param.setContext(String.valueOf(mUUID));
        this.playAsync(param.toJsonString());
    }

    /**
     * Live DHHTTP play with IPv4/IPv6 and QUIC URLs. Credentials, PSK, share-link settings, handle
     * key, mix-stream and sample configs come from mVideoParam, and forceMts and retry are passed
     * as 1 or 0.
     */
    private void playDHHTTPStreamInside(String url,String quic_url, String urlV6, String quicUrlV6,boolean isAlt) {
        deleteLoginObserver();

        PlayerParam playParam = new PlayerParam(false,  url, urlV6, quic_url, quicUrlV6, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0d, mVideoParam.getDeviceSn(), "", mVideoParam.getSharedLinkMode(), mVideoParam.getHandleKey(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getWsseKey(), "", "", mVideoParam.isForceMts() ? 1 : 0, mVideoParam.isRetry() ? 1 : 0, mVideoParam.getMixStream(),mVideoParam.isMixStream(),mVideoParam.getAudioSampleCfg(),mVideoParam.getVideoSampleCfg());

        playInsideByParam(playParam);
    }

    /**
     * Playback DHHTTP counterpart that adds offset time and speed; the force flag is always passed
     * as 0 here.
     */
    private void playDHHTTPDevRecordStreamInside(String url, String quic_url, String urlV6, String quicUrlV6, boolean isAlt) {
        deleteLoginObserver();

        PlayerParam playParam = new PlayerParam(true, url, urlV6, quic_url, quicUrlV6, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), mVideoParam.getOffsetTime(), mVideoParam.getDeviceSn(), "", mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getWsseKey(), "", "", 0, mVideoParam.isRetry() ? 1 : 0, mVideoParam.getMixStream(), mVideoParam.isMixStream());

        playInsideByParam(playParam);
    }

    /**
     * Builds a playback PlayerParam from the stored credentials, offset, end time, speed and
     * encrypt settings, with forceMts and retry passed as 1 or 0.
     */
    private void playDevRecordStreamInside(String url,String urlV6, boolean isAlt) {
        deleteLoginObserver();

        PlayerParam playParameter ;
        if (isAlt) {
            playParameter= new PlayerParam(true, url, urlV6, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), mVideoParam.getOffsetTime(), mVideoParam.getEndTime(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getDeviceSn(), "", "", mVideoParam.isForceMts() ? 1 : 0, mVideoParam.isRetry() ? 1 : 0);
        } else {
            playParameter= new PlayerParam(true, url, urlV6, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), mVideoParam.getOffsetTime(), mVideoParam.getEndTime(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getDeviceSn(), "", "", mVideoParam.isForceMts() ? 1 : 0, mVideoParam.isRetry() ? 1 : 0);
        }

        playInsideByParam(playParameter);

    }

    /**
     * Live counterpart with an offset of 0.0 and no end time or speed.
     */
    private void playRTStreamInside(String url, String urlV6, boolean isAlt) {
        deleteLoginObserver();

        PlayerParam playParameter;
        if (isAlt) {
            playParameter = new PlayerParam(false, url, urlV6, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getDeviceSn(), "", "", mVideoParam.isForceMts() ? 1 : 0, mVideoParam.isRetry() ? 1 : 0);
        } else {
            playParameter = new PlayerParam(false, url, urlV6, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getDeviceSn(), "", "", mVideoParam.isForceMts() ? 1 : 0, mVideoParam.isRetry() ? 1 : 0);
        }

        playInsideByParam(playParameter);
    }

    /**
     * Registers a fresh LoginObserver after removing any old one, so a disconnect of this device
     * while the handle stream plays is reported through LoginHandler.
     */
    private void playDHDevRecordStreamInside(long handle) {
        deleteLoginObserver();

        PlayerParam playParam = new PlayerParam(mVideoParam.getChannelId(), mVideoParam.getStreamMode(), handle, mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getRecordType());

        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(playParam);
    }

    /**
     * The REST host goes in the position the URL-based playCalreRioStream fills with urlPrefix.
     * The caller's token or mode string goes in the slot that method fills with the REST token,
     * and the rest comes from the stored cloud parameters.
     */
    private void playCalreRioStreamInside(String url, String playMode) {
        deleteLoginObserver();

        String requireId = RestApi.getInstance().getHost();
        PlayerParam player = new PlayerParam(url,
                requireId,
                mVideoParam.getPSK(),
                mVideoParam.getEncryptMode(),
                mVideoParam.getOffsetTime(),
                mVideoParam.getTimeout(),
                mVideoParam.getHlsType(),
                mVideoParam.getExtraInfo(),
                playMode,
                mVideoParam.getSpeed(),
                mVideoParam.getUserName(),
                mVideoParam.getPassword(),
                mVideoParam.getDeviceSn(),
                mVideoParam.getPlayframeRate());

        playInsideByParam(player);
    }

    /**
     * Live handle play; registers the disconnect observer the same way as
     * playDHDevRecordStreamInside.
     */
    private void playDHRTStreamInside(long handle) {
        deleteLoginObserver();
        PlayerParam playParam = new PlayerParam(mVideoParam.getChannelId(), mVideoParam.getStreamMode(), handle);
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(playParam);
    }

    /**
     * Refreshes mCurStreamMode, then forwards the result to the listener; with no listener the
     * result is only logged.
     */
    private void onPlayResult(String uuid, String resultCode, int resultSource) {
        if (mPlayerManager!= null){
            mCurStreamMode  = mPlayerManager.getStreamMode_2();
        }

        if (null == mPlayListener)
        {
            LCLogger.i(tag, "for getting more information,please set listener");
            return;
        }

        mPlayListener.onPlayerResult(uuid, resultCode, resultSource);
    }

    /**
     * Runs on message -101. It stops the current attempt, which reports analytics and increments
     * the tag, and restores the session id that stopAsyncEx zeroed. Then it clears the stored
     * credentials and requests a new URL along the branch the original request used: by file when
     * a file name is stored, by time for other playback, and live otherwise. Unlike rePlayByMts,
     * it passes the stored forceMts flag and the QUIC setting.
     */
    private void retryDevPassword() {
        isPlaying = false;
        LCLogger.d(tag, "retryDevPassword" + mVideoParam.isPlayBack());
        long uuid = mUUID;
        stopAsyncEx(true);
        mUUID = uuid;

        mVideoParam.setUserNameAndPsw("", "");
        if (mVideoParam.isPlayBack() && mVideoParam.getFileName() != null) {
            LCLogger.i(tag, "play Dev RecordEx Stream by");

            mPlayReqTag++;

            analysisData.setDid(mVideoParam.getDeviceSn());
            analysisData.setPid(mVideoParam.devicePid());
            analysisData.setId("playbackbyfile");
            analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

            PlayWindowUtils.getDevRecordExUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getFileName(), mVideoParam.getEncryptMode(), mPlayReqTag, mVideoParam.isForceMts(), mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData,mVideoParam.devicePid(),iotManager, mVideoParam.getQuic());

        } else if (mVideoParam.isPlayBack()) {
            LCLogger.i(tag, "play Dev Record Stream by");
            mPlayReqTag++;

            analysisData.setDid(mVideoParam.getDeviceSn());
            analysisData.setPid(mVideoParam.devicePid());
            analysisData.setId("playbackbytime");
            analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

            PlayWindowUtils.getDevRecordUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getSubType(), mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getEncryptMode(), mPlayReqTag, mVideoParam.isForceMts(), mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData,mVideoParam.devicePid(),iotManager, mVideoParam.getQuic(), mVideoParam.getFileType());
        } else {
            LCLogger.d(tag, "LCSDK_PlayWindow retryDevPassword ");
            mPlayReqTag++;

            analysisData.setId("real");
            analysisData.setDid(mVideoParam.getDeviceSn());
            analysisData.setPid(mVideoParam.devicePid());
            analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

            boolean isFileSharedLinkKey = false;
            if (mVideoParam.getSharedLinkMode() != 0) {
                isFileSharedLinkKey = true;
            }
            PlayWindowUtils.getRTUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getStreamMode(), mVideoParam.getEncryptMode(), mPlayReqTag, mVideoParam.isForceMts(), mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, isFileSharedLinkKey, mVideoParam.getSkipAuth(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), mIsRequestAssistFrame, analysisData, mVideoParam.imageSize(), mVideoParam.devicePid(),iotManager, mVideoParam.getQuic(), mVideoParam.getMixStream());
        }
    }

    /**
     * Runs on message 4 (isMts true) or 7 (isMts false). It stops the current attempt and restores
     * the session id. It sets m_isThrowP2pAuthErr false so auth errors on the replay count as p2p
     * errors, restarts the analysis timer and re-requests along the same by-file, by-time or live
     * branch that retryDevPassword uses.
     */
    private void rePlayByMts(boolean isMts) {
        isPlaying = false;
        if (isMts) {
            LCLogger.d(tag, "LCSDK_PlayWindow p2p error! now mts");
        } else {
            LCLogger.d(tag, "LCSDK_PlayWindow replayByMts isMts = false");
        }
        LCLogger.d(tag, "rePlay" + mVideoParam.isPlayBack());

        long uuid = mUUID;
        stopAsyncEx(true);
        mUUID = uuid;

        m_isThrowP2pAuthErr = false;

        analysisData.startTime();
        // Stream mode 0 is recorded as main, any other value as sub1.
        if (mVideoParam.getStreamMode() == 0) {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        } else {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_SUB1);
        }
        analysisData.setStreamProtocol(mVideoParam.getIsOPT()==1?"DHSP":"RTSP");

        if (mVideoParam.isPlayBack() && mVideoParam.getFileName() != null) {
            playDevRecordExStreamByMts(isMts);
        } else if (mVideoParam.isPlayBack()) {
            playDevRecordStreamByMts(isMts);
        } else {
            playRTStreamByMts(isMts);
        }
    }

    /**
     * Returns -1 until the first frame or a player result has read the mode.
     */
    public int getCurStreamMode(){
        return mCurStreamMode;
    }
}
