/*
 * Builds an RxJava transformer that passes upstream items through until the owner's lifecycle
 * emits ON_DESTROY. The stop signal is an observable that adds a lifecycle observer when
 * subscribed and removes it when disposed.
 */
package com.jd.osgj.util

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import io.reactivex.ObservableTransformer

/**
 * 绑定生命周期：owner 销毁时结束订阅
 */
object Live {
    fun <T> bindLifecycle(owner: LifecycleOwner): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.takeUntil(io.reactivex.Observable.create<Lifecycle.Event> { emitter ->
                val observer = GenericLifecycleObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(event)
                }
                owner.lifecycle.addObserver(observer)
                // Removing the observer on cancel stops the owner's lifecycle from keeping it once
                // takeUntil completes or the chain is disposed.
                emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
            })
        }
    }
}
