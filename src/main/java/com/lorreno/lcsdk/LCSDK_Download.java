/*
 * Starts media downloads (device recordings, cloud recordings, cloud-disk files, cloud image
 * sequences, device thumbnails and time-lapse batches) and relays their progress to up to three
 * listeners. Most start methods store the request's credentials and paths in instance fields,
 * raise mDownloadTag, then ask RestApi, PlayWindowUtils or an executor task for a play address.
 * The answer comes back to MyHandler as a Message: what selects the kind of download, arg1 carries
 * the index and arg2 the tag. MyHandler drops any message whose tag is no longer current and
 * otherwise calls the matching private start routine, which hands the stored fields to
 * DownloadManager. DownloadManager reports events to LCSDK_DownloadListener_inside, which fans
 * them out to the static mListener, delayedListener and imageListener and, in time-lapse mode,
 * advances a queue of items one at a time.
 */
package com.lorreno.lcsdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lc.lib.http.bean.IotManager;
import com.lc.media.components.dev.source.LCFileDevSource;
import com.lorreno.common.download.DownloadManager;
import com.lorreno.common.log.LCLogger;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside;
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside;
import com.lorreno.lcsdk.Data.LCMediaDownLoadInfo;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.rest.CustomExecutor;
import com.lorreno.lcsdk.rest.DevPasswordAPI;
import com.lorreno.lcsdk.rest.RestApi;
import com.lorreno.lcsdk.source.LCDevThumbFileSource;
import com.lorreno.lcsdk.source.LCDevThumbTimeSource;
import com.lorreno.lcsdk.utils.PlayWindowUtils;
import com.lorreno.lcsdk.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import kotlinx.serialization.AppHelpers;

public class LCSDK_Download {
    private static final String tag = "LCSDK_DownLoad";
    /**
     * Static, so one delayed listener is shared by every instance; setDelayListener writes it
     * through an instance, and both the inner listener and MyHandler read it directly.
     */
    public static LCSDK_DownloadListener delayedListener;
    /**
     * Static like delayedListener; setImageListener assigns it through this, which still sets it
     * for all instances.
     */
    public static LCSDK_DownloadListener imageListener;
    /**
     * Main listener, static and shared; the private start routines report their failures only to
     * it, never to the other two listeners.
     */
    private static LCSDK_DownloadListener mListener = null;
    private static final int GETNETSDKHANDLE_TIMEOUT = 15000;
    /**
     * Generation counter raised by every start call and by stopDownload. Each async request
     * carries the value current when it was issued as Message.arg2, and MyHandler ignores replies
     * whose arg2 differs. For example, a start leaves the tag at 4 and a stop raises it to 5, so
     * the address reply tagged 4 is dropped and cannot restart the download.
     */
    private int mDownloadTag = 0;
    /**
     * Index of the latest request; the handler and the start routines use it for every listener
     * callback, so a reply is always reported under the most recent index.
     */
    private int mId;
    /**
     * This field and the request fields after it are overwritten by each start call and read
     * later, when the address arrives, so only the latest request's values are available while its
     * reply is handled.
     */
    private String mFilePath;
    private int mHlsType;
    private int mEncryptMode;
    private String mPSK;
    private String mUserName;
    private String mPassWord;
    /**
     * 1 for the main stream and 2 for any other STREAMMODE, as mapped in
     * startDownLoadDeviceRecordEx and startDownloadDHDevRecordFile.
     */
    private int mStreamMode;
    private String mDeviceSn;
    private String mProductId;
    private int mRecordType;
    private int mChannelId;
    /**
     * Login handle as text, stored only after startDownloadInside(String,int) has accepted it.
     */
    private String mNetSdkHandler;
    private long mStartTime;
    private long mEndTime;
    /**
     * Generated per DH device record start and used only to mark that start in the log.
     */
    private long mUUID;
    /**
     * Read only by the cloud image download; startDownloadCloudImages overwrites it with the
     * caller's frame rate.
     */
    private int mFrameRate = 3;//default 3 frame
    private boolean mIsTls;
    private boolean mImage;
    /**
     * Static, so setTimeOut affects every instance. It is passed to DownloadManager for cloud
     * record starts (types 2 and 8) and for the static startDownload, not for local or HTTP
     * downloads.
     */
    private static int mTimeOut = 1000;
    /**
     * This stays 0 unless a time-lapse item has set it. It is applied to the next type 6 remote
     * HTTP download and then reset to 0.
     */
    private long endPos;
    /**
     * Pending time-lapse items. The head is the item now downloading and is removed only when its
     * completion (code 2000, type 5) arrives in onDownloadState.
     */
    private Queue<LCMediaDownLoadInfo> queue;
    /**
     * Set by startDownLoadTimeLapsePhotography. It routes download states into the queue logic and
     * makes type 6 HTTP downloads pass 2 instead of 1 to startDownloadHttp.
     */
    boolean isPhotographyDownLoad = false;
    /**
     * Proxy settings from the time-lapse call, forwarded with every queued item's address request.
     */
    private ProxySeverParameter severParameter;
    public LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mLoginType = LCSDK_StatusCode.DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT;

    /**
     * Thumbnail sources are kept so that handler case 9 or 10 can start the download once the
     * address arrives; a null source makes that step do nothing.
     */
    private LCDevThumbTimeSource devThumbSource = null;
    private LCDevThumbFileSource devThumbFileSource = null;
    /**
     * Passed to the thumbnail and file-source address lookups.
     */
    private IotManager iotManager = new IotManager(tag);
    /**
     * Registered with DownloadManager by each set*Listener method. It is non-static so the
     * time-lapse branch can reach this instance's queue. Each callback forwards to every non-null
     * listener among mListener, delayedListener and imageListener, except onDownloadState, which
     * picks its receivers by mode.
     */
    public class LCSDK_DownloadListener_inside implements LCSDK_DownloadListener {

