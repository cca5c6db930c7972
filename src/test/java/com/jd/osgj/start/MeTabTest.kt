/*
 * Logs in with loginAs("2002") and builds MainActivity directly, then waits for its menu list to
 * fill before switching tabs. It opens the Me tab, waits for the profile to load and reads five
 * profile fields. It then checks that logging out starts the login screen and finishes
 * MainActivity.
 */
package com.jd.osgj.start

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.startGateway
import com.jd.osgj.ui.auth.LoginActivity
import com.jd.osgj.ui.main.MainActivity
import com.jd.osgj.ui.main.fragment.MeFragment
import com.meldaza.ec.app.util.SPUtils
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me tab shows the profile and the role; log out returns to the login screen. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        SPUtils.i().clearAllPreferences() // it keeps the first test's preferences for the whole run: a new user has none
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun profileShowsAndLogOutReturnsToLogin() {
        loginAs("2002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<RecyclerView>(R.id.rvMenu)
        // The first tab's menu must have rows before the Me button is tapped.
        idleUntil { menu.adapter!!.itemCount > 0 }

        main.findViewById<View>(R.id.btn_me).performClick()
        // MeFragment is looked up with its simple class name as the tag. The wait ends only once
        // its view exists and the username field has text, which can lag the tab switch.
        idleUntil { main.supportFragmentManager.findFragmentByTag(MeFragment::class.java.simpleName)?.view?.findViewById<TextView>(R.id.tvUsername)?.text?.isNotEmpty() == true }
        val me = main.supportFragmentManager.findFragmentByTag(MeFragment::class.java.simpleName)!!
        assertTrue(me.isVisible)
        // Name, role, phone, gender and store are read in that order for account 2002.
        assertEquals(listOf("陈静", "销售经理", "13900002002", "女", "北京海淀店"),
            listOf(R.id.tvUsername, R.id.tvRole, R.id.tvPhone, R.id.tvGender, R.id.tvStore).map { me.view!!.findViewById<TextView>(it).text.toString() })

        me.view!!.findViewById<View>(R.id.tvLogout).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
