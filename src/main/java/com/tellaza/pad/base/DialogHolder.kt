/*
 * Keeps a single dialog per view holder and uses a CountdownTimer stored under
 * "ForegroundDialog_TAG" to show the dialog when the timer starts and to dismiss and drop it when
 * the timer stops. showDialog replaces any showing dialog with a fresh one built from the holder's
 * item view context, then restarts that timer. release dismisses the dialog and cancels and
 * removes every timer. After that, the timer map is empty and showDialog's timer calls find
 * nothing.
 */
package com.tellaza.pad.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import raltaren.RaltaRenViewHolder
import timer.CountdownTimer

/**
 * Subclasses must be RaltaRenViewHolder, because showDialog casts this to get a context.
 */
abstract class DialogHolder {
    val timers = hashMapOf<String, CountdownTimer>()

    init {
        timers["ForegroundDialog_TAG"] = CountdownTimer(500, object : CountdownTimer.TimerListener {
            override fun onStart() {
                // Shows the dialog only when one exists and is not already visible.
                if (dialog != null && !(dialog?.isShowing ?: true)) {
                    dialog?.show()
                }
            }

            override fun onStop() {
                if (dialog != null && (dialog?.isShowing ?: false)) {
                    dialog?.dismiss()
                }
                // The dialog is always cleared once the countdown stops, so it must be rebuilt
                // through showDialog to appear again.
                dialog = null
            }
        });
    }

    var dialog: Dialog? = null

    open fun release() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
        for ((_, timer) in timers) {
            timer.cancelTimer()
            // Removing all pending handler messages keeps queued timer callbacks from reaching the
            // listener after release.
            timer.handler.removeCallbacksAndMessages(null)
        }
        timers.clear()
    }

    fun showDialog() {

        // Only a showing dialog is dismissed here; a hidden old dialog is simply replaced by the
        // new one.
        if (dialog != null && dialog!!.isShowing ?: false) {
            dialog!!.dismiss()
            dialog = null
        }


        val context = (this as RaltaRenViewHolder).itemView.context
        dialog = Dialog(
                context, R.style.mobile_common_Dialog_No_Title
        )
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView =
            inflater.inflate(R.layout.play_module_dialog_layout, null, false)
        dialog?.setContentView(contentView)
        dialog?.window?.setWindowAnimations(R.style.mobile_common_shade_alpha)

        // Cancelling before starting restarts the countdown, so repeated showDialog calls reset it
        // instead of stacking.
        timers["ForegroundDialog_TAG"]?.cancelTimer()
        timers["ForegroundDialog_TAG"]?.start()
    }

}
