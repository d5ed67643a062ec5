/*
 * Supplies only the download-list layout as its root view; its click handler does nothing.
 */
package com.tellaza.pad.mine.fragment

import android.view.View
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment

class DownLoadListFragment : BaseMineFragment(), View.OnClickListener {

    override fun getRootLayoutId(): Int {
        return R.layout.mine_module_fragment_downloadlist
    }

    override fun onClick(v: View?) {
    }


}
