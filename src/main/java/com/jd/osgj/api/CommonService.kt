/*
 * Declares a Retrofit interface whose three calls each return an RxJava Observable of the raw,
 * unparsed ResponseBody. Two calls reach gateway/ relative to the client's base URL, and the third
 * posts JSON to any URL given at call time.
 */
package com.jd.osgj.api

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonService {

    /**
     * Sends all five values as URL query parameters, so they must be plain strings.
     */
    @GET("gateway/")
    fun request(@Query("method") method : String,
                @Query("app_key") appKey : String,
                @Query("params") params : String,
                @Query("sign") sign : String,
                @Query("timestamp") timestamp : String): Observable<ResponseBody>

    /**
     * Carries the same five values as a form-encoded body, plus sid.
     */
    @FormUrlEncoded
    @POST("gateway/")
    fun requestByPost(@Field("method") method : String,
                      @Field("app_key") appKey : String,
                      @Field("params") params : String,
                      @Field("sign") sign : String,
                      @Field("timestamp") timestamp : String,
                      @Field("sid") sid : String): Observable<ResponseBody>

    @POST
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun postJson(@Url url:String,@Body requestBody: RequestBody) : Observable<ResponseBody>

}
