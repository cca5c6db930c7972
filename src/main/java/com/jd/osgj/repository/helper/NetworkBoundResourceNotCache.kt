/*
 * Uses one type for both result and request and turns caching off, so every subscription fetches.
 */
package com.jd.osgj.repository.helper

import com.jd.osgj.entity.request.Verifiable

abstract class NetworkBoundResourceNotCache<T>(verifiable: Verifiable? = null) : NetworkBoundResource<T, T>(verifiable) {

    /**
     * 不作本地缓存
     */
    override fun loadFromDB(): T? = null
    override fun shouldFetch(data: T?): Boolean = true
    override fun saveCallResult(data: T) {}
}
