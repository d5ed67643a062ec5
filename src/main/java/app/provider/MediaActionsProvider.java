/*
 * Declares the operations a router-provided media module exposes: configuring servers and a client
 * id, registering or clearing channels and devices, and starting previews, message playback,
 * record playback and local file playback. Channels are addressed by UUID strings, and device,
 * channel and record data travel as JSON strings. Implementations are obtained through ARouter's
 * IProvider lookup.
 */
package app.provider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

/** Routed provider for media actions. */
public interface MediaActionsProvider extends IProvider {

    void setClientId(String clientId);

    void removeAllDevices();

    void playMessage(String channelUuid, String messageInfo);

    void clearChannels();

    void playPreview(long groupId, String channelUuid);

    void playMessagesAt(long time, String channelUuid);

    void setDefaultMaxDeviceNum();
    boolean opensInEasyMediaPlay(String channelUuid);
    void playLocalFile(String filePath);
    void addDevices(String devicesJson);
    /**
     * startPlayback takes the played record and the listed records as JSON.
     */
    void startPlayback(Fragment fragment, String channelUuid, String recordJson, String recordListJson, long endTime);
    void initRestApi(String host, String userName, String password);
    void initP2PServer(String host, int port, String model, int alarmPort, String userName, String password, boolean isHttps);
    void playPreviews(ArrayList<String> channelUuids);
    void openRecordList(String channelUuid);
    void registerChannels(String channelsJson);
}
