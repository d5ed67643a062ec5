/*
 * Opens the multi-channel playback screen through a router path; init must run first to store the
 * context that startPlayback launches from. The channel uuid list and group id travel as intent
 * extras.
 */
package jalronix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.MulPlayActivityApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.selradex.play.module.fragment.LCMulMediaPlayActivity

@Route(path = "/mul_play/activity/JalroNixActivity")
class JalroNixNavigator() : MulPlayActivityApi {

    private var context: Context? = null

    override fun init(context: Context) {
        this.context = context
    }

    override fun startPlayback(uuidList: ArrayList<String>, groupId: Long) {
        val mBundle = Bundle()
        mBundle.putStringArrayList("RECORD_PREVIEW_NVR_CHANNELS_LIST", uuidList)
        mBundle.putLong("GROUP_ID", groupId)
        val intent = Intent(context, LCMulMediaPlayActivity::class.java)
        intent.putExtras(mBundle)
        // A context that is not an Activity has no task to launch into, so the new-task flag is
        // required.
        if (context !is Activity)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }
}
