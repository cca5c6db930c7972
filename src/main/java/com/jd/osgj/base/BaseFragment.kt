package com.jd.osgj.base

import android.support.v4.app.Fragment

/**
 * 所有 Fragment 的基类；两个类型参数只为 MainActivity 按 BaseFragment<Nothing, Nothing> 持有各页
 */
abstract class BaseFragment<A, B> : Fragment()
