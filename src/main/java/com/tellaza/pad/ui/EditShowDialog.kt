/*
 * A PopupWindow declaring a channel ViewHolder type and an inner RecyclerView adapter whose three
 * callbacks each read the companion constant defaultIndex.
 */
package com.tellaza.pad.ui

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView

class EditShowDialog : PopupWindow() {

    class ChannelHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            val index = defaultIndex
            throw NullPointerException()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val index = defaultIndex
            throw NullPointerException()
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast throws ClassCastException if the holder passed in is not a ChannelHolder.
            holder as ChannelHolder
            val index = defaultIndex
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Compile-time constant 0, read by each of the adapter's callbacks.
         */
        const val defaultIndex = 0
    }

}
