/*
 * Root Dagger graph for the app, with singleton scope. The builder takes the Application as a
 * bound instance, build() assembles the network, view-model and injector modules, and inject(app)
 * fills App's fields.
 */
package com.jd.osgj.di.component

import android.app.Application

import com.jd.osgj.App
import com.jd.osgj.di.module.ActivityBuildersModule
import com.jd.osgj.di.module.AppModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, ActivityBuildersModule::class])
interface AppComponent {
    @Component.Builder
    interface Builder {
        /**
         * The Application must be supplied before build(), or the generated builder throws.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(app: App)
}
