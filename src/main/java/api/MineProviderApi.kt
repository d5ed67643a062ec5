package api

import android.content.Context
import app.callback.MultiCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.tellaza.pad.mine.fragment.MineFragment
import net.melsatia.ResultCallback

/**
 * The "mine" service behind the route "/mine/provider/MineProvider": logout, app version and
 * upgrade info, the H5 pages, the agreement status and the third-party account cancellation.
 */
interface MineProviderApi : IProvider {
    fun clear()
    fun logout(callBack: ResultCallback)
    fun exitToLogin(context: Context)
    fun getAppVersionInfo(callBack: ResultCallback)
    fun getTvVersionInfo(callBack: MultiCallback)
    fun getH5PagesLink(callBack: ResultCallback)
    fun userAgreementStatusSet(param: HashMap<String, Any>, callBack: ResultCallback)
    fun onClickEvent(event: MineFragment.MineClickEvent)
    fun thirdPartLoginCancel(callBack: MultiCallback)
    fun goPhotoReview(filePath: String?)
}
