/*
 * Drives the login flow under Robolectric. Each test gets a gateway that is started before it and
 * stopped after it, and the preferences are wiped first. The single test runs in a set order: it
 * agrees to the first-start dialog, checks when the login button enables, and tries a wrong
 * password and then a right one. It then follows the started intent into MainActivity and
 * relaunches, which relies on the preferences written by the login earlier in the same test.
 */
package com.jd.osgj.start

import android.view.View
import android.widget.EditText
import com.jd.osgj.R
import com.jd.osgj.idleUntil
import com.jd.osgj.startGateway
import com.jd.osgj.ui.auth.LoginActivity
import com.jd.osgj.ui.main.MainActivity
import com.jd.osgj.ui.main.fragment.HomeFragment
import com.jd.osgj.util.PublicCache
import com.meldaza.ec.app.util.SPUtils
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The launcher opens the login screen; a seeded account logs in to the Home tab and is remembered (its password is not). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        SPUtils.i().clearAllPreferences() // it keeps the first test's preferences for the whole run: a new user has none
    }

    @After
    fun tearDown() = gateway.stop()

    private fun start(): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Checks that the manifest's launcher intent names LoginActivity, so the test starts where
        // a user does; the same intent then builds the activity.
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
    }

    private fun LoginActivity.type(user: String, password: String) {
        findViewById<EditText>(R.id.etUsername).setText(user)
        findViewById<EditText>(R.id.etPassword).setText(password)
        idleUntil { true }
    }

    @Test
    fun seededAccountLogsInToHomeTabAndIsFilledInNextStart() {
        val login = start()
        // Tapping agree on the first-start dialog clears it before the form is used.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAgree).performClick()
        val button = login.findViewById<View>(R.id.tvLogin)

        // A 3-character number or a 3-character password keeps the button disabled, while "1001"
        // with the 6-character "wrong1" enables it, so the button follows the form, not the
        // account.
        login.type("100", "123456")
        assertFalse(button.isEnabled)
        login.type("1001", "123")
        assertFalse(button.isEnabled)
        login.type("1001", "wrong1")
        assertTrue(button.isEnabled)
        button.performClick()
        // The gateway's answer is waited for before the toast is read; a wrong password leaves the
        // screen open.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("工号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        login.type("1001", "123456")
        button.performClick()
        idleUntil { login.isFinishing }
        assertTrue(PublicCache.userInfo!!.sid.isNotEmpty())
        assertEquals("1001", PublicCache.account) // the account is remembered, its password is not kept
        SPUtils.i().deleteString(SPUtils.TypeToken)
        assertEquals("1001", PublicCache.account) // deleting another key leaves it
        // Robolectric only records the started intent, so MainActivity is built from it by hand to
        // see which tab it opens on.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val shown = main.supportFragmentManager.findFragmentById(R.id.flContainer)
        assertTrue(shown is HomeFragment && shown.isVisible)

        val again = start()
        assertEquals("1001", again.findViewById<EditText>(R.id.etUsername).text.toString())
        assertEquals("", again.findViewById<EditText>(R.id.etPassword).text.toString())
    }
}
