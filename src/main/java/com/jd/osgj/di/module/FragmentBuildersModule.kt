/*
 * Declares the fragment injectors. Only HomeFragment's subcomponent carries a scope and an extra
 * module.
 */
package com.jd.osgj.di.module

import com.jd.osgj.di.scope.FragmentScope
import com.jd.osgj.ui.main.fragment.CountFragment
import com.jd.osgj.ui.main.fragment.HomeFragment
import com.jd.osgj.ui.main.fragment.MeFragment
import com.jd.osgj.ui.main.module.HomeFragmentModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentBuildersModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = [HomeFragmentModule::class])
    abstract fun contributeHomeFragment(): HomeFragment

    @ContributesAndroidInjector
    abstract fun contributeMeFragment(): MeFragment

    @ContributesAndroidInjector
    abstract fun countFragment(): CountFragment
}
