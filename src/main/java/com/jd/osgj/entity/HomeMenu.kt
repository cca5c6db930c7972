/*
 * One menu item: an image, a title, a target class and a type, plus a mutable count that starts at
 * zero.
 */
package com.jd.osgj.entity

data class HomeMenu(val img: Int, val title: String, val clazz: Class<*>, val type: String,var count: Int=0)
