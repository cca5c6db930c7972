/*
 * Injects a BaseAacActivity with two values from two Providers. The support-Fragment dispatching
 * injector is written through BaseActivity_MembersInjector's static setter, because that field
 * belongs to the BaseActivity level. The ViewModelProvider.Factory is written by this class's own
 * setter.
 */
package com.jd.osgj.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseAacActivity_MembersInjector<T extends ViewModel>
    implements MembersInjector<BaseAacActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseAacActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The type parameter is only carried through, and both providers are shared by every injection
   * made with the returned injector.
   */
  public static <T extends ViewModel> MembersInjector<BaseAacActivity<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseAacActivity_MembersInjector<T>(fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseAacActivity<T> instance) {
    // The inherited field is filled first, then the factory; both providers are queried once per
    // injectMembers call.
    BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel> void injectViewModelFactory(
      BaseAacActivity<T> instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, and the same setter serves every T because the field type does not
    // depend on T.
    instance.viewModelFactory = viewModelFactory;
  }
}
