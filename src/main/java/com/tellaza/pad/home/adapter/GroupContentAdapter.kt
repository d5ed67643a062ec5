/*
 * Pages DHGroup entries, one DeviceGroupContentFragment per group, each created with the group's
 * id in its arguments under "group_id". The groups list is lateinit, so it must be assigned before
 * getCount, getItem or the lookups run, or they throw UninitializedPropertyAccessException.
 * Pull-down and pull-up refresh calls for a page are passed on to the fragment at that position
 * only when it also implements IndexListener.
 */
package com.tellaza.pad.home.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tellaza.pad.home.entity.DHGroup
import com.lc.lib.p_home.DeviceGroupContentFragment
import app.callback2.IndexListener

class GroupContentAdapter : FixedPagerAdapter<DHGroup>, IndexListener {
    override fun isSameItem(left: DHGroup, right: DHGroup): Boolean {
        return left == right
    }

    /**
     * Every method below reads this list directly, and nothing here assigns it.
     */
    lateinit var groups: ArrayList<DHGroup>

    constructor() : super(null)

    constructor(fm: FragmentManager?) : super(fm)

    override fun findNewPosition(item: DHGroup): Int {
        // Matches by equals, the same test as isSameItem, and returns -1 once the item is gone
        // from groups.
        return this.groups.indexOf(item)
    }

    override fun getGroup(position: Int): DHGroup? {
        // A position at or past the end gives null instead of throwing, but a negative position
        // still throws.
        return if (groups.size > position) groups[position] else null
    }

    override fun getCount(): Int {
        return groups.size
    }

    override fun getItem(position: Int): Fragment {
        val groupId = this.groups[position].groupId
        val fragment = DeviceGroupContentFragment()
        val args = Bundle()
        args.putLong("group_id", groupId)
        fragment.arguments = args
        return fragment
    }

    override fun onPullDownToRefresh(position: Int) {
        val fragment = this.getFragment(position)
        // A position with no fragment, or with one that is not an IndexListener, is skipped
        // without any effect.
        if (fragment == null || fragment !is IndexListener) return
        fragment.onPullDownToRefresh(position)
    }

    override fun onPullUpToRefresh(position: Int) {
        val fragment = this.getFragment(position)
        if (fragment == null || fragment !is IndexListener) return
        fragment.onPullUpToRefresh(position)
    }

    /**
     * Left empty, so no saved pager state is read back through this adapter.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
}
