/*
 * Plain holder pairing an item view with int-keyed child views.
 */
package com.lc.lib.base;

import android.util.SparseArray;
import android.view.View;

public final class ViewHolder {
	public View itemView;
	public SparseArray<View> views;
}
