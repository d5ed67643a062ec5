/*
 * This initializer sets up push handling in processes 4 and 3. Process 4 only starts the MQTT
 * client. Process 3 creates notification channels and maps each push message type name to a
 * transform object in ServiceRegistry. It then registers a receiver for message-click broadcasts
 * and configures DispatchConfig for action-URL navigation, and it starts the transform map loader
 * last.
 */
package push.app

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.home.dispatch.DispatchConfig
import app.home.dispatch.TransformMapLoader
import app.init.BaseInitializer
import app.mqtt.factory.MqttClientFactory
import app.nav.WebNavigator
import app.notification.NotificationChannels
import app.push2.AlarmMessageTransform
import app.push2.CameraCloseStateTransform
import app.push2.ChannelEventTransform
import app.push2.DeviceRefreshEventTransform
import app.push2.EmptyEventTransform
import app.push2.LockStateTransform
import app.push2.PowerStatusEventTransform
import app.service.ServiceRegistry
import app.util.Logger
import com.lc.push.push.OnClickMessageReceiver

class LcPushApplication : BaseInitializer() {

    /**
     * These are the process ids that the initializer declares, and initialize has a branch for
     * each of these two.
     */
    override fun getProcesses(): IntArray = intArrayOf(4, 3)

    override fun isBackground(): Boolean = false

    override fun initialize(application: Application, process: Int): Boolean {
        Logger.error("LCPushApplication", "doInit")
        // Process 4 starts the main MQTT connection; any id other than 3 reaches the final return true.
        when (process) {
            4 -> {
                Logger.error("LCPushApplication", "doInit SDK")
                // The messages come over the main MQTT connection, on the broker of the login reply.
                MqttClientFactory.createClient("")
            }

            3 -> {
                // The instance is not kept, so only the work done in its constructor has any
                // effect.
                NotificationChannels(application)
                // Keys that use constructor-based transforms get a new object on each call.
                // whiteLight and siren both use AlarmMessageTransform(2), door_contact_status uses
                // 1, and sleep uses 0. LockStateTransform takes 0 for doorLockStatus and 1 for
                // storageCapacity.
                ServiceRegistry.getInstance().register("whiteLight", AlarmMessageTransform(2))
                ServiceRegistry.getInstance().register("siren", AlarmMessageTransform(2))
                ServiceRegistry.getInstance().register("closeCamera", CameraCloseStateTransform())
                ServiceRegistry.getInstance().register("door_contact_status", AlarmMessageTransform(1))
                ServiceRegistry.getInstance().register("doorLockStatus", LockStateTransform(0))
                ServiceRegistry.getInstance().register("sleep", AlarmMessageTransform(0))
                ServiceRegistry.getInstance().register("storageCapacity", LockStateTransform(1))
                // The upgrade, storage and power/mode keys map onto three shared singletons, one
                // per group. Both e_powerSavedIn and e_powerSavedIN are registered as separate
                // keys.
                ServiceRegistry.getInstance().register("e_accessUpgradeFail", ChannelEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_accessUpgradeSuccess", ChannelEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_apUpgradeSuccess", ChannelEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_apUpgradeFail", ChannelEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_upgradeFail", ChannelEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_upgradeSuccess", ChannelEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_storageAbnormal", EmptyEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_storageEmpty", EmptyEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_storageRecoverFail", EmptyEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_storageRecoverOk", EmptyEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_Disarm", DeviceRefreshEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_Away", DeviceRefreshEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_Home", DeviceRefreshEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_powerModeSwitch", DeviceRefreshEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_powerModeSwitchNotify", DeviceRefreshEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_powerSavedIn", DeviceRefreshEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_powerSavedIN", DeviceRefreshEventTransform.getInstance())
                ServiceRegistry.getInstance().register("e_powerSavedOut", DeviceRefreshEventTransform.getInstance())
                val registry = ServiceRegistry.getInstance()
                // 双重检查创建单例
                if (PowerStatusEventTransform.instance == null) {
                    // The inner check repeats the outer one because another thread may have
                    // created the instance while this one waited for the lock. The outer check
                    // avoids locking once the instance exists.
                    synchronized(PowerStatusEventTransform::class.java) {
                        if (PowerStatusEventTransform.instance == null) {
                            PowerStatusEventTransform.instance = PowerStatusEventTransform()
                        }
                    }
                }
                // The instance is read again here, after the block has ensured it is not null.
                registry.register("powerStateV2", PowerStatusEventTransform.instance)
                // The receiver is registered on the Application context, so it is not tied to any
                // activity's lifecycle.
                val onClickMessageReceiver = OnClickMessageReceiver()
                val filter = IntentFilter()
                filter.addAction("com.android.lc.ONCLICKMESSAGE")
                // API 33 and above must say whether other apps may send it (they may not); older
                // versions call registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    application.registerReceiver(onClickMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    application.registerReceiver(onClickMessageReceiver, filter)
                }

                // The navigator and the parameter transform loader are both WebNavigator, but they
                // are two separate instances.
                DispatchConfig.getInstance().navigator = WebNavigator()
                // Action URLs of this app's pushes carry the "lc://" scheme.
                DispatchConfig.getInstance().schemeProvider = DispatchConfig.SchemeProvider { "lc://" }
                DispatchConfig.getInstance()
                    .whitelist = "lc://|imou://|lchg://|lcd://".split("|")
                DispatchConfig.getInstance().paramTransformLoader = WebNavigator()
                // The loader is started only after every DispatchConfig field above has been
                // assigned.
                TransformMapLoader().start()
                return false
            }
        }
        return true
    }
}
