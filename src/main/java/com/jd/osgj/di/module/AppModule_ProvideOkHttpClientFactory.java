/*
 * Wraps AppModule.provideOkHttpClient as a Dagger Factory: get invokes the module method on each
 * call, with no caching here, and fails on a null return. proxyProvideOkHttpClient offers the same
 * check for any module instance.
 */
package com.jd.osgj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {

  public AppModule_ProvideOkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return
        Preconditions.checkNotNull(
            module.provideOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Set once in the constructor, and every call goes to this module.
   */
  private final AppModule module;

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module) {
    return new AppModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
