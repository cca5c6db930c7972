/*
 * Holds one value and emits each assignment to subscribers. BehaviorSubject replays the latest
 * emission to new subscribers.
 */
package com.jd.osgj.util

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * 一个变量
 */
class Variable<T>(value: T? = null) {
    private val subject: Subject<T> = BehaviorSubject.create<T>().toSerialized()
    /**
     * The constructor value skips the setter, so nothing is emitted until the first assignment.
     */
    var value: T? = value
        set(value) {
            synchronized(this) {
                field = value
            }

            subject.onNext(value!!)
        }

    fun value(): T? {
        synchronized(this) {
            return value
        }
    }

    fun asObservable(): Observable<T> {
        return subject
    }
}
