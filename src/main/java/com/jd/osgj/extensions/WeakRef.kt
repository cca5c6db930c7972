/*
 * Holds a value weakly so a suspending caller can fetch it while it is still reachable. Once the
 * value is collected, invoking throws CancellationException, which coroutines treat as
 * cancellation.
 */
package com.jd.osgj.extensions

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WeakRef<T>(any:T) {
    private val weakRef = WeakReference(any)

    suspend operator fun invoke(): T = when (val value = weakRef.get()) {
        null -> throw CancellationException()
        else -> suspendCoroutine<T> { cont ->
            cont.resume(value)
        }
    }
}
