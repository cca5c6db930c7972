/*
 * Wraps any non-null receiver in a WeakRef for suspending access.
 */
package com.jd.osgj.extensions

fun <T: Any>T.weakReference() = WeakRef(this)