        @Override
        public void onDevPassword(int index, String deviceSn, String productId, String password, String username) {
            if (LCSDK_Download.getListener() != null)
                LCSDK_Download.getListener().onDevPassword(index, deviceSn, productId, password, username);

            if (delayedListener != null) {
                delayedListener.onDevPassword(index, deviceSn, productId, password, username);
            }

            if (imageListener != null) {
                imageListener.onDevPassword(index, deviceSn, productId, password, username);
            }
        }

        @Override
        public void onDevPasswordStart(int index) {
            if (LCSDK_Download.getListener() != null)
                LCSDK_Download.getListener().onDevPasswordStart(index);

            if (delayedListener != null) {
                delayedListener.onDevPasswordStart(index);
            }

            if (imageListener != null) {
                imageListener.onDevPasswordStart(index);
            }
        }

        @Override
        public void onDownloadReceiveData(int index, int bytes) {
            if (LCSDK_Download.getListener() != null)
                LCSDK_Download.getListener().onDownloadReceiveData(index, bytes);

            if (delayedListener != null) {
                delayedListener.onDownloadReceiveData(index, bytes);
            }

            if (imageListener != null) {
                imageListener.onDownloadReceiveData(index, bytes);
            }
        }

        @Override
        public void onDownloadState(int index, String code, int type) {
            LCLogger.d("LCSDK_DownLoad306846", "index = " + index + "  code = " + code + "  Type = " + type);
            LCLogger.d("LCSDK_DownLoad306846", "delayedListener =" + (delayedListener != null) + "Listener =" + (LCSDK_Download.getListener() != null));
            if (isPhotographyDownLoad && delayedListener != null) {
                // Code 2000 with type 5 marks one item finished. The code is parsed with
                // Integer.valueOf, so it must be a decimal integer string here. The finished item
                // is stopped and dropped, then the next head is started. For example, three items
                // cause two internal advances and a single 2000/5 report to delayedListener, after
                // the third.
                if (Integer.valueOf(code).equals(2000) && type == 5) {
                    DownloadManager.stopDownload(index);
                    Queue<LCMediaDownLoadInfo> pending = LCSDK_Download.getQueue(LCSDK_Download.this);
                    if (pending != null) pending.poll();
                    if (pending != null && !pending.isEmpty()) {
                        // peek leaves the next item at the head, so the queue only shrinks when
                        // that item's own completion arrives.
                        LCSDK_Download.dispatchPhotographyDownload(LCSDK_Download.this, pending.peek());
                    } else {
                        delayedListener.onDownloadState(index, "2000", 5);
                    }
                } else {
                    // Every other state, including errors for any item, is passed on unchanged,
                    // and the queue is not advanced.
                    delayedListener.onDownloadState(index, code, type);
                }
            } else {
                if (LCSDK_Download.getListener() != null)
                    LCSDK_Download.getListener().onDownloadState(index, code, type);

                if (imageListener != null)
                    imageListener.onDownloadState(index, code, type);
            }
        }

        @Override
        public void onRecvImageFrame(int index, byte[] data, String frameInfo) {

            if (LCSDK_Download.getListener() != null)
                LCSDK_Download.getListener().onRecvImageFrame(index, data, frameInfo);

            if (delayedListener != null) {
                delayedListener.onRecvImageFrame(index, data, frameInfo);
            }

            if (imageListener != null) {
                imageListener.onRecvImageFrame(index, data, frameInfo);
            }
        }

    }

    private LCSDK_DownloadListener_inside listener_inside = new LCSDK_DownloadListener_inside();
    /**
     * Created during construction with Handler's no-argument constructor, which binds it to the
     * constructing thread's Looper. That thread must have a Looper, and all address replies are
     * handled on it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Every listener setter re-registers listener_inside with DownloadManager and returns that
     * call's result; the caller's listener itself is only stored in a static field.
     */
    public boolean setListener(LCSDK_DownloadListener listener) {
        mListener = listener;
        return DownloadManager.setListener(listener_inside);
    }

    public boolean setImageListener(LCSDK_DownloadListener imageListener) {
        this.imageListener = imageListener;
        return DownloadManager.setListener(listener_inside);
    }

    public boolean setDelayListener(LCSDK_DownloadListener delayedListener) {
        this.delayedListener = delayedListener;
        return DownloadManager.setListener(listener_inside);
    }

    public boolean setFirstFrameStoragePath(int id, String path) {
        return DownloadManager.setFirstFrameStoragePath(id, path);
    }

    public void setDHPlayerConnectMode(LCSDK_StatusCode.DHSTREAM_HANDLER_MODE loginType) {
        mLoginType = loginType;
    }

    public static LCSDK_DownloadListener getListener() {
        return mListener;
    }

    public static void setTimeOut(int timeout) {
        LCLogger.d(tag, "LCSDK_Download set download timeout" + timeout);
        mTimeOut = timeout;
    }

    /*  去掉取消监听*/
    public void removeListener() {
        if (delayedListener != null) {
            delayedListener = null;
        }
    }

    public void removeImageListener() {
        if (imageListener != null) {
            imageListener = null;
        }
    }

