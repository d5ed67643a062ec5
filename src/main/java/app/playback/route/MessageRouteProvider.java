package app.playback.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellaza.pad.base.R;

import java.util.Locale;

import provider.MessageProvider;

/**
 * The alarm message module behind "/message/provider/MessageProvider". Starting it readies the
 * message caches the playback message list reads (as PlayMessageProvider.refresh does).
 */
@Route(path = "/message/provider/MessageProvider")
public final class MessageRouteProvider implements MessageProvider {

    private static final String[] TYPES = {"abSoundAlarm", "faceAlarm", "humanAlarm", "carAlarm", "petAlarm",
            "motionAlarm", "cryingAlarm", "callAlarm", "packageAlarm"};
    private static final int[] ICONS = {R.drawable.message_icon_type_voice_list, R.drawable.message_icon_type_face_list,
            R.drawable.message_icon_type_person_list, R.drawable.message_icon_type_vehicle_list,
            R.drawable.message_icon_type_pet_list, R.drawable.message_icon_type_move_list,
            R.drawable.message_icon_type_cry_list, R.drawable.message_icon_type_call_list,
            R.drawable.message_icon_type_package_list};

    @Override
    public void init(Context context) {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void start() {
        new PlayMessageProvider().refresh();
    }

    /** The icon of the first known alarm type named by the type, else by the remark; default otherwise. */
    @Override
    public int alarmTypeIcon(String alarmMessageType, String remark) {
        for (String text : new String[]{alarmMessageType, remark}) {
            if (text == null) {
                continue;
            }
            String lower = text.toLowerCase(Locale.US);
            for (int i = 0; i < TYPES.length; i++) {
                if (lower.contains(TYPES[i].toLowerCase(Locale.US))) {
                    return ICONS[i];
                }
            }
        }
        return R.drawable.message_icon_type_default_list;
    }
}
