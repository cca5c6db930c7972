/*
 * Fills the dependencies a TodayStoreAndRemindActivity inherits from BaseActivity and
 * BaseAacActivity. The injector keeps a provider for the support Fragment dispatching injector and
 * one for the ViewModel factory. injectMembers resolves each provider with get() and forwards the
 * value to the corresponding base-class helper, the Fragment injector first. Nothing is resolved
 * earlier, so construction is cheap and lookups track the providers' state at injection time.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TodayStoreAndRemindActivity_MembersInjector
    implements MembersInjector<TodayStoreAndRemindActivity> {
  /**
   * Only reference to the Fragment injector source; stored once and read on every injection.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TodayStoreAndRemindActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Creates the injector without touching either provider, deferring all resolution to
   * injectMembers.
   */
  public static MembersInjector<TodayStoreAndRemindActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TodayStoreAndRemindActivity_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TodayStoreAndRemindActivity instance) {
    // A new get() is issued for every activity injected, so whether instances are shared depends
    // on the provider.
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
