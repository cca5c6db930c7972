package com.jd.osgj.di

/**
 * 需要注入的界面（Activity 或 Fragment）实现它
 */
interface Injectable