    /**
     * 根据视频id(时间片和SN)下载
     */
    public void startDownLoadDeviceRecord(int index, String deviceSn, int channelId, String fileName, String filePath, int encryptMode, String encryptKey, boolean isTls, String userName, String password, String pid, int proToType, boolean isQuic) {
        LCLogger.d(tag, "startDownLoadCombine start , index : [" + index + "],FilePath : [" + filePath
                + "],encryptMode : [" + encryptMode + "],deviceSn : [" + deviceSn + "],channelId : ["
                + channelId + "],fileId : [" + fileName + "],encryptKey : [***],pid : [" + pid + "],protoType  :[ " + proToType + " ]");
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mIsTls = isTls;
        mProductId = pid;
        // Attempt label built from the current millis and the index, sent along with the address
        // request.
        String TryInfo = System.currentTimeMillis() + " id[" + mId + "]";
        String qicFlag = isQuic ? "1" : "0";
        RestApi.getInstance().getRecordPlayAddressEx(mPassWord, deviceSn, channelId, fileName,
                mEncryptMode, proToType, TryInfo, mIsTls, mDownloadTag, myHandler, mId, false, pid, null, qicFlag);
    }

    /**
     * 根据视频id(时间片和SN)下载
     */
    public void startDownLoadDeviceRecordByTimeV2(int index, String deviceSn, int channelId, long startTime, long endTime, String filePath, int encryptMode, String encryptKey, boolean isTls, String userName, String password, int protoType, String host, int port) {
        LCLogger.d(tag, "startDownLoadCombine start , index : [" + index + "],FilePath : [" + filePath
                + "],encryptMode : [" + encryptMode + "],deviceSn : [" + deviceSn + "],channelId : ["
                + channelId + "],encryptKey : [***],protoType  :[ " + protoType + " ]");
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mIsTls = isTls;

        long ts = System.currentTimeMillis();
        String url = Utils.buildDHHTTPP2pUrl(host, port, channelId, 0, encryptMode, startTime, endTime);
        URLData urlData = new URLData();
        urlData.setUrl(url);
        urlData.setTotalTime(0);
        urlData.setSslTime(0);
        // Marking the data local makes handler case 6 go to startLocalDownloadInside instead of
        // the server HTTP branch.
        urlData.setLocal(true);
        urlData.setCurrentTime(ts);

        // Protocol 1 maps to handler code 6 (HTTP download) and any other value to 1
        // (startDownloadLocal); for example, protoType 0 posts what=1.
        if (protoType == 1) {
            protoType = 6;
        } else {
            protoType = 1;
        }
        // arg1 carries the index and arg2 the tag. The message is queued, so a start or stop made
        // before it is handled makes it stale.
        myHandler.obtainMessage(protoType, index, mDownloadTag, urlData).sendToTarget();
    }

    /**
     * 根据视频id下载
     */
    public void startDownLoadDeviceRecordV2(int index, String deviceSn, int channelId, String fileId, String filePath, int encryptMode, String encryptKey, boolean isTls, String userName, String password, int protoType, String host, int port) {
        LCLogger.d(tag, "startDownLoadCombine start , index : [" + index + "],FilePath : [" + filePath
                + "],encryptMode : [" + encryptMode + "],deviceSn : [" + deviceSn + "],channelId : ["
                + channelId + "],encryptKey : [***],protoType  :[ " + protoType + " ]");
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mIsTls = isTls;

        long ts = System.currentTimeMillis();
        String url = Utils.buildDHHTTPP2pUrl(host, port, 0, encryptMode, fileId);
        URLData urlData = new URLData();
        urlData.setUrl(url);
        urlData.setTotalTime(0);
        urlData.setSslTime(0);
        urlData.setLocal(true);
        urlData.setCurrentTime(ts);

        if (protoType == 1) {
            protoType = 6;
        } else {
            protoType = 1;
        }
        myHandler.obtainMessage(protoType, index, mDownloadTag, urlData).sendToTarget();
    }

    /**
     * 根据视频id(时间片和SN)下载
     */
    public void startDownLoadHttp(int index, String deviceSn, int channelId, String fileName, String filePath, int encryptMode, String encryptKey, boolean isTls, String userName, String password) {
        LCLogger.d(tag, "startDownLoadHttp start , index : [" + index + "],FilePath : [" + filePath
                + "],encryptMode : [" + encryptMode + "],deviceSn : [" + deviceSn + "],channelId : ["
                + channelId + "],fileId : [" + fileName + "],encryptKey : ***");
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mIsTls = isTls;
        String TryInfo = System.currentTimeMillis() + " id[" + mId + "]";
        RestApi.getInstance().getRecordPlayAddressEx(mPassWord, deviceSn, channelId, fileName,
                mEncryptMode, 1, TryInfo, mIsTls, mDownloadTag, myHandler, mId, false, "", null, null);
    }

    /**
     * 根据视频id(时间片和SN)下载
     */
    public void startDownLoadRtsp(int index, String deviceSn, int channelId, String fileName, String filePath, int encryptMode, String encryptKey, boolean isTls, String userName, String password) {
        LCLogger.d(tag, "startDownLoadRtsp start, index : [" + index + "],FilePath : [" + filePath
                + "],encryptMode : [" + encryptMode + "],deviceSn : [" + deviceSn + "],channelId : ["
                + channelId + "],fileId : [" + fileName + "],encryptKey : ***" + " userName : " + userName + " passWord : ***");
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mIsTls = isTls;
        String TryInfo = System.currentTimeMillis() + " id[" + mId + "]";
        RestApi.getInstance().getRecordPlayAddressEx(mPassWord, deviceSn, channelId, fileName,
                mEncryptMode, 0, TryInfo, mIsTls, mDownloadTag, myHandler, mId, false, "", null, null);
    }

