/*
 * Creates the fragment's ViewModel, whose class is read from its type argument, through the
 * injected factory once the view exists; viewModelFactory must be set by then.
 */
package com.jd.osgj.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import com.jd.osgj.di.Injectable
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

abstract class BaseAacFragment<T : ViewModel> : BaseFragment<Nothing, Nothing>(), Injectable {
    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    lateinit var viewModel : T


    /**
     * viewModel stays unset until this runs, so it can't be read in onCreate or onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 通过泛型参数获取ViewModel的Class
        var type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        var c :Class<T> = type as Class<T>
        // Passing the fragment scopes the instance to it, so the ViewModel outlives configuration
        // changes.
        viewModel = ViewModelProviders.of(this,viewModelFactory).get(c)
    }

}
