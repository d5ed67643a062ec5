/*
 * Shows a left-hand menu (user header, files, downloads, suggestion, settings, about) and swaps
 * the matching detail fragment into the activity's R.id.rightcontent container. afterViewBind
 * finds the rows, routes their clicks to onClick, picks the logo and paints the user header
 * through refreshUserInfo. onClick marks the tapped row through selectMenuItem, then replaces the
 * right pane with a cached detail fragment and adds each transaction to the back stack under
 * "right-root". onHiddenChanged pops those entries and clears the selection when hidden, and asks
 * for user info asynchronously when shown again.
 */
package com.tellaza.pad.mine.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.callback.MultiCallback
import app.callback.TypedCallback
import app.util.ChannelUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.common.view.view.common_view.widget.CircleImageView
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.feedback.ProductSuggestFragment
import com.tellaza.pad.play.BaseMineFragment
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.serialization.AppServices

class MineFragment : BaseMineFragment(), View.OnClickListener {

    /**
     * Each detail fragment field starts null, is created on its row's first click and is then
     * reused, so later clicks put the same instance back into the right pane.
     */
    var userInfoFragment: UserInfoFragment? = null

    var myFileFragment: MyFileFragment? = null

    var downloadFragment: Fragment? = null

    var productSuggestFragment: ProductSuggestFragment? = null

    var settingFragment: SettingFragment? = null

    var aboutFragment: AboutFragment? = null
    /**
     * Passed to ProductSuggestFragment as its "url" argument; while it is null, the suggestion row
     * asks the mine provider for page links instead of opening the page.
     */
    var suggestUrl: String? = null

    /**
     * The row and header views stay null until afterViewBind runs, which is why every access to
     * them uses safe calls.
     */
    var headImgLayout: View? = null

    /**
     * Read once in afterViewBind and shown by refreshUserInfo.
     */
    var userInfo: UniUserInfo? = null

    var myFileLayout: View? = null

    var downloadListLayout: View? = null

    var productSuggestLayout: View? = null

    var settingLayout: View? = null

    var aboutLayout: View? = null

    var logoIcon: ImageView? = null

    var headImg: CircleImageView? = null
    var headerName: TextView? = null

    override fun getRootLayoutId(): Int {
        return R.layout.mine_module_fragment_mine
    }