    //通过设备id和录像id获取下载地址
    private void startDownLoadPhotography_inside(LCMediaDownLoadInfo info) {
        LCLogger.d("LCSDK_DownLoad306846", info.toString());
        mDownloadTag++;
        mId = info.getIndex();
        mFilePath = info.getFilePath();
        mEncryptMode = info.getEncryptMode();
        mPSK = info.getEncryptKey();
        mUserName = info.getUserName();
        mPassWord = info.getPassWord();
        mDeviceSn = info.getDeviceSn();
        endPos = info.getEndPos();
        mIsTls = info.isTls();
        String TryInfo = System.currentTimeMillis() + " id[" + mId + "]";
        String qicFlag = info.isQuic() ? "1" : "0";

        RestApi.getInstance().getRecordPlayAddressEx(mPassWord, mDeviceSn, mChannelId, info.getFileId(),
                mEncryptMode, 1, TryInfo, mIsTls, mDownloadTag, myHandler, mId, false, info.getProductId(), severParameter, qicFlag);
    }

    //通过设备id和录像id获取下载地址
    public void startDownLoadTimeLapsePhotography(ArrayList<LCMediaDownLoadInfo> list, ProxySeverParameter severParameter) {
        LCLogger.d("LCSDK_DownLoad306846", list.toString());
        isPhotographyDownLoad = true;
        this.severParameter = severParameter;
        if (list.size() > 0) {
            queue = new LinkedList<>(list);
            startDownLoadPhotography_inside(queue.peek());
        }
    }

    /**
     * 根据视频id(时间片和SN)下载
     */
    public void startDownLoadDeviceRecordThumbsByFileId(LCDevThumbFileSource devThumbFileSource) {
        this.devThumbFileSource = devThumbFileSource;
        LCLogger.d(tag, "startDownLoadDeviceRecordThumbs start , devThumbSource:" + devThumbFileSource.toString());
        mDownloadTag++;
        RestApi.getInstance().getRecordImageAddressByFileId(mDownloadTag, devThumbFileSource, iotManager, myHandler);
    }

    /**
     * 通过时间方式下载图片
     */
    public void startDownLoadDeviceRecordThumbsByTime(LCDevThumbTimeSource devThumbFileTimeSource) {
        // Kept for handler case 9, which starts the time-based thumbnail download.
        this.devThumbSource = devThumbFileTimeSource;
        LCLogger.d(tag, "startDownLoadDeviceRecordThumbs start , devThumbSource:" + devThumbFileTimeSource.toString());
        mDownloadTag++;
        RestApi.getInstance().getRecordImageAddressByTime(mDownloadTag, devThumbFileTimeSource, iotManager, myHandler);
    }

    /**
     * Starts directly through DownloadManager, with no address lookup and no handler reply. The
     * tag is still raised, so any older pending reply is ignored.
     */
    public void startDownLoadDeviceRecordEx(int index, String deviceSn, String path, int channelId,
                                            int recordType, LCSDK_StatusCode.STREAMMODE streamMode, String userName, String password, String encryptKey, int encryptMode, int hlsType, String pid, boolean isTls) {
        mDownloadTag++;
        mId = index;
        mUserName = userName;
        mPassWord = password;
        mStreamMode = 1;
        if (!streamMode.equals(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN))
            mStreamMode = 2;
        DownloadManager.startDownloadEx(index, deviceSn, path, channelId, recordType,
                userName, password, encryptKey, encryptMode, mStreamMode, hlsType, pid, isTls);
    }

    /**
     * 停止根据视频id(时间片和SN)下载
     */
    public boolean stopDownload(int mId) {
        mDownloadTag++;
        return DownloadManager.stopDownload(mId);
    }

    /**
     * 下载云空间录像文件
     */
    public void startDownloadCloudDiskRecord(int index, String id, String deviceSn, int channelId, long time, String ip,
                                             String token, String productId, int hlsType, String filePath, int encryptMode, String encryptKey, String userName, String password) {
        LCLogger.d(tag, "11111LCSDK startDownload start");
        mDownloadTag++;
        mId = index;
        mHlsType = hlsType;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        String sn_id = "";
        if (!TextUtils.isEmpty(id)) {
            sn_id = id;
        } else {
            sn_id = deviceSn;
        }
        LCLogger.d(tag, "22222LCSDK startDownload start " + mDownloadTag);
        RestApi.getInstance().queryGetCloudDiskRecordUrlById(sn_id, channelId, time, ip, token, productId, mDownloadTag, mId, myHandler);
    }

