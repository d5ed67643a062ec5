/*
 * A PopupWindow with an inner RecyclerView adapter of definition rows and a matching holder type.
 * Binding a row gives it a MenuKeyListener tied to this popup and a FocusChangeListener created
 * with tag 0 and the holder.
 */
package com.tellaza.pad.ui

import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.ui.handlers.FocusChangeListener
import app.ui.handlers.MenuKeyListener

class MulSelectItemDialog : PopupWindow() {

    inner class DefinitionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val index = defaultIndex
            throw NullPointerException()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rows must have been created as DefinitionHolder; any other holder throws
            // ClassCastException at this cast.
            val definitionHolder = holder as DefinitionHolder
            // Setting both listeners on every bind replaces the ones left from the row the holder
            // showed before.
            definitionHolder.itemView.setOnKeyListener(MenuKeyListener(this@MulSelectItemDialog))
            definitionHolder.itemView.setOnFocusChangeListener(FocusChangeListener(0, definitionHolder))
            throw NullPointerException()
        }

        override fun getItemCount(): Int {
            throw NullPointerException()
        }
    }

    class DefinitionHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Compile-time constant 0, read by the adapter when it creates holders.
         */
        const val defaultIndex = 0
    }
}
