/*
 * Runs the upstream on Rx's IO scheduler and delivers results on the Android main thread, then
 * applies the transformer that Live builds from the lifecycle owner.
 */
package com.jd.osgj.extensions

import android.arch.lifecycle.LifecycleOwner

import com.jd.osgj.util.Live

fun <T> io.reactivex.Observable<T>.bindLifecycleAndAutoSwitchThread(owner: LifecycleOwner):io.reactivex.Observable<T>{
    return this.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(Live.bindLifecycle(owner))
}
