/*
 * Supplies a FillerSaleStatisticsActivity with a fragment injector and a view model factory. The
 * injector holds only the two providers, and injectMembers fetches from both on every call before
 * writing the results through the base injectors. Two injections of the same activity therefore
 * overwrite its fields with whatever the providers return the second time.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FillerSaleStatisticsActivity_MembersInjector implements MembersInjector<FillerSaleStatisticsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FillerSaleStatisticsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Gives the same result as the constructor but returns the injector under the MembersInjector
   * type.
   */
  public static MembersInjector<FillerSaleStatisticsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FillerSaleStatisticsActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FillerSaleStatisticsActivity instance) {
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    // Runs after the fragment injector is set, so an exception here leaves that first field
    // already written.
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
