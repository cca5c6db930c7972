/*
 * Creates the subclass's ViewModel, whose class is read from its type argument, in onCreate
 * through the injected factory; viewModelFactory must be set before that call, and viewModel is
 * unusable until it runs.
 */
package com.jd.osgj.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.jd.osgj.di.Injectable
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * @description AAC 架构BaseActivity   1、对ViewModel的实例化，2、实现dagger依赖注入的方式
 */
abstract class BaseAacActivity<T : ViewModel> : BaseActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    lateinit var viewModel : T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 通过泛型参数获取ViewModel的Class
        var type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // The argument comes from the immediate superclass, so only a direct subclass with a
        // concrete type works, as in Foo : BaseAacActivity<FooViewModel>.
        var c :Class<T> = type as Class<T>
        viewModel = ViewModelProviders.of(this,viewModelFactory).get(c)
    }
}
