/*
 * Gives a CustomerInfoEditActivity three dependencies. The two base fields go through the base
 * injectors' static setters, and the activity's own netService field is assigned directly.
 * injectMembers reads each of the three providers once per call, in a fixed order, and writes
 * every value in that same call.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;
import com.jd.osgj.util.NetService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CustomerInfoEditActivity_MembersInjector implements MembersInjector<CustomerInfoEditActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the only value in this injector that is written by this class itself rather than
   * through a base injector.
   */
  private final Provider<NetService> netServiceProvider;

  public CustomerInfoEditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetService> netServiceProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.netServiceProvider = netServiceProvider;
  }

  public static MembersInjector<CustomerInfoEditActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetService> netServiceProvider) {
    return new CustomerInfoEditActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider, netServiceProvider);
  }

  @Override
  public void injectMembers(CustomerInfoEditActivity instance) {
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs last, so a null netServiceProvider or a failing get here leaves both base fields
    // already written.
    injectNetService(instance, netServiceProvider.get());
  }

  /**
   * Public and static, so the field can be set with a NetService obtained without a provider. It
   * assigns with no checks, so a null argument is stored as given. The direct assignment requires
   * netService to be non-private and visible from this package.
   */
  public static void injectNetService(CustomerInfoEditActivity instance, NetService netService) {
    instance.netService = netService;
  }
}
