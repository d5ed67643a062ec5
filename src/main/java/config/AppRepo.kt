package config

import app.AppContext
import app.config2.AppConfig
import app.config2.AppConfigHolder
import com.lc.pad.R
import com.tellaza.pad.pelrania.ConfigParser

/**
 * The app's server settings: the raw oem_config_server, read at first use and kept in
 * AppConfigHolder.instance, where the rest of the app reads them.
 */
object AppRepo {

    @JvmStatic
    val holder: AppConfigHolder
        get() = AppConfigHolder.instance ?: synchronized(this) {
            AppConfigHolder.instance ?: AppConfigHolder().also {
                it.config = ConfigParser.loadConfig(
                    AppContext.getAppContext(), ConfigParser.ConfigType.SERVER, R.raw.oem_config_server
                ) as AppConfig
                AppConfigHolder.instance = it
            }
        }
}
