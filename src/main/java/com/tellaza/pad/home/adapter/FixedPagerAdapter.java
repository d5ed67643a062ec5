/*
 * Adapts FragmentStatePagerAdapter so the object ViewPager holds for each page is a PageItem that
 * pairs the page's fragment with the group shown at that position. instantiateItem pads items with
 * nulls up to the position and then stores the new PageItem there. Later, getItemPosition compares
 * a page's stored group with the group now at its index through isSameItem, and asks
 * findNewPosition where it went if they differ. Since ViewPager only sees PageItem,
 * isViewFromObject and setPrimaryItem unwrap the fragment before calling the superclass.
 * destroyItem and restoreState skip the superclass, so fragments stay referenced in items and
 * saved state is not reapplied.
 */
package com.tellaza.pad.home.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tellaza.pad.home.entity.DHGroup;

import java.util.ArrayList;

import app.util.Logger;

public abstract class FixedPagerAdapter<T> extends FragmentStatePagerAdapter {
    /**
     * Indexed by page position; a slot stays null as a placeholder until that page is
     * instantiated.
     */
    public final ArrayList<PageItem> items = new ArrayList<>();

    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Pages keep their fragments; nothing is removed here
    }

    /**
     * Returns null when the position is past the list or the slot is still a placeholder.
     */
    public final Fragment getFragment(int position) {
        if (items.size() > position) {
            PageItem item = items.get(position);
            if (null != item) {
                return item.fragment;
            }
        }
        return null;
    }

    /**
     * Example: the page stored at index 2 no longer matches getGroup(2), so findNewPosition is
     * asked; a result of -1 gives POSITION_NONE and ViewPager drops the page. An object not found
     * in items is reported unchanged.
     */
    @Override
    public final int getItemPosition(Object object) {
        PageItem item = (PageItem) object;
        int idx = items.indexOf(item);
        if (idx >= 0) {
            // The idx < getCount() check matters because items can be longer than the current
            // count after the data shrinks.
            if (idx < getCount() && isSameItem(item.group, (T) getGroup(idx))) {
                return POSITION_UNCHANGED;
            } else {
                int pos = findNewPosition(item.group);
                if (pos >= 0) {
                    return pos;
                }
                return POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        while (items.size() <= position) {
            // Initialize place holder
            items.add(null);
        }
        // The superclass creates or reuses the fragment; only the wrapping PageItem is returned to
        // ViewPager.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        DHGroup group = getGroup(position);

        PageItem item = new PageItem();

        // register the fragment and group into collection
        item.fragment = fragment;
        item.group = (T) group;
        items.set(position, item);
        return item;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, ((PageItem) object).fragment);
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        Logger.debug("dev_user", "FixedPagerAdapter restoreState");
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        PageItem item = (PageItem) object;
        super.setPrimaryItem(container, position, item.fragment);
    }

    public abstract DHGroup getGroup(int position);

    public abstract boolean isSameItem(T left, T right);

    public abstract int findNewPosition(T item);


    public final class PageItem {
        public Fragment fragment;
        public T group;
    }
}
