package com.jd.osgj.util

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * 一个变量
 */
class Variable<T>(value: T? = null) {
    private var value: T? = null
    private val subject: Subject<T>

    fun value(): T? {
        synchronized(this) {
            return value
        }
    }

    fun setValue(value: T) {
        synchronized(this) {
            this.value = value
        }

        subject.onNext(value)
    }

    fun asObservable(): Observable<T> {
        return subject
    }

    init {
        this.value = value
        subject = BehaviorSubject.create<T>().toSerialized()
    }
}
