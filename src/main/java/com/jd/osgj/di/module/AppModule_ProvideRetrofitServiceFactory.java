/*
 * Supplies the CommonService to the graph by handing an OkHttpClient from its provider to
 * AppModule.provideRetrofitService. create builds the factory once from the module and the client
 * provider, and get runs the module method whenever a CommonService is needed. The static proxy
 * makes that call with a client passed in directly.
 */
package com.jd.osgj.di.module;

import com.jd.osgj.api.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideRetrofitServiceFactory implements Factory<CommonService> {

  public AppModule_ProvideRetrofitServiceFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CommonService get() {
    return
        Preconditions.checkNotNull(
            module.provideRetrofitService(okHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public static AppModule_ProvideRetrofitServiceFactory create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Applies the same null check as get, so both paths reject a null service alike.
   */
  public static CommonService proxyProvideRetrofitService(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitService(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
