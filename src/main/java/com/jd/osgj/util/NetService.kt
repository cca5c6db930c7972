/*
 * Sends signed POST requests and parses their responses. A request object is turned into JSON, the
 * JSON is Base64-encoded, and the encoded payload is signed with an MD5 over it, the app key, the
 * app secret, a timestamp and the method name. It is then posted with the stored session id, and
 * the raw body is parsed into the caller's result class. fetchWithStatus wraps this in a
 * non-caching resource wrapper so callers get a Resource stream.
 */
package com.jd.osgj.util

import android.util.Log
import com.google.gson.Gson
import com.jd.osgj.api.Api
import com.jd.osgj.api.CommonService
import com.jd.osgj.entity.request.Verifiable
import com.jd.osgj.entity.response.HttpResult
import com.jd.osgj.extensions.MD5
import com.jd.osgj.extensions.base64Encode
import com.jd.osgj.repository.helper.NetworkBoundResourceNotCache
import com.jd.osgj.vo.Resource
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class NetService @Inject
    constructor(private val gbService: CommonService, private val gson: Gson) {
    private val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)

    fun <T, Result : HttpResult> request(method: String, clazz: Class<Result>, reqBean: T?): Observable<Result> {
        // A null request body becomes an empty JSON object, so the signature is still computed
        // over the encoded "{}".
        val reqJson = if (reqBean == null)
            "{}"
        else
            gson.toJson(reqBean)
        Timber.e("请求参数======：%s", reqJson)
        return request(method, clazz, reqJson)
    }

    fun <Result : HttpResult> request(method: String, clazz: Class<Result>, reqJson: String = "{}"): Observable<Result> {
        Log.d("OkHttp", reqJson)
        val data = reqJson.base64Encode()
        // Timestamp of 14 digits from year down to second. This one string feeds both the
        // signature and the request, so the server can recompute the same MD5.
        val format = simpleDateFormat.format(Date())
        // Signature: MD5 over payload, app key, app secret, timestamp and method
        val md5 = ("$data${Api.appKey}${Api.appSecret}$format$method").MD5()
        // The sid falls back to an empty string when no user info is stored or it has no sid.
        return gbService.requestByPost(method, Api.appKey, data, md5, format, PublicCache.getUserInfo()?.sid?:"")
                .map { it ->
                    gson.fromJson(it.string(), clazz)
                }
    }

    fun <Result : HttpResult> fetchWithStatus(api: String, clazz: Class<Result>, verifiable: Verifiable? = null): Observable<Resource<Result>> {
        Timber.i("请求参数、地址：" + api)
        // The verifiable object is handed to the wrapper and also serialized as the request body.
        return object : NetworkBoundResourceNotCache<Result>(verifiable) {
            override fun createCall(): Observable<Result> {
                return request(api, clazz, verifiable)
            }
        }.asObservable()
    }
}
