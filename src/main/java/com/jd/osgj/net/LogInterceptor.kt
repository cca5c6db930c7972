/*
 * Logs each HTTP request's method and URL before handing it down the OkHttp chain, then logs the
 * response code together with the same request URL once the call returns.
 */
package com.jd.osgj.net

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class LogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        val request = chain!!.request()
        Timber.i("请求：%s %s", request.method(), request.url())
        val response = chain.proceed(request)
        Timber.i("响应：%d %s", response.code(), request.url())
        return response
    }
}
