/*
 * Builds the singleton network stack. An OkHttpClient with timeouts plus cookie and logging
 * interceptors feeds a Retrofit instance that creates CommonService, and CommonService together
 * with the shared Gson backs NetService. Including ViewModelModule brings the view-model bindings
 * into the same graph.
 */
package com.jd.osgj.di.module

import android.util.Log

import com.google.gson.Gson
import com.jd.osgj.api.Api
import com.jd.osgj.api.CommonService
import com.jd.osgj.net.AddCookiesInterceptor
import com.jd.osgj.net.LogInterceptor
import com.jd.osgj.net.ReceivedCookiesInterceptor
import com.jd.osgj.util.NetService
import com.meldaza.ec.app.util.StringConverter

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module(includes = [ViewModelModule::class])
class AppModule {

    companion object {
        /**
         * Value is in seconds and is used for both the connect and the read timeout.
         */
        const val TIME_OUT = 30L
    }


    @Provides
    @Singleton
    fun provideRetrofitService(okHttpClient: OkHttpClient): CommonService {
        // Api.getApi() runs before Api.baseUrl is read; keep that order when editing.
        Api.getApi()
        Log.e("devtag", "====" + Api.baseUrl)
        val retrofit = Retrofit.Builder()
            .baseUrl(Api.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(StringConverter.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit.create(CommonService::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        val interceptor = LogInterceptor()
        return OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(AddCookiesInterceptor())
            .addInterceptor(ReceivedCookiesInterceptor())
            .addInterceptor(interceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return StringConverter.gson
    }

    @Provides
    @Singleton
    fun provideNetService(gbService: CommonService, gson: Gson): NetService {
        return NetService(gbService, gson)
    }

}
