/*
 * Checks the first-start consent dialog on LoginActivity: its details link, its agree view and its
 * disagree view. Each test starts from wiped preferences, so the dialog shows. The first test
 * relaunches within the same run to see the agreement kept, and the second turns the app's exit
 * into an exception it can catch.
 */
package com.jd.osgj.start

import android.view.View
import com.jd.osgj.R
import com.jd.osgj.startGateway
import com.jd.osgj.ui.PermissionsActivity
import com.jd.osgj.ui.auth.LoginActivity
import com.jd.osgj.widget.PermissionsHintDialog
import com.meldaza.ec.app.util.SPUtils
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** The first start asks for consent; Agree keeps it, Disagree ends the app, the link shows the details. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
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
        return Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    @Test
    fun firstStartAsksConsentOnceAgreeKeepsItAndDetailsOpen() {
        val login = start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionsHintDialog && dialog.isShowing)

        dialog.findViewById<View>(R.id.tvGotoDetail).performClick()
        val details = shadowOf(login).nextStartedActivity
        assertEquals(PermissionsActivity::class.java.name, details.component!!.className)
        assertEquals("权限说明", Robolectric.buildActivity(PermissionsActivity::class.java, details).setup().get()
            .toolbarTitle)
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tvAgree).performClick()
        assertFalse(dialog.isShowing)
        start()
        // The agreement is stored, so the relaunch adds no dialog and the shown count stays at
        // one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun disagreeEndsTheApp() {
        start()
        val dialog = ShadowDialog.getLatestDialog()
        val previous = System.getSecurityManager()
        // System.exit asks the security manager's checkExit first, so this one turns the exit into
        // an exception that carries the status. Every other permission check passes, so the rest
        // of the test still runs.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            val exit = assertThrows(SecurityException::class.java) { dialog.findViewById<View>(R.id.tvUnAgree).performClick() }
            assertEquals("exit 0", exit.message)
        } finally {
            // Restored in finally so the replaced manager does not stay installed for later tests,
            // even when the assertion fails.
            System.setSecurityManager(previous)
        }
    }
}
