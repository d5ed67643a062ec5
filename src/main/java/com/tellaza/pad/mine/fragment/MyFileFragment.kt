/*
 * Hosts a two-page pager of local media grids, with photos at index 0 and videos at index 1, plus
 * tab buttons, an edit mode and a select-all toggle above them. On view bind it refreshes the
 * local file lists for the current user and hands the video and picture lists to a custom
 * PagerAdapter. That adapter adds or reattaches child fragments by tag, and the page first opened
 * is chosen by the IS_DEFAULT_SHOW_IMAGE argument. The child grids report selection counts and
 * edit-mode changes back through the listener callbacks, which rewrite the title and swap toolbar
 * visibility. Children are looked up by the tag from fragmentTag, so the adapter and the refresh
 * code must use the same position for the same page.
 */
package com.tellaza.pad.mine.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.common.view.view.common_view.widget.HackyViewPager
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.file.GridLocalFragment
import com.tellaza.pad.mine.fragment.file.GridPhotoFragment
import com.tellaza.pad.mine.fragment.file.GridVideoFragment
import com.tellaza.pad.play.BaseMineFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.serialization.AppServices
import app.core.MmkvCache
import app.util.LocalFileManager
import java.util.BitSet

class MyFileFragment : BaseMineFragment(), View.OnClickListener, GridLocalFragment.SelectionListener,
    ViewPager.OnPageChangeListener {

    /**
     * Swiping is locked in afterViewBind, so pages change only through setCurrentPage from the tab
     * buttons.
     */
    var viewPager: HackyViewPager? = null

    var pagerAdapter: FilePagerAdapter? = null

    override fun getRootLayoutId(): Int {
        return R.layout.mine_module_fragment_myfile
    }

    /**
     * Returns the pager's current primary child, or null before the pager has set one.
     */
    fun getCurrentFragment(): GridLocalFragment? {
        return pagerAdapter?.currentPrimaryFragment as GridLocalFragment?
    }

    override fun afterViewBind(contentView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(contentView, savedInstanceState)

        viewPager = contentView?.findViewById(R.id.viewpager)
        viewPager?.setOnPageChangeListener(this)
        viewPager?.isLocked = true // 默认禁止左右滑动
        // The lists are refreshed before they are read, so the adapter starts with the current
        // user's videos and pictures.
        LocalFileManager.getInstance().refreshFileLists(AppServices.requireAccountProvider().getUserId())
        videoPaths = LocalFileManager.getInstance().videoThumbnails
        photoPaths = LocalFileManager.getInstance().pictures

        // A missing list becomes an empty one, so updateTabState then disables the edit button for
        // that page.
        pagerAdapter = FilePagerAdapter(childFragmentManager, videoPaths ?: ArrayList(), photoPaths ?: ArrayList())
        viewPager?.currentItem = 0
        // Setting the current item before the adapter exists does nothing visible; the first real
        // page comes from setCurrentPage below.
        viewPager?.adapter = pagerAdapter

        // With no arguments the photo page opens; with arguments but no such key, getBoolean
        // returns false and the video page opens.
        var defShowImage: Boolean = true
        if(arguments != null) {
            defShowImage = requireArguments().getBoolean("IS_DEFAULT_SHOW_IMAGE")
        }

        pictureButton = contentView?.findViewById(R.id.picture)
        pictureButton?.setOnClickListener(this)
        videoButton = contentView?.findViewById(R.id.video)
        videoButton?.setOnClickListener(this)
        editButton = contentView?.findViewById(R.id.edit)
        editButton?.setOnClickListener(this)
        selectAllButton = contentView?.findViewById(R.id.select_all)
        selectAllButton?.setOnClickListener(this)
        titleView = contentView?.findViewById(R.id.title)
        closeButton = contentView?.findViewById(R.id.close)
        closeButton?.setOnClickListener(this)
        switchLayout = contentView?.findViewById(R.id.switch_layout)
        contentView?.findViewById<LinearLayout>(R.id.layout_bottombar)
        val saveAlbum = contentView?.findViewById<TextView>(R.id.save_album)
        saveAlbum?.setOnClickListener(this)
        val deleteButton = contentView?.findViewById<TextView>(R.id.delete)
        deleteButton?.setOnClickListener(this)

        setCurrentPage(if(defShowImage) 0 else videoPageIndex)
    }

    var pictureButton: ImageView? = null
    var videoButton: ImageView? = null

    var editButton: ImageView? = null
    var selectAllButton: ImageView? = null
    var closeButton: ImageView? = null
    var titleView: TextView? = null

    var switchLayout: LinearLayout? = null

    /**
     * Page index of the video grid; the photo grid takes index 0, and FilePagerAdapter builds a
     * video page only for this index.
     */
    val videoPageIndex = 1

    var photoPaths: ArrayList<String>? = null
    var videoPaths: ArrayList<String>? = null

    /**
     * The title is chosen by the type of the current primary child and gets the count inserted,
     * e.g. a count of 3 fills the photo or video title with 3.
     */
    override fun onSelectionCountChanged(count: Int) {
        if (getCurrentFragment() is GridPhotoFragment) {
            titleView?.let {
                it.text = String.format(getString(R.string.me_file_title_choose_img), count)
            }
        } else {
            titleView?.let {
                it.text = String.format(getString(R.string.me_file_title_choose_video), count)
            }
        }
    }

    /**
     * Entering edit mode shows select-all, close and title and hides edit and the tab switch;
     * leaving it reverses each one. Select-all is reset both ways, so every session starts
     * untoggled, and then both grids are notified.
     */
    override fun onEditModeChanged(edit: Boolean) {
        if (edit) {
            selectAllButton?.visibility = View.VISIBLE
            closeButton?.visibility = View.VISIBLE
            titleView?.visibility = View.VISIBLE
            editButton?.visibility = View.GONE
            switchLayout?.visibility = View.GONE
        } else {
            selectAllButton?.visibility = View.GONE
            closeButton?.visibility = View.GONE
            titleView?.visibility = View.GONE
            editButton?.visibility = View.VISIBLE
            switchLayout?.visibility = View.VISIBLE
        }
        selectAllButton?.isSelected = false

        getCurrentFragment()?.setEditMode(edit)
        refreshFragments()
    }

    /**
     * Tab state is applied before and after the page change, so tabs and edit button end on the
     * requested position even if the pager's setPrimaryItem callback ran in between.
     */
    fun setCurrentPage(position: Int) {
        updateTabState(position)
        viewPager?.setCurrentItem(position, true)
        updateTabState(position)
    }

    /**
     * Refreshes LocalFileManager's lists, then notifies each grid already added under its tag; a
     * page not yet created is skipped. No new lists are passed to the grids here.
     */
    fun refreshFragments() {
        LocalFileManager.getInstance().refreshFileLists(AppServices.requireAccountProvider().getUserId())

        pagerAdapter?.let {
            it.fragmentManager.findFragmentByTag(fragmentTag(0))?.let { fragment ->
                (fragment as GridPhotoFragment).adapter.notifyDataSetChanged()
            }
            it.fragmentManager.findFragmentByTag(fragmentTag(1))?.let { fragment ->
                (fragment as GridVideoFragment).adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Resets to the photo tab, then sets each existing grid's flags and records its last check
     * time; the video grid also writes false to PLAY_LOCAL_VIDEO in the dh_data cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setCurrentPage(0)

        pagerAdapter?.let {
            it.fragmentManager.findFragmentByTag(fragmentTag(0))?.let { fragment ->
                (fragment as GridPhotoFragment).setAdapterFlags(true, false)
                fragment.saveLastCheckTime()
            }
            it.fragmentManager.findFragmentByTag(fragmentTag(1))?.let { fragment ->
                (fragment as GridVideoFragment).let { fragment ->
                    // 退出图篇，关闭自动播放
                    MmkvCache.getInstance("dh_data").putBoolean("PLAY_LOCAL_VIDEO", false)
                    fragment.setAdapterFlags(false, true)
                    fragment.saveLastCheckTime()
                }
            }
        }
    }

    /**
     * Only the visible grid has its flags cleared here, while the autoplay flag is cleared
     * whichever page is showing.
     */
    override fun onPause() {
        super.onPause()
        getCurrentFragment()?.setAdapterFlags(false, false)

        // 退出图篇，关闭自动播放
        MmkvCache.getInstance("dh_data").putBoolean("PLAY_LOCAL_VIDEO", false)
    }

    /**
     * Rereads the file lists on every return, so files changed while paused appear.
     */
    override fun onResume() {
        super.onResume()
        refreshFragments()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Left empty because tab state is driven by setPrimaryItem and setCurrentPage.
     */
    override fun onPageSelected(position: Int) {
    }

    /**
     * Position 0 selects the photo tab and any other position the video tab. Edit is enabled only
     * when that page's list in the adapter is non-empty, e.g. zero videos at position 1 disables
     * it; before the adapter exists both sizes read as 0.
     */
    fun updateTabState(position: Int) {
        if (position == 0) { // 点击到图片 tab，设置为默认图片 tab 状态
            pictureButton?.isSelected = true
            videoButton?.isSelected = false
        } else {
            pictureButton?.isSelected = false
            videoButton?.isSelected = true
        }
        val enableEdit = when (position) {
            0 -> (pagerAdapter?.photoPaths?.size ?: 0) > 0
            else -> (pagerAdapter?.videoPaths?.size ?: 0) > 0
        }
        editButton?.isEnabled = enableEdit
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Tracking runs before the click is dispatched, for any view including unhandled ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        when (v?.id) {
            R.id.picture -> {
                setCurrentPage(0)
            }
            R.id.video -> {
                setCurrentPage(videoPageIndex)
            }
            R.id.edit -> {
                onEditModeChanged(true)
            }
            R.id.close -> {
                onEditModeChanged(false)
            }
            // Flips select-all from its previous state. Turning it on in selection mode first
            // replaces the selection with a fresh BitSet sized to the item count, then calls
            // selectAll(true). Turning it off calls selectAll(false) on the existing selection.
            // Outside selection mode only the button state changes.
            R.id.select_all -> {
                val select = selectAllButton?.isSelected ?: false
                selectAllButton?.isSelected = !select
                getCurrentFragment()?.adapter?.let {
                    if (it.inSelectionMode) {
                        if (!select) it.selection = BitSet(it.items.size)

                        it.selectAll(!select)
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Manages the two child fragments directly: instantiateItem and destroyItem queue attach, add
     * or detach on one shared transaction, which finishUpdate commits at the end of each pager
     * update cycle.
     */
    inner class FilePagerAdapter(
        val fragmentManager: FragmentManager,
        val videoPaths: ArrayList<String>,
        val photoPaths: ArrayList<String>
    ) : PagerAdapter() {
        /**
         * Opened lazily by instantiateItem or destroyItem and cleared by finishUpdate, so it is
         * null between update cycles.
         */
        var currentTransaction: FragmentTransaction? = null
        var currentPrimaryFragment: Fragment? = null

        override fun startUpdate(container: ViewGroup) {

        }

        /**
         * Reuses a fragment found under the position's tag by attaching it. Otherwise it builds a
         * GridVideoFragment for the video index or a GridPhotoFragment for any other position,
         * gives it its list and this fragment as listener, and adds it with that tag to the
         * pager's container.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction()
            }
            val frag: Fragment? = fragmentManager.findFragmentByTag(fragmentTag(position))
            val fragment = frag
                ?: when (position) {
                    videoPageIndex -> {
                        requireActivity()
                        GridVideoFragment().apply {
                            this.filePaths = videoPaths
                            listener = this@MyFileFragment
                        }
                    }
                    else -> GridPhotoFragment().apply {
                        this.filePaths = photoPaths
                        listener = this@MyFileFragment
                    }
                }

            if (frag != null) currentTransaction?.attach(frag)
            else currentTransaction?.add(container.id, fragment, fragmentTag(position))

            // Pages that are not primary start with menu visibility and user-visible hint off;
            // setPrimaryItem turns them on for the page shown.
            if (fragment !== currentPrimaryFragment) {
                fragment.setMenuVisibility(false)
                fragment.userVisibleHint = false
            }

            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (currentTransaction == null) currentTransaction = fragmentManager.beginTransaction()
            currentTransaction?.detach(`object` as Fragment)
            // Any removal sends the pager back to the photo page.
            viewPager?.currentItem = 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as Fragment).view === view

        /**
         * Called by the pager for the shown page. It updates the tabs and moves menu visibility
         * and the user-visible hint from the old primary to the new one, which getCurrentFragment
         * then returns.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            updateTabState(position)
            val fragment = `object` as Fragment
            if (fragment !== currentPrimaryFragment) {
                currentPrimaryFragment?.apply {
                    setMenuVisibility(false)
                    userVisibleHint = false
                }
                fragment.apply {
                    setMenuVisibility(true)
                    userVisibleHint = true
                }
                currentPrimaryFragment = fragment
            }
        }

        /**
         * The commit allows state loss, so committing after the state is saved does not throw.
         * Pending transactions run at once unless the manager is destroyed, so added fragments can
         * be found by tag right after the update.
         */
        override fun finishUpdate(container: ViewGroup) {
            currentTransaction?.let {
                it.commitAllowingStateLoss()
                currentTransaction = null
                if (!fragmentManager.isDestroyed) {
                    fragmentManager.executePendingTransactions()
                }
            }
        }

        /**
         * No pager state is saved; after recreation the children are found again by tag.
         */
        override fun saveState(): Parcelable? = null

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        }

        override fun getCount(): Int = 2

        /**
         * POSITION_NONE marks every item stale on notifyDataSetChanged, so pages are destroyed and
         * instantiated again.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    companion object {

        /**
         * Builds the tag from a page position, e.g. position 1 gives MyFileFragment:1.
         */
        fun fragmentTag(viewId: Int): String {
            return "MyFileFragment:$viewId"
        }
    }
}
