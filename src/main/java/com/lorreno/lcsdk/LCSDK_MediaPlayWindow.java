/*
 * Runs one video playback window. Each public play method opens a new analytics session and saves
 * the request in a VideoPlayParameter. It then either hands a PlayerParam straight to the player
 * or starts an asynchronous URL or handle request, which carries mHandler and the current
 * mPlayReqTag. PlayHandler ignores replies whose arg2 no longer matches that tag, and its handle
 * methods turn a reply into a PlayerParam or into a failure result. Player results go through
 * isInterceptOnPlayerResult, which can post messages back to the same handler to replay over the
 * other transport, with a secondary encryption mode, or with cleared credentials. The stop methods
 * bump the tag, drop any login observer and report the analytics record once.
 */
package com.lorreno.lcsdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorreno.common.ShareMediaLink.NativeShareLink;
import com.lorreno.common.log.LCLogger;
import com.lorreno.common.play.MediaPlayWindow;
import com.lorreno.common.play.PlayerParam;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside;
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside;
import com.lorreno.common.talk.AudioSampleCfg;
import com.lorreno.common.talk.VideoSampleCfg;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.Data.LogEvent;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.Data.VideoPlayParameter;
import com.lorreno.lcsdk.listener.MediaPlayAdaptListener;
import com.lorreno.lcsdk.listener.PlayAdaptListener;
import com.lorreno.lcsdk.login.LoginListener;
import com.lorreno.lcsdk.login.LoginObserver;
import com.lorreno.lcsdk.rest.CustomExecutor;
import com.lorreno.lcsdk.rest.DevPasswordAPI;
import com.lorreno.lcsdk.rest.RestApi;
import com.lorreno.lcsdk.utils.PlayWindowUtils;
import com.lorreno.lcsdk.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import app.device2.BindDeviceInfo2;
import com.lc.lib.http.bean.IotManager;
import kotlinx.serialization.AppHelpers;

/**
 * Also implements PlayAdaptListener.PlayStatus, and setListener passes this instance into every
 * MediaPlayAdaptListener it builds, so the wrapper and the window refer to each other.
 */
public final class LCSDK_MediaPlayWindow extends MediaPlayWindow implements PlayAdaptListener.PlayStatus {
    private static final String tag = "LCSDK_MediaPlayWindow-----";
    /**
     * Session id of the current play request. Each public start gets a new value from
     * Utils.generateUUID, and each stop method sets it to 0. Both retry paths save it before
     * stopAsyncEx and restore it after, so a retry keeps the same id. Its string form is the
     * context stamped into each PlayerParam and the id given to every listener callback.
     */
    public long mUUID;
    /**
     * Null until setListener is called and null again after uninit. Every callback site checks for
     * null before use, so a window with no listener still plays but reports nothing.
     */
    public MediaPlayAdaptListener mPlayListener;
    /**
     * Copied into analysisData, into the saved parameters and into the URL requests. It only
     * changes through setRequestId, so it must be set before the play call that should carry it.
     */
    public String mRequestId = "";
    public String mDeviceSn = "";
    /**
     * Set by requestRTStreamAssistFrame and read when real-time URLs are requested and when the
     * optional P2P URI is built. Every stop method resets it to 0, so it has to be set again after
     * a stop and before the next start.
     */
    public int mIsRequestAssistFrame = 0;
    /**
     * The single analytics record, reused from session to session. Start methods refill its
     * fields, and reportAnalysisData locks on it and checks its reported flag, so each session is
     * handed to the listener at most once.
     */
    public volatile AnalysisData analysisData = new AnalysisData();
    /**
     * Only its toString() value is used, as the login-type argument of PlayWindowUtils.getDHHandle
     * in the two DH play methods.
     */
    public LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mLoginType = LCSDK_StatusCode.DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT;
    /**
     * Set to true by onPlayBegan and cleared by several start methods and by both retry paths.
     * While it is true, the retry-code and encryption retries in isInterceptOnPlayerResult are
     * skipped, so a result that arrives during playback is not turned into a reconnect.
     */
    public boolean isPlaying = false;
    /**
     * Generation counter for asynchronous replies, bumped before each request and by every stop
     * method. Example: a request goes out with tag 1001 and the user stops, which moves the tag to
     * 1002. The late reply still carries 1001, so PlayHandler discards it.
     */
    private int mPlayReqTag = 1000;
    /**
     * Stream mode last read from mPlayerManager.getStreamMode_2(), and -1 until the first refresh.
     * The value 0 is the one the retry logic treats as p2p and switches to MTS.
     */
    private int mCurStreamMode = -1;
    /**
     * Set to 1 when a device URL arrives, 2 for cloud and HLS playback, 3 after a DH login handle,
     * 4 for a local file, 5 for share-link replies and 8 for cloud-disk playback. LoginHandler
     * only acts when it is 3.
     */
    private int mCurPlayProtocolType;
    /**
     * Passed unchanged to every URL request. Nothing in this class sets it to anything other than
     * false.
     */
    private boolean mIsUseRep = false;
    /**
     * Decides whether auth codes "3" and "401000" count as p2p errors. While it is true they do
     * not. The stop methods reset it to true, and rePlayByMts sets it to false after its own stop,
     * so a replayed session switches transport again on those codes.
     */
    private boolean m_isThrowP2pAuthErr = true;
    /**
     * Handle of the latest asynchronous URL or handle request, kept so that cancelTask can
     * interrupt it before a new request replaces it.
     */
    private Future<?> future = null;
    /**
     * Request parameters saved by the last start method and read back by every retry and by the
     * handler paths. It is null before the first start, which is why the retry branches in
     * isInterceptOnPlayerResult check it.
     */
    private VideoPlayParameter mVideoParam;
    /**
     * At most one registration with LoginListener. deleteLoginObserver always runs before a new
     * observer is added, and every stop method removes it.
     */
    private LoginObserver mLoginObserver;
    /**
     * Receives asynchronous replies and internal retry messages. It holds the window only weakly,
     * so pending messages do not keep a discarded window alive.
     */
    private PlayHandler mHandler = new PlayHandler(this);
    /**
     * Sends the IoT (MQTT) stream-URL requests; used only when the proxy parameter names an MQTT host.
     */
    private final IotManager iotManager = new IotManager();
    /**
     * Key of the last result as "<code>_<window index>". It is used only to swallow a 503001 that
     * directly follows a 503007 on the same window.
     */
    private String mLatestErrorAndWinIndex = "";

    /**
     * Delegates to NativeShareLink.isOptHandleOKEx with 0 as its second argument.
     */
    public static boolean isOptHandleOK(String optHandle) {
        return NativeShareLink.isOptHandleOKEx(optHandle, 0);
    }

