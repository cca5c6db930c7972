/*
 * Injects a WaitAllocateActivity by passing two provider-supplied values to the static helpers of
 * its base activity classes. The constructor only assigns the two final provider fields.
 * injectMembers fetches the Fragment dispatching injector, hands it to
 * BaseActivity_MembersInjector, then fetches the ViewModel factory and hands it to
 * BaseAacActivity_MembersInjector. The same injector may be reused for many instances.
 */
package com.jd.osgj.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WaitAllocateActivity_MembersInjector
    implements MembersInjector<WaitAllocateActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  /**
   * Provider behind the factory the BaseAacActivity part of the activity receives.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WaitAllocateActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor; returned as the interface so callers need not depend on this
   * class.
   */
  public static MembersInjector<WaitAllocateActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WaitAllocateActivity_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WaitAllocateActivity instance) {
    // Lookups happen during injection, so a provider that fails to supply a value fails here.
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseAacActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
