/*
 * Checks AuthRepository login and session handling against a local GatewayServer, with PublicCache
 * set up on the test application before each test. A signed-in request fails with TOKEN_FAILED
 * until a login's data is stored in PublicCache.userInfo; after that, getMeInfo succeeds. A wrong
 * password comes back as ERROR with the server's message.
 */
package com.jd.osgj.repository

import org.robolectric.RuntimeEnvironment
import com.jd.osgj.entity.request.LoginReqEntity
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.result
import com.jd.osgj.startGateway
import com.jd.osgj.util.PublicCache
import com.jd.osgj.vo.Resource
import com.meldaza.ec.app.util.ApNetServiceUtil
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        PublicCache.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = gateway.stop()

    /**
     * Builds a new repository on each call, so every login goes through the network service of the
     * current gateway.
     */
    private fun login(workNums: String, password: String) =
        AuthRepository(ApNetServiceUtil.netService()).login(LoginReqEntity(workNums, password)).result()

    private fun meInfo() = MainRepository(ApNetServiceUtil.netService()).getMeInfo(NoParamsReqEntity()).result()

    @Test
    fun seededAccountGetsSessionThatIsKeptAndSent() {
        assertEquals(Resource.Status.TOKEN_FAILED, meInfo().status)

        val login = login("1001", "123456")
        assertEquals(Resource.Status.SUCCESS, login.status)
        assertTrue(login.data!!.sid.isNotEmpty())
        // Storing the login data is what lets the next request pass; without it meInfo stays
        // TOKEN_FAILED as in the first step.
        PublicCache.userInfo = login.data

        assertEquals(login.data!!.sid, PublicCache.userInfo!!.sid)
        assertEquals(Resource.Status.SUCCESS, meInfo().status)
    }

    @Test
    fun wrongPasswordComesBackAsErrorWithServerMessage() {
        val login = login("1001", "wrong123")
        assertEquals(Resource.Status.ERROR, login.status)
        assertEquals("工号或密码错误", login.message)
    }
}
