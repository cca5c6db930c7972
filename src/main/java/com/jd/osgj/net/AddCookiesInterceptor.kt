/*
 * Attaches the cookie cached in PublicCache to each outgoing request as a Cookie header, and skips
 * the header when nothing is stored.
 */
package com.jd.osgj.net

import com.jd.osgj.util.PublicCache

import io.reactivex.Observable

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AddCookiesInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        val builder = chain!!.request().newBuilder()
        val cookie = PublicCache.cookie
        if (!cookie.isNullOrEmpty()) {
            // Observable.just emits synchronously on subscribe, so the header is added before the
            // request is built below.
            Observable.just(cookie).subscribe { pre ->
                if (pre != null) {
                    builder.addHeader("Cookie", pre)
                }
            }
        }
        return chain.proceed(builder.build())
    }

}
