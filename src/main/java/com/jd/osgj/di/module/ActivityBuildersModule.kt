/*
 * Registers one generated Dagger subcomponent per screen, so each listed activity can be
 * field-injected from the app graph through dagger.android. Each abstract method only declares a
 * return type. Dagger generates the subcomponent and adds its factory to the activity injector
 * map, keyed by that class. Including FragmentBuildersModule puts the fragment injectors into the
 * same application-level graph.
 */
package com.jd.osgj.di.module

import com.jd.osgj.PhotoPreviewActivity
import com.jd.osgj.ui.auth.LoginActivity
import com.jd.osgj.ui.main.AddCustomerActivity
import com.jd.osgj.ui.main.AddFavoriteCarActivity
import com.jd.osgj.ui.main.CancelOrderActivity
import com.jd.osgj.ui.main.CreateActiveActivity
import com.jd.osgj.ui.main.CreateOrderActivity
import com.jd.osgj.ui.main.CustomerDemandActivity
import com.jd.osgj.ui.main.CustomerDemandEditActivity
import com.jd.osgj.ui.main.CustomerDetailActivity
import com.jd.osgj.ui.main.CustomerInfoActivity
import com.jd.osgj.ui.main.CustomerInfoEditActivity
import com.jd.osgj.ui.main.DealOrderActivity
import com.jd.osgj.ui.main.FillerSaleStatisticsActivity
import com.jd.osgj.ui.main.FilterCarActivity
import com.jd.osgj.ui.main.FilterCustomerActivity
import com.jd.osgj.ui.main.FilterOrderActivity
import com.jd.osgj.ui.main.FilterVestActivity
import com.jd.osgj.ui.main.FollowActivity
import com.jd.osgj.ui.main.MainActivity
import com.jd.osgj.ui.main.MarketToolActivity
import com.jd.osgj.ui.main.MeCustomerActivity
import com.jd.osgj.ui.main.OrderDetailActivity
import com.jd.osgj.ui.main.OrderOverviewActivity
import com.jd.osgj.ui.main.PhotoActivity
import com.jd.osgj.ui.main.PublishCustomerActivity
import com.jd.osgj.ui.main.QRCodeActivity
import com.jd.osgj.ui.main.SalesOverviewActivity
import com.jd.osgj.ui.main.SearchActivity
import com.jd.osgj.ui.main.SelectStoreActivity
import com.jd.osgj.ui.main.TodayStoreAndRemindActivity
import com.jd.osgj.ui.main.WaitAllocateActivity
import com.jd.osgj.ui.main.WaitVisitActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The fragment modules come in here rather than through an activity's modules list. As a result,
 * the fragment subcomponents are children of the application component and see only
 * application-level bindings plus their own modules.
 */
@Module(includes = [FragmentBuildersModule::class])
abstract class ActivityBuildersModule {
    /**
     * No modules or scope are given, so this activity's subcomponent adds no bindings of its own.
     * The activity receives only what AppComponent and its modules provide, and the same holds for
     * every entry below.
     */
    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun loginActivity(): LoginActivity

    @ContributesAndroidInjector
    abstract fun marketToolActivity(): MarketToolActivity

    @ContributesAndroidInjector
    abstract fun salesOverviewActivity(): SalesOverviewActivity

    @ContributesAndroidInjector
    abstract fun waitVisitActivity(): WaitVisitActivity

    @ContributesAndroidInjector
    abstract fun todayStoreAndRemindActivity(): TodayStoreAndRemindActivity

    @ContributesAndroidInjector
    abstract fun orderOverviewActivity(): OrderOverviewActivity

    /**
     * The method name clientSeasActivity differs from PublishCustomerActivity. Only the return
     * type decides which activity gets the injector; the name only shapes the generated class
     * name.
     */
    @ContributesAndroidInjector
    abstract fun clientSeasActivity(): PublishCustomerActivity

    @ContributesAndroidInjector
    abstract fun meCustomerActivity(): MeCustomerActivity

    @ContributesAndroidInjector
    abstract fun selectStoreActivity(): SelectStoreActivity

    /**
     * Each activity class can be listed only once. A second method returning the same type creates
     * a duplicate map key, and Dagger fails at compile time.
     */
    @ContributesAndroidInjector
    abstract fun createOrderActivity(): CreateOrderActivity

    @ContributesAndroidInjector
    abstract fun filterCarActivity(): FilterCarActivity

    @ContributesAndroidInjector
    abstract fun addFavoriteCarActivity(): AddFavoriteCarActivity

    @ContributesAndroidInjector
    abstract fun createActiveActivity(): CreateActiveActivity

    @ContributesAndroidInjector
    abstract fun dealOrderActivity(): DealOrderActivity

    @ContributesAndroidInjector
    abstract fun photoActivity(): PhotoActivity

    @ContributesAndroidInjector
    abstract fun addCustomerActivity(): AddCustomerActivity

    @ContributesAndroidInjector
    abstract fun followActivity(): FollowActivity

    @ContributesAndroidInjector
    abstract fun photoPreviewActivity(): PhotoPreviewActivity

    @ContributesAndroidInjector
    abstract fun waitAllocateActivity(): WaitAllocateActivity

    @ContributesAndroidInjector
    abstract fun orderDetailActivity(): OrderDetailActivity

    @ContributesAndroidInjector
    abstract fun cancelOrderActivity(): CancelOrderActivity

    @ContributesAndroidInjector
    abstract fun filterOrderActivity(): FilterOrderActivity

    @ContributesAndroidInjector
    abstract fun filterCustomerActivity(): FilterCustomerActivity

    @ContributesAndroidInjector
    abstract fun customerDetailActivity(): CustomerDetailActivity

    @ContributesAndroidInjector
    abstract fun customerDemandActivity(): CustomerDemandActivity

    @ContributesAndroidInjector
    abstract fun qRCodeActivity(): QRCodeActivity

    @ContributesAndroidInjector
    abstract fun fillerSaleStatisticsActivity(): FillerSaleStatisticsActivity

    @ContributesAndroidInjector
    abstract fun customerDemandEditActivity(): CustomerDemandEditActivity

    @ContributesAndroidInjector
    abstract fun customerInfoEditActivity(): CustomerInfoEditActivity

    @ContributesAndroidInjector
    abstract fun filterVestActivity(): FilterVestActivity//筛选背心

    /**
     * An activity missing from this list has no injector factory, so injecting it through
     * dagger.android fails at runtime.
     */
    @ContributesAndroidInjector
    abstract fun searchActivity(): SearchActivity
    

    @ContributesAndroidInjector
    abstract fun customerInfoActivity(): CustomerInfoActivity
}
