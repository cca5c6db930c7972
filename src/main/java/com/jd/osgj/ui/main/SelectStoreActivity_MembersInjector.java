/*
 * Provides the inherited dependencies of a SelectStoreActivity. Two providers are captured at
 * construction and left untouched until injectMembers. Each call asks the Fragment-injector
 * provider first and hands the result to BaseActivity_MembersInjector, then asks the factory
 * provider and hands that result to BaseAacActivity_MembersInjector. The two final fields are the
 * only state, so repeated calls on one injector are independent.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SelectStoreActivity_MembersInjector implements MembersInjector<SelectStoreActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  /**
   * Provider queried for the ViewModel factory each time an activity is injected.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectStoreActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory matching the constructor, useful where only the MembersInjector type is needed.
   */
  public static MembersInjector<SelectStoreActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectStoreActivity_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectStoreActivity instance) {
    // The first lookup and handoff; the ViewModel factory follows on the next statement.
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