    /**
     * 下载录像文件
     */
    public void startDownload(int index, String deviceSn, int channelId, long time, String id, String ip,
                              String token, int hlsType, String filePath, int encryptMode, String encryptKey, String userName, String password) {
        mDownloadTag++;
        mId = index;
        mHlsType = hlsType;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mImage = false;
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId, encryptKey, time, id, ip, token, mDownloadTag, mId, myHandler, "");
    }

    /**
     * 下载录像文件
     */
    public void startDownloadCalreRioFile(LCSDK_StreamCloudParam lcsdk_streamCloudParam, int index, String deviceSn, int channelId, long time, String id, String ip,
                                             String token, int hlsType, String filePath, int encryptMode, String encryptKey, String userName, String password) {

        mDownloadTag++;
        mId = index;
        mHlsType = hlsType;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mImage = false;
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId, encryptKey, time, id, ip, token, mDownloadTag, mId, myHandler, lcsdk_streamCloudParam.devicePid);
    }

    /**
     * 下载录像文件
     */
    public void startDownloadCloudImages(LCSDK_StreamCloudParam lcsdk_streamCloudParam, int index, String deviceSn, int channelId, long time, String id, String ip,
                                         String token, int hlsType, String filePath, int encryptMode, String encryptKey, String userName, String password, int frameRate) {
        mDownloadTag++;
        mId = index;
        mHlsType = hlsType;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mFrameRate = frameRate;
        mImage = true;
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId, encryptKey, time, id, ip, token, mDownloadTag, mId, myHandler, lcsdk_streamCloudParam.devicePid);
    }

    /**
     * 下载录像文件
     */
    public void startRDVideoDownload(int index, String filePath, String ip, String id) {
        StringBuffer url;
        url = new StringBuffer("http://").append(ip).append(id);
        LCLogger.d("startRDVideoDownload", "filePath:" + filePath + ",ipAddress:" + ip + ",fileId: " + id);
        DownloadManager.startStdHttpDownload(index, filePath, 1, url.toString(), false);
    }

    public int getLocalStreamFileDuration(String fileFullPath) {
        return DownloadManager.getLocalStreamFileDuration(fileFullPath);
    }

    public int getLocalStreamFileSize(String fileFullPath) {
        return DownloadManager.getLocalStreamFileSize(fileFullPath);
    }

    public String getPausedFileID(String filePath) {
        return DownloadManager.getPausedFileID(filePath);
    }

    public static void destroyListener() {
        DownloadManager.destroyListener();
    }

    /**
     * Static nested handler holding only a weak reference, so a queued message does not keep the
     * download object alive; if that object has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<LCSDK_Download> mWeakDownload;

        public MyHandler(LCSDK_Download download) {
            mWeakDownload = new WeakReference<LCSDK_Download>(download);
        }

        @Override
        public void handleMessage(Message msg) {
            LCLogger.d(tag, "receive the msg");
            LCSDK_Download download = mWeakDownload.get();
            if (download == null) {
                LCLogger.d(tag, "LCSDK_Download mWeakDownload.get() is null");
                return;
            }
            LCLogger.d(tag, "receive the msg mDownloadTag" + download.mDownloadTag);
            // Stale-reply filter: arg2 is the tag captured when the request was issued, compared
            // with the current one.
            if (download.mDownloadTag != msg.arg2) {
                LCLogger.d(tag, "LCSDK_Download,not newest download,maybe call startDownload or stopDownload many times " +
                        " download.mDownloadTag : " + download.mDownloadTag + " msg.arg2 : " + msg.arg2);
                return;
            }
            LCLogger.d(tag, "startDownLoadRtsp start, msg : " + msg.what);
            switch (msg.what) {
                // Address for a local device download; arg1 is passed as the event id, which the
                // start routine does not read.
                case 1:
                    LCSDK_Download.dispatchDownloadInside(download, ((URLData) msg.obj).getUrl(), null, "", 1, msg.arg1);
                    break;
                // Cloud record response; its token is needed by DownloadManager for type 2.
                case 2:
                    GenerateRecordUrlById_inside.ResponseData rd = (GenerateRecordUrlById_inside.ResponseData) msg.obj;
                    LCSDK_Download.dispatchDownloadInside(download, rd.url, null, rd.token, 2, msg.arg1);
                    break;
                // Password lookup has begun; this is only reported to listeners, and no download
                // changes.
                case -100:
                    if (mListener != null)
                        mListener.onDevPasswordStart(download.mId);

                    if (delayedListener != null) {
                        delayedListener.onDevPasswordStart(download.mId);
                    }
                    if (imageListener != null) {
                        imageListener.onDevPasswordStart(download.mId);
                    }
                    break;
                // Password reply: a DevPasswordResponse carries encrypted credentials, and
                // anything else is taken to be a String error code.
                case -102:
                case -103:
                    if (msg.obj instanceof DevPasswordAPI.DevPasswordResponse) {
                        DevPasswordAPI.DevPasswordResponse devPasswordResponse = (DevPasswordAPI.DevPasswordResponse) msg.obj;
                        // Both values are decrypted with the SDK IV and the current request's
                        // device SN, then stored as the current credentials.
                        LCSDK_Download.setPassWord(download, AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPasswordResponse.getDevicePassword(), LCSDK_Download.getDeviceSn(download)));
                        LCSDK_Download.setUserName(download, AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), devPasswordResponse.getDeviceUsername(), LCSDK_Download.getDeviceSn(download)));
                        // Copies the credentials into every queued time-lapse item, so items
                        // started later from the queue use them too.
                        if (LCSDK_Download.getQueue(download) != null) {
                            for (LCMediaDownLoadInfo info : LCSDK_Download.getQueue(download)) {
                                info.setPassWord(LCSDK_Download.getPassWord(download));
                                info.setUserName(LCSDK_Download.getUserName(download));
                            }
                        }
                        if (mListener != null)
                            mListener.onDevPassword(download.mId, LCSDK_Download.getDeviceSn(download), LCSDK_Download.getProductId(download), LCSDK_Download.getPassWord(download), LCSDK_Download.getUserName(download));

                        if (delayedListener != null) {
                            delayedListener.onDevPassword(download.mId, LCSDK_Download.getDeviceSn(download), LCSDK_Download.getProductId(download), LCSDK_Download.getPassWord(download), LCSDK_Download.getUserName(download));
                        }

                        if (imageListener != null) {
                            imageListener.onDevPassword(download.mId, LCSDK_Download.getDeviceSn(download), LCSDK_Download.getProductId(download), LCSDK_Download.getPassWord(download), LCSDK_Download.getUserName(download));
                        }
                    } else {
                        // Reported as state 99 to all three listeners, unlike the start routines,
                        // which tell only mListener.
                        String errorCode = (String) msg.obj;
                        if (mListener != null)
                            mListener.onDownloadState(download.mId, errorCode, 99);

                        if (delayedListener != null) {
                            delayedListener.onDownloadState(download.mId, errorCode, 99);
                        }

                        if (imageListener != null) {
                            imageListener.onDownloadState(download.mId, errorCode, 99);
                        }
                    }
                    break;
                // Local addresses, built by the V2 methods, go to startLocalDownloadInside. Server
                // addresses go through startDownloadInside, which applies endPos and the
                // time-lapse variant.
                case 6:
                    URLData urlData = (URLData) msg.obj;
                    if (urlData.isLocal()) {
                        LCSDK_Download.dispatchLocalDownload(download, urlData.getUrl(), urlData.getQuic_url(), msg.arg1);
                    } else {
                        LCSDK_Download.dispatchDownloadInside(download, urlData.getUrl(), urlData.getQuic_url(), "", 6, msg.arg1);
                    }
                    break;
                case 8:
                    GetCloudDiskUrlById_inside.ResponseData rd1 = (GetCloudDiskUrlById_inside.ResponseData) msg.obj;
                    LCSDK_Download.dispatchDownloadInside(download, rd1.url, null, rd1.token, 8, msg.arg1);
                    break;
                // An empty URL, or one that is only an optional minus and digits such as "-1" or
                // "42", counts as an error. It is reported as -1/99 to mListener and imageListener
                // only; delayedListener is not told.
                case 9:
//通过时间方式下载图片
                    if (msg.obj != null) {
                        URLData urlData1 = (URLData) msg.obj;
                        if (TextUtils.isEmpty(urlData1.getUrl()) || urlData1.getUrl().matches("^-?\\d+$")) {
                            //错误 不调用下载
                            if (mListener != null)
                                mListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);

                            if (imageListener != null)
                                imageListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);
                        } else {
                            LCSDK_Download.dispatchDevThumbsByTime(download, urlData1);
                        }
                    } else {
                        if (mListener != null)
                            mListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);

                        if (imageListener != null)
                            imageListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);
                    }
                    break;
                // Same error rules as case 9, but the download uses the file-id source.
                case 10:
//通过fileId的方式下载图片
                    if (msg.obj != null) {
                        URLData urlDatas = (URLData) msg.obj;
                        if (TextUtils.isEmpty(urlDatas.getUrl()) || urlDatas.getUrl().matches("^-?\\d+$")) {
                            //错误 不调用下载
                            if (mListener != null)
                                mListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);

                            if (imageListener != null)
                                imageListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);
                        } else {
                            LCSDK_Download.dispatchDevThumbsByFileId(download, urlDatas);
                        }
                    } else {
                        if (mListener != null)
                            mListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);

                        if (imageListener != null)
                            imageListener.onDownloadState(LCSDK_Download.getId(download), "-1", 99);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Common start for addresses received through the handler. A missing URL, file path or key, a
     * numeric URL, an unknown type or a false DownloadManager result are all reported only to
     * mListener with type 99. A numeric URL is passed through as the code; every other failure is
     * reported as "-1".
     */
    private void startDownloadInside(String playUrl, String quic_url, String token, int type, int eentId) {
        if (playUrl == null || mFilePath == null || mPSK == null) {
            if (mListener != null)
                mListener.onDownloadState(mId, "-1", 99);
            return;
        }

        //如果是错误码 直接交换 给客户
        if (playUrl.matches("^-?\\d+$")) {
            if (mListener != null)
                mListener.onDownloadState(mId, playUrl, 99);
            return;
        }

        LCLogger.d(tag, "LCSDK_Download, get url");
        boolean retval;
        // For the cloud types, the host comes from RestApi when the download starts, not from the
        // reply.
        if (2 == type) {
            String ip = RestApi.getInstance().getHost();
            // Only startDownloadCloudImages sets mImage; the other cloud record starts clear it.
            if (mImage) {
                retval = DownloadManager.startDownloadCloudImages(mId, mFilePath, playUrl, ip, mHlsType, mEncryptMode, mPSK,
                        1, mTimeOut, "", token, mDeviceSn, mUserName, mPassWord, mFrameRate);
            } else {
                retval = DownloadManager.startDownload(mId, mFilePath, playUrl, ip, mHlsType, mEncryptMode, mPSK,
                        1, mTimeOut, "", token, mDeviceSn, mUserName, mPassWord);
            }
        } else if (1 == type) {
            retval = DownloadManager.startDownloadLocal(mId, mFilePath, playUrl, mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK,
                    0, 1, mIsTls, 1);
        } else if (6 == type) {
            String url = "url = " + playUrl + " quicurl = " + quic_url + ",endPos = " + endPos;
            LCLogger.e("306846", url);
            String quic_urls = quic_url == null ? "" : quic_url;
            // Called with 0 for ordinary downloads too, so the native side always receives an
            // explicit end position for this id.
            DownloadManager.setDownloadEndPos(mId, 1, endPos);
            endPos = 0;
            // Time-lapse downloads differ only in the eleventh argument, 2 instead of 1.
            if (!isPhotographyDownLoad) {
                retval = DownloadManager.startDownloadHttp(mId, mFilePath, playUrl, quic_urls, mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK, 0, 1, mIsTls, 1, false);
            } else {
                retval = DownloadManager.startDownloadHttp(mId, mFilePath, playUrl, quic_urls, mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK, 0, 2, mIsTls, 1, false);
            }
        } else if (8 == type) {
            String ip = RestApi.getInstance().getHost();
            LCLogger.d(tag, "LCSDK_Download startDownload ,mId : " + mId + " FilePath : " + mFilePath + "  url : " + playUrl + "  PSK  : ***");
            retval = DownloadManager.startDownload(mId, mFilePath, playUrl, ip, mHlsType, mEncryptMode, mPSK, 1, mTimeOut, "", token, mDeviceSn, mUserName, mPassWord);
        } else {
            retval = false;
        }

        if (!retval && mListener != null) {
            mListener.onDownloadState(mId, "-1", 99);
        }
    }

    /**
     * Performs the same input checks as startDownloadInside and handles types 1 and 6. For type 6
     * it passes true as the last startDownloadHttp argument and does not touch endPos.
     * dispatchLocalDownload always calls it with type 6.
     */
    private void startLocalDownloadInside(String playUrl, String quic_url, String token, int type, int eentId) {
        if (playUrl == null || mFilePath == null || mPSK == null) {
            if (mListener != null)
                mListener.onDownloadState(mId, "-1", 99);
            return;
        }

        //如果是错误码 直接交换 给客户
        if (playUrl.matches("^-?\\d+$")) {
            if (mListener != null)
                mListener.onDownloadState(mId, playUrl, 99);
            return;
        }

        LCLogger.d(tag, "LCSDK_Download, get url");
        boolean retval;
        if (1 == type) {
            retval = DownloadManager.startDownloadLocal(mId, mFilePath, playUrl, mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK,
                    0, 1, mIsTls, 1);
        } else if (6 == type) {
            String quic_urls = quic_url == null ? "" : quic_url;
            retval = DownloadManager.startDownloadHttp(mId, mFilePath, playUrl, quic_urls, mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK, 0, 1, mIsTls, 1, true);
        } else {
            retval = false;
        }

        if (!retval && mListener != null) {
            mListener.onDownloadState(mId, "-1", 99);
        }
    }

    /**
     * Takes the index, credentials and file id from the source saved by the start call, not from
     * the message; if that source is null nothing starts and no listener is told.
     */
    private void startDownLoadDevThumbsByFileId(URLData urlData) {
        if (devThumbFileSource != null) {
            DownloadManager.DownLoadDeviceRecordThumbs(devThumbFileSource.getIndex(), urlData.getUrl(), urlData.getQuic_url() + "",
                    devThumbFileSource.getAuthName(), devThumbFileSource.getAuthPassword(), devThumbFileSource.getDid(),
                    devThumbFileSource.getEncryptMode(), devThumbFileSource.getPsk(), devThumbFileSource.isTls(), devThumbFileSource.getSpeed(), false, devThumbFileSource.getFileId());
        }
    }

    /**
     * Same as the file-id variant, but passes null as the file id.
     */
    private void startDownLoadDevThumbsByTime(URLData urlData) {
        if (devThumbSource != null) {
            DownloadManager.DownLoadDeviceRecordThumbs(devThumbSource.getIndex(), urlData.getUrl(), urlData.getQuic_url() + "",
                    devThumbSource.getAuthName(), devThumbSource.getAuthPassword(), devThumbSource.getDid(),
                    devThumbSource.getEncryptMode(), devThumbSource.getPsk(), devThumbSource.isTls(), devThumbSource.getSpeed(), false, null);
        }
    }

    /**
     * Only protocol tag 3 starts anything; any other tag leaves retval false. Failures here are
     * reported with type 3, not 99. When called from startDownloadDHDevRecordFile the handle is
     * String.valueOf of a long, so the file path is the check that can fail there.
     */
    private void startDownloadInside(String netSdkHandler, int protocol_tag) {
        if (netSdkHandler == null || mFilePath == null) {
            LCLogger.d(tag, "LCSDK_Download, get netSdkHandler error! param  or filePath is null");
            if (mListener != null) {
                mListener.onDownloadState(mId, "-1", 3);
            }
            return;
        }
        mNetSdkHandler = netSdkHandler;
        LCLogger.d(tag, "LCSDK_Download, get netSdkHandler ");
        boolean retval = false;
        if (3 == protocol_tag) {
            retval = DownloadManager.startDownloadDHDevRecordFile(mId, mFilePath, mNetSdkHandler, mChannelId,
                    mStreamMode, mStartTime, mEndTime, mRecordType, 1);
        }
        if (!retval && mListener != null) {
            LCLogger.d(tag, "LCSDK_Download, retval of startDownloadDHDevRecordFile is false");
            mListener.onDownloadState(mId, "-1", 3);
        }
    }

    /**
     * Static: reads no instance fields except the shared timeout, fetches the current token from
     * RestApi and starts a cloud download at once, with no tag or handler.
     */
    public static boolean startDownload(int index, String url, String host, int hlsType, String extraUrl, String filePath, int encryMode,
                                        String encryKey, String userName, String password, String deviceSn) {
        String token = RestApi.getInstance().getToken();
        return DownloadManager.startDownload(index, filePath, url, host, hlsType, encryMode, encryKey, 1, mTimeOut,
                extraUrl, token, deviceSn, userName, password);
    }

    /**
     * The static accessors and dispatchers below let the static MyHandler and the inner listener
     * reach the private state and methods of a given instance.
     */
    public static String getDeviceSn(LCSDK_Download mLCSDK_Download) {
        return mLCSDK_Download.mDeviceSn;
    }

    public static int getDownloadTag(LCSDK_Download mLCSDK_Download) {
        return mLCSDK_Download.mDownloadTag;
    }

    public static int getId(LCSDK_Download mLCSDK_Download) {
        return mLCSDK_Download.mId;
    }

    public static String getPassWord(LCSDK_Download mLCSDK_Download) {
        return mLCSDK_Download.mPassWord;
    }

    public static String getProductId(LCSDK_Download mLCSDK_Download) {
        return mLCSDK_Download.mProductId;
    }

    public static String getUserName(LCSDK_Download mLCSDK_Download) {
        return mLCSDK_Download.mUserName;
    }

    public static Queue<LCMediaDownLoadInfo> getQueue(LCSDK_Download mLCSDK_Download) {
        return mLCSDK_Download.queue;
    }

    public static void setPassWord(LCSDK_Download mLCSDK_Download, String passWord) {
        mLCSDK_Download.mPassWord = passWord;
    }

    public static void setUserName(LCSDK_Download mLCSDK_Download, String userName) {
        mLCSDK_Download.mUserName = userName;
    }

    public static void dispatchDevThumbsByFileId(LCSDK_Download mLCSDK_Download, URLData urlData) {
        mLCSDK_Download.startDownLoadDevThumbsByFileId(urlData);
    }

    public static void dispatchDevThumbsByTime(LCSDK_Download mLCSDK_Download, URLData urlData) {
        mLCSDK_Download.startDownLoadDevThumbsByTime(urlData);

    }

    public static void dispatchPhotographyDownload(LCSDK_Download mLCSDK_Download, LCMediaDownLoadInfo LCMediaDownLoadInfo) {
        mLCSDK_Download.startDownLoadPhotography_inside(LCMediaDownLoadInfo);

    }

    /**
     * Always uses protocol tag 3, the only one startDownloadInside(String,int) acts on.
     */
    public static void dispatchDownloadByHandle(LCSDK_Download mLCSDK_Download, String loginHandle) {
        mLCSDK_Download.startDownloadInside(loginHandle, 3);
    }

    public static void dispatchDownloadInside(LCSDK_Download mLCSDK_Download, String playUrl, String quic_url, String token, int type, int eentId) {
        mLCSDK_Download.startDownloadInside(playUrl, quic_url, token, type, eentId);
    }

    /**
     * Fixes the type to 6 and the token to empty.
     */
    public static void dispatchLocalDownload(LCSDK_Download mLCSDK_Download, String playUrl, String quic_url, int eentId) {
        mLCSDK_Download.startLocalDownloadInside(playUrl, quic_url, "", 6, eentId);
    }

    /**
     * Takes credentials and encryption settings from the file source and asks PlayWindowUtils for
     * the address, which replies to myHandler under the current tag.
     */
    public void startDownLoadDeviceRecord(int index, String filePath, LCFileDevSource devSource) {
        LCLogger.d(tag, "startDownLoadCombine start , index : [" + index + "]" + devSource.toString());
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = devSource.getEncryptMode();
        mPSK = devSource.getPsk();
        mUserName = devSource.getAuthName();
        mPassWord = devSource.getAuthPassword();
        mDeviceSn = devSource.getDid();
        mIsTls = devSource.isTls();
        PlayWindowUtils.getDevRecordExUrlByFile(index, mDownloadTag, devSource,
                iotManager, myHandler);
    }

    /**
     * Stores the time range, channel and record type, and maps the stream to 1 or 2. It then
     * starts the download on a new thread, passing the login handle as its decimal string. That
     * thread does not go through MyHandler, so the tag check does not apply to it.
     */
    public void startDownloadDHDevRecordFile(int index, long loginHandle, String filePath, int channelId, LCSDK_StatusCode.STREAMMODE streamMode,
                                             long startTime, long endTime, int recordType) {
        LCLogger.d(tag, "startDownloadDHDevRecord , index : [" + index + "],FilePath : [" + filePath
                + "],loginHandle : [" + loginHandle + "],channelId : [" + channelId + "], streammode : ["
                + streamMode + "],  RecordType : [" + recordType + "], startTime : [" + startTime + "],endTime : " + endTime);
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mChannelId = channelId;
        mStreamMode = 1;
        if (!streamMode.equals(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN))
            mStreamMode = 2;
        mStartTime = startTime;
        mEndTime = endTime;
        mRecordType = recordType;
        mUUID = Utils.generateUUID();
        LCLogger.d("startDownloadDHDevRecord", mUUID + "_downBegin_" + System.currentTimeMillis());

        Thread getDHHandle = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any mListener callback raised by this start runs on this worker thread, not on
                // the handler's thread.
                dispatchDownloadByHandle(LCSDK_Download.this, String.valueOf(loginHandle));
            }
        }, "Thread_getDHHandle");
        getDHHandle.start();
    }

    /**
     * 根据视频段设备id和起始结束时间下载
     */
    public void startDownLoadByTime(int index, String filePath, String deviceSn, int channelId, String proType, String uniqueId, String userName, String password, long startTime, long endTime, int encryptMode, String encryptKey, int protoType, boolean isTls) {
        mDownloadTag++;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = password;
        mDeviceSn = deviceSn;
        mIsTls = isTls;
        mProductId = proType;
        String TryInfo = System.currentTimeMillis() + " id[" + mId + "]";

        // This runs on the executor, and the tag is taken when this method is called, not when
        // the task runs.
        int downloadTag = mDownloadTag;
        CustomExecutor.getInstance().sumbit(() -> {
            // The task uses the captured parameters rather than the fields, so a later start call
            // cannot change what it requests.
            if (!PlayWindowUtils.getDevPassword(password, deviceSn, proType, channelId, downloadTag, myHandler, null)) {
                return;
            }

            // This address query is synchronous, which is why the whole sequence runs on the
            // executor rather than the handler thread.
            URLData urlData = RestApi.getInstance().getRecordPlayAddress(channelId, deviceSn, uniqueId, startTime, endTime, encryptMode, protoType, TryInfo, isTls, "", null, proType, 1, false);
            int retMessage = 1;

            // Protocol 1 posts what=6 and anything else what=1, matching the mapping used by the
            // V2 start methods.
            if (protoType == 1) {
                retMessage = 6;
            }
            myHandler.obtainMessage(retMessage, index, downloadTag, urlData).sendToTarget();
        });
    }
}
