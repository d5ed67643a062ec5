/*
 * Walks a list of candidate intents in order and starts the first one that some installed activity
 * can handle, through the host's fragment and with that entry's own request code; if none
 * resolves, it throws TException.
 */
package app.photo;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.takephoto.app.TakePhotoFragment;
import com.tellaza.pad.mine.takephoto.model.IntentWithRequestCode;
import com.tellaza.pad.mine.takephoto.model.TException;
import com.tellaza.pad.mine.takephoto.model.TExceptionType;

import push.DispatchCallback;

import java.util.ArrayList;
import java.util.List;

public final class FallbackIntentLauncher {
    public static final String ACTIVITY_CLASS_NAME = CropIntentFactory.class.getName();

    public static void startFirstResolvableIntent(DispatchCallback host, ArrayList intents, int startIndex) throws TException {
        int nextIndex = startIndex + 1;
        // Stops once startIndex reaches the list size. With two intents, if index 0 and then index
        // 1 find no handler, the call with 2 throws; an empty list throws at once.
        if (nextIndex > intents.size()) {
            throw new TException(TExceptionType.TYPE_NO_MATCH_PICK_INTENT);
        } else {
            IntentWithRequestCode intentWithCode = (IntentWithRequestCode) intents.get(startIndex);
            FragmentActivity hostActivity = (FragmentActivity) host.payload;
            PackageManager manager = hostActivity.getPackageManager();
            List infoList = manager.queryIntentActivities(intentWithCode.intent, 131072);
            if (infoList.isEmpty()) {
                // Nothing handles this intent, try the next one
                startFirstResolvableIntent(host, intents, nextIndex);
            } else {
                ((TakePhotoFragment) host.target).startActivityForResult(intentWithCode.intent, intentWithCode.requestCode);
            }
        }
    }
}