    /**
     * Looks views up through this.view, so the root view must already be bound when this runs.
     */
    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(view, savedInstanceState)
        headImgLayout = this.view?.findViewById(R.id.head_img_layout)
        headImgLayout?.setOnClickListener(this)
        myFileLayout = this.view?.findViewById(R.id.myfile_layout)
        myFileLayout?.setOnClickListener(this)
        downloadListLayout = this.view?.findViewById(R.id.downloadlist_layout)
        downloadListLayout?.setOnClickListener(this)
        productSuggestLayout = this.view?.findViewById(R.id.productsuggest_layout)
        productSuggestLayout?.setOnClickListener(this)
        settingLayout = this.view?.findViewById(R.id.setting_layout)
        settingLayout?.setOnClickListener(this)
        logoIcon = this.view?.findViewById(R.id.logo_icon)
        aboutLayout = this.view?.findViewById(R.id.about_layout)
        aboutLayout?.setOnClickListener(this)
        headImg = this.view?.findViewById(R.id.head_img)
        headerName = this.view?.findViewById(R.id.header_name)
        // The logo background depends only on the channel check; the user's data plays no part in
        // it.
        if (ChannelUtils.isGoogleChannel(requireContext())) {
            logoIcon?.setBackgroundResource(R.mipmap.common_icon_logo_haiwai)
        } else {
            logoIcon?.setBackgroundResource(R.mipmap.common_icon_logo_guonei)
        }
        // The account provider's current user is cast to UniUserInfo and then drawn into the
        // header straight away.
        userInfo = AppServices.requireAccountProvider().getCurrentUserInfo() as UniUserInfo
        refreshUserInfo()
    }

    /**
     * The bundle is rebuilt on every call, so a reused fragment still receives the current
     * suggestUrl and the localized title.
     */
    fun showProductSuggest() {
        if (productSuggestFragment == null) {
            productSuggestFragment = ProductSuggestFragment()
        }
        val bundle = Bundle()
        bundle.putString("url", suggestUrl)
        bundle.putString("title", this.resources.getString(R.string.me_device_suggestion))
        productSuggestFragment?.arguments = bundle
        val ft = activity?.supportFragmentManager?.beginTransaction()
        // Uses the same "right-root" back stack name as the menu rows, so onHiddenChanged also
        // pops this page.
        ft?.replace(R.id.rightcontent, productSuggestFragment!!)?.addToBackStack("right-root")
        ft?.commitAllowingStateLoss()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Every click is tracked and then reported as a MineClickEvent, including clicks on ids
        // that match no branch below.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // 菜单点击事件处理
        AppServices.requireMineProvider().onClickEvent(MineClickEvent())
        var ft: FragmentTransaction? = null
        // Selection is updated before the branch runs, so the tapped row is highlighted even when
        // its page is loaded later, as with the suggestion row.
        selectMenuItem(v?.id)
        when (v?.id) {
            // 用户信息
            R.id.head_img_layout -> {
                if (userInfoFragment == null) {
                    userInfoFragment = UserInfoFragment()
                }
                ft = activity?.supportFragmentManager?.beginTransaction()
                ft?.replace(R.id.rightcontent, userInfoFragment!!)?.addToBackStack("right-root")
                ft?.commitAllowingStateLoss()
            }
            // 我的文件
            R.id.myfile_layout -> {
                if (myFileFragment == null) {
                    myFileFragment = MyFileFragment()
                }
                myFileLayout?.isSelected = true
                ft = activity?.supportFragmentManager?.beginTransaction()
                ft?.replace(R.id.rightcontent, myFileFragment!!)?.addToBackStack("right-root")
                ft?.commitAllowingStateLoss()
            }
            // 下载列表
            R.id.downloadlist_layout -> {
                if (downloadFragment == null) {
                    downloadFragment =
                        ARouter.getInstance().build("/PlayModule/fragment/DownLoadFragment")
                            .navigation(requireContext()) as Fragment?
                }
                ft = activity?.supportFragmentManager?.beginTransaction()
                ft?.replace(R.id.rightcontent, downloadFragment!!)?.addToBackStack("right-root")
                ft?.commitAllowingStateLoss()
            }
            // 意见反馈
            R.id.productsuggest_layout -> {
                // With a known URL the page opens at once; otherwise a loading dialog is shown
                // while the link request runs with this fragment as its callback target.
                if (suggestUrl != null) {
                    showProductSuggest()
                } else {
                    this.showLoadingDialog()
                    AppServices.requireMineProvider().getH5PagesLink(TypedCallback(20, this))
                }
            }
            // 设置
            R.id.setting_layout -> {
                if (settingFragment == null) {
                    settingFragment = SettingFragment()
                }
                ft = activity?.supportFragmentManager?.beginTransaction()
                ft?.replace(R.id.rightcontent, settingFragment!!)?.addToBackStack("right-root")
                ft?.commitAllowingStateLoss()
            }
            // 关于
            R.id.about_layout -> {
                if (aboutFragment == null) {
                    aboutFragment = AboutFragment()
                }
                ft = activity?.supportFragmentManager?.beginTransaction()
                ft?.replace(R.id.rightcontent, aboutFragment!!)?.addToBackStack("right-root")
                ft?.commitAllowingStateLoss()
            }
            else -> {}
        }
    }

    /**
     * 左边的菜单项，哪一项当前选中
     */
    fun selectMenuItem(resId: Int?) {
        headImgLayout?.isSelected = false
        myFileLayout?.isSelected = false
        downloadListLayout?.isSelected = false
        productSuggestLayout?.isSelected = false
        settingLayout?.isSelected = false
        aboutLayout?.isSelected = false
        if (null != resId) {
            // The id is looked up anywhere in the root view, so any view with that id gets
            // selected, not only the six menu rows.
            view?.findViewById<View>(resId)?.isSelected = true
        }
    }

    /**
     * fragment可见状态改变回调方法
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // A flags value of -1 includes the POP_BACK_STACK_INCLUSIVE bit, so the first
            // "right-root" entry and everything above it are popped, which empties the right pane
            // stack.
            activity?.supportFragmentManager?.popBackStack(
                "right-root",
                -1
            )
            selectMenuItem(null)
        } else {
            // When the fragment becomes visible again, user info is requested asynchronously with
            // this fragment as the callback target, rather than being read straight from the
            // account provider.
            AppServices.requireAccountProvider().getUserInfoAsync(MultiCallback(16, this))
        }
    }


    /**
     * Carries no data; it only tells the mine provider that a menu row was clicked.
     */
    class MineClickEvent

    /**
     * Loads the avatar asynchronously and sets the bitmap only in onLoadingComplete, so a failed
     * or cancelled load leaves the previous image in place.
     */
    fun refreshUserInfo() {
        if (userInfo?.userIcon != null) {
            ImageLoader.getInstance().loadImage(
                userInfo?.headIconUrl,
                object : ImageLoadingListener {
                    override fun onLoadingStarted(s: String?, view: View?) {}
                    override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {}
                    override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                        headImg?.setImageBitmap(bitmap)
                    }

                    override fun onLoadingCancelled(s: String?, view: View?) {}
                })
        }
        // The name is set at once, even when no icon is loaded, and a null nickName leaves the
        // label empty.
        headerName?.text = userInfo?.nickName
    }
}
