/*
 * Builds a new NetService on every call by chaining AppModule's OkHttp client, Retrofit and Gson
 * providers.
 */
package com.meldaza.ec.app.util

import com.jd.osgj.di.module.AppModule
import com.jd.osgj.util.NetService

object ApNetServiceUtil {

    @Synchronized
    fun netService(): NetService {
        val appModule = AppModule()
        return appModule.provideNetService(appModule.provideRetrofitService(appModule.provideOkHttpClient()), appModule.provideGson())
    }
}
