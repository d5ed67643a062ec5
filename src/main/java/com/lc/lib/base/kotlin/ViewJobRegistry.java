/*
 * Keeps coroutine Jobs by string key beside a weakly held LoadView.
 */
package com.lc.lib.base.kotlin;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlinx.coroutines.Job;

public class ViewJobRegistry<T extends LoadView> {
    public final HashMap<String, Job> jobs = new HashMap<>();
    public WeakReference<T> viewRef;
}
