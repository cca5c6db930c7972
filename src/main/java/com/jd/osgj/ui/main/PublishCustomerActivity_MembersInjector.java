/*
 * Injects a PublishCustomerActivity by delegating to the injection helpers of its two base
 * activity classes. The two providers are kept unresolved in final fields. Only when injectMembers
 * runs does each provider's get() supply a value: first the dispatching Fragment injector for
 * BaseActivity, then the ViewModel factory for BaseAacActivity. The same injector instance may be
 * reused for many activities.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PublishCustomerActivity_MembersInjector
    implements MembersInjector<PublishCustomerActivity> {
  /**
   * Provider is stored, not queried, so any failure in building the Fragment injector surfaces in
   * injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PublishCustomerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds the same injector as the constructor, exposed through the MembersInjector interface.
   */
  public static MembersInjector<PublishCustomerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PublishCustomerActivity_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PublishCustomerActivity instance) {
    // Base-class members are filled in order: Fragment injector first, then the ViewModel factory.
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
