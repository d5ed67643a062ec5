package com.tellaza.pad.mine.provider

// The account page's "is this phone or e-mail taken?" check, through the app's own AccountProvider
// (AppServices.requireAccountProvider()) against the cloud stand-in.

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.AppContext
import app.init2.ARouterRoutes
import config.AppRepo
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import cloudstub.CloudServer
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.pad.mine.fragment.ChangeAccountFragment
import http.civil.CivilClient
import com.telberen.utils.Utils
import kotlinx.serialization.AppServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class MineAccountTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        MMKV.initialize(AppContext.application)
        ARouterRoutes.register()
        ARouter.init(AppContext.application)
        AppRepo.holder                                  // the server settings, read as at start
        server = CloudServer.start(null, 0)
        // signed in as Alice, as after her login
        CivilClient.getInstance().setHost(server.host, 0)
        CivilClient.getInstance().setAuth("account\\13800000001", Utils.md5hex("alice-pass-1"))
    }

    @After
    fun tearDown() = server.stop()

    private fun exists(info: UniAccountUniversalInfo): Any = await { AppServices.requireAccountProvider().checkAccountExists(info, it) }

    @Test // job 16: changing to another user's phone or e-mail stops before a code is sent
    fun anotherUsersPhoneOrEmailIsTaken() {
        assertEquals(true, exists(UniAccountUniversalInfo.createPhoneInfo("13800000002", UniAccountUniversalInfo.Usage.BindAccount)))
        assertEquals(true, exists(UniAccountUniversalInfo.createEmailInfo("bob@example.com", UniAccountUniversalInfo.Usage.BindAccount)))
    }

    @Test // job 16: a phone nobody has may be bound
    fun unknownPhoneIsFree() {
        assertEquals(false, exists(UniAccountUniversalInfo.createPhoneInfo("13900000009", UniAccountUniversalInfo.Usage.BindAccount)))
    }

    @Test // job 16: a new e-mail, whatever its length, may be sent on once the agreement is checked
    fun aNewEmailCanBeSentOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = ChangeAccountFragment().apply {
            arguments = Bundle().apply { putSerializable("USER_VERIFICATION_PARAMETER",
                UniAccountUniversalInfo.createEmailInfo("alice@example.com", UniAccountUniversalInfo.Usage.ChangeAccount)) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        screen.accountInput!!.setText("alice.new@example.com")
        screen.protocolView!!.performClick()
        assertTrue(screen.nextButton!!.isEnabled)
    }
}
