/*
 * Sets the two inherited dependencies of a MeCustomerActivity from providers passed in at
 * construction. injectMembers reads the fragment injector provider first and the view model
 * factory provider second. Each value goes to the matching static setter in the base injectors.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MeCustomerActivity_MembersInjector implements MembersInjector<MeCustomerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Holding providers lets the values be produced at injection time rather than when this injector
   * is built.
   */
  public MeCustomerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MeCustomerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MeCustomerActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MeCustomerActivity instance) {
    // A null provider or a failing get here stops injection before the view model factory is set.
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
