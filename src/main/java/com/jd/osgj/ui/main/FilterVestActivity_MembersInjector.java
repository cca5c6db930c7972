/*
 * Fills a FilterVestActivity's inherited fields from two providers. The injector keeps only the
 * providers, never the values. injectMembers pulls a value from each provider on every call and
 * passes it to the base injectors' static setters, so repeated calls replace earlier values.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds only final references, so its state never changes after construction.
 */
public final class FilterVestActivity_MembersInjector implements MembersInjector<FilterVestActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FilterVestActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilterVestActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Equivalent to calling the public constructor.
    return new FilterVestActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterVestActivity instance) {
    // The order matters only when a call fails: if this get throws, the view model factory stays
    // unset.
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
