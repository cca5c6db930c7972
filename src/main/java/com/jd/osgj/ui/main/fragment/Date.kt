/*
 * Holds a year and month pair, with no day part.
 */
package com.jd.osgj.ui.main.fragment

data class Date(val year:Int, val month:Int)
