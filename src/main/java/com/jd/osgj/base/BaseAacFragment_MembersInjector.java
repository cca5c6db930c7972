/*
 * Gives a BaseAacFragment its ViewModelProvider.Factory: injectMembers reads one factory from the
 * held Provider and stores it through the static setter, which callers may also use directly.
 */
package com.jd.osgj.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAacFragment_MembersInjector<T extends ViewModel>
    implements MembersInjector<BaseAacFragment<T>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseAacFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel> MembersInjector<BaseAacFragment<T>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseAacFragment_MembersInjector<T>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseAacFragment<T> instance) {
    // This is the only member written, and the provider is asked again on every call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel> void injectViewModelFactory(
      BaseAacFragment<T> instance, ViewModelProvider.Factory viewModelFactory) {
    // T plays no part in the write, so one setter covers every ViewModel type.
    instance.viewModelFactory = viewModelFactory;
  }
}
