/*
 * Turns a login request into a stream of loading, success or error states through the no-cache
 * network helper. Nothing is stored locally, so each subscription sends a fresh request.
 */
package com.jd.osgj.repository

import com.jd.osgj.entity.request.LoginReqEntity
import com.jd.osgj.entity.response.LoginResEntity
import com.jd.osgj.repository.helper.NetworkBoundResourceNotCache
import com.jd.osgj.util.NetService
import com.jd.osgj.vo.Resource
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository @Inject constructor(private val requestService: NetService){

    fun login(loginReqEntity: LoginReqEntity): Observable<Resource<LoginResEntity>>{
        // The request entity is also passed in as the verifiable, so its own checks run before any
        // network call.
        return object : NetworkBoundResourceNotCache<LoginResEntity>(loginReqEntity) {
            override fun createCall(): Observable<LoginResEntity> =
                requestService.request("ykcloud.user.by.worknums.password.login", LoginResEntity::class.java,loginReqEntity)

            override fun saveCallResult(data: LoginResEntity) {
            }

        }.asObservable()
    }



}
