/*
 * Storage check, error-code mapping and app notifications. handleErrorCode maps a server code
 * string through the parallel errorCodes/errorCodeTypes arrays and posts the result on the default
 * EventBus via postEvent; device status changes go out as a system broadcast through
 * sendBroadcast.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.lc.stl.exception.BusinessException;

import event2.TextRequest;

import org.greenrobot.eventbus.EventBus;

public final class AppUtils {
    /**
     * Entry i maps to errorCodeTypes entry i, so both arrays must keep equal length and order.
     */
    public static final String[] errorCodes = new String[]{"401", "1107", "2004", "1112", "11006", "11007", "11010", "11012", "12000", "12001", "12002", "12312"};
    public static final int[] errorCodeTypes = new int[]{3, 2008, 13, 2027, 3, 3, 3, 3, 3, 13, 2027, 2031};

    public static boolean hasEnoughStorage() {

        try {
            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long size = statfs.getBlockSize();
            long blocks = statfs.getAvailableBlocks();
            // 剩余磁盘空间
            long freeSpace = blocks * size;
            // Free bytes are available blocks times block size, compared with 20 MiB (20,971,520
            // bytes).
            if (freeSpace >= 20 * 1024 * 1024) {
                return true;
            }
        } catch (IllegalArgumentException ignored) {

        }

        // Also reached when StatFs rejects the path, so a failed check reads as too little space.
        return false;
    }

    public static boolean isKnownErrorCode(int code) {
        // Matches against the mapped int types, not the server code strings.
        for (int knownErrorCode : errorCodeTypes) {
            if (code == knownErrorCode) {
                return true;
            }
        }

        return false;
    }

    /**
     * 发送广播。
     *
     * @param context 上下文
     * @param cs      广播Action
     * @param extras  要携带的数据
     */
    public static void sendBroadcast(Context context, String cs, Bundle extras) {
        try {
            Intent i = new Intent(cs);
            i.putExtras(extras);
            try {
                context.sendBroadcast(i);
            } catch (Exception e) {
                // The wrapped failure is caught by the outer block and only printed, so callers
                // never see it.
                throw new BusinessException(10, e);
            }
        } catch (BusinessException e) {
            e.printStackTrace();

        }
    }

    /**
     * 发送设备状态变更通知
     *
     * @param deviceId 设备ID
     * @param status   设备新状态
     * @param context  上下文
     */
    public static void sendDeviceStatusChange(String uuid, String deviceId, int nChannelIndex, String status,
                                              Context context) {

        Bundle extras = new Bundle();
        extras.putString("productId", uuid);
        extras.putString("deviceStatus", status);
        extras.putString("sncode", deviceId);
        extras.putInt("channel_index", nChannelIndex);

        sendBroadcast(context, "DEVICE_STATUS_CHANGE", extras);
    }

    /**
     * A server error code of errorCodes goes out (postEvent) as its paired type of errorCodeTypes;
     * a code not in the list goes out as fallbackType.
     */
    public static void handleErrorCode(int fallbackType, String code) {
        int type = fallbackType;
        for (int i = 0; i < errorCodes.length; i++) {
            if (errorCodes[i].equals(code)) {
                type = errorCodeTypes[i];
                break;
            }
        }
        // Example: "1107" is index 1, so type 2008 is posted; an unlisted code posts fallbackType.
        postEvent(type, null);
    }

    public static void postEvent(int action, String id) {
        // The event text is the action as a string; id goes in message.
        TextRequest event = new TextRequest(action + "");

        event.message = id;
        event.code = action;
        EventBus.getDefault().post(event);
    }
}
