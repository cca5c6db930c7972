/*
 * Reads every Set-Cookie header of each response and stores them, joined, in PublicCache, where
 * AddCookiesInterceptor reads them to resend.
 */
package com.jd.osgj.net

import com.jd.osgj.util.PublicCache

import io.reactivex.Observable

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ReceivedCookiesInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        val originalResponse = chain!!.proceed(chain.request())
        if (originalResponse.headers("Set-Cookie").isNotEmpty()) {
            val cookieBuffer = StringBuilder()
            // This runs synchronously, and the cache is rewritten after each header. It ends as
            // all values, each followed by ";", so a=1 and b=2 give a=1;b=2;.
            Observable.fromIterable(originalResponse.headers("Set-Cookie"))
                .map { cookieBuffer.append(it).append(";") }
                .subscribe { PublicCache.cookie=cookieBuffer.toString() }
        }

        return originalResponse
    }

}
