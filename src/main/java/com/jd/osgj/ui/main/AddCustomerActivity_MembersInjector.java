/*
 * Sets up an AddCustomerActivity in three steps. The two base-class fields, the fragment
 * DispatchingAndroidInjector and the ViewModelProvider.Factory, are set through the static helpers
 * of the classes that declare them. The activity's own NetService field is then set through
 * injectNetService. Each value is read from its provider at injection time, so building this
 * injector does not yet resolve any dependency.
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

public final class AddCustomerActivity_MembersInjector implements MembersInjector<AddCustomerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NetService> netServiceProvider;

  public AddCustomerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetService> netServiceProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.netServiceProvider = netServiceProvider;
  }

  public static MembersInjector<AddCustomerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetService> netServiceProvider) {
    return new AddCustomerActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider, netServiceProvider);
  }

  @Override
  public void injectMembers(AddCustomerActivity instance) {
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the two base-class injections, so the subclass's own field is set last.
    injectNetService(instance, netServiceProvider.get());
  }

  /**
   * Public and static, so a NetService can be placed on an activity without going through a
   * provider. It writes instance.netService directly, which compiles only because that field is
   * visible within this package.
   */
  public static void injectNetService(AddCustomerActivity instance, NetService netService) {
    instance.netService = netService;
  }
}
