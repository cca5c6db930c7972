/*
 * Builds a cold Observable of Resource states that checks request parameters, reads a local source
 * and then either answers from it or fetches from the network. Subclasses supply the local read,
 * the fetch decision, the call and the save, while this class decides which states are emitted and
 * in what order. Each subscription runs validation, then the local read, then either one success
 * or a loading state followed by the network outcome. The stream only emits states; it never calls
 * onComplete or onError itself.
 */
package com.jd.osgj.repository.helper

import android.annotation.SuppressLint
import com.jd.osgj.entity.request.Verifiable
import com.jd.osgj.entity.response.HttpResult
import com.jd.osgj.vo.Resource
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class NetworkBoundResource<ResultType, RequestType>(private val verifiable: Verifiable? = null) {

    /**
     * Built once in init, but because it uses Observable.create, its body runs again for every
     * subscriber.
     */
    private val subject: Observable<Resource<ResultType>>

    init {
        subject = Observable.create<Resource<ResultType>> { emitter ->
            val result = verificationParams()

            // A failed check emits one error carrying the check's message and stops, with no local
            // read, no loading state and no request.
            if (!result.success) {
                emitter.onNext(Resource.error(result.msg))
                return@create
            }

            val data = loadFromDB()

            if (shouldFetch(data)) {
                // The value from the local read is passed along so that transport errors below can
                // attach it.
                emitter.onNext(Resource.loading())
                fetchFromNetwork(data, emitter)
            } else {
                emitter.onNext(Resource.success(data))
            }
        }
    }

    /**
     * 参数校验
     */
    protected open fun verificationParams(): VerificationResult {
        // With no verifiable supplied, validation always passes.
        return verifiable?.verify() ?: VerificationResult.success()
    }

    /**
     * 从本地数据库获取数据
     */
    protected abstract fun loadFromDB(): ResultType?

    /**
     * 是否需要重新拉取数据
     */
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    /**
     * 数据获取失败时的回调
     */
    protected open fun onFetchFailed() {
    }

    /**
     * 发起网络请求拉取数据
     */
    @SuppressLint("CheckResult")
    private fun fetchFromNetwork(data: ResultType?, emitter: ObservableEmitter<Resource<ResultType>>) {
        val call = createCall()
        // Handing the inner subscription to the emitter means disposing the outer stream also
        // disposes the network call.
        emitter.setDisposable(call.subscribe(Consumer {
            val result = it as HttpResult
            when (result.code) {
                // Codes 0 and -147213 both count as success. -20999 gets its own token-failure
                // state, and any other code becomes an error that carries the response.
                0, -147213 -> {
                    saveCallResult(it)
                    // What was saved is read back; with nothing saved the answer is the result itself.
                    emitter.onNext(Resource.success(loadFromDB() ?: it as ResultType))
                }
                -20999 ->{
                    onFetchFailed()
                    emitter.onNext(Resource.tokenFailed(result.message, it))
                }
                else -> {
                    onFetchFailed()
                    emitter.onNext(Resource.error(result.message, it))
                }
            }
        }, Consumer<Throwable> {
            // Transport failures attach the earlier local data rather than a response, so a cached
            // value can still accompany the message.
            onFetchFailed()
            when (it) {
                is HttpException -> {
                    emitter.onNext(Resource.error("服务器异常", data))
                }
                is SocketTimeoutException -> {
                    emitter.onNext(Resource.error("网络拥堵中..请稍后重试", data))
                }
                is ConnectException -> {
                    emitter.onNext(Resource.error("连接超时..请稍后重试", data))
                }
                is NoRouteToHostException -> {
                    emitter.onNext(Resource.error("服务器异常..请稍后重试", data))
                }
                is UnknownHostException -> {
                    emitter.onNext(Resource.error("网络异常..请稍后重试", data))
                }
                else -> {
                    it.printStackTrace()
                    emitter.onNext(Resource.error("发生未知错误", data))
                }
            }
        }))
    }

    /**
     * 保存请求结果到 数据库
     */
    protected abstract fun saveCallResult(data: RequestType)

    /**
     * 创建网络请求
     */
    protected abstract fun createCall(): Observable<RequestType>

    /**
     * 获取 Observable
     *
     * @return Observable
     */
    fun asObservable(): Observable<Resource<ResultType>> {
        return subject
    }

}
