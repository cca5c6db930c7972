/*
 * Fills a view-model map keyed by class through @ViewModelKey and exposes AppViewModelFactory as
 * the ViewModelProvider.Factory, so view models can be looked up by class.
 */
package com.jd.osgj.di.module

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.jd.osgj.di.ViewModelKey
import com.jd.osgj.ui.auth.viewmodel.AuthViewModel
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.viewmodel.AppViewModelFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun bindAuthViewModel(authViewModel: AuthViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    /**
     * Anything injecting ViewModelProvider.Factory receives AppViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: AppViewModelFactory): ViewModelProvider.Factory
}
