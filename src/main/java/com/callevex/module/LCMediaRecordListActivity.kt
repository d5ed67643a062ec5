/*
 * Hosts a single LCMediaRecordListFragment in R.id.comment, built from the launching intent's
 * CHANNEL_UUID extra, and rebuilds it whenever a new intent arrives. Key presses pass through
 * dispatchKeyEvent first. It reads the fragment's cloudIconBtnAdapter selection to move D-pad
 * focus between the header buttons (cloud, local, back, date) and the record list. A result with
 * code 123456 scrolls the fragment's list to its last item and schedules a FragmentRefreshRunnable
 * one second later. Back presses are ignored unless the fragment is a BasePlayFragment.
 */
package com.callevex.module

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.OneLineHelpers
import android.view.KeyEvent
import android.view.View
import com.tellaza.pad.play.BasePlayFragment
import com.lc.base.ui.LCActivity
import com.callevex.module.fragment.LCMediaRecordListFragment
import playback2.FragmentRefreshRunnable
import app.util.Logger

class LCMediaRecordListActivity : LCActivity() {
    /**
     * Holds the fragment currently shown. showRecordFragment replaces it and onDestroy clears it,
     * so every use below goes through ?. or !!.
     */
    var recordFragment: LCMediaRecordListFragment? = null

    /**
     * Only ACTION_DOWN events are inspected, and only while a fragment exists. A handled case
     * returns true and skips the default dispatch; anything else falls through to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        Logger.debug("357112", event?.keyCode.toString())
        recordFragment?.let {
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                Logger.debug("357112", "LCMediaRecordListFragment,keyCode：${event.keyCode}")
                // With no selected item (-1), DOWN moves focus to child index 1 of recordList, the
                // second attached child view, instead of leaving the target to default focus
                // search.
                if (it.cloudIconBtnAdapter?.selectedPosition == -1 && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    val downView = it.recordList?.getChildAt(1)
                    downView?.requestFocus()
                    return true
                }

                // UP from a selection at or below headerCount (but not -1) makes the four header
                // buttons focusable again and focuses whichever of cloud or local is selected. For
                // example, with headerCount 2, selectedPosition 1 takes this branch and 5 does
                // not. It returns true even when neither button is selected.
                if (it.cloudIconBtnAdapter != null && it.cloudIconBtnAdapter!!.selectedPosition <= it.headerCount && it.cloudIconBtnAdapter?.selectedPosition != -1 && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    it.cloudBtn?.isFocusable = true
                    it.localBtn?.isFocusable = true
                    it.backBtn?.isFocusable = true
                    it.dateBtn?.isFocusable = true
                    if (it.cloudBtn?.isSelected == true) {
                        it.cloudBtn?.requestFocus()
                    } else if (it.localBtn?.isSelected == true) {
                        it.localBtn?.requestFocus()
                    }
                    return true
                }

                // Any other key while a list item is selected makes the header buttons
                // unfocusable, which keeps D-pad navigation inside the list until the UP branch
                // above restores them.
                if (it.cloudIconBtnAdapter != null && it.cloudIconBtnAdapter?.selectedPosition != -1) {
                    it.cloudBtn?.isFocusable = false
                    it.localBtn?.isFocusable = false
                    it.backBtn?.isFocusable = false
                    it.dateBtn?.isFocusable = false
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_media_play
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("357112", "LCMediaRecordListActivity---onActivityResult----requestCode:" + requestCode)
        Logger.debug("357112", "LCMediaRecordListActivity---onActivityResult----resultCode:" + resultCode)
        // Only result code 123456 is handled. recordFragment must be set or !! throws, and the
        // list's layout manager must be a ScrollControlGridLayoutManager or the cast throws.
        if (123456 == resultCode) {
            recordFragment!!.let {
                Logger.debug("357112", "onActivityResult----lastItemFocused---  recordList.size:" + it.recordList?.childCount)
                OneLineHelpers.logDebug(
                    (it.recordList?.layoutManager as ScrollControlGridLayoutManager).findLastVisibleItemPosition(),
                    "onActivityResult----lastItemFocused---  (recordList?.layoutManager as ScrollControlGridLayoutManager).findLastVisibleItemPosition()：",
                    "357112"
                )
                // Scroll to the end of the list
                it.recordList?.let { list ->
                    list.smoothScrollToPosition(((list.layoutManager as ScrollControlGridLayoutManager).itemCount - 1).coerceAtLeast(0))
                    // The scroll target is itemCount - 1 floored at 0: 10 items target position 9,
                    // and an empty list targets 0. The refresh runnable is posted on a Handler for
                    // the current thread and runs one second after the scroll starts.
                    Handler().postDelayed(FragmentRefreshRunnable(it, 0), 1000)
                }
            }
        }
    }

    override fun afterViewBind(contentView: View?, savedInstanceState: Bundle?) {
        showRecordFragment()
    }

    override fun onBackPressed() {
        // A null recordFragment also fails this type check, so back does nothing until a
        // BasePlayFragment is shown.
        if (recordFragment !is BasePlayFragment<*, *>) {
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.fragments.clear()
        recordFragment = null
    }

    override fun onNewIntent(intent: Intent?) {
        Logger.debug("357112", "LCMediaRecordListActivity onNewIntent")
        recordFragment?.let {
            supportFragmentManager.beginTransaction().remove(it)
        }
        // setIntent must run before showRecordFragment, because that method reads the activity's
        // intent for CHANNEL_UUID. In the other order the fragment would be rebuilt from the old
        // extras.
        super.setIntent(intent)
        showRecordFragment()
        super.onNewIntent(intent)
    }

    fun showRecordFragment() {
        // Without an intent no fragment is created. Otherwise the existing fragment is removed
        // with commitAllowingStateLoss, which does not throw if the activity state was already
        // saved.
        val playRecordIntent = intent ?: return
        recordFragment?.run {
            supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            recordFragment = null
        }
        val bundle = Bundle()
        // CHANNEL_UUID is copied only when present. Otherwise the fragment receives an empty
        // bundle.
        if (playRecordIntent.hasExtra("CHANNEL_UUID")) {
            bundle.putString("CHANNEL_UUID", playRecordIntent.getStringExtra("CHANNEL_UUID"))
        }
        recordFragment = LCMediaRecordListFragment()
        recordFragment!!.arguments = bundle
        // replace swaps whatever sits in R.id.comment for the new fragment, so only one record
        // fragment is attached at a time.
        supportFragmentManager.beginTransaction().replace(R.id.comment, recordFragment!!).commitAllowingStateLoss()

    }
}
