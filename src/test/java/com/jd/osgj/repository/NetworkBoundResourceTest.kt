/*
 * Unit-tests the NetworkBoundResource helpers on RxJava Observables without a server. Each case
 * builds an anonymous subclass with a canned call, subscribes with test() and reads the emitted
 * Resources. The variant without a cache turns an HttpResult's code, or a thrown network
 * exception, into a status and a message, and it emits LOADING first. It also checks a
 * LoginReqEntity before making the call. The cached variant saves the answer and reads it back
 * through loadFromDB as its own data type.
 */
package com.jd.osgj.repository

import com.jd.osgj.entity.request.LoginReqEntity
import com.jd.osgj.entity.response.HttpResult
import com.jd.osgj.repository.helper.NetworkBoundResource
import com.jd.osgj.repository.helper.NetworkBoundResourceNotCache
import com.jd.osgj.vo.Resource
import com.jd.osgj.vo.Resource.Status.ERROR
import com.jd.osgj.vo.Resource.Status.LOADING
import com.jd.osgj.vo.Resource.Status.SUCCESS
import com.jd.osgj.vo.Resource.Status.TOKEN_FAILED
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NetworkBoundResourceTest {

    /**
     * The request goes to the constructor, where a failing one keeps the call from being made, as
     * the last test shows.
     */
    private fun fetch(call: Observable<HttpResult>, req: LoginReqEntity? = null): List<Resource<HttpResult>> =
        object : NetworkBoundResourceNotCache<HttpResult>(req) {
            override fun createCall() = call
        }.asObservable().test().values()

    private fun last(call: Observable<HttpResult>) = fetch(call).last().let { it.status to it.message }

    @Test
    fun answerCodesMapToStatus() {
        assertEquals(listOf(LOADING, SUCCESS), fetch(Observable.just(HttpResult(0))).map { it.status })
        // Code -147213 also counts as success, and its message is dropped.
        assertEquals(SUCCESS to null, last(Observable.just(HttpResult(-147213, "已处理"))))
        // Code -20999 gives TOKEN_FAILED and keeps the server message.
        assertEquals(TOKEN_FAILED to "会话过期", last(Observable.just(HttpResult(-20999, "会话过期"))))
        assertEquals(ERROR to "手机号已存在", last(Observable.just(HttpResult(12, "手机号已存在"))))
    }

    @Test
    fun networkExceptionsMapToMessages() {
        val cases = mapOf(
            retrofit2.HttpException(retrofit2.Response.error<Any>(500, okhttp3.ResponseBody.create(null, ""))) to "服务器异常",
            SocketTimeoutException() to "网络拥堵中..请稍后重试",
            ConnectException() to "连接超时..请稍后重试",
            NoRouteToHostException() to "服务器异常..请稍后重试",
            UnknownHostException() to "网络异常..请稍后重试",
            IllegalStateException() to "发生未知错误")
        // Each exception comes through Observable.error, so only the mapping of errors is tested
        // here, not reply codes.
        cases.forEach { (e, msg) -> assertEquals(ERROR to msg, last(Observable.error(e))) }
    }

    @Test
    fun savedAnswerIsReadBackAsTheResultType() {
        var saved: HttpResult? = null
        val values = object : NetworkBoundResource<String, HttpResult>() {
            // Returns the saved answer's message, so a non-null value proves saveCallResult ran
            // before the final read.
            override fun loadFromDB() = saved?.message
            override fun shouldFetch(data: String?) = true
            override fun saveCallResult(data: HttpResult) { saved = data }
            override fun createCall() = Observable.just(HttpResult(0, "已保存"))
        }.asObservable().test().values()
        assertEquals(SUCCESS to "已保存", values.last().let { it.status to it.data })
    }

    @Test
    fun failedVerificationSendsNothing() {
        var sent = false
        // The user name ab1 fails the entity's check: only ERROR is emitted, with no LOADING
        // before it, and fromCallable never runs.
        val values = fetch(Observable.fromCallable { sent = true; HttpResult() }, LoginReqEntity("ab1", "secret1"))
        assertEquals(listOf(ERROR to "请输入正确的用户名"), values.map { it.status to it.message })
        assertEquals(false, sent)
    }
}
