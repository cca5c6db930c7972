/*
 * Immutable result of one request, holding a status, optional data and an optional message. The
 * companion has one builder for each status except the plain constructor.
 */
package com.jd.osgj.vo

/**
 * 一次请求的结果：状态、数据和服务器的提示
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status { SUCCESS, ERROR, LOADING, TOKEN_FAILED }

    companion object {
        /**
         * success carries no message, and loading below carries neither data nor message.
         */
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /** data 可以是请求的原始结果（与 T 同一类型，见 NetworkBoundResourceNotCache） */
        @Suppress("UNCHECKED_CAST")
        fun <T> error(msg: String?, data: Any? = null): Resource<T> = Resource(Status.ERROR, data as T?, msg)

        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)

        /**
         * As in error, the cast is unchecked: data of a type other than T fails only where a
         * caller reads it as T.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> tokenFailed(msg: String?, data: Any?): Resource<T> = Resource(Status.TOKEN_FAILED, data as T?, msg)
    }
}