    /**
     * Unregisters and forgets the current observer. Start paths call it first, so a window never
     * leaves a stale registration behind when it changes streams.
     */
    private void deleteLoginObserver() {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null;
        }
    }

    /**
     * Does nothing when no request is pending or the request has already finished. Otherwise it
     * cancels with interruption and clears the field, so the next request starts clean.
     */
    private void cancelTask() {
        if (future == null || future.isCancelled() || future.isDone()) {
            return;
        }
        future.cancel(true);
        future = null;
    }

    /**
     * Decides whether a result code is worth one transport switch. The code strings are matched
     * exactly, for result source 0 or 5 only, and any other source returns false. For source 0,
     * the caller has already masked large codes to "1" or to one of three kept values.
     */
    private boolean isNeedRetry(String code, int type) {
        if (type == 0) {
            // Source-0 list. "1" is included, so every masked code that is not kept by the
            // low-20-bit rule in isInterceptOnPlayerResult becomes retryable.
            return code.equals("0")
                    || code.equals("1")
                    || code.equals("-1")
                    || code.equals("10")
                    || code.equals("11")
                    || code.equals("408001")
                    || code.equals("408002")
                    || code.equals("504008");
        }

        if (type == 5) {
            // Source-5 list. It includes "503000", which is what isInterceptOnPlayerResult
            // rewrites "503001" into before calling here.
            return "400000".equals(code)
                    || "500000".equals(code)
                    || "1000000".equals(code)
                    || "5000".equals(code)
                    || "-1".equals(code)
                    || "404000".equals(code)
                    || "403000".equals(code)
                    || "503009".equals(code)
                    || "503001".equals(code)
                    || "503000".equals(code)
                    || "503006".equals(code)
                    || "408000".equals(code)
                    || "504000".equals(code)
                    || "408100".equals(code)
                    || "503008".equals(code)
                    || "504015".equals(code);
        } else {
            return false;
        }
    }

    /**
     * Refreshes mCurStreamMode first so later checks see the mode of the stream that produced this
     * result, then forwards uuid, code and type to the listener. With no listener the result is
     * only logged.
     */
    private void onPlayResult(String uuid, String code, int type) {
        if (mPlayerManager != null) {
            mCurStreamMode = mPlayerManager.getStreamMode_2();
        }
        if (mPlayListener == null) {
            LCLogger.i(tag, "for getting more information,please set listener");
            return;
        }
        mPlayListener.onPlayerResult(uuid, code, type);
    }

    /**
     * Sends the analytics JSON together with the window index to the listener at most once per
     * record. Records made for handle-key pulls are never sent. A record that still has no result
     * is labelled canceled, which is how a stop before any success or failure is reported.
     */
    private void reportAnalysisData() {
        synchronized (analysisData) {
            if (!analysisData.isReported() && !analysisData.isPullStreamByHandle()) {
                if (analysisData.getRes().isEmpty()) {
                    analysisData.setRes(AnalysisData.PullStreamResult.canceled);
                }
                // The record is marked reported even when there is no listener, so setting one
                // later does not resend an old session.
                analysisData.setReported(true);
                if (mPlayListener != null) {
                    mPlayListener.onDataAnalysis(getIndex(), analysisData.jsonString());
                }
            }
        }
    }

    /**
     * Retries the current request from the start with cleared credentials. It is posted as message
     * -101 by isInterceptOnPlayerResult when the password retry budget allows. The stored
     * parameters choose one of three paths: file playback, time playback or real-time, in that
     * order.
     */
    private void retryDevPassword() {
        cancelTask();
        isPlaying = false;
        LCLogger.d(tag, "retryDevPassword" + mVideoParam.isPlayBack());
        // stopAsyncEx sets mUUID to 0. Saving and restoring it keeps every later callback of this
        // retry under the caller's session id.
        long uuid = mUUID;
        stopAsyncEx(true);
        mUUID = uuid;

        analysisData.startTime();

        //密码需要重传
        mVideoParam.setRetryCount(0);
        mVideoParam.setUserNameAndPsw("", "");
        // A saved file name means file-based playback, so this check has to come before the plain
        // playback check below.
        if (mVideoParam.isPlayBack() && mVideoParam.getFileName() != null) {
            LCLogger.i(tag, "play Dev RecordEx Stream by");
            // A new tag makes any reply to the request that just failed stale for PlayHandler.
            mPlayReqTag++;
            analysisData.setDid(mVideoParam.getDeviceSn());
            analysisData.setPid(mVideoParam.devicePid());
            analysisData.setId("playbackbyfile");
            analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
            future = PlayWindowUtils.getDevRecordExUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(),
                    mVideoParam.getFileName(), mVideoParam.getEncryptMode(), mPlayReqTag, mVideoParam.isForceMts(), mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler,
                    mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid(), iotManager, mVideoParam.getQuic());
            return;
        }
        if (mVideoParam.isPlayBack()) {
            LCLogger.i(tag, "play Dev Record Stream by");
            mPlayReqTag++;
            analysisData.setDid(mVideoParam.getDeviceSn());
            analysisData.setPid(mVideoParam.devicePid());
            analysisData.setId("playbackbytime");
            analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
            future = PlayWindowUtils.getDevRecordUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(),
                    mVideoParam.getSubType(), mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getEncryptMode(), mPlayReqTag, mVideoParam.isForceMts(),
                    mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData,
                    mVideoParam.devicePid(), iotManager, mVideoParam.getQuic(), mVideoParam.getFileType());
            return;
        }
        LCLogger.d(tag, "LCSDK_PlayWindow retryDevPassword ");
        mPlayReqTag++;
        analysisData.setId("real");
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        // Any non-zero share-link mode counts as a share link here. buildOptionalP2PUri, by
        // contrast, tests for exactly 1.
        boolean isShareLink = mVideoParam.getSharedLinkMode() != 0;
        future = PlayWindowUtils.getRTUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getStreamMode(),
                mVideoParam.getEncryptMode(), mPlayReqTag, mVideoParam.isForceMts(), mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, isShareLink, mVideoParam.getSkipAuth(),
                mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), mIsRequestAssistFrame, analysisData, mVideoParam.imageSize(), mVideoParam.devicePid(),
                iotManager, mVideoParam.getQuic(), mVideoParam.getMixStream());
    }

    /**
     * Replays the saved request over the other transport. It is posted as message 4 with mts true,
     * or 7 with mts false. The stop and uuid handling match retryDevPassword, but credentials and
     * retry counts are kept, and the request is marked as a retry.
     */
    private void rePlayByMts(boolean mts) {
        isPlaying = false;
        if (mts) {
            LCLogger.d(tag, "LCSDK_PlayWindow p2p error! now mts");
        } else {
            LCLogger.d(tag, "LCSDK_PlayWindow replayByMts isMts = false");
        }
        LCLogger.d(tag, "rePlay" + mVideoParam.isPlayBack());
        long uuid = mUUID;
        stopAsyncEx(true);
        mUUID = uuid;

        // Both flags are set after stopAsyncEx because that call resets m_isThrowP2pAuthErr to
        // true. In the replayed session, auth codes then count as p2p errors.
        mVideoParam.setRetry(true);
        m_isThrowP2pAuthErr = false;

        analysisData.startTime();

        // Only stream mode 0 is recorded as the main stream, and any other value as sub-stream 1.
        if (mVideoParam.getStreamMode() == 0) {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        } else {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_SUB1);
        }
        // isOpt equal to 1 is labelled "DHSP" and anything else "RTSP", the same labelling the
        // public start methods use.
        analysisData.setStreamProtocol(mVideoParam.getIsOPT() == 1 ? "DHSP" : "RTSP");
        // The dispatch order matters: file playback first, then time playback, then real-time.
        if (mVideoParam.isPlayBack() && mVideoParam.getFileName() != null) {
            playDevRecordExStreamByMts(mts);
            return;
        }
        if (mVideoParam.isPlayBack()) {
            playDevRecordStreamByMts(mts);
            return;
        }
        playRTStreamByMts(mts);
    }

    private void playDevRecordExStreamByMts(boolean mts) {
        cancelTask();
        // forceMts wins over the argument. With forceMts true, even a mts=false retry asks for
        // MTS, so a p2p-to-MTS switch and an MTS-to-p2p switch both end up on MTS.
        boolean isMts = mVideoParam.isForceMts() || mts;
        LCLogger.i(tag, "play Dev RecordEx Stream by" + (isMts ? "MTS" : "p2p"));
        mPlayReqTag++;
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbyfile");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        future = PlayWindowUtils.getDevRecordExUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(),
                mVideoParam.getFileName(), mVideoParam.getEncryptMode(), mPlayReqTag, isMts, mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler,
                mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid(), iotManager, mVideoParam.getQuic());
    }

    private void playDevRecordStreamByMts(boolean mts) {
        cancelTask();
        // The same rule as the file path: forceMts or the requested transport, and the result goes
        // to getDevRecordUrl.
        boolean isMts = mVideoParam.isForceMts() || mts;
        LCLogger.i(tag, "play Dev Record Stream by" + (isMts ? "MTS" : "p2p"));
        mPlayReqTag++;
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbytime");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        future = PlayWindowUtils.getDevRecordUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(),
                mVideoParam.getSubType(), mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getEncryptMode(), mPlayReqTag, isMts,
                mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid(), iotManager, mVideoParam.getQuic(), mVideoParam.getFileType());
    }

    private void playRTStreamByMts(boolean mts) {
        cancelTask();
        // The same forced-MTS rule for the real-time request. The saved stream mode, image size
        // and mix-stream values are passed through.
        boolean isMts = mVideoParam.isForceMts() || mts;
        LCLogger.d(tag, "LCSDK_PlayWindow playRtStreamBy " + (isMts ? "MTS" : "p2p"));
        mPlayReqTag++;
        analysisData.setId("real");
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        boolean isShareLink = mVideoParam.getSharedLinkMode() != 0;
        future = PlayWindowUtils.getRTUrl(mVideoParam.getBindDeviceInfo(), mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getPassword(), mVideoParam.getStreamMode(),
                mVideoParam.getEncryptMode(), mPlayReqTag, isMts, mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, isShareLink, mVideoParam.getSkipAuth(),
                mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), mIsRequestAssistFrame, analysisData, mVideoParam.imageSize(),
                mVideoParam.devicePid(), iotManager, mVideoParam.getQuic(), mVideoParam.getMixStream());
    }

    /**
     * Plays from a stream handle the caller already has. A zero handle fails right away with code
     * "-1", source 99, reported under the current mUUID because the new one is made only after
     * this check. Success returns "0" once the player request has been queued.
     */
    public String PlayStreamByHandle(long lRealHandle, long directUrl, String url, String deviceSn, int channelId, String devpId, boolean forceMts) {
        if (lRealHandle == 0) {
            LCLogger.e(tag, "PlayStreamByHandle : handle  is invalid  0 !");
            onPlayResult(String.valueOf(mUUID), "-1", 99);
            return "-1";
        }
        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setRequestid(mRequestId);
        analysisData.setDid(deviceSn);
        analysisData.setPid(devpId);
        analysisData.setCid(String.valueOf(channelId));
        // Marks this as a shared-link pull that still reports analytics, unlike
        // playRTStreamByHandleKey, which marks its pulls as handle pulls so they are never
        // reported.
        analysisData.setPullStreamByHandle(false);
        analysisData.setShareLink(1);
        mUUID = Utils.generateUUID();
        playStreamInsideByHandle(lRealHandle, directUrl, url, devpId, forceMts);
        return "0";
    }

    @Override
    public boolean corssfileSeekPlay(long startTime, long seekTime) {
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        analysisData.startSeek();
        return super.corssfileSeekPlay(startTime, seekTime);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public int getCurStreamMode() {
        return mCurStreamMode;
    }

    /**
     * Returns 0 when no player manager exists yet, which cannot be told apart from a real mode 0.
     */
    public int getCurrentEncryptMode() {
        if (mPlayerManager != null) {
            return mPlayerManager.getEncryptMode();
        }
        return 0;
    }

    /**
     * Wraps the listener so the same wrapper serves both this window's callbacks and the base
     * player's. Passing null clears both. The window index lives in the wrapper, so setIndex has
     * to be called again after each setListener.
     */
    public void setListener(LCSDK_PlayListener listener) {
        LCLogger.d(tag, "listener------:" + this.hashCode() + ", " + listener);
        if (listener == null) {
            mPlayListener = null;
            setPlayerListener(null);
            return;
        }
        mPlayListener = new MediaPlayAdaptListener(listener, this);
        setPlayerListener(mPlayListener);
    }

    public void setDHPlayerConnectMode(LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mode) {
        mLoginType = mode;
    }

    /**
     * The index is stored in the listener wrapper, so without a listener this call is logged and
     * lost.
     */
    public void setIndex(int index) {
        if (mPlayListener == null) {
            LCLogger.d(tag, "please set listener before setIndex");
            return;
        }
        mPlayListener.setIndex(index);
    }

    /**
     * Returns -1 with no listener. That value also ends up in the duplicate-suppression key of
     * isInterceptOnPlayerResult.
     */
    public int getIndex() {
        if (mPlayListener == null) {
            LCLogger.d(tag, "Easy4ipSDK_PlayWindow please set listener before setIndex");
            return -1;
        }
        return mPlayListener.getIndex();
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
        analysisData.setRequestid(requestId);
    }

    /**
     * Overwrites the session result. reportAnalysisData only fills in canceled when no result has
     * been set, so a value given here wins.
     */
    public void setResult(AnalysisData.PullStreamResult result) {
        LCLogger.i(tag, "setResult pullStreamResult:" + result);
        if (analysisData != null) {
            analysisData.setRes(result);
        }
    }

    public void requestRTStreamAssistFrame(int isHDAssistant) {
        LCLogger.d(tag, "requestRTStreamAssistFrame" + isHDAssistant);
        mIsRequestAssistFrame = isHDAssistant;
    }

    /**
     * Synchronous stop. The window state is reset before super.stop() runs: assist frame, auth
     * flag, tag bump, observer, final analytics report and mUUID set to 0.
     */
    @Override
    public int stop() {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        // Bumping the tag here makes any URL reply still in flight stale, so it cannot restart
        // playback after the stop.
        mPlayReqTag++;
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null;
        }
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        mUUID = 0;
        return super.stop();
    }

    //异步停止
    @Override
    public void stopAsync() {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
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

    @Override
    public void stopAsyncEx(boolean destroyEff) {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null;
        }
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        mUUID = 0;
        super.stopAsyncEx(destroyEff);
    }

    @Override
    public void uninit() {
        super.uninit();
        mPlayListener = null;
    }

    @Override
    public long getStreamHandle(long[] RTPInfo) {
        return super.getStreamHandle(RTPInfo);
    }

    @Override
    public boolean isInterceptOnPlayerResult(String code, int type) {
        if (mPlayerManager != null) {
            mCurStreamMode = mPlayerManager.getStreamMode_2();
        }

        // For source 5, code "7000" marks the point where connection cost is measured.
        if (type == 5) {
            if (code.equals("7000")) {
                analysisData.costTime();
            }
        }
        LCLogger.d(tag, "onPlayerResult: mCurStreamMode : " + mCurStreamMode + " code: " + code + " type: " + type);

        // Example on window 2: a 503007 stores "503007_2". A 503001 that follows is consumed
        // silently and stored as "503001_2", so one failure does not trigger a second retry or
        // report.
        if (mLatestErrorAndWinIndex.equals("503007_" + getIndex()) && code.equals("503001")) {
            mLatestErrorAndWinIndex = code + "_" + getIndex();
            return true;
        }

        // After the duplicate check, 503001 is treated as 503000 by every later check and in the
        // stored key.
        if (code.equals("503001")) {
            code = "503000";
        }

        mLatestErrorAndWinIndex = code + "_" + getIndex();

        // "99" and "503007" always count as p2p errors. The auth codes below only count once
        // m_isThrowP2pAuthErr has been cleared by a replay.
        boolean isP2pErr = code.equals("99") || code.equals("503007");
        LCLogger.d(tag, "onPlayerResult: isP2pErr : " + isP2pErr + " m_isThrowP2pAuthErr: " + m_isThrowP2pAuthErr);
        if (code.equals("3") || code.equals("401000")) {
            isP2pErr = !m_isThrowP2pAuthErr;
        }
        LCLogger.d(tag, "mCurStreamMode " + mCurStreamMode + " resultSource " + type + " isP2pErr " + isP2pErr + " code " + code);

        // On stream mode 0 with source 0 or 5, a p2p error always schedules an MTS replay (message
        // 4). This branch checks neither isPlaying nor the retry count.
        if (getCurStreamMode() == 0 && (type == 0 || type == 5) && isP2pErr) {
            LCLogger.d(tag, "p2p error ! run MTS now");
            analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
            analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
            analysisData.endView();
            analysisData.setStreamCodeInfo(code);
            analysisData.setStopdesc(code + "");
            reportAnalysisData();
            mHandler.sendEmptyMessage(4);
            return true;
        }

        // RTSP 错误码只保留低 20 位
        int code2 = Integer.parseInt(code);
        // Source-0 codes at or above 0x08000000 keep their low 20 bits. Example: 134625729
        // (0x080639C1) masks to 408001 and is kept. 134217744 (0x08000010) masks to 16 and becomes
        // "1", while code2 keeps 16 for the stream-code field. Code must be a decimal integer
        // string at this point, or parseInt throws.
        if (type == 0 && code2 >= 0x08000000) {
            code2 = code2 & 0xfffff;
            code = ("" + code2).equals("408001") || ("" + code2).equals("408002")
                    || ("" + code2).equals("504008") ? "" + code2 : "1";
        }

        // Retry codes are only acted on before playback has begun. A code that arrives while
        // isPlaying is true falls through to the later checks.
        if (isNeedRetry(code, type) && !isPlaying) {
            LCLogger.d(tag, "retry code" + code);
            // Mode 0 switches to MTS (message 4), and any other mode switches to p2p (message 7).
            if (getCurStreamMode() == 0) {
                LCLogger.d(tag, "p2p error:" + code + " ! run MTS now");
                if (mVideoParam == null) {
                    LCLogger.d(tag, "mVideoParam = null");
                    return false;
                }
                // The count allows one switch per budget. Going from 0 to 1 passes the check, and
                // a second failure takes it to 2 and falls through. retryDevPassword resets it,
                // and a new start builds new parameters.
                mVideoParam.addRetryCount();
                if (mVideoParam.getRetryCount() <= 1) {
                    analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
                    analysisData.setStreamCodeInfo(code2 + "");
                    analysisData.setStopdesc(code + "");
                    reportAnalysisData();
                    mHandler.sendEmptyMessage(4);
                    LCLogger.d(tag, "retry mts code = " + code + " request id = " + mVideoParam.getRequestId());
                    return true;
                }
            } else {
                LCLogger.d(tag, "mts error :" + code + "  ! run p2p now");
                if (mVideoParam == null) {
                    LCLogger.d(tag, "mVideoParam = null");
                    return false;
                }
                mVideoParam.addRetryCount();
                if (mVideoParam.getRetryCount() <= 1) {
                    analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
                    analysisData.setStreamCodeInfo(code + "");
                    analysisData.setStopdesc(code + "");
                    reportAnalysisData();
                    mHandler.sendEmptyMessage(7);
                    LCLogger.d(tag, "retry p2p code = " + code + " request id = " + mVideoParam.getRequestId());
                    return true;
                }
            }
        }

        //鉴权重试(加解密)
        if ((code.equals("130000") || code.equals("120000") || code.equals("602019") || code.equals("602017"))) {
            // Encrypt mode 4 failing with one of these four codes, before playback has begun,
            // moves to the secondary encryption mode and replays through message 7, that is
            // rePlayByMts(false). No counter limits this branch.
            if (mVideoParam != null && mVideoParam.getEncryptMode() == 4 && !isPlaying) {
                LCLogger.d(tag, "Encrypt failed, retry code" + code);
                if (mVideoParam == null) {
                    LCLogger.d(tag, "mVideoParam = null");
                    return false;
                }
                analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
                analysisData.setStreamCodeInfo(code + "");
                analysisData.setStopdesc(code + "");
                reportAnalysisData();
                // Switched before posting, so the replay built by rePlayByMts reads the secondary
                // mode from mVideoParam.
                mVideoParam.useSecondaryEncryptMode();
                mHandler.sendEmptyMessage(7);

                return true;
            }
        }

        //重试获取设备密码
        if ((code.equals("3") && type == 0)
                || (code.equals("401000") && type == 5)
                || (mVideoParam != null && mVideoParam.getEncryptMode() == 3
                && (code.equals("1000005") || code.equals("7")))) {
            // Reached for auth code "3" on source 0, "401000" on source 5, or "1000005"/"7" while
            // encrypt mode is 3.
            if (mVideoParam == null) {
                LCLogger.d(tag, "mVideoParam = null");
                return false;
            }
            // One password retry per request: the start methods set the count to 0, this branch
            // raises it to 1, and handler message -100 can raise it too.
            if (mVideoParam.getRetryDevPswCount() < 1) {
                mVideoParam.addRetryDevPswCount();
                analysisData.setRes(AnalysisData.PullStreamResult.retryPwd);
                analysisData.setStreamCodeInfo(code + "");
                analysisData.setStopdesc(code + "");
                reportAnalysisData();
                mHandler.sendEmptyMessage(-101);
                return true;
            }
        }

        // The result is not consumed, so the caller handles it.
        return false;
    }

    @Override
    public void onPlayBegan() {
        isPlaying = true;
        mCurStreamMode = mPlayerManager.getStreamMode_2();
        analysisData.costTime();
        analysisData.setRes(AnalysisData.PullStreamResult.success);
    }

    @Override
    public void onViewSizeChange(int width, int height) {
        LCLogger.d(tag, "call function setRenderPrivateData, the parameter height is: " + height);
        super.onViewSizeChange(width, height);
    }

    @Override
    public void setRenderPrivateData(boolean isClear) {
        LCLogger.d(tag, "call function setRenderPrivateData, the parameter bEnable is: " + isClear);
        super.setRenderPrivateData(isClear);
    }

    @Override
    public void setViewProportion(boolean isProportion) {
        LCLogger.d(tag, "call function setViewProportion, the parameter bEnable is: " + isProportion);
        super.setViewProportion(isProportion);
    }

    /**
     * Asks the REST layer for a cloud-disk record URL and returns "0" once the request is sent.
     * The reply arrives as handler message 8. A missing psk returns "-2" before any analytics is
     * set. The lookup uses queryDeviceSn when it is non-empty, and deviceSn otherwise.
     */
    public String playCloudDiskRecordStream(String deviceSn, String queryDeviceSn, int channelId, long recordId, String calreRioType,
                                            String region, String recordPath, int hlsType, int offsetTime, int encryptMode, String psk,
                                            int timeout, float speed, String userName, String password) {
        cancelTask();
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setRequestid(mRequestId);
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        this.mDeviceSn = deviceSn;
        LCLogger.i(tag, "playCalreRioStream deviceSn" + deviceSn + " channelId : " + channelId + " recordId : " + recordId
                + " calreRioType : " + calreRioType + " recordPath : " + recordPath + " hlsType : " + hlsType
                + " encryptMode : " + encryptMode + " PSK : " + "***" + " timeout : " + timeout + " speed : " + speed
                + " userName : " + userName + " passWord : " + "***");
        mPlayReqTag++;
        // The saved parameters are what handleCloudDiskPlay later reads through
        // playCalreRioStreamInside (psk, encryption, offset, speed and so on).
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudDiskRecordStreamParam(recordId, calreRioType, hlsType, "", offsetTime, encryptMode, psk, timeout, speed,
                userName, password, deviceSn);
        String queryId = !TextUtils.isEmpty(queryDeviceSn) ? queryDeviceSn : deviceSn;
        future = RestApi.getInstance().queryGetCloudDiskRecordUrlById(queryId, channelId, recordId, calreRioType, region, recordPath,
                mPlayReqTag, mUUID, mHandler);
        return "0";
    }

    /**
     * Requests a generated record URL for deviceSn with an empty device pid and frame rate 0. The
     * reply is handler message 2, handled by handleCloudPlay, and playback then runs from
     * mVideoParam.
     */
    public String playCalreRioStream(String deviceSn, int channelId, long recordId, String calreRioType, String region,
                                        String recordPath, int hlsType, int offsetTime, int encryptMode, String psk, int timeout,
                                        int speed, String userName, String password) {
        cancelTask();
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        this.mDeviceSn = deviceSn;
        LCLogger.i(tag, "playCalreRioStream deviceSn" + deviceSn + " channelId : " + channelId + " recordId : " + recordId
                + " calreRioType : " + calreRioType + " recordPath : " + recordPath + " hlsType : " + hlsType
                + " encryptMode : " + encryptMode + " PSK : " + "***" + " timeout : " + timeout + " speed : " + speed
                + " userName : " + userName + " passWord : " + "***");
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCalreRioStreamParam(recordId, calreRioType, hlsType, "", offsetTime, encryptMode, psk, timeout, speed,
                userName, password, deviceSn, "", 0);
        future = RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId, psk, recordId, calreRioType, region, recordPath,
                mPlayReqTag, mUUID, mHandler, "");
        return "0";
    }

    /**
     * Same flow as the shorter overload, but the request id, device pid and frame rate are also
     * recorded and passed to the URL request.
     */
    public String playCalreRioStream(LCSDK_StreamCloudParam param, String deviceSn, int channelId, long recordId, String calreRioType,
                                        String region, String recordPath, int hlsType, int offsetTime, int encryptMode, String psk,
                                        int timeout, float speed, String userName, String password, int frameRate) {
        cancelTask();
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setRequestid(mRequestId);
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        this.mDeviceSn = deviceSn;
        LCLogger.i(tag, "playCalreRioStream deviceSn" + deviceSn + " channelId : " + channelId + " recordId : " + recordId
                + " calreRioType : " + calreRioType + " recordPath : " + recordPath + " hlsType : " + hlsType
                + " encryptMode : " + encryptMode + " PSK : " + "***" + " timeout : " + timeout + " speed : " + speed
                + " userName : " + userName + " passWord : " + "***");
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCalreRioStreamParam(recordId, calreRioType, hlsType, "", offsetTime, encryptMode, psk, timeout, speed,
                userName, password, deviceSn, param.devicePid, frameRate);
        future = RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId, psk, recordId, calreRioType, region, recordPath,
                mPlayReqTag, mUUID, mHandler, param.devicePid);
        return "0";
    }

    /**
     * The stream URL is already known, so nothing goes through PlayHandler. Playback starts on a
     * CustomExecutor task and the method returns "0" at once. This overload neither cancels nor
     * replaces the pending future.
     */
    public String playCalreRioStream(LCSDK_StreamCloudParam param, String deviceSn, int channelId, long recordId, String calreRioType,
                                        String region, String recordPath, int hlsType, int offsetTime, int encryptMode, String psk,
                                        int timeout, float speed, String userName, String password, int frameRate,
                                        String savePath, String cutDir, String cutFile, String authKey, String deviceToken,
                                        String streamUrl, String authorization) {
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playCalreRioStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setRequestid(mRequestId);
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        analysisData.setMtsInfoStatCode("0");
        analysisData.setStreamUrl(streamUrl);
        mCurPlayProtocolType = 2;
        mPlayReqTag++;
        this.mDeviceSn = deviceSn;
        LCLogger.i(tag, "playCalreRioStream deviceSn" + deviceSn + " channelId : " + channelId + " recordId : " + recordId
                + " calreRioType : " + calreRioType + " recordPath : " + recordPath + " hlsType : " + hlsType
                + " encryptMode : " + encryptMode + " PSK : " + "***" + " timeout : " + timeout + " speed : " + speed
                + " userName : " + userName + " passWord : " + "***");
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCalreRioStreamParam(recordId, calreRioType, hlsType, "", offsetTime, encryptMode, psk, timeout, speed,
                userName, password, deviceSn, param.devicePid, frameRate);
        // Runs on the executor, so playInsideByParam is called from that task's thread and not
        // from the caller's.
        CustomExecutor.getInstance().sumbit(() -> {
            String psw;
            String name;
            // 未传入 psk 时从云端获取设备用户名及密码
            if (TextUtils.isEmpty(psk)) {
                // With an empty psk, the device username and password are fetched from the cloud
                // and decrypted with the device serial. If the fetch returns null, the given psk
                // and userName are used instead.
                DevPasswordAPI.DevPasswordResponse devPsw = PlayWindowUtils.getCloudPasswordEx(deviceSn, param.devicePid,
                        channelId, mPlayReqTag, mHandler);
                if (devPsw != null) {
                    psw = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPsw.getDevicePassword(), deviceSn);
                    name = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPsw.getDeviceUsername(), deviceSn);
                } else {
                    psw = psk;
                    name = userName;
                }
                LCLogger.d("LOG_PLAY_STEP", "playCalreRioStream----- psk:" + "***" + ",name:" + name);
            } else {
                psw = psk;
                name = userName;
            }
            // The cut path is joined with a backslash. Example: cutDir "a" and cutFile "b.dav"
            // give "a\b.dav". The chosen password fills both the key and the password slots.
            playInsideByParam(new PlayerParam(null, streamUrl, psw, encryptMode, offsetTime, timeout, hlsType, "", null, speed, name,
                    psw, deviceSn, frameRate, savePath, cutDir + "\\" + cutFile, authKey, deviceToken, region, authorization));
        });
        return "0";
    }

    /**
     * Plays a cloud record from a URL the caller already has, with the current REST token. Both
     * url and psk must be present, otherwise "-2" is returned.
     */
    public String playCalreRioStream(String url, String slicePrefix, int hlsType, String extraInfo, int offsetTime, int encryptMode,
                                        String psk, int timeout, int speed, String userName, String password, String deviceSn,
                                        int frameRate) {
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
        // With encryptMode 0 or below, no key is sent even when psk is given.
        String key = encryptMode <= 0 ? null : psk;
        playInsideByParam(new PlayerParam(url, slicePrefix, key, encryptMode, offsetTime, timeout, hlsType, extraInfo, token, speed,
                userName, password, deviceSn, frameRate));
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * Plays a cloud stream from a ready URL. The slice prefix comes from Utils.generateSlicePrefix
     * with sliceType, and the stream is played unencrypted (empty key, mode 0).
     */
    public String playCloudStreamEx(String url, int offsetTime, int hlsType, String extraInfo, int sliceType, int timeout) {
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(url)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playHlsStreamEx error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        String slicePrefix = Utils.generateSlicePrefix(sliceType, url);
        String token = RestApi.getInstance().getToken();
        PlayerParam param = new PlayerParam(url, slicePrefix, "", 0, offsetTime, timeout, hlsType, extraInfo, token);
        playInsideByParam(param);
        LCLogger.d(tag, "LCSDK_PlayWindow playHlsStreamEx" + param.toJsonString());
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * Gets a DH login handle for playback by time. The reply is handler message 3, handled by
     * handleDHPlay, which starts playDHDevRecordStreamInside. The returned "0" means only that the
     * handle request was sent.
     */
    public String playDHDevRecordStream(String deviceSn, int channelId, LCSDK_StatusCode.STREAMMODE streamMode, long startTime, long endTime,
                                        int recordType, String userName, String password, String loginHost, String loginInfo) {
        cancelTask();
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(deviceSn, streamMode, userName, password)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playDHDevRecrodStream error! param is null");
            return "-2";
        }
        int mode;
        // Any mode other than main is sent as 2, and main as 1.
        if (!streamMode.equals(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN)) {
            mode = 2;
        } else {
            mode = 1;
        }
        LCLogger.i(tag, "LCSDK_PlayWindow playDHDevRecordStream" + deviceSn + channelId + mode + startTime + endTime + recordType + userName + "***");
        analysisData.startTime();
        analysisData.setId("getNetsdkPlayBack");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        // Marked reported up front, so reportAnalysisData never sends this DH session.
        analysisData.setReported(true);
        analysisData.setVd(streamMode);
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHDevRecordStreamParam(deviceSn, channelId, mode, startTime, endTime, recordType);
        future = PlayWindowUtils.getDHHandle(deviceSn, channelId, userName, password, mLoginType.toString(), mPlayReqTag, mUUID, mHandler,
                loginHost, loginInfo);
        return "0";
    }

    /**
     * Real-time counterpart of playDHDevRecordStream. It saves the numeric stream mode and waits
     * for the login handle on message 3.
     */
    public String playDHRTStream(String deviceSn, int channelId, LCSDK_StatusCode.STREAMMODE streamMode, String userName, String password,
                                 String loginHost, String loginInfo) {
        cancelTask();
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(deviceSn, streamMode, userName, password)) {
            LCLogger.d(tag, "lCSDK_PlayWindow playDHRTStream error! param is null");
            return "-2";
        }
        int value = streamMode.getValue();
        LCLogger.i(tag, "LCSDK_PlayWindow playDHRTStream deviceSn,channelId,streamMode + username,passwd" + deviceSn + ":" + channelId
                + ":" + value + ":" + userName + ":" + "***");
        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setId("netsdkReal");
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setReported(true);
        analysisData.setVd(streamMode);
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHRTStreamParam(deviceSn, channelId, value);
        future = PlayWindowUtils.getDHHandle(deviceSn, channelId, userName, password, mLoginType.toString(), mPlayReqTag, mUUID, mHandler,
                loginHost, loginInfo);
        return "0";
    }

    /**
     * Plays a device recording from a ready URL. Nothing asynchronous is involved; the method sets
     * protocol type 1 and starts the player directly.
     */
    public String playDevRecordStream(String url, int encryptMode, String psk, float speed, String userName, String password, String deviceSn) {
        if (Utils.checkNUll(url, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        playInsideByParam(new PlayerParam(true, url, "", userName, password, encryptMode, psk, speed, false, deviceSn, "", "", 0, 0));
        mCurPlayProtocolType = 1;
        return "0";
    }

    /**
     * Starts file-based device playback. It records analytics, saves every parameter that later
     * retries need, and requests the URL, whose reply handleDevRecordPlay or
     * handleDHHTTPDevRecordPlay turns into a player request. It returns "-2" when deviceSn, fileId
     * or psk is missing, and "0" once the request is sent.
     */
    public String playDevRecordStreamByFile(LCSDK_DevStreamByFileParam param, String deviceSn, int channelId, BindDeviceInfo2 bindDeviceInfo,
                                            String decodeDid, String fileId, String userName, String password, String psk, int offsetTime,
                                            int isOpt, boolean forceMts, long fileOffset, boolean isTls, boolean isThrowP2pAuthErr, float speed,
                                            ProxySeverParameter proxyParam, String wsseKey, String quic) {
        cancelTask();
        mUUID = Utils.generateUUID();
        // The Start progress event goes out before validation, so listeners see it even for calls
        // that then return "-2".
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(deviceSn, fileId, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile error! param is null");
            return "-2";
        }
        this.mDeviceSn = deviceSn;
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        // When the service behind getAhresult() has not reported 1, encrypt mode 4 falls back to
        // the secondary mode and that service is initialised. The caller's param object is changed
        // in place.
        if (LCSDK_Login.getInstance().getAhresult() != 1 && param.encryptMode_1 == 4) {
            param.encryptMode_1 = param.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }
        analysisData.startTime();
        analysisData.setId("playbackbyfile");
        analysisData.setRequestid(mRequestId);
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        analysisData.setStreamProtocol(isOpt == 1 ? "DHSP" : "RTSP");
        mPlayReqTag++;
        LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile !devecesn, channelId, fileId,  psk, username, psw, isOPT, forceMts,isTls"
                + deviceSn + " : " + channelId + " : " + fileId + " : " + "***" + ":" + userName + ":" + "***" + ":" + isOpt + ":" + forceMts
                + ":" + isTls + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : " + "***" + " , playReqTag: " + mPlayReqTag);
        // Cleared here and in the other playback and real-time starts so the retry checks treat
        // the new request as not yet playing.
        isPlaying = false;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.setRetryDevPswCount(0);
        mVideoParam.saveDevRecordStreamParamEx(deviceSn, channelId, fileId, userName, password, param.encryptMode_1, param.encryptMode_2, psk,
                offsetTime, isOpt, fileOffset, isTls, mRequestId, speed, wsseKey, forceMts, param.devicePid, quic, bindDeviceInfo, decodeDid);
        mVideoParam.savePaaSServerParam(proxyParam);
        // The URL request uses the possibly downgraded encryptMode_1, the same value that was
        // saved.
        future = PlayWindowUtils.getDevRecordExUrl(bindDeviceInfo, deviceSn, channelId, password, fileId, param.encryptMode_1, mPlayReqTag,
                forceMts, mIsUseRep, isOpt, mUUID, mHandler, isTls, mRequestId, proxyParam, analysisData, param.devicePid, iotManager, quic);
        return "0";
    }

    /**
     * Time-range counterpart of playDevRecordStreamByFile, with the same encryption fallback,
     * saved parameters and reply handling. Here only deviceSn and psk are required.
     */
    public String playDevRecordStreamByTime(LCSDK_DevStreamByTimeParam param, String deviceSn, int channelId, BindDeviceInfo2 bindDeviceInfo,
                                            String decodeDid, String subType, String userName, String password, long startTime, long endTime,
                                            String psk, int offsetTime, int isOpt, boolean forceMts, boolean isTls, boolean isThrowP2pAuthErr,
                                            float speed, ProxySeverParameter proxyParam, String wsseKey, String quic, int fileType) {
        cancelTask();
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        if (Utils.checkNUll(deviceSn, psk)) {
            LCLogger.e(tag, "LCSDK_PlayWindow playDevRecordStreamByTime error!Param is null");
            return "-2";
        }
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        if (LCSDK_Login.getInstance().getAhresult() != 1 && param.encryptMode_1 == 4) {
            param.encryptMode_1 = param.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }
        analysisData.startTime();
        analysisData.setId("playbackbytime");
        analysisData.setRequestid(mRequestId);
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        analysisData.setStreamProtocol(isOpt == 1 ? "DHSP" : "RTSP");
        mPlayReqTag++;
        LCLogger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByTime deviceSn: " + deviceSn + " ,channelid: " + channelId
                + " ,subtype: " + subType + " ,userName:" + userName + " ,psw: " + "***" + " ,userName: " + userName + " ,psw: " + "***"
                + " ,startTime: " + startTime + " ,endTime: " + endTime + " ,psk: " + "***" + " ,offsetTime: " + offsetTime
                + " ,isOpt: " + isOpt + " ,forceMTS: " + forceMts + " ,isTLS: " + isTls + " ,isThrowP2pAuthErr: " + isThrowP2pAuthErr
                + " ,speed: " + speed + " ,proxyServerParamer: " + proxyParam + " ,wsseKey: " + "***"
                + " ,streamParamer: " + param.toString() + " , playReqTag: " + mPlayReqTag);
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        isPlaying = false;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.setRetryDevPswCount(0);
        mVideoParam.saveDevRecordStreamParam(deviceSn, channelId, subType, userName, password, startTime, endTime, param.encryptMode_1,
                param.encryptMode_2, psk, offsetTime, isOpt, isTls, mRequestId, speed, wsseKey, forceMts, param.devicePid, quic,
                bindDeviceInfo, decodeDid, fileType);
        mVideoParam.savePaaSServerParam(proxyParam);
        future = PlayWindowUtils.getDevRecordUrl(bindDeviceInfo, deviceSn, channelId, password, subType, startTime, endTime, param.encryptMode_1,
                mPlayReqTag, forceMts, mIsUseRep, isOpt, mUUID, mHandler, isTls, mRequestId, proxyParam, analysisData, param.devicePid,
                iotManager, quic, fileType);
        return "0";
    }

    /**
     * Plays live from a device reached by IP, with no URL request. The login observer is
     * registered before play, so LoginHandler can report a disconnect.
     */
    public String playIPRTStream(String deviceSn, int channelId, LCSDK_StatusCode.STREAMMODE streamMode, String userName, String password,
                                 String ip, int port, int privatePort, boolean isPrivate, boolean isTls) {
        mUUID = Utils.generateUUID();
        deleteLoginObserver();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(deviceSn, streamMode, userName, password)) {
            LCLogger.d(tag, "lCSDK_PlayWindow playDHRTStream error! param is null");
            return "-2";
        }
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        int value = streamMode.getValue();
        LCLogger.i(tag, "LCSDK_PlayWindow playDHRTStream deviceSn,channelId,streamMode + username,passwd" + deviceSn + ":" + channelId
                + ":" + value + ":" + userName + ":" + "***");
        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setId("netsdkReal");
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(streamMode);
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHRTStreamParam(deviceSn, channelId, value);
        // The private path builds a URL with Utils.buildIPPrivateLiveUrl. The other path passes
        // channelId + 1, so channel 0 is sent as 1.
        playInsideByParam(isPrivate
                ? new PlayerParam(false, Utils.buildIPPrivateLiveUrl(ip, privatePort, channelId, value, 3), "", userName, password, 3,
                password, 0.0, deviceSn, "", 0, "", isTls, "", "", 0, 0, 0, false)
                : new PlayerParam(ip, port, privatePort, userName, password, deviceSn, channelId + 1, value, isTls));
        return "0";
    }

    /**
     * Playback counterpart of playIPRTStream. It uses the same channel offset, a private playback
     * URL, and the time range and record type on the direct path.
     */
    public String playIPRecordStream(String deviceSn, int channelId, LCSDK_StatusCode.STREAMMODE streamMode, String userName, String password,
                                     String ip, int port, int privatePort, boolean isPrivate, boolean isTls, long startTime, long endTime,
                                     int recordType) {
        mUUID = Utils.generateUUID();
        deleteLoginObserver();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(deviceSn, streamMode, userName, password)) {
            LCLogger.d(tag, "lCSDK_PlayWindow playDHRTStream error! param is null");
            return "-2";
        }
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        int value = streamMode.getValue();
        LCLogger.i(tag, "LCSDK_PlayWindow playDHRTStream deviceSn,channelId,streamMode + username,passwd" + deviceSn + ":" + channelId
                + ":" + value + ":" + userName + ":" + "***");
        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setId("netsdkReal");
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(streamMode);
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHRTStreamParam(deviceSn, channelId, value);
        PlayerParam param;
        if (isPrivate) {
            param = new PlayerParam(true, Utils.buildIPPrivatePlaybackUrl(ip, privatePort, deviceSn, channelId, value, startTime, endTime, 3),
                    "", userName, password, 3, password, 0.0, deviceSn, "", 0, "", isTls, "", "", 0, 0, 0, false);
        } else {
            param = new PlayerParam(ip, port, privatePort, userName, password, deviceSn, channelId + 1, value, isTls, startTime, endTime,
                    recordType);
        }
        playInsideByParam(param);
        return "0";
    }

    /**
     * Plays an HLS or other live URL with the current REST token.
     */
    public String playLiveStream(String url, int hlsType) {
        mUUID = Utils.generateUUID();
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(url)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playLiveStream error! param is null");
            return "-2";
        }
        // For a URL containing ".m3u", the slice prefix is everything up to and including the last
        // "/". Example: "x/y/list.m3u8" gives "x/y/". Other URLs get a null prefix.
        String slicePrefix = url.contains(".m3u") ? url.substring(0, url.lastIndexOf("/") + 1) : null;
        String token = RestApi.getInstance().getToken();
        PlayerParam param = new PlayerParam(url, slicePrefix, "", 0, 0, 0, hlsType, "", token);
        playInsideByParam(param);
        LCLogger.d(tag, "LCSDK_PlayWindow playLiveStream" + param.toJsonString());
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * Plays a local file. The record is marked reported first, so no analytics is ever sent for
     * it.
     */
    public String playLocalFile(String filePath, int fileType) {
        mUUID = Utils.generateUUID();
        if (Utils.checkNUll(filePath)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playLocalFile error! pararm is null");
            return "-2";
        }
        PlayerParam param = new PlayerParam(filePath);
        analysisData.setReported(true);
        playInsideByParam(param);
        LCLogger.d(tag, "LCSDK_PlayWindow playLocalFile" + param.toJsonString());
        mCurPlayProtocolType = 4;
        return "0";
    }

    /**
     * Older real-time entry. It records analytics before validating, uses an empty
     * BindDeviceInfo2, no device pid, image size -1 and mix stream 1, then waits for the URL
     * reply.
     */
    public String playRTStream(String deviceSn, int channelId, String userName, String password, LCSDK_StatusCode.STREAMMODE streamMode,
                               int encryptMode, String psk, int isOpt, boolean forceMts, int sharedLinkMode, boolean skipAuth, boolean isTls,
                               boolean isThrowP2pAuthErr, ProxySeverParameter proxyParam, String wsseKey) {
        cancelTask();
        isPlaying = false;
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(streamMode);
        analysisData.setStreamProtocol(isOpt == 1 ? "DHSP" : "RTSP");
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(deviceSn, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playRTStream error! param is null");
            return "-2";
        }
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        this.mDeviceSn = deviceSn;
        int value = streamMode.getValue();
        LCLogger.d(tag, "LCSDK_PlayWindow playRTStream devicesn,channel,streamMode,encryptMode,PSK,userName,psw,isPriv,forceMts,sharedLinkMode,isTls"
                + deviceSn + ":" + channelId + ":" + value + ":" + encryptMode + ":" + "***" + ":" + userName + ":" + "***" + ":" + isOpt
                + ":" + forceMts + ": " + sharedLinkMode + ": " + isTls + " isThrowP2pAuthErr : " + isThrowP2pAuthErr
                + " wsseKey : " + "***");
        mPlayReqTag++;
        mVideoParam = new VideoPlayParameter();
        String streamKey = deviceSn + "+" + channelId;
        boolean isShareLink = sharedLinkMode != 0;
        String skipAuthFlag = skipAuth ? "true" : "";
        // The secondary encryption mode is saved as 0 here. The stream key is
        // "deviceSn+channelId", for example "SN1+0".
        mVideoParam.saveRTStreamParam(deviceSn, channelId, userName, password, value, encryptMode, 0, psk, isOpt, sharedLinkMode, streamKey,
                skipAuthFlag, isTls, mRequestId, wsseKey, forceMts, -1, "", null, new BindDeviceInfo2(), deviceSn, null, null);
        future = PlayWindowUtils.getRTUrl(new BindDeviceInfo2(), deviceSn, channelId, password, value, encryptMode, mPlayReqTag, forceMts,
                mIsUseRep, isOpt, mUUID, mHandler, isShareLink, skipAuthFlag, isTls, mRequestId, proxyParam, mIsRequestAssistFrame,
                analysisData, -1, "", iotManager, null, 1);
        return "0";
    }

    /**
     * Plays by handle key. Flagging the record as a handle pull makes reportAnalysisData skip it.
     * A null or empty key fails with "-1", source 99.
     */
    public String playRTStreamByHandleKey(String handleKey, String extractShareLinkHandle, String requestId, boolean forceMts) {
        if (handleKey != null && handleKey.length() != 0) {
            mUUID = Utils.generateUUID();
            analysisData.setPullStreamByHandle(true);
            LCLogger.d(tag, "playDHHTTPRTStreamByHandleKey: handleKey is " + handleKey);
            playDHHTTPStreamInsideByHandleKey(handleKey, extractShareLinkHandle, requestId, forceMts);
            return "0";
        }
        LCLogger.e(tag, "playDHHTTPRTStreamByHandleKey: handleKey  is not right !");
        onPlayResult(String.valueOf(mUUID), "-1", 99);
        return "-1";
    }

    /**
     * Main real-time entry. It applies the same encryption fallback as the playback starts, saves
     * everything the retries need, then either plays a mixed stream at once or requests a URL
     * handled by handleRTPlay or handleDHHTTPPlay.
     */
    public String playRealTimeStream(LCSDK_StreamRTParam param, String deviceSn, int channelId, BindDeviceInfo2 bindDeviceInfo, String decodeDid,
                                     String userName, String password, LCSDK_StatusCode.STREAMMODE streamMode, int mixStream,
                                     boolean isMixStream, boolean isMixStreamCid, String psk, int isOpt, boolean forceMts, int sharedLinkMode,
                                     boolean skipAuth, boolean isTls, boolean isThrowP2pAuthErr, ProxySeverParameter proxyParam,
                                     String wsseKey, String quic, AudioSampleCfg audioSampleCfg, VideoSampleCfg videoSampleCfg) {
        cancelTask();
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        if (LCSDK_Login.getInstance().getAhresult() != 1 && param.encryptMode_1 == 4) {
            param.encryptMode_1 = param.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }
        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setRequestid(mRequestId);
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(streamMode);
        analysisData.setStreamProtocol(isOpt == 1 ? "DHSP" : "RTSP");
        LCLogger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(deviceSn, psk)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playRealTimeStream error! param is null");
            return "-2";
        }
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        this.mDeviceSn = deviceSn;
        int value = streamMode.getValue();
        mPlayReqTag++;
        LCLogger.d(tag, "LCSDK_PlayWindow playRealTimeStream devicesn:" + deviceSn + " ,channel: " + channelId + " ,streamMode: " + value
                + " ,encryptMode: " + param.encryptMode_1 + " ,psk: " + "***" + " ,userName: " + userName + " ,psw: " + "***"
                + " ,isOPt: " + isOpt + " ,forceMts: " + forceMts + " ,shareLinkMode: " + sharedLinkMode + " , isTls: " + isTls
                + " , playReqTag: " + mPlayReqTag);
        mVideoParam = new VideoPlayParameter();
        String streamKey = deviceSn + "+" + channelId;
        // A bound device that differs from deviceSn keys the stream by the bound id and channel.
        // Example: deviceSn "A", bind id "B", bind channel 2 gives "B+2". Otherwise it stays
        // "A+<channelId>".
        String bindStreamKey = !TextUtils.isEmpty(bindDeviceInfo.getBindDid()) && !bindDeviceInfo.getBindDid().equals(deviceSn)
                ? bindDeviceInfo.getBindDid() + "+" + bindDeviceInfo.getBindCid() : streamKey;
        boolean isShareLink = sharedLinkMode != 0;
        String skipAuthFlag = skipAuth ? "true" : "";
        isPlaying = false;
        mVideoParam.setRetryDevPswCount(0);
        mVideoParam.saveRTStreamParam(deviceSn, channelId, userName, password, value, param.encryptMode_1, param.encryptMode_2, psk, isOpt,
                sharedLinkMode, bindStreamKey, skipAuthFlag, isTls, mRequestId, wsseKey, forceMts, param.imageSize, param.devicePid, quic,
                bindDeviceInfo, decodeDid, audioSampleCfg, videoSampleCfg);
        mVideoParam.savePaaSServerParam(proxyParam);
        // Both overloads are called, saving the numeric mix-stream value and the boolean flag.
        // playDHHTTPStreamInside reads both.
        mVideoParam.setMixStream(mixStream);
        mVideoParam.setMixStream(isMixStream);
        LCLogger.d(tag, "LCSDK_PlayWindow playRealTimeStream isMixStream:" + isMixStream + ",isMixStreamCid:" + isMixStreamCid
                + ",mixStream:" + mixStream);
        // A mixed stream without its own channel skips the URL request and plays with empty URLs
        // from the saved parameters. future keeps its previous value.
        if (isMixStream && !isMixStreamCid) {
            playDHHTTPStreamInside("", "", "", "", false);
        } else {
            future = PlayWindowUtils.getRTUrl(bindDeviceInfo, deviceSn, channelId, password, value, param.encryptMode_1, mPlayReqTag, forceMts,
                    mIsUseRep, isOpt, mUUID, mHandler, isShareLink, skipAuthFlag, isTls, mRequestId, proxyParam, mIsRequestAssistFrame,
                    analysisData, param.imageSize, param.devicePid, iotManager, quic, mixStream);
        }
        return "0";
    }

    /**
     * Only the first PlayerParam argument differs from playRecorderVideoStream: false here, true
     * there. No analytics is set up for either.
     */
    public String playRecorderLiveStream(String url) {
        mUUID = Utils.generateUUID();
        LCLogger.d("playRecorderLiveStream", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(url)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playRecorderLiveStream error! param is null");
            return "-2";
        }
        PlayerParam param = new PlayerParam(false, url, 1);
        playInsideByParam(param);
        LCLogger.d(tag, "LCSDK_PlayWindow playRecorderLiveStream" + param.toJsonString());
        return "0";
    }

    public String playRecorderVideoStream(String url) {
        mUUID = Utils.generateUUID();
        LCLogger.d("playRecorderLiveStream", mUUID + "_PlayBegin_");
        if (Utils.checkNUll(url)) {
            LCLogger.d(tag, "LCSDK_PlayWindow playRecorderLiveStream error! param is null");
            return "-2";
        }
        PlayerParam param = new PlayerParam(true, url, 1);
        playInsideByParam(param);
        LCLogger.d(tag, "LCSDK_PlayWindow playRecorderLiveStream" + param.toJsonString());
        return "0";
    }

    /**
     * Builds the device-playback PlayerParam from a fetched URL and the saved parameters, using
     * the bound device for the optional P2P URI. Both branches build the same argument list.
     */
    private void playDevRecordStreamInside(String url, String devName, boolean notHasRequest) {
        deleteLoginObserver();

        String deviceId = mVideoParam.getDeviceSn();
        int channelId = mVideoParam.getChannelId();
        // When a different bound device is set, its id and channel replace the saved ones in the
        // optional P2P URI, matching the bind stream key of playRealTimeStream.
        if (!TextUtils.isEmpty(mVideoParam.getBindDeviceInfo().getBindDid()) && !mVideoParam.getBindDeviceInfo().getBindDid().equals(mVideoParam.getDeviceSn())) {
            deviceId = mVideoParam.getBindDeviceInfo().getBindDid();
            channelId = mVideoParam.getBindDeviceInfo().getBindCid();
        }
        String optParam = Utils.buildOptionalP2PUri(deviceId, channelId, mVideoParam.getStreamMode(), mVideoParam.getEncryptMode(),
                mVideoParam.getSharedLinkMode() == 1, mIsRequestAssistFrame,
                mVideoParam.imageSize(), 1);

        String pid = mVideoParam.devicePid();
        PlayerParam param;
        if (notHasRequest) {
            param = new PlayerParam(true, url, devName, mVideoParam.getUserName(),
                    mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(),
                    mVideoParam.getOffsetTime(), mVideoParam.getEndTime(), mVideoParam.isTls(), mVideoParam.getRequestId(),
                    mVideoParam.getSpeed(), mVideoParam.getDecodeDid(), optParam, pid, mVideoParam.isForceMts() ? 1 : 0,
                    mVideoParam.isRetry() ? 1 : 0);
        } else {
            param = new PlayerParam(true, url, devName,
                    mVideoParam.getUserName(), mVideoParam.getPassword(),
                    mVideoParam.getEncryptMode(), mVideoParam.getPSK(),
                    mVideoParam.getOffsetTime(), mVideoParam.getEndTime(),
                    mVideoParam.isTls(), mVideoParam.getRequestId(),
                    mVideoParam.getSpeed(), mVideoParam.getDecodeDid(), optParam,
                    pid, mVideoParam.isForceMts() ? 1 : 0,
                    mVideoParam.isRetry() ? 1 : 0);
        }
        playInsideByParam(param);
    }

    /**
     * Playback counterpart of playDHHTTPStreamInside. It carries both the plain and the QUIC URL
     * pairs plus the mix-stream settings.
     */
    private void playDHHTTPDevRecordStreamInside(String url, String quic_url, String devName, String quic_devName, boolean notHasRequest) {
        deleteLoginObserver();

        String deviceId = mVideoParam.getDeviceSn();
        int channelId = mVideoParam.getChannelId();
        if (!TextUtils.isEmpty(mVideoParam.getBindDeviceInfo().getBindDid()) && !mVideoParam.getBindDeviceInfo().getBindDid().equals(mVideoParam.getDeviceSn())) {
            deviceId = mVideoParam.getBindDeviceInfo().getBindDid();
            channelId = mVideoParam.getBindDeviceInfo().getBindCid();
        }
        String optParam = Utils.buildOptionalP2PUri(deviceId, channelId, mVideoParam.getStreamMode(), mVideoParam.getEncryptMode(),
                mVideoParam.getSharedLinkMode() == 1, mIsRequestAssistFrame,
                mVideoParam.imageSize(), 1);

        String pid = mVideoParam.devicePid();
        PlayerParam param = new PlayerParam(true, url, devName, quic_url, quic_devName,
                mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(),
                mVideoParam.getPSK(), mVideoParam.getOffsetTime(), mVideoParam.getDecodeDid(),
                "", mVideoParam.isTls(), mVideoParam.getRequestId(),
                mVideoParam.getSpeed(), mVideoParam.getWsseKey(), optParam,
                pid, mVideoParam.isForceMts() ? 1 : 0,
                mVideoParam.isRetry() ? 1 : 0, mVideoParam.getMixStream(), mVideoParam.isMixStream());
        playInsideByParam(param);
    }

    /**
     * Plays a cloud record from a fetched URL and token, filling the remaining fields from the
     * parameters saved by the cloud start methods. The REST host goes in the slice-prefix slot.
     */
    private void playCalreRioStreamInside(String url, String token) {
        deleteLoginObserver();
        String host = RestApi.getInstance().getHost();
        LCLogger.d("306846", "playCalreRioStreamInside" + " url:" + url + ",token:" + "***" + ",psk:" + "***");
        PlayerParam param = new PlayerParam(url, host, mVideoParam.getPSK(), mVideoParam.getEncryptMode(), mVideoParam.getOffsetTime(),
                mVideoParam.getTimeout(), mVideoParam.getHlsType(), mVideoParam.getExtraInfo(), token,
                mVideoParam.getSpeed(), mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getDeviceSn(), mVideoParam.getPlayframeRate());
        playInsideByParam(param);
    }

    /**
     * Uses the saved parameters to choose between DH playback and DH real-time for a login handle.
     */
    private void playDHStreamInside(long lUserID) {
        if (mVideoParam.isPlayBack()) {
            playDHDevRecordStreamInside(lUserID);
            return;
        }
        playDHRTStreamInside(lUserID);
    }

    /**
     * Builds the HTTP-style real-time PlayerParam, including handle key, share-link mode and
     * sample configs. The IPv6 flag is set only when both network checks pass.
     */
    private void playDHHTTPStreamInside(String url, String quic_url, String devName, String quic_devName, boolean notHasRequest) {
        deleteLoginObserver();
        String deviceId = mVideoParam.getDeviceSn();
        int channelId = mVideoParam.getChannelId();
        if (!TextUtils.isEmpty(mVideoParam.getBindDeviceInfo().getBindDid()) && !mVideoParam.getBindDeviceInfo().getBindDid().equals(mVideoParam.getDeviceSn())) {
            deviceId = mVideoParam.getBindDeviceInfo().getBindDid();
            channelId = mVideoParam.getBindDeviceInfo().getBindCid();
        }
        String optParam = Utils.buildOptionalP2PUri(deviceId, channelId, mVideoParam.getStreamMode(), mVideoParam.getEncryptMode(),
                mVideoParam.getSharedLinkMode() == 1, mIsRequestAssistFrame,
                mVideoParam.imageSize(), 1);

        String devpid = mVideoParam.devicePid();
        PlayerParam param = new PlayerParam(false, url, devName, quic_url, quic_devName, mVideoParam.getUserName(), mVideoParam.getPassword(),
                mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0, mVideoParam.getDecodeDid(), "", mVideoParam.getSharedLinkMode(),
                mVideoParam.getHandleKey(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getWsseKey(), optParam, devpid,
                mVideoParam.isForceMts() ? 1 : 0, mVideoParam.isRetry() ? 1 : 0, mVideoParam.getMixStream(), mVideoParam.isMixStream(), mVideoParam.getAudioSampleCfg(), mVideoParam.getVideoSampleCfg());
        boolean ipv6 = LCSDK_Utils.isNetworkIPv6Capable() && LCSDK_Utils.isIPv6Available();
        param.setIpv6Net(ipv6);
        playInsideByParam(param);
    }

    /**
     * Sends only the handle key, the extracted share-link handle, the request id and the force-MTS
     * flag. The other fields are left empty or zero.
     */
    private void playDHHTTPStreamInsideByHandleKey(String url, String extractShareLinkHandle, String requestId, boolean forceMts) {
        deleteLoginObserver();

        PlayerParam param = new PlayerParam(false, "", "",
                "", "", 0, "", 0.0, "",
                "", 2, url, false,
                extractShareLinkHandle, requestId, forceMts ? 1 : 0, 0, 0, false);
        playInsideByParam(param);
    }

    private void playStreamInsideByHandle(long lRealHandle, long directUrl, String url, String devpId, boolean forceMts) {
        deleteLoginObserver();
        PlayerParam param = new PlayerParam(lRealHandle, directUrl, url, devpId, forceMts ? 1 : 0);
        playInsideByParam(param);
    }

    /**
     * The observer is registered after the old one is removed and before play starts, so a
     * disconnect during playback reaches LoginHandler.
     */
    private void playDHDevRecordStreamInside(long lUserID) {
        deleteLoginObserver();
        PlayerParam param = new PlayerParam(mVideoParam.getChannelId(), mVideoParam.getStreamMode(), lUserID, mVideoParam.getStartTime(),
                mVideoParam.getEndTime(), mVideoParam.getRecordType());
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(param);
    }

    private void playDHRTStreamInside(long lUserID) {
        deleteLoginObserver();
        PlayerParam param = new PlayerParam(mVideoParam.getChannelId(), mVideoParam.getStreamMode(), lUserID);
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(param);
    }

    /**
     * Real-time counterpart of playDevRecordStreamInside: the same bound-device override and
     * optional URI, with live playback instead of recorded.
     */
    private void playRTStreamInside(String url, String devName, boolean notHasRequest) {
        deleteLoginObserver();

        String deviceId = mVideoParam.getDeviceSn();
        int channelId = mVideoParam.getChannelId();
        if (!TextUtils.isEmpty(mVideoParam.getBindDeviceInfo().getBindDid()) && !mVideoParam.getBindDeviceInfo().getBindDid().equals(mVideoParam.getDeviceSn())) {
            deviceId = mVideoParam.getBindDeviceInfo().getBindDid();
            channelId = mVideoParam.getBindDeviceInfo().getBindCid();
        }
        String optParam = Utils.buildOptionalP2PUri(deviceId, channelId, mVideoParam.getStreamMode(), mVideoParam.getEncryptMode(),
                mVideoParam.getSharedLinkMode() == 1, mIsRequestAssistFrame,
                mVideoParam.imageSize(), 1);

        String pid = mVideoParam.devicePid();
        PlayerParam param;
        if (notHasRequest) {
            param = new PlayerParam(false, url, devName,
                    mVideoParam.getUserName(), mVideoParam.getPassword(),
                    mVideoParam.getEncryptMode(), mVideoParam.getPSK(),
                    0.0, mVideoParam.isTls(),
                    mVideoParam.getRequestId(), mVideoParam.getDeviceSn(), optParam,
                    pid, mVideoParam.isForceMts() ? 1 : 0,
                    mVideoParam.isRetry() ? 1 : 0);
        } else {
            param = new PlayerParam(false, url, devName,
                    mVideoParam.getUserName(), mVideoParam.getPassword(),
                    mVideoParam.getEncryptMode(), mVideoParam.getPSK(),
                    0.0, mVideoParam.isTls(),
                    mVideoParam.getRequestId(), mVideoParam.getDeviceSn(), optParam,
                    pid, mVideoParam.isForceMts() ? 1 : 0,
                    mVideoParam.isRetry() ? 1 : 0);
        }
        playInsideByParam(param);
    }

    /**
     * Every player start in this class passes through here. It stamps the current mUUID as the
     * context, so results can be matched to the session, and queues the JSON form of the
     * parameters.
     */
    private void playInsideByParam(PlayerParam param) {
        param.setContext(String.valueOf(mUUID));
        LCLogger.e("306846", "playInsideByParam context: " + mUUID);
        playAsync(param.toJsonString());
    }

    /**
     * Reacts to DH disconnect notifications. Only a window in protocol type 3 whose saved serial
     * equals the serial in msg.obj reports "-1" with source 3.
     */
    public static class LoginHandler extends Handler {
        private WeakReference<LCSDK_MediaPlayWindow> mWeakPlayWindow;

        public LoginHandler(LCSDK_MediaPlayWindow pPlayWindow) {
            mWeakPlayWindow = new WeakReference<LCSDK_MediaPlayWindow>(pPlayWindow);
        }

        @Override
        public void handleMessage(Message msg) {
            LCLogger.d(tag, "LCSDK_PlayWindow receive netsdk disconnect callback");
            LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
            if (playWindow == null) {
                return;
            }
            if (playWindow.mCurPlayProtocolType != 3) {
                return;
            }
            String deviceSn = (String) msg.obj;
            if (playWindow.mVideoParam.getDeviceSn().equals(deviceSn)) {
                playWindow.onPlayResult(String.valueOf(playWindow.mUUID), "-1", 3);
            }
        }
    }

    /**
     * Dispatches asynchronous replies and internal retry messages for one window. Retry messages
     * -101, 4 and 7 are handled first with no tag check, then log-event messages, and only then
     * tagged replies, which must match mPlayReqTag.
     */
    public static class PlayHandler extends Handler {

        private WeakReference<LCSDK_MediaPlayWindow> mWeakPlayWindow;

        public PlayHandler(LCSDK_MediaPlayWindow pPlayWindow) {
            mWeakPlayWindow = new WeakReference<LCSDK_MediaPlayWindow>(pPlayWindow);
        }

        @Override
        public void handleMessage(Message msg) {
            LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
            if (playWindow == null) {
                LCLogger.d(tag, "LCSDK_PlayWindow object is null");
                return;
            }

            // These three are posted only by isInterceptOnPlayerResult, so they skip the tag
            // check. Their replays bump the tag themselves.
            if (msg.what == -101) {
                playWindow.retryDevPassword();
                return;
            } else if (msg.what == 4) {
                playWindow.rePlayByMts(true);
                return;
            } else if (msg.what == 7) {
                playWindow.rePlayByMts(false);
                return;
            }

            LCLogger.d(tag, "PlayHandler msg.what:" + msg.what + ",playWindow.mPlayListener:" + playWindow.mPlayListener);
            // Values at or above LogEventStatus.Start are progress events. Their name comes from
            // the matching enum value, or stays empty if none matches.
            if (msg.what >= LCSDK_StatusCode.LogEventStatus.Start.getValue()) {//进入统计消息
                String event = "";
                for (LCSDK_StatusCode.LogEventStatus state : LCSDK_StatusCode.LogEventStatus.values()) {
                    if (state.getValue() == msg.what) {
                        event = state.getMsg();
                        break;
                    }
                }

                long timestamp = System.currentTimeMillis();
                String desc = null;
                // A Long replaces the event time and a String becomes the description. A URLData
                // instead sends SSL and total request times and fills the analytics cost fields,
                // then returns without sending the generic event.
                if (msg.obj != null) {
                    if (msg.obj instanceof Long) {
                        timestamp = (long) msg.obj;
                    } else if (msg.obj instanceof String) {
                        desc = (String) msg.obj;
                    } else if (msg.obj instanceof URLData) {
                        timestamp = ((URLData) msg.obj).getCurrentTime();
                        if (playWindow.mPlayListener != null) {
                            playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(event, playWindow.mRequestId, timestamp, null, ((URLData) msg.obj).getSslTime(), (int) ((URLData) msg.obj).getTotalTime()));
                        }
                        playWindow.analysisData.setSslcost(((URLData) msg.obj).getSslTime());
                        playWindow.analysisData.setApicost(((URLData) msg.obj).getTotalTime());
                        playWindow.analysisData.setAliveUseType(((URLData) msg.obj).getAliveUseType());
                        return;
                    }
                }
                if (playWindow.mPlayListener != null) {
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(event, playWindow.mRequestId, timestamp, desc));
                }
                return;
            }

            // Any reply sent before the latest start, retry or stop carries an older tag and is
            // dropped here.
            if (playWindow.mPlayReqTag != msg.arg2) {
                LCLogger.d(tag, "LCSDK_PlayWindow playReqTag is not match: playReqTag = " + playWindow.mPlayReqTag);
                return;
            }

            switch (msg.what) {
                case 2:
                    handleCloudPlay(playWindow, msg.obj);
                    break;
                case 0:
                    handleRTPlay(playWindow, msg.obj, msg.arg1);
                    break;
                case 3:
                    handleDHPlay(playWindow, msg.arg1, msg.obj);
                    break;
                case 1:
                    handleDevRecordPlay(playWindow, msg.obj, msg.arg1);
                    break;
                case 5:
                    handleDHHTTPPlay(playWindow, msg.obj, msg.arg1);
                    break;
                case 6:
                    handleDHHTTPDevRecordPlay(playWindow, msg.obj, msg.arg1);
                    break;
                case 8:
                    handleCloudDiskPlay(playWindow, msg.obj);
                    break;
                // -100 marks that the password was fetched back and raises the retry count, so the
                // single password retry in isInterceptOnPlayerResult is not used on top of it.
                case -100:
                    playWindow.analysisData.setPassword_getback(1);
                    playWindow.mVideoParam.addRetryDevPswCount();
                    if (playWindow.mPlayListener != null) {
                        playWindow.mPlayListener.onDevPasswordStart(String.valueOf(playWindow.mUUID));
                    }
                    break;
                // A password response updates the saved credentials and tells the listener. Any
                // other object is treated as an error code string and reported with source 99.
                case -103:
                    if (msg.obj instanceof DevPasswordAPI.DevPasswordResponse) {
                        DevPasswordAPI.DevPasswordResponse devPsw = (DevPasswordAPI.DevPasswordResponse) msg.obj;
                        String psw = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPsw.getDevicePassword(), playWindow.mVideoParam.getDeviceSn());
                        String userName = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPsw.getDeviceUsername(), playWindow.mVideoParam.getDeviceSn());
                        LCLogger.d("306846", "getCloudPassword psw：" + "***" + "，userName：" + userName);
                        playWindow.mVideoParam.setUserNameAndPsw(userName, psw);
                        if (playWindow.mPlayListener != null) {
                            playWindow.mPlayListener.onDevPassword(String.valueOf(playWindow.mUUID), psw, userName);
                        }
                    } else {
                        if (playWindow.mPlayListener != null) {
                            playWindow.mPlayListener.onPlayerResult(String.valueOf(playWindow.mUUID), (String) msg.obj, 99);
                        }
                    }
                    break;
                case -102:
                    if (msg.obj instanceof DevPasswordAPI.DevPasswordResponse) {
                        DevPasswordAPI.DevPasswordResponse devPsw = (DevPasswordAPI.DevPasswordResponse) msg.obj;
                        String psw = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPsw.getDevicePassword(), playWindow.mVideoParam.getDeviceSn());
                        String userName = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPsw.getDeviceUsername(), playWindow.mVideoParam.getDeviceSn());
                        playWindow.mVideoParam.setUserNameAndPsw(userName, psw);
                        if (playWindow.mPlayListener != null) {
                            playWindow.mPlayListener.onDevPassword(String.valueOf(playWindow.mUUID), psw, userName);
                        }
                    } else {
                        if (playWindow.mPlayListener != null) {
                            playWindow.mPlayListener.onPlayerResult(String.valueOf(playWindow.mUUID), (String) msg.obj, 99);
                        }
                    }
                    break;
            }
            // Also reached after a switch case, so the base Handler sees every tagged reply.
            super.handleMessage(msg);
        }

        /**
         * Real-time URL reply. resultCode 0 carries a URLData or a String URL, and anything else
         * is a share-link reply given as a String. A null URL or a numeric string is a failure;
         * otherwise the stream starts with protocol type 1 or 5.
         */
        private void handleRTPlay(LCSDK_MediaPlayWindow pPlayWindow, Object msgObj, int resultCode) {
            String message = "";
            String url = null;
            String urlV6 = "";
            if (resultCode == 0) {
                if (msgObj instanceof URLData) {
                    url = ((URLData) msgObj).getUrl();
                    urlV6 = ((URLData) msgObj).getUrlV6();
                } else {
                    url = (String) msgObj;
                }

                if (url == null) {
                    //上报数据统计
                    if (pPlayWindow.mPlayListener != null) {
                        pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), pPlayWindow.mRequestId));
                    }
                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);

                    return;
                }
                // Numeric replies are server error codes. Example: "-5" is reported as "-1", while
                // "-2" and "404" pass through unchanged. The raw value is kept in the analytics
                // stat code.
                if (url.matches("^-?\\d+$")) {
                    LogEvent event = new LogEvent();
                    event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                    event.getLog().setErrCode(url).setRequestid(pPlayWindow.mRequestId).setDesc("saas errcode");
                    if (pPlayWindow.mPlayListener != null) {
                        pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(event));
                    }

                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.analysisData.setMtsInfoStatCode(url);
                    int errorCode = Integer.parseInt(url);
                    if (errorCode < 0 && errorCode != -2) {//合法错误码
                        url = "-1";
                    }
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), url, 99);
                    return;
                }
                pPlayWindow.mCurPlayProtocolType = 1;
                // urlV6 is passed as the second argument, which playRTStreamInside names devName.
                pPlayWindow.playRTStreamInside(url, urlV6, false);
            } else {    //share link P2P
                message = (String) msgObj;
                if (message.matches("^-?\\d+$")) {
                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), message, 99);
                    return;
                }
                // Share-link replies are checked for numeric error codes, then played with
                // notHasRequest set to true.
                pPlayWindow.mCurPlayProtocolType = 5;
                pPlayWindow.playRTStreamInside(message, "", true);
            }
        }

        /**
         * Playback URL reply. It follows the same numeric-error rules as handleRTPlay but reports
         * the failure before the progress event. Share-link replies are played without a numeric
         * check.
         */
        private void handleDevRecordPlay(LCSDK_MediaPlayWindow pPlayWindow, Object msgObj, int resultCode) {
            if (resultCode == 0) {
                String url = null;
                String urlV6 = "";
                if (msgObj instanceof URLData) {
                    url = ((URLData) msgObj).getUrl();
                    urlV6 = ((URLData) msgObj).getUrlV6();
                } else {
                    url = (String) msgObj;
                }
                // 获取到回放地址
                if (url != null) {
                    if (url.matches("^-?\\d+$")) {
                        pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        pPlayWindow.analysisData.setMtsInfoStatCode(url);
                        int errorCode = Integer.parseInt(url);
                        if (errorCode < 0 && errorCode != -2) {//合法错误码
                            url = "-1";
                        }
                        pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), url, 99);
                        LogEvent event = new LogEvent();
                        event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        event.getLog().setErrCode(url).setRequestid(pPlayWindow.mRequestId).setDesc("saas errcode");
                        if (pPlayWindow.mPlayListener != null) {
                            pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(event));
                        }
                        return;
                    }
                    pPlayWindow.mCurPlayProtocolType = 1;
                    pPlayWindow.playDevRecordStreamInside(url, urlV6, false);
                } else {
                    // 获取回放地址失败
                    if (pPlayWindow.mPlayListener != null) {
                        pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), pPlayWindow.mRequestId));
                    }
                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);
                }
            } else {
                // share link P2P
                String message = (String) msgObj;
                pPlayWindow.mCurPlayProtocolType = 5;
                pPlayWindow.playDevRecordStreamInside(message, "", true);
            }
        }

        /**
         * HTTP-style real-time reply. URLData may carry QUIC and IPv6 URLs as well. A numeric
         * share-link reply is reported with source 5, not 99.
         */
        private void handleDHHTTPPlay(LCSDK_MediaPlayWindow pPlayWindow, Object msgObj, int resultCode) {
            String message = "";
            String url = null;
            String quicUrl = null;
            String urlV6 = "";
            String quicUrlV6 = null;

            if (resultCode == 0) {
                if (msgObj instanceof URLData) {
                    url = ((URLData) msgObj).getUrl();
                    quicUrl = ((URLData) msgObj).getQuic_url();
                    urlV6 = ((URLData) msgObj).getUrlV6();
                    quicUrlV6 = ((URLData) msgObj).getQuic_urlV6();
                } else {
                    url = (String) msgObj;
                }

                if (url == null) {
                    //上报数据统计
                    if (pPlayWindow.mPlayListener != null) {
                        pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), pPlayWindow.mRequestId));
                    }
                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);
                    return;
                }
                if (url.matches("^-?\\d+$")) {
                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.analysisData.setMtsInfoStatCode(url);
                    int errorCode = Integer.parseInt(url);
                    if (errorCode < 0 && errorCode != -2) {//合法错误码
                        url = "-1";
                    }
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), url, 99);
                    LogEvent event = new LogEvent();
                    event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                    event.getLog().setErrCode(url).setRequestid(pPlayWindow.mRequestId).setDesc("saas errcode");
                    if (pPlayWindow.mPlayListener != null) {
                        pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(event));
                    }
                    return;
                }
                pPlayWindow.mCurPlayProtocolType = 1;
                pPlayWindow.playDHHTTPStreamInside(url, quicUrl, urlV6, quicUrlV6, false);
            } else {
                message = (String) msgObj;
                if (message.matches("^-?\\d+$")) {
                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), message, 5);
                    return;
                }
                pPlayWindow.mCurPlayProtocolType = 5;
                pPlayWindow.playDHHTTPStreamInside(message, "", "", "", true);
            }
        }

        private void handleDHHTTPDevRecordPlay(LCSDK_MediaPlayWindow pPlayWindow, Object msgObj, int resultCode) {
            String message = "";
            String url = null;
            String quicUrl = null;
            String urlV6 = null;
            String quicUrlV6 = null;

            if (resultCode == 0) {
                // 获取到缓存的地址
                if (msgObj != null) {
                    // In this path a non-null reply is always cast to URLData, so any other reply
                    // type fails the cast.
                    url = ((URLData) msgObj).getUrl();
                    quicUrl = ((URLData) msgObj).getQuic_url();
                    urlV6 = ((URLData) msgObj).getUrlV6();
                    quicUrlV6 = ((URLData) msgObj).getQuic_urlV6();
                }
                // 获取到回放地址
                if (url != null) {
                    if (url.matches("^-?\\d+$")) {
                        pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        pPlayWindow.analysisData.setMtsInfoStatCode(url);
                        int errorCode = Integer.parseInt(url);
                        if (errorCode < 0 && errorCode != -2) {//合法错误码
                            url = "-1";
                        }
                        pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), url, 99);
                        LogEvent event = new LogEvent();
                        event.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        event.getLog().setErrCode(url).setRequestid(pPlayWindow.mRequestId).setDesc("saas errcode");
                        if (pPlayWindow.mPlayListener != null) {
                            pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(event));
                        }
                        return;
                    }
                    pPlayWindow.mCurPlayProtocolType = 1;
                    pPlayWindow.playDHHTTPDevRecordStreamInside(url, quicUrl, urlV6, quicUrlV6, false);
                } else {
                    // 获取回放地址失败
                    if (pPlayWindow.mPlayListener != null) {
                        pPlayWindow.mPlayListener.onProgressStatus(String.valueOf(pPlayWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), pPlayWindow.mRequestId));
                    }
                    pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);
                }
            } else {
                message = (String) msgObj;
                pPlayWindow.mCurPlayProtocolType = 5;
                pPlayWindow.playDHHTTPDevRecordStreamInside(message, "", "", "", true);
            }
        }

        /**
         * Cloud record reply. A null reply or an empty URL fails with "-1". A numeric URL is an
         * error code, with negative values other than -2 reported as "-1". Otherwise playback
         * starts with the returned token, and the stat code records "0".
         */
        private void handleCloudPlay(LCSDK_MediaPlayWindow pPlayWindow, Object msgObj) {
            GenerateRecordUrlById_inside.ResponseData urlData = (GenerateRecordUrlById_inside.ResponseData) msgObj;
            if (urlData == null) {
                pPlayWindow.analysisData.setMtsInfoStatCode("-1");
                pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);
                return;
            }
            // The numeric test runs first. An empty string does not match because the pattern
            // needs at least one digit, so it falls to the empty check below.
            if (urlData.url.matches("^-?\\d+$")) {
                pPlayWindow.analysisData.setMtsInfoStatCode(urlData.url);
                pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                int errorCode = Integer.parseInt(urlData.url);
                if (errorCode < 0 && errorCode != -2) {//合法错误码
                    urlData.url = "-1";
                }
                pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), urlData.url, 99);
                return;
            }
            if (urlData.url.isEmpty()) {
                pPlayWindow.analysisData.setMtsInfoStatCode("-1");
                pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);
                return;
            }
            pPlayWindow.analysisData.setMtsInfoStatCode("0");
            pPlayWindow.mCurPlayProtocolType = 2;
            pPlayWindow.playCalreRioStreamInside(urlData.url, urlData.token);
        }

        /**
         * Cloud-disk counterpart of handleCloudPlay, with the same error rules, but it sets
         * protocol type 8.
         */
        private void handleCloudDiskPlay(LCSDK_MediaPlayWindow pPlayWindow, Object msgObj) {
            GetCloudDiskUrlById_inside.ResponseData urlData = (GetCloudDiskUrlById_inside.ResponseData) msgObj;
            if (urlData == null) {
                pPlayWindow.analysisData.setMtsInfoStatCode("-1");
                pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);
                return;
            }
            if (urlData.url.matches("^-?\\d+$")) {
                pPlayWindow.analysisData.setMtsInfoStatCode(urlData.url);
                pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                int errorCode = Integer.parseInt(urlData.url);
                if (errorCode < 0 && errorCode != -2) {//合法错误码
                    urlData.url = "-1";
                }
                pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), urlData.url, 99);
                return;
            }
            if (urlData.url.isEmpty()) {
                pPlayWindow.analysisData.setMtsInfoStatCode("-1");
                pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), "-1", 99);
                return;
            }
            pPlayWindow.analysisData.setMtsInfoStatCode("0");
            pPlayWindow.mCurPlayProtocolType = 8;
            pPlayWindow.playCalreRioStreamInside(urlData.url, urlData.token);
        }

        /**
         * msgObj must be a boxed Long login handle. A non-zero handle starts DH playback or
         * real-time with protocol type 3. Zero reports resultCode with source 3.
         */
        private void handleDHPlay(LCSDK_MediaPlayWindow pPlayWindow, int resultCode, Object msgObj) {
            long lUserID = (long) msgObj;
            if (lUserID != 0) {
                pPlayWindow.mCurPlayProtocolType = 3;
                pPlayWindow.playDHStreamInside(lUserID);
                return;
            }
            pPlayWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
            pPlayWindow.onPlayResult(String.valueOf(pPlayWindow.mUUID), String.valueOf(resultCode), 3);
        }

    }

}
