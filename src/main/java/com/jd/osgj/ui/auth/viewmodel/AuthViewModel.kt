/*
 * Turns each username and password passed to startLogin into a login request and exposes the
 * repository's results as one stream for observers.
 */
package com.jd.osgj.ui.auth.viewmodel

import android.arch.lifecycle.ViewModel

import com.jd.osgj.entity.request.LoginReqEntity
import com.jd.osgj.entity.response.LoginResEntity
import com.jd.osgj.repository.AuthRepository
import com.jd.osgj.util.Variable
import com.jd.osgj.vo.Resource

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Remote auth manager.
 * Provide user login function.
 */
class AuthViewModel @Inject constructor(authRepository: AuthRepository): ViewModel() {

    private val _login = Variable<LoginReqEntity>()

    /**
     * switchMap drops results of an earlier login once a newer request arrives, and each
     * repository call is subscribed on the io scheduler.
     */
    val login: Observable<Resource<LoginResEntity>> = _login.asObservable().switchMap { request -> authRepository.login(request).subscribeOn(Schedulers.io())}

    fun startLogin(username:String, password:String) {
        _login.value = LoginReqEntity(username, password)
    }
}
