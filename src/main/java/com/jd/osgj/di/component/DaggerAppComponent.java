/*
 * Builds and holds the application's dependency graph, then hands it to the App, to 33 activity
 * types and to three fragment types. Construction starts at builder(). Calling application(...)
 * and then build() runs initialize, which fills the provider fields in dependency order: the
 * OkHttpClient, then the Retrofit CommonService, then NetService and the two repositories, and
 * last one shared AppViewModelFactory. inject(App) gives the App a dispatcher keyed by activity
 * class. Each activity it injects gets a new subcomponent, which supplies a fragment dispatcher
 * over the three fragment builders and, for all but MainActivity, the shared view-model factory.
 */
package com.jd.osgj.di.component;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.jd.osgj.App;
import com.jd.osgj.App_MembersInjector;
import com.jd.osgj.PhotoPreviewActivity;
import com.jd.osgj.api.CommonService;
import com.jd.osgj.base.BaseAacActivity_MembersInjector;
import com.jd.osgj.base.BaseAacFragment_MembersInjector;
import com.jd.osgj.base.BaseActivity_MembersInjector;
import com.jd.osgj.di.module.ActivityBuildersModule_AddCustomerActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_AddFavoriteCarActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CancelOrderActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_ClientSeasActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CreateActiveActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CreateOrderActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CustomerDemandActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CustomerDemandEditActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CustomerDetailActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CustomerInfoActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_CustomerInfoEditActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_DealOrderActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_FillerSaleStatisticsActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_FilterCarActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_FilterCustomerActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_FilterOrderActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_FilterVestActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_FollowActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_LoginActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_MainActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_MarketToolActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_MeCustomerActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_OrderDetailActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_OrderOverviewActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_PhotoActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_PhotoPreviewActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_QRCodeActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_SalesOverviewActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_SearchActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_SelectStoreActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_TodayStoreAndRemindActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_WaitAllocateActivity;
import com.jd.osgj.di.module.ActivityBuildersModule_WaitVisitActivity;
import com.jd.osgj.di.module.AppModule;
import com.jd.osgj.di.module.AppModule_ProvideGsonFactory;
import com.jd.osgj.di.module.AppModule_ProvideNetServiceFactory;
import com.jd.osgj.di.module.AppModule_ProvideOkHttpClientFactory;
import com.jd.osgj.di.module.AppModule_ProvideRetrofitServiceFactory;
import com.jd.osgj.di.module.FragmentBuildersModule_ContributeHomeFragment;
import com.jd.osgj.di.module.FragmentBuildersModule_ContributeMeFragment;
import com.jd.osgj.di.module.FragmentBuildersModule_CountFragment;
import com.jd.osgj.repository.AuthRepository;
import com.jd.osgj.repository.AuthRepository_Factory;
import com.jd.osgj.repository.MainRepository;
import com.jd.osgj.repository.MainRepository_Factory;
import com.jd.osgj.ui.auth.LoginActivity;
import com.jd.osgj.ui.auth.viewmodel.AuthViewModel;
import com.jd.osgj.ui.auth.viewmodel.AuthViewModel_Factory;
import com.jd.osgj.ui.main.AddCustomerActivity;
import com.jd.osgj.ui.main.AddCustomerActivity_MembersInjector;
import com.jd.osgj.ui.main.AddFavoriteCarActivity;
import com.jd.osgj.ui.main.CancelOrderActivity;
import com.jd.osgj.ui.main.CreateActiveActivity;
import com.jd.osgj.ui.main.CreateOrderActivity;
import com.jd.osgj.ui.main.CustomerDemandActivity;
import com.jd.osgj.ui.main.CustomerDemandEditActivity;
import com.jd.osgj.ui.main.CustomerDetailActivity;
import com.jd.osgj.ui.main.CustomerInfoActivity;
import com.jd.osgj.ui.main.CustomerInfoEditActivity;
import com.jd.osgj.ui.main.CustomerInfoEditActivity_MembersInjector;
import com.jd.osgj.ui.main.DealOrderActivity;
import com.jd.osgj.ui.main.FillerSaleStatisticsActivity;
import com.jd.osgj.ui.main.FilterCarActivity;
import com.jd.osgj.ui.main.FilterCustomerActivity;
import com.jd.osgj.ui.main.FilterOrderActivity;
import com.jd.osgj.ui.main.FilterVestActivity;
import com.jd.osgj.ui.main.FollowActivity;
import com.jd.osgj.ui.main.MainActivity;
import com.jd.osgj.ui.main.MarketToolActivity;
import com.jd.osgj.ui.main.MeCustomerActivity;
import com.jd.osgj.ui.main.OrderDetailActivity;
import com.jd.osgj.ui.main.OrderOverviewActivity;
import com.jd.osgj.ui.main.PhotoActivity;
import com.jd.osgj.ui.main.PublishCustomerActivity;
import com.jd.osgj.ui.main.QRCodeActivity;
import com.jd.osgj.ui.main.SalesOverviewActivity;
import com.jd.osgj.ui.main.SearchActivity;
import com.jd.osgj.ui.main.SelectStoreActivity;
import com.jd.osgj.ui.main.TodayStoreAndRemindActivity;
import com.jd.osgj.ui.main.WaitAllocateActivity;
import com.jd.osgj.ui.main.WaitVisitActivity;
import com.jd.osgj.ui.main.fragment.CountFragment;
import com.jd.osgj.ui.main.fragment.HomeFragment;
import com.jd.osgj.ui.main.fragment.MeFragment;
import com.jd.osgj.ui.main.viewmodel.MainViewModel;
import com.jd.osgj.ui.main.viewmodel.MainViewModel_Factory;
import com.jd.osgj.util.NetService;
import com.jd.osgj.viewmodel.AppViewModelFactory;
import com.jd.osgj.viewmodel.AppViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Concrete AppComponent. Its constructor is private, so an instance only comes from
 * Builder.build(). The subcomponent classes below are non-static inner classes, so they read this
 * component's provider fields directly without having them passed in.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * First of 33 activity-builder provider fields. Each is an anonymous Provider assigned in
   * initialize, and its get() returns a new builder, so no builder or seeded activity carries over
   * between two injections. getMapOfClassOfAndProviderOfFactoryOf reads these fields when the App
   * is injected, so they must already be assigned by then.
   */
  private Provider<ActivityBuildersModule_MainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * The holder is ActivityBuildersModule_ClientSeasActivity, but the subcomponent and the map key
   * belong to PublishCustomerActivity. At runtime the dispatcher matches on
   * PublishCustomerActivity.class.
   */
  private Provider<ActivityBuildersModule_ClientSeasActivity.PublishCustomerActivitySubcomponent.Builder>
      publishCustomerActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CustomerDetailActivity.CustomerDetailActivitySubcomponent.Builder>
      customerDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CustomerInfoActivity.CustomerInfoActivitySubcomponent.Builder>
      customerInfoActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CustomerDemandActivity.CustomerDemandActivitySubcomponent.Builder>
      customerDemandActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_MeCustomerActivity.MeCustomerActivitySubcomponent.Builder>
      meCustomerActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_AddCustomerActivity.AddCustomerActivitySubcomponent.Builder>
      addCustomerActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_LoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_WaitVisitActivity.WaitVisitActivitySubcomponent.Builder>
      waitVisitActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_WaitAllocateActivity.WaitAllocateActivitySubcomponent.Builder>
      waitAllocateActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_SearchActivity.SearchActivitySubcomponent.Builder>
      searchActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_TodayStoreAndRemindActivity.TodayStoreAndRemindActivitySubcomponent.Builder>
      todayStoreAndRemindActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_FilterCustomerActivity.FilterCustomerActivitySubcomponent.Builder>
      filterCustomerActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_FilterCarActivity.FilterCarActivitySubcomponent.Builder>
      filterCarActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_FilterVestActivity.FilterVestActivitySubcomponent.Builder>
      filterVestActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_MarketToolActivity.MarketToolActivitySubcomponent.Builder>
      marketToolActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_QRCodeActivity.QRCodeActivitySubcomponent.Builder>
      qRCodeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_FollowActivity.FollowActivitySubcomponent.Builder>
      followActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_SelectStoreActivity.SelectStoreActivitySubcomponent.Builder>
      selectStoreActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CustomerDemandEditActivity.CustomerDemandEditActivitySubcomponent.Builder>
      customerDemandEditActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CreateActiveActivity.CreateActiveActivitySubcomponent.Builder>
      createActiveActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CustomerInfoEditActivity.CustomerInfoEditActivitySubcomponent.Builder>
      customerInfoEditActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_AddFavoriteCarActivity.AddFavoriteCarActivitySubcomponent.Builder>
      addFavoriteCarActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_OrderOverviewActivity.OrderOverviewActivitySubcomponent.Builder>
      orderOverviewActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_FilterOrderActivity.FilterOrderActivitySubcomponent.Builder>
      filterOrderActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CreateOrderActivity.CreateOrderActivitySubcomponent.Builder>
      createOrderActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_PhotoActivity.PhotoActivitySubcomponent.Builder>
      photoActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_OrderDetailActivity.OrderDetailActivitySubcomponent.Builder>
      orderDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_DealOrderActivity.DealOrderActivitySubcomponent.Builder>
      dealOrderActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_CancelOrderActivity.CancelOrderActivitySubcomponent.Builder>
      cancelOrderActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_PhotoPreviewActivity.PhotoPreviewActivitySubcomponent.Builder>
      photoPreviewActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_SalesOverviewActivity.SalesOverviewActivitySubcomponent.Builder>
      salesOverviewActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuildersModule_FillerSaleStatisticsActivity.FillerSaleStatisticsActivitySubcomponent.Builder>
      fillerSaleStatisticsActivitySubcomponentBuilderProvider;

  /**
   * The three fragment-builder providers sit on the outer component, not on any activity
   * subcomponent. Every activity's fragment map therefore points at these same provider objects.
   */
  private Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuildersModule_ContributeMeFragment.MeFragmentSubcomponent.Builder>
      meFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuildersModule_CountFragment.CountFragmentSubcomponent.Builder>
      countFragmentSubcomponentBuilderProvider;

  /**
   * OkHttpClient wrapped in DoubleCheck. It is created on the first get() and then returned
   * unchanged, and the one CommonService is built on it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Memoized CommonService, created by AppModule from the OkHttpClient provider above.
   */
  private Provider<CommonService> provideRetrofitServiceProvider;

  /**
   * Memoized Gson from AppModule. It has no inputs of its own here, and only the NetService
   * provider reads it.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Memoized NetService built from CommonService and Gson. Both repositories depend on it, and
   * AddCustomerActivity and CustomerInfoEditActivity also receive it directly.
   */
  private Provider<NetService> provideNetServiceProvider;

  /**
   * Memoized MainRepository, so every MainViewModel the factory produces works on this same
   * repository instance.
   */
  private Provider<MainRepository> mainRepositoryProvider;

  /**
   * Held as the concrete factory and not wrapped in DoubleCheck, so each get() creates a new
   * MainViewModel around the shared MainRepository.
   */
  private MainViewModel_Factory mainViewModelProvider;

  /**
   * Memoized AuthRepository, built on the same NetService provider as MainRepository.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  /**
   * Unscoped like mainViewModelProvider: each get() yields a new AuthViewModel over the one
   * AuthRepository.
   */
  private AuthViewModel_Factory authViewModelProvider;

  /**
   * Provider of a two-entry map from view-model class to a provider for that view model. The map
   * holds providers, not view models, so no view model is created until some entry's get() is
   * called.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Memoized AppViewModelFactory over the view-model map. Every BaseAacActivity and
   * BaseAacFragment injection in this component receives this one instance.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * All wiring happens in initialize during construction, so a component returned by build() is
   * complete before anyone can call inject on it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder. The caller must supply application(...) before build(), or build
   * throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the activity-class map searched by the App's dispatcher, as a new map on each call; the
   * expected size 33 equals the number of put calls. The raw Provider casts let a Provider of a
   * specific subcomponent Builder sit where a Provider of AndroidInjector.Factory is required,
   * which generics would otherwise reject. Because the cast is unchecked, the compiler does not
   * confirm that each key matches its provider. An activity class missing here cannot be injected
   * through the App's dispatcher.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(33)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(PublishCustomerActivity.class, (Provider) publishCustomerActivitySubcomponentBuilderProvider)
        .put(CustomerDetailActivity.class, (Provider) customerDetailActivitySubcomponentBuilderProvider)
        .put(CustomerInfoActivity.class, (Provider) customerInfoActivitySubcomponentBuilderProvider)
        .put(CustomerDemandActivity.class, (Provider) customerDemandActivitySubcomponentBuilderProvider)
        .put(MeCustomerActivity.class, (Provider) meCustomerActivitySubcomponentBuilderProvider)
        .put(AddCustomerActivity.class, (Provider) addCustomerActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(WaitVisitActivity.class, (Provider) waitVisitActivitySubcomponentBuilderProvider)
        .put(WaitAllocateActivity.class, (Provider) waitAllocateActivitySubcomponentBuilderProvider)
        .put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider)
        .put(
            TodayStoreAndRemindActivity.class,
            (Provider) todayStoreAndRemindActivitySubcomponentBuilderProvider)
        .put(
            FilterCustomerActivity.class,
            (Provider) filterCustomerActivitySubcomponentBuilderProvider)
        .put(FilterCarActivity.class, (Provider) filterCarActivitySubcomponentBuilderProvider)
        .put(FilterVestActivity.class, (Provider) filterVestActivitySubcomponentBuilderProvider)
        .put(MarketToolActivity.class, (Provider) marketToolActivitySubcomponentBuilderProvider)
        .put(QRCodeActivity.class, (Provider) qRCodeActivitySubcomponentBuilderProvider)
        .put(FollowActivity.class, (Provider) followActivitySubcomponentBuilderProvider)
        .put(SelectStoreActivity.class, (Provider) selectStoreActivitySubcomponentBuilderProvider)
        .put(
            CustomerDemandEditActivity.class,
            (Provider) customerDemandEditActivitySubcomponentBuilderProvider)
        .put(CreateActiveActivity.class, (Provider) createActiveActivitySubcomponentBuilderProvider)
        .put(
            CustomerInfoEditActivity.class,
            (Provider) customerInfoEditActivitySubcomponentBuilderProvider)
        .put(
            AddFavoriteCarActivity.class,
            (Provider) addFavoriteCarActivitySubcomponentBuilderProvider)
        .put(
            OrderOverviewActivity.class,
            (Provider) orderOverviewActivitySubcomponentBuilderProvider)
        .put(FilterOrderActivity.class, (Provider) filterOrderActivitySubcomponentBuilderProvider)
        .put(CreateOrderActivity.class, (Provider) createOrderActivitySubcomponentBuilderProvider)
        .put(PhotoActivity.class, (Provider) photoActivitySubcomponentBuilderProvider)
        .put(OrderDetailActivity.class, (Provider) orderDetailActivitySubcomponentBuilderProvider)
        .put(DealOrderActivity.class, (Provider) dealOrderActivitySubcomponentBuilderProvider)
        .put(CancelOrderActivity.class, (Provider) cancelOrderActivitySubcomponentBuilderProvider)
        .put(
            PhotoPreviewActivity.class,
            (Provider) photoPreviewActivitySubcomponentBuilderProvider)
        .put(
            SalesOverviewActivity.class,
            (Provider) salesOverviewActivitySubcomponentBuilderProvider)
        .put(
            FillerSaleStatisticsActivity.class,
            (Provider) fillerSaleStatisticsActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Wraps the activity map in a new DispatchingAndroidInjector. Lookup is by exact class. For
   * example, injecting a SearchActivity finds SearchActivity.class, calls
   * searchActivitySubcomponentBuilderProvider.get() for a fresh builder, seeds it with the
   * activity, builds a SearchActivitySubcomponentImpl and calls its inject.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Runs once, from the constructor. The anonymous builder providers come first because they
   * depend on nothing but this component. The AppModule-backed providers follow in dependency
   * order, because each create call receives the current value of the fields it depends on;
   * placing provideRetrofitServiceProvider above provideOkHttpClientProvider would pass it null.
   * The unchecked suppression covers the raw casts in the view-model map.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // None of these anonymous providers caches anything. Two MainActivity injections therefore get
    // two separate builders and two separate subcomponents.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_MainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_MainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.publishCustomerActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_ClientSeasActivity.PublishCustomerActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_ClientSeasActivity.PublishCustomerActivitySubcomponent.Builder get() {
            return new PublishCustomerActivitySubcomponentBuilder();
          }
        };
    this.customerDetailActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CustomerDetailActivity.CustomerDetailActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CustomerDetailActivity.CustomerDetailActivitySubcomponent.Builder get() {
            return new CustomerDetailActivitySubcomponentBuilder();
          }
        };
    this.customerInfoActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CustomerInfoActivity.CustomerInfoActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CustomerInfoActivity.CustomerInfoActivitySubcomponent.Builder get() {
            return new CustomerInfoActivitySubcomponentBuilder();
          }
        };
    this.customerDemandActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CustomerDemandActivity.CustomerDemandActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CustomerDemandActivity.CustomerDemandActivitySubcomponent.Builder get() {
            return new CustomerDemandActivitySubcomponentBuilder();
          }
        };
    this.meCustomerActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_MeCustomerActivity.MeCustomerActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_MeCustomerActivity.MeCustomerActivitySubcomponent.Builder get() {
            return new MeCustomerActivitySubcomponentBuilder();
          }
        };
    this.addCustomerActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_AddCustomerActivity.AddCustomerActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_AddCustomerActivity.AddCustomerActivitySubcomponent.Builder get() {
            return new AddCustomerActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_LoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_LoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.waitVisitActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_WaitVisitActivity.WaitVisitActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_WaitVisitActivity.WaitVisitActivitySubcomponent.Builder get() {
            return new WaitVisitActivitySubcomponentBuilder();
          }
        };
    this.waitAllocateActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_WaitAllocateActivity.WaitAllocateActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_WaitAllocateActivity.WaitAllocateActivitySubcomponent.Builder get() {
            return new WaitAllocateActivitySubcomponentBuilder();
          }
        };
    this.searchActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_SearchActivity.SearchActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_SearchActivity.SearchActivitySubcomponent.Builder get() {
            return new SearchActivitySubcomponentBuilder();
          }
        };
    // Same shape as its neighbours. Only the builder class differs, and it must agree with the key
    // TodayStoreAndRemindActivity.class used in the activity map.
    this.todayStoreAndRemindActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_TodayStoreAndRemindActivity.TodayStoreAndRemindActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_TodayStoreAndRemindActivity.TodayStoreAndRemindActivitySubcomponent.Builder get() {
            return new TodayStoreAndRemindActivitySubcomponentBuilder();
          }
        };
    this.filterCustomerActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_FilterCustomerActivity.FilterCustomerActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_FilterCustomerActivity.FilterCustomerActivitySubcomponent.Builder get() {
            return new FilterCustomerActivitySubcomponentBuilder();
          }
        };
    this.filterCarActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_FilterCarActivity.FilterCarActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_FilterCarActivity.FilterCarActivitySubcomponent.Builder get() {
            return new FilterCarActivitySubcomponentBuilder();
          }
        };
    this.filterVestActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_FilterVestActivity.FilterVestActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_FilterVestActivity.FilterVestActivitySubcomponent.Builder get() {
            return new FilterVestActivitySubcomponentBuilder();
          }
        };
    this.marketToolActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_MarketToolActivity.MarketToolActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_MarketToolActivity.MarketToolActivitySubcomponent.Builder get() {
            return new MarketToolActivitySubcomponentBuilder();
          }
        };
    this.qRCodeActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_QRCodeActivity.QRCodeActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_QRCodeActivity.QRCodeActivitySubcomponent.Builder get() {
            return new QRCodeActivitySubcomponentBuilder();
          }
        };
    this.followActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_FollowActivity.FollowActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_FollowActivity.FollowActivitySubcomponent.Builder get() {
            return new FollowActivitySubcomponentBuilder();
          }
        };
    this.selectStoreActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_SelectStoreActivity.SelectStoreActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_SelectStoreActivity.SelectStoreActivitySubcomponent.Builder get() {
            return new SelectStoreActivitySubcomponentBuilder();
          }
        };
    // The returned builder's build() is what checks that a CustomerDemandEditActivity was seeded.
    // This provider only creates the object.
    this.customerDemandEditActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CustomerDemandEditActivity.CustomerDemandEditActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CustomerDemandEditActivity.CustomerDemandEditActivitySubcomponent.Builder get() {
            return new CustomerDemandEditActivitySubcomponentBuilder();
          }
        };
    this.createActiveActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CreateActiveActivity.CreateActiveActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CreateActiveActivity.CreateActiveActivitySubcomponent.Builder get() {
            return new CreateActiveActivitySubcomponentBuilder();
          }
        };
    this.customerInfoEditActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CustomerInfoEditActivity.CustomerInfoEditActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CustomerInfoEditActivity.CustomerInfoEditActivitySubcomponent.Builder get() {
            return new CustomerInfoEditActivitySubcomponentBuilder();
          }
        };
    this.addFavoriteCarActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_AddFavoriteCarActivity.AddFavoriteCarActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_AddFavoriteCarActivity.AddFavoriteCarActivitySubcomponent.Builder get() {
            return new AddFavoriteCarActivitySubcomponentBuilder();
          }
        };
    this.orderOverviewActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_OrderOverviewActivity.OrderOverviewActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_OrderOverviewActivity.OrderOverviewActivitySubcomponent.Builder get() {
            return new OrderOverviewActivitySubcomponentBuilder();
          }
        };
    this.filterOrderActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_FilterOrderActivity.FilterOrderActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_FilterOrderActivity.FilterOrderActivitySubcomponent.Builder get() {
            return new FilterOrderActivitySubcomponentBuilder();
          }
        };
    this.createOrderActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CreateOrderActivity.CreateOrderActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CreateOrderActivity.CreateOrderActivitySubcomponent.Builder get() {
            return new CreateOrderActivitySubcomponentBuilder();
          }
        };
    this.photoActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_PhotoActivity.PhotoActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_PhotoActivity.PhotoActivitySubcomponent.Builder get() {
            return new PhotoActivitySubcomponentBuilder();
          }
        };
    this.orderDetailActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_OrderDetailActivity.OrderDetailActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_OrderDetailActivity.OrderDetailActivitySubcomponent.Builder get() {
            return new OrderDetailActivitySubcomponentBuilder();
          }
        };
    this.dealOrderActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_DealOrderActivity.DealOrderActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_DealOrderActivity.DealOrderActivitySubcomponent.Builder get() {
            return new DealOrderActivitySubcomponentBuilder();
          }
        };
    this.cancelOrderActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_CancelOrderActivity.CancelOrderActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_CancelOrderActivity.CancelOrderActivitySubcomponent.Builder get() {
            return new CancelOrderActivitySubcomponentBuilder();
          }
        };
    this.photoPreviewActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_PhotoPreviewActivity.PhotoPreviewActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_PhotoPreviewActivity.PhotoPreviewActivitySubcomponent.Builder get() {
            return new PhotoPreviewActivitySubcomponentBuilder();
          }
        };
    this.salesOverviewActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_SalesOverviewActivity.SalesOverviewActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_SalesOverviewActivity.SalesOverviewActivitySubcomponent.Builder get() {
            return new SalesOverviewActivitySubcomponentBuilder();
          }
        };
    // Last activity provider. The activity map's expected size of 33 has to change whenever an
    // activity provider is added here and put into that map.
    this.fillerSaleStatisticsActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuildersModule_FillerSaleStatisticsActivity.FillerSaleStatisticsActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuildersModule_FillerSaleStatisticsActivity.FillerSaleStatisticsActivitySubcomponent.Builder get() {
            return new FillerSaleStatisticsActivitySubcomponentBuilder();
          }
        };
    // Fragment-builder providers follow the same new-builder-per-get pattern. The App's activity
    // map does not include them; only the activity subcomponents' fragment maps do.
    this.homeFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };
    this.meFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuildersModule_ContributeMeFragment.MeFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuildersModule_ContributeMeFragment.MeFragmentSubcomponent.Builder get() {
            return new MeFragmentSubcomponentBuilder();
          }
        };
    this.countFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuildersModule_CountFragment.CountFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuildersModule_CountFragment.CountFragmentSubcomponent.Builder get() {
            return new CountFragmentSubcomponentBuilder();
          }
        };
    // DoubleCheck makes the first get() create the client and later calls return that same object,
    // with locking so concurrent first calls still produce one client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule));
    // Needs provideOkHttpClientProvider already assigned. The factory holds the provider, so no
    // client is built until the service is first requested.
    this.provideRetrofitServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitServiceFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    // Independent of the HTTP chain. Its position only has to be above the NetService provider
    // that reads it.
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // Reads both provideRetrofitServiceProvider and provideGsonProvider, so it must come after
    // both assignments.
    this.provideNetServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetServiceFactory.create(
                builder.appModule, provideRetrofitServiceProvider, provideGsonProvider));
    // The first get() asks the NetService provider for its instance. That may create CommonService
    // and the OkHttpClient at that moment if nothing has used them yet.
    this.mainRepositoryProvider =
        DoubleCheck.provider(MainRepository_Factory.create(provideNetServiceProvider));
    // Left unscoped on purpose of its type: the view-model map stores this factory directly, so
    // each lookup through it builds a new MainViewModel.
    this.mainViewModelProvider = MainViewModel_Factory.create(mainRepositoryProvider);
    // Shares provideNetServiceProvider with MainRepository, so both repositories go through one
    // NetService object.
    this.authRepositoryProvider =
        DoubleCheck.provider(AuthRepository_Factory.create(provideNetServiceProvider));
    // AuthViewModel_Factory keeps the memoized repository provider, while the view model itself is
    // made per get().
    this.authViewModelProvider = AuthViewModel_Factory.create(authRepositoryProvider);
    // Builder size 2 matches the two put calls. The raw casts store each concrete view-model
    // factory as a Provider of ViewModel. Adding a view model takes both a factory field above and
    // a put here before build().
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .put(AuthViewModel.class, (Provider) authViewModelProvider)
            .build();
    // Comes last because it reads the view-model map provider. DoubleCheck makes the
    // AppViewModelFactory one shared instance for every injected activity and fragment.
    this.appViewModelFactoryProvider =
        DoubleCheck.provider(
            AppViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * AppComponent's only injection entry. It delegates to injectApp and discards the instance that
   * method returns.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets the App's activity dispatcher, built fresh on this call from a new activity map. Use it
   * only after build(); a second call would give the App a new dispatcher over the same builder
   * providers.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Builder returned by mainActivitySubcomponentBuilderProvider. In dagger.android,
   * AndroidInjector.Builder.create calls seedInstance and then build, so the seed is set before
   * the null check below runs.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuildersModule_MainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    /**
     * Without a seeded activity this throws IllegalStateException with the message
     * "com.jd.osgj.ui.main.MainActivity must be set". Otherwise it returns a new subcomponent for
     * this one injection.
     */
    @Override
    public ActivityBuildersModule_MainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null activity fails
     * here rather than in build.
     */
    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for MainActivity. Unlike every other activity subcomponent in this component, its
   * injection sets only the fragment dispatcher and no view-model factory.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuildersModule_MainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map for fragments hosted by this activity. The size 3 matches the puts of the outer
     * HomeFragment, MeFragment and CountFragment builder providers. A fragment class not listed
     * cannot be injected through this activity's dispatcher.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New DispatchingAndroidInjector per call. For example, a HomeFragment inside MainActivity
     * resolves through it to a new HomeFragmentSubcomponentBuilder.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reached from the activity dispatcher after the builder has seeded and built this
     * subcomponent.
     */
    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * Uses BaseActivity_MembersInjector only, so MainActivity gets its fragment dispatcher but no
     * AppViewModelFactory from this component.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Fresh builder per PublishCustomerActivity injection, reached through the
   * PublishCustomerActivity.class entry of the activity map.
   */
  private final class PublishCustomerActivitySubcomponentBuilder
      extends ActivityBuildersModule_ClientSeasActivity.PublishCustomerActivitySubcomponent.Builder {
    private PublishCustomerActivity seedInstance;

    /**
     * Building before seeding throws IllegalStateException naming
     * com.jd.osgj.ui.main.PublishCustomerActivity.
     */
    @Override
    public ActivityBuildersModule_ClientSeasActivity.PublishCustomerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PublishCustomerActivity.class.getCanonicalName() + " must be set");
      }
      return new PublishCustomerActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null via checkNotNull. A second non-null call replaces the first seed.
     */
    @Override
    public void seedInstance(PublishCustomerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects one PublishCustomerActivity. It defines no providers of its own and reads the
   * component's shared ones.
   */
  private final class PublishCustomerActivitySubcomponentImpl
      implements ActivityBuildersModule_ClientSeasActivity.PublishCustomerActivitySubcomponent {
    private PublishCustomerActivitySubcomponentImpl(
        PublishCustomerActivitySubcomponentBuilder builder) {}

    /**
     * Same three-entry fragment map as the other activity subcomponents, rebuilt on every call
     * from the outer fragment providers.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Produces the dispatcher that BaseActivity_MembersInjector stores on the activity for later
     * fragment injection.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Called with the already-seeded activity once the subcomponent exists.
     */
    @Override
    public void inject(PublishCustomerActivity instance) {
      injectPublishCustomerActivity(instance);
    }

    /**
     * Sets two fields: the fragment dispatcher, then the AppViewModelFactory. The factory's first
     * get() anywhere in the app creates it, and later calls return that same object.
     */
    private PublishCustomerActivity injectPublishCustomerActivity(PublishCustomerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CustomerDetailActivity, created anew by
   * customerDetailActivitySubcomponentBuilderProvider for each injection.
   */
  private final class CustomerDetailActivitySubcomponentBuilder
      extends ActivityBuildersModule_CustomerDetailActivity.CustomerDetailActivitySubcomponent.Builder {
    private CustomerDetailActivity seedInstance;

    /**
     * Unseeded build fails with "com.jd.osgj.ui.main.CustomerDetailActivity must be set".
     */
    @Override
    public ActivityBuildersModule_CustomerDetailActivity.CustomerDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CustomerDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new CustomerDetailActivitySubcomponentImpl(this);
    }

    /**
     * A null activity is refused at this point with NullPointerException.
     */
    @Override
    public void seedInstance(CustomerDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * One-shot subcomponent: built, used for a single inject call, then no longer referenced by this
   * component.
   */
  private final class CustomerDetailActivitySubcomponentImpl
      implements ActivityBuildersModule_CustomerDetailActivity.CustomerDetailActivitySubcomponent {
    private CustomerDetailActivitySubcomponentImpl(
        CustomerDetailActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map with the HomeFragment, MeFragment and CountFragment keys. Adding a fragment
     * type means adding a put here and in every sibling subcomponent's map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Each call wraps a newly built map, so no dispatcher state is shared between activity
     * instances.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to the private injector method and ignores its return value.
     */
    @Override
    public void inject(CustomerDetailActivity instance) {
      injectCustomerDetailActivity(instance);
    }

    /**
     * The view-model factory comes from the memoized appViewModelFactoryProvider, so this activity
     * shares it with all other injected screens.
     */
    private CustomerDetailActivity injectCustomerDetailActivity(CustomerDetailActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CustomerInfoActivity, obtained through the CustomerInfoActivity.class entry of the
   * App's activity map.
   */
  private final class CustomerInfoActivitySubcomponentBuilder
      extends ActivityBuildersModule_CustomerInfoActivity.CustomerInfoActivitySubcomponent.Builder {
    private CustomerInfoActivity seedInstance;

    /**
     * Throws IllegalStateException "com.jd.osgj.ui.main.CustomerInfoActivity must be set" when
     * seedInstance was never called.
     */
    @Override
    public ActivityBuildersModule_CustomerInfoActivity.CustomerInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CustomerInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new CustomerInfoActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull makes null input fail immediately and leaves the previous seed untouched.
     */
    @Override
    public void seedInstance(CustomerInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one CustomerInfoActivity with the component-wide singletons.
   */
  private final class CustomerInfoActivitySubcomponentImpl
      implements ActivityBuildersModule_CustomerInfoActivity.CustomerInfoActivitySubcomponent {
    private CustomerInfoActivitySubcomponentImpl(CustomerInfoActivitySubcomponentBuilder builder) {}

    /**
     * Three fragment entries, all pointing at the outer component's fragment builder providers.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * The dispatcher built here lets fragments inside CustomerInfoActivity find their own
     * subcomponent builders.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point used by the activity dispatcher once building has succeeded.
     */
    @Override
    public void inject(CustomerInfoActivity instance) {
      injectCustomerInfoActivity(instance);
    }

    /**
     * Fragment dispatcher first, then the shared AppViewModelFactory, both written through the
     * base-class members injectors.
     */
    private CustomerInfoActivity injectCustomerInfoActivity(CustomerInfoActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CustomerDemandActivity. A new one is created per get() of its provider field.
   */
  private final class CustomerDemandActivitySubcomponentBuilder
      extends ActivityBuildersModule_CustomerDemandActivity.CustomerDemandActivitySubcomponent.Builder {
    private CustomerDemandActivity seedInstance;

    /**
     * Unseeded build throws IllegalStateException whose message begins
     * "com.jd.osgj.ui.main.CustomerDemandActivity".
     */
    @Override
    public ActivityBuildersModule_CustomerDemandActivity.CustomerDemandActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CustomerDemandActivity.class.getCanonicalName() + " must be set");
      }
      return new CustomerDemandActivitySubcomponentImpl(this);
    }

    /**
     * Stores the non-null activity; null is rejected by checkNotNull.
     */
    @Override
    public void seedInstance(CustomerDemandActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CustomerDemandActivity. Its fragment and view-model wiring mirrors the other
   * BaseAacActivity subcomponents.
   */
  private final class CustomerDemandActivitySubcomponentImpl
      implements ActivityBuildersModule_CustomerDemandActivity.CustomerDemandActivitySubcomponent {
    private CustomerDemandActivitySubcomponentImpl(
        CustomerDemandActivitySubcomponentBuilder builder) {}

    /**
     * Expected size 3 equals the three puts below. MapBuilder takes it as the initial capacity
     * hint.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Builds a new dispatcher over the fresh map on each call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Forwards the activity to the private injection method.
     */
    @Override
    public void inject(CustomerDemandActivity instance) {
      injectCustomerDemandActivity(instance);
    }

    /**
     * Two writes through the base injectors: the fragment dispatcher, then the view-model factory
     * obtained from the memoized provider.
     */
    private CustomerDemandActivity injectCustomerDemandActivity(CustomerDemandActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MeCustomerActivity, produced by meCustomerActivitySubcomponentBuilderProvider.
   */
  private final class MeCustomerActivitySubcomponentBuilder
      extends ActivityBuildersModule_MeCustomerActivity.MeCustomerActivitySubcomponent.Builder {
    private MeCustomerActivity seedInstance;

    /**
     * Refuses to build without a seed, naming com.jd.osgj.ui.main.MeCustomerActivity in the
     * exception.
     */
    @Override
    public ActivityBuildersModule_MeCustomerActivity.MeCustomerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MeCustomerActivity.class.getCanonicalName() + " must be set");
      }
      return new MeCustomerActivitySubcomponentImpl(this);
    }

    /**
     * Null input throws NullPointerException here through Preconditions.
     */
    @Override
    public void seedInstance(MeCustomerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting a single MeCustomerActivity.
   */
  private final class MeCustomerActivitySubcomponentImpl
      implements ActivityBuildersModule_MeCustomerActivity.MeCustomerActivitySubcomponent {
    private MeCustomerActivitySubcomponentImpl(MeCustomerActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map keyed by HomeFragment, MeFragment and CountFragment classes, each value an
     * outer builder provider.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher over that map, handed to the activity for its fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Called after the builder has seeded and built this instance.
     */
    @Override
    public void inject(MeCustomerActivity instance) {
      injectMeCustomerActivity(instance);
    }

    /**
     * Injects the fragment dispatcher and the shared AppViewModelFactory and returns the same
     * activity.
     */
    private MeCustomerActivity injectMeCustomerActivity(MeCustomerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for AddCustomerActivity, fetched through the AddCustomerActivity.class entry of the
   * activity map.
   */
  private final class AddCustomerActivitySubcomponentBuilder
      extends ActivityBuildersModule_AddCustomerActivity.AddCustomerActivitySubcomponent.Builder {
    private AddCustomerActivity seedInstance;

    /**
     * Without a seed this throws IllegalStateException "com.jd.osgj.ui.main.AddCustomerActivity
     * must be set".
     */
    @Override
    public ActivityBuildersModule_AddCustomerActivity.AddCustomerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddCustomerActivity.class.getCanonicalName() + " must be set");
      }
      return new AddCustomerActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull guards against a null activity being stored.
     */
    @Override
    public void seedInstance(AddCustomerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for AddCustomerActivity. Its injection sets one field more than most: the
   * NetService.
   */
  private final class AddCustomerActivitySubcomponentImpl
      implements ActivityBuildersModule_AddCustomerActivity.AddCustomerActivitySubcomponent {
    private AddCustomerActivitySubcomponentImpl(AddCustomerActivitySubcomponentBuilder builder) {}

    /**
     * Same three fragment entries as the other activity subcomponents.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New DispatchingAndroidInjector around the map from the method above.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point; it delegates to injectAddCustomerActivity.
     */
    @Override
    public void inject(AddCustomerActivity instance) {
      injectAddCustomerActivity(instance);
    }

    /**
     * Sets three fields. The NetService comes from the memoized provider, so it is the same object
     * both repositories use. Its first get() may also create CommonService, Gson and the
     * OkHttpClient if nothing has asked for them yet.
     */
    private AddCustomerActivity injectAddCustomerActivity(AddCustomerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      AddCustomerActivity_MembersInjector.injectNetService(
          instance, provideNetServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LoginActivity, keyed by LoginActivity.class in the activity map.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBuildersModule_LoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    /**
     * Unseeded build throws with the message "com.jd.osgj.ui.auth.LoginActivity must be set",
     * because this activity sits in the auth package.
     */
    @Override
    public ActivityBuildersModule_LoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    /**
     * Null is rejected with NullPointerException before anything is stored.
     */
    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one LoginActivity.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBuildersModule_LoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map with the three outer fragment builder providers, even for this auth screen.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher over that map, stored on the activity by BaseActivity_MembersInjector.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reached through the App's activity dispatcher for LoginActivity.class.
     */
    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }

    /**
     * Supplies the fragment dispatcher and the shared AppViewModelFactory. That factory's map also
     * covers AuthViewModel, created fresh on each lookup.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for WaitVisitActivity, one per injection.
   */
  private final class WaitVisitActivitySubcomponentBuilder
      extends ActivityBuildersModule_WaitVisitActivity.WaitVisitActivitySubcomponent.Builder {
    private WaitVisitActivity seedInstance;

    /**
     * Throws IllegalStateException "com.jd.osgj.ui.main.WaitVisitActivity must be set" if no
     * activity was seeded.
     */
    @Override
    public ActivityBuildersModule_WaitVisitActivity.WaitVisitActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WaitVisitActivity.class.getCanonicalName() + " must be set");
      }
      return new WaitVisitActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull refuses null here.
     */
    @Override
    public void seedInstance(WaitVisitActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for WaitVisitActivity using the outer singletons.
   */
  private final class WaitVisitActivitySubcomponentImpl
      implements ActivityBuildersModule_WaitVisitActivity.WaitVisitActivitySubcomponent {
    private WaitVisitActivitySubcomponentImpl(WaitVisitActivitySubcomponentBuilder builder) {}

    /**
     * Three-entry fragment map, rebuilt on each call.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Wraps the fragment map in a new dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to injectWaitVisitActivity.
     */
    @Override
    public void inject(WaitVisitActivity instance) {
      injectWaitVisitActivity(instance);
    }

    /**
     * Injects the fragment dispatcher and then the shared view-model factory.
     */
    private WaitVisitActivity injectWaitVisitActivity(WaitVisitActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for WaitAllocateActivity from waitAllocateActivitySubcomponentBuilderProvider.
   */
  private final class WaitAllocateActivitySubcomponentBuilder
      extends ActivityBuildersModule_WaitAllocateActivity.WaitAllocateActivitySubcomponent.Builder {
    private WaitAllocateActivity seedInstance;

    /**
     * Unseeded build fails, naming com.jd.osgj.ui.main.WaitAllocateActivity.
     */
    @Override
    public ActivityBuildersModule_WaitAllocateActivity.WaitAllocateActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            WaitAllocateActivity.class.getCanonicalName() + " must be set");
      }
      return new WaitAllocateActivitySubcomponentImpl(this);
    }

    /**
     * Stores the seed after a null check.
     */
    @Override
    public void seedInstance(WaitAllocateActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one WaitAllocateActivity.
   */
  private final class WaitAllocateActivitySubcomponentImpl
      implements ActivityBuildersModule_WaitAllocateActivity.WaitAllocateActivitySubcomponent {
    private WaitAllocateActivitySubcomponentImpl(
        WaitAllocateActivitySubcomponentBuilder builder) {}

    /**
     * The keys here decide which fragments inside this activity can be injected: Home, Me and
     * Count fragments only.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call over that fragment map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Called once the subcomponent has been built for this activity.
     */
    @Override
    public void inject(WaitAllocateActivity instance) {
      injectWaitAllocateActivity(instance);
    }

    /**
     * Fragment dispatcher first, then the AppViewModelFactory singleton.
     */
    private WaitAllocateActivity injectWaitAllocateActivity(WaitAllocateActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SearchActivity, the example traced at getDispatchingAndroidInjectorOfActivity.
   */
  private final class SearchActivitySubcomponentBuilder
      extends ActivityBuildersModule_SearchActivity.SearchActivitySubcomponent.Builder {
    private SearchActivity seedInstance;

    /**
     * Throws "com.jd.osgj.ui.main.SearchActivity must be set" when called before seedInstance.
     */
    @Override
    public ActivityBuildersModule_SearchActivity.SearchActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }

    /**
     * Null input fails here rather than later in build.
     */
    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent created for each SearchActivity injection.
   */
  private final class SearchActivitySubcomponentImpl
      implements ActivityBuildersModule_SearchActivity.SearchActivitySubcomponent {
    private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {}

    /**
     * Same fragment entries as every sibling activity subcomponent.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Builds the fragment dispatcher for SearchActivity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Forwards to the private injector.
     */
    @Override
    public void inject(SearchActivity instance) {
      injectSearchActivity(instance);
    }

    /**
     * Two field injections through the base-class injectors, then the same instance is returned.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for TodayStoreAndRemindActivity, keyed by that class in the activity map.
   */
  private final class TodayStoreAndRemindActivitySubcomponentBuilder
      extends ActivityBuildersModule_TodayStoreAndRemindActivity.TodayStoreAndRemindActivitySubcomponent.Builder {
    private TodayStoreAndRemindActivity seedInstance;

    /**
     * Unseeded build throws IllegalStateException naming
     * com.jd.osgj.ui.main.TodayStoreAndRemindActivity.
     */
    @Override
    public ActivityBuildersModule_TodayStoreAndRemindActivity.TodayStoreAndRemindActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TodayStoreAndRemindActivity.class.getCanonicalName() + " must be set");
      }
      return new TodayStoreAndRemindActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull on the seed.
     */
    @Override
    public void seedInstance(TodayStoreAndRemindActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one TodayStoreAndRemindActivity.
   */
  private final class TodayStoreAndRemindActivitySubcomponentImpl
      implements ActivityBuildersModule_TodayStoreAndRemindActivity
          .TodayStoreAndRemindActivitySubcomponent {
    private TodayStoreAndRemindActivitySubcomponentImpl(
        TodayStoreAndRemindActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map of size 3 over the outer fragment builder providers.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher over that map on each call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point from the activity dispatcher.
     */
    @Override
    public void inject(TodayStoreAndRemindActivity instance) {
      injectTodayStoreAndRemindActivity(instance);
    }

    /**
     * Sets the fragment dispatcher and the shared AppViewModelFactory.
     */
    private TodayStoreAndRemindActivity injectTodayStoreAndRemindActivity(
        TodayStoreAndRemindActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FilterCustomerActivity, one per get() of its provider.
   */
  private final class FilterCustomerActivitySubcomponentBuilder
      extends ActivityBuildersModule_FilterCustomerActivity.FilterCustomerActivitySubcomponent.Builder {
    private FilterCustomerActivity seedInstance;

    /**
     * Throws "com.jd.osgj.ui.main.FilterCustomerActivity must be set" if unseeded.
     */
    @Override
    public ActivityBuildersModule_FilterCustomerActivity.FilterCustomerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FilterCustomerActivity.class.getCanonicalName() + " must be set");
      }
      return new FilterCustomerActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store of the activity.
     */
    @Override
    public void seedInstance(FilterCustomerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for FilterCustomerActivity.
   */
  private final class FilterCustomerActivitySubcomponentImpl
      implements ActivityBuildersModule_FilterCustomerActivity.FilterCustomerActivitySubcomponent {
    private FilterCustomerActivitySubcomponentImpl(
        FilterCustomerActivitySubcomponentBuilder builder) {}

    /**
     * Three fragment entries identical to the other activity maps.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher that the activity keeps for injecting its fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to injectFilterCustomerActivity.
     */
    @Override
    public void inject(FilterCustomerActivity instance) {
      injectFilterCustomerActivity(instance);
    }

    /**
     * Fragment dispatcher, then the memoized view-model factory.
     */
    private FilterCustomerActivity injectFilterCustomerActivity(FilterCustomerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FilterCarActivity from filterCarActivitySubcomponentBuilderProvider.
   */
  private final class FilterCarActivitySubcomponentBuilder
      extends ActivityBuildersModule_FilterCarActivity.FilterCarActivitySubcomponent.Builder {
    private FilterCarActivity seedInstance;

    /**
     * Unseeded build names com.jd.osgj.ui.main.FilterCarActivity in its IllegalStateException.
     */
    @Override
    public ActivityBuildersModule_FilterCarActivity.FilterCarActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FilterCarActivity.class.getCanonicalName() + " must be set");
      }
      return new FilterCarActivitySubcomponentImpl(this);
    }

    /**
     * Refuses null through checkNotNull.
     */
    @Override
    public void seedInstance(FilterCarActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one FilterCarActivity.
   */
  private final class FilterCarActivitySubcomponentImpl
      implements ActivityBuildersModule_FilterCarActivity.FilterCarActivitySubcomponent {
    private FilterCarActivitySubcomponentImpl(FilterCarActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map keyed by the three fragment classes.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New DispatchingAndroidInjector per call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reached once build has succeeded.
     */
    @Override
    public void inject(FilterCarActivity instance) {
      injectFilterCarActivity(instance);
    }

    /**
     * Injects the fragment dispatcher and the AppViewModelFactory.
     */
    private FilterCarActivity injectFilterCarActivity(FilterCarActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FilterVestActivity, keyed by FilterVestActivity.class.
   */
  private final class FilterVestActivitySubcomponentBuilder
      extends ActivityBuildersModule_FilterVestActivity.FilterVestActivitySubcomponent.Builder {
    private FilterVestActivity seedInstance;

    /**
     * Throws IllegalStateException "com.jd.osgj.ui.main.FilterVestActivity must be set" when
     * unseeded.
     */
    @Override
    public ActivityBuildersModule_FilterVestActivity.FilterVestActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FilterVestActivity.class.getCanonicalName() + " must be set");
      }
      return new FilterVestActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked seed.
     */
    @Override
    public void seedInstance(FilterVestActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for FilterVestActivity.
   */
  private final class FilterVestActivitySubcomponentImpl
      implements ActivityBuildersModule_FilterVestActivity.FilterVestActivitySubcomponent {
    private FilterVestActivitySubcomponentImpl(FilterVestActivitySubcomponentBuilder builder) {}

    /**
     * Fragment entries for Home, Me and Count fragments.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Wraps the map in a dispatcher for this activity's fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Forwards to injectFilterVestActivity.
     */
    @Override
    public void inject(FilterVestActivity instance) {
      injectFilterVestActivity(instance);
    }

    /**
     * Sets both base-class fields and returns the activity.
     */
    private FilterVestActivity injectFilterVestActivity(FilterVestActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MarketToolActivity, one per injection.
   */
  private final class MarketToolActivitySubcomponentBuilder
      extends ActivityBuildersModule_MarketToolActivity.MarketToolActivitySubcomponent.Builder {
    private MarketToolActivity seedInstance;

    /**
     * Unseeded build fails, naming com.jd.osgj.ui.main.MarketToolActivity.
     */
    @Override
    public ActivityBuildersModule_MarketToolActivity.MarketToolActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MarketToolActivity.class.getCanonicalName() + " must be set");
      }
      return new MarketToolActivitySubcomponentImpl(this);
    }

    /**
     * Null input throws NullPointerException here.
     */
    @Override
    public void seedInstance(MarketToolActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one MarketToolActivity.
   */
  private final class MarketToolActivitySubcomponentImpl
      implements ActivityBuildersModule_MarketToolActivity.MarketToolActivitySubcomponent {
    private MarketToolActivitySubcomponentImpl(MarketToolActivitySubcomponentBuilder builder) {}

    /**
     * Three-entry fragment map, rebuilt for each call.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher over the fragment map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point from the activity dispatcher.
     */
    @Override
    public void inject(MarketToolActivity instance) {
      injectMarketToolActivity(instance);
    }

    /**
     * Fragment dispatcher, then the shared view-model factory.
     */
    private MarketToolActivity injectMarketToolActivity(MarketToolActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for QRCodeActivity, keyed by QRCodeActivity.class.
   */
  private final class QRCodeActivitySubcomponentBuilder
      extends ActivityBuildersModule_QRCodeActivity.QRCodeActivitySubcomponent.Builder {
    private QRCodeActivity seedInstance;

    /**
     * Throws "com.jd.osgj.ui.main.QRCodeActivity must be set" if no seed was given.
     */
    @Override
    public ActivityBuildersModule_QRCodeActivity.QRCodeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(QRCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new QRCodeActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull on the activity.
     */
    @Override
    public void seedInstance(QRCodeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for QRCodeActivity.
   */
  private final class QRCodeActivitySubcomponentImpl
      implements ActivityBuildersModule_QRCodeActivity.QRCodeActivitySubcomponent {
    private QRCodeActivitySubcomponentImpl(QRCodeActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map with the same three providers as its siblings.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher for fragments hosted in QRCodeActivity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to injectQRCodeActivity.
     */
    @Override
    public void inject(QRCodeActivity instance) {
      injectQRCodeActivity(instance);
    }

    /**
     * Two injections through the base-class injectors.
     */
    private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FollowActivity from followActivitySubcomponentBuilderProvider.
   */
  private final class FollowActivitySubcomponentBuilder
      extends ActivityBuildersModule_FollowActivity.FollowActivitySubcomponent.Builder {
    private FollowActivity seedInstance;

    /**
     * Unseeded build throws IllegalStateException "com.jd.osgj.ui.main.FollowActivity must be
     * set".
     */
    @Override
    public ActivityBuildersModule_FollowActivity.FollowActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FollowActivity.class.getCanonicalName() + " must be set");
      }
      return new FollowActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void seedInstance(FollowActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one FollowActivity.
   */
  private final class FollowActivitySubcomponentImpl
      implements ActivityBuildersModule_FollowActivity.FollowActivitySubcomponent {
    private FollowActivitySubcomponentImpl(FollowActivitySubcomponentBuilder builder) {}

    /**
     * Three fragment entries; values come from the outer component.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reached after seeding and building.
     */
    @Override
    public void inject(FollowActivity instance) {
      injectFollowActivity(instance);
    }

    /**
     * Fragment dispatcher, then the AppViewModelFactory singleton.
     */
    private FollowActivity injectFollowActivity(FollowActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SelectStoreActivity, one per injection.
   */
  private final class SelectStoreActivitySubcomponentBuilder
      extends ActivityBuildersModule_SelectStoreActivity.SelectStoreActivitySubcomponent.Builder {
    private SelectStoreActivity seedInstance;

    /**
     * Throws when unseeded, naming com.jd.osgj.ui.main.SelectStoreActivity.
     */
    @Override
    public ActivityBuildersModule_SelectStoreActivity.SelectStoreActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SelectStoreActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectStoreActivitySubcomponentImpl(this);
    }

    /**
     * Refuses null via checkNotNull.
     */
    @Override
    public void seedInstance(SelectStoreActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for SelectStoreActivity.
   */
  private final class SelectStoreActivitySubcomponentImpl
      implements ActivityBuildersModule_SelectStoreActivity.SelectStoreActivitySubcomponent {
    private SelectStoreActivitySubcomponentImpl(SelectStoreActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map of size 3 as in every activity subcomponent here.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher over that map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Forwards to the private injection method.
     */
    @Override
    public void inject(SelectStoreActivity instance) {
      injectSelectStoreActivity(instance);
    }

    /**
     * Sets the fragment dispatcher and the shared view-model factory.
     */
    private SelectStoreActivity injectSelectStoreActivity(SelectStoreActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CustomerDemandEditActivity, keyed by that class in the activity map.
   */
  private final class CustomerDemandEditActivitySubcomponentBuilder
      extends ActivityBuildersModule_CustomerDemandEditActivity.CustomerDemandEditActivitySubcomponent.Builder {
    private CustomerDemandEditActivity seedInstance;

    /**
     * Unseeded build throws "com.jd.osgj.ui.main.CustomerDemandEditActivity must be set".
     */
    @Override
    public ActivityBuildersModule_CustomerDemandEditActivity
            .CustomerDemandEditActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CustomerDemandEditActivity.class.getCanonicalName() + " must be set");
      }
      return new CustomerDemandEditActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked seed.
     */
    @Override
    public void seedInstance(CustomerDemandEditActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one CustomerDemandEditActivity.
   */
  private final class CustomerDemandEditActivitySubcomponentImpl
      implements ActivityBuildersModule_CustomerDemandEditActivity.CustomerDemandEditActivitySubcomponent {
    private CustomerDemandEditActivitySubcomponentImpl(
        CustomerDemandEditActivitySubcomponentBuilder builder) {}

    /**
     * Home, Me and Count fragment entries.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point from the activity dispatcher.
     */
    @Override
    public void inject(CustomerDemandEditActivity instance) {
      injectCustomerDemandEditActivity(instance);
    }

    /**
     * Two base-class injections, then it returns the activity.
     */
    private CustomerDemandEditActivity injectCustomerDemandEditActivity(
        CustomerDemandEditActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CreateActiveActivity from createActiveActivitySubcomponentBuilderProvider.
   */
  private final class CreateActiveActivitySubcomponentBuilder
      extends ActivityBuildersModule_CreateActiveActivity.CreateActiveActivitySubcomponent.Builder {
    private CreateActiveActivity seedInstance;

    /**
     * Throws IllegalStateException naming com.jd.osgj.ui.main.CreateActiveActivity when unseeded.
     */
    @Override
    public ActivityBuildersModule_CreateActiveActivity.CreateActiveActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CreateActiveActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateActiveActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull on the seed.
     */
    @Override
    public void seedInstance(CreateActiveActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CreateActiveActivity.
   */
  private final class CreateActiveActivitySubcomponentImpl
      implements ActivityBuildersModule_CreateActiveActivity.CreateActiveActivitySubcomponent {
    private CreateActiveActivitySubcomponentImpl(
        CreateActiveActivitySubcomponentBuilder builder) {}

    /**
     * Same three fragment entries.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher for this activity's fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to injectCreateActiveActivity.
     */
    @Override
    public void inject(CreateActiveActivity instance) {
      injectCreateActiveActivity(instance);
    }

    /**
     * Fragment dispatcher, then the memoized AppViewModelFactory.
     */
    private CreateActiveActivity injectCreateActiveActivity(CreateActiveActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CustomerInfoEditActivity, keyed by CustomerInfoEditActivity.class.
   */
  private final class CustomerInfoEditActivitySubcomponentBuilder
      extends ActivityBuildersModule_CustomerInfoEditActivity.CustomerInfoEditActivitySubcomponent.Builder {
    private CustomerInfoEditActivity seedInstance;

    /**
     * Unseeded build fails with "com.jd.osgj.ui.main.CustomerInfoEditActivity must be set".
     */
    @Override
    public ActivityBuildersModule_CustomerInfoEditActivity.CustomerInfoEditActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CustomerInfoEditActivity.class.getCanonicalName() + " must be set");
      }
      return new CustomerInfoEditActivitySubcomponentImpl(this);
    }

    /**
     * Null input is rejected here.
     */
    @Override
    public void seedInstance(CustomerInfoEditActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CustomerInfoEditActivity. Like AddCustomerActivity's, it also injects the
   * NetService.
   */
  private final class CustomerInfoEditActivitySubcomponentImpl
      implements ActivityBuildersModule_CustomerInfoEditActivity.CustomerInfoEditActivitySubcomponent {
    private CustomerInfoEditActivitySubcomponentImpl(
        CustomerInfoEditActivitySubcomponentBuilder builder) {}

    /**
     * Three-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher over that map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Forwards to injectCustomerInfoEditActivity.
     */
    @Override
    public void inject(CustomerInfoEditActivity instance) {
      injectCustomerInfoEditActivity(instance);
    }

    /**
     * Sets three fields: the fragment dispatcher, the shared view-model factory, and the memoized
     * NetService, which is the same instance the repositories use.
     */
    private CustomerInfoEditActivity injectCustomerInfoEditActivity(
        CustomerInfoEditActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      CustomerInfoEditActivity_MembersInjector.injectNetService(
          instance, provideNetServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builder for AddFavoriteCarActivity, one per injection.
   */
  private final class AddFavoriteCarActivitySubcomponentBuilder
      extends ActivityBuildersModule_AddFavoriteCarActivity.AddFavoriteCarActivitySubcomponent.Builder {
    private AddFavoriteCarActivity seedInstance;

    /**
     * Throws IllegalStateException "com.jd.osgj.ui.main.AddFavoriteCarActivity must be set"
     * without a seed.
     */
    @Override
    public ActivityBuildersModule_AddFavoriteCarActivity.AddFavoriteCarActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddFavoriteCarActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFavoriteCarActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store of the activity.
     */
    @Override
    public void seedInstance(AddFavoriteCarActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one AddFavoriteCarActivity.
   */
  private final class AddFavoriteCarActivitySubcomponentImpl
      implements ActivityBuildersModule_AddFavoriteCarActivity.AddFavoriteCarActivitySubcomponent {
    private AddFavoriteCarActivitySubcomponentImpl(
        AddFavoriteCarActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map with the three outer providers.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher built fresh on each call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reached once this subcomponent is built.
     */
    @Override
    public void inject(AddFavoriteCarActivity instance) {
      injectAddFavoriteCarActivity(instance);
    }

    /**
     * Fragment dispatcher and view-model factory only; no NetService, unlike AddCustomerActivity.
     */
    private AddFavoriteCarActivity injectAddFavoriteCarActivity(AddFavoriteCarActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OrderOverviewActivity from orderOverviewActivitySubcomponentBuilderProvider.
   */
  private final class OrderOverviewActivitySubcomponentBuilder
      extends ActivityBuildersModule_OrderOverviewActivity.OrderOverviewActivitySubcomponent.Builder {
    private OrderOverviewActivity seedInstance;

    /**
     * Unseeded build names com.jd.osgj.ui.main.OrderOverviewActivity.
     */
    @Override
    public ActivityBuildersModule_OrderOverviewActivity.OrderOverviewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OrderOverviewActivity.class.getCanonicalName() + " must be set");
      }
      return new OrderOverviewActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull on the seed.
     */
    @Override
    public void seedInstance(OrderOverviewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for OrderOverviewActivity.
   */
  private final class OrderOverviewActivitySubcomponentImpl
      implements ActivityBuildersModule_OrderOverviewActivity.OrderOverviewActivitySubcomponent {
    private OrderOverviewActivitySubcomponentImpl(
        OrderOverviewActivitySubcomponentBuilder builder) {}

    /**
     * Three fragment entries, identical to its siblings.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher for fragments inside this activity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to the private injector.
     */
    @Override
    public void inject(OrderOverviewActivity instance) {
      injectOrderOverviewActivity(instance);
    }

    /**
     * Injects the two base-class fields.
     */
    private OrderOverviewActivity injectOrderOverviewActivity(OrderOverviewActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FilterOrderActivity, keyed by FilterOrderActivity.class.
   */
  private final class FilterOrderActivitySubcomponentBuilder
      extends ActivityBuildersModule_FilterOrderActivity.FilterOrderActivitySubcomponent.Builder {
    private FilterOrderActivity seedInstance;

    /**
     * Throws "com.jd.osgj.ui.main.FilterOrderActivity must be set" when unseeded.
     */
    @Override
    public ActivityBuildersModule_FilterOrderActivity.FilterOrderActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FilterOrderActivity.class.getCanonicalName() + " must be set");
      }
      return new FilterOrderActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked seed.
     */
    @Override
    public void seedInstance(FilterOrderActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one FilterOrderActivity.
   */
  private final class FilterOrderActivitySubcomponentImpl
      implements ActivityBuildersModule_FilterOrderActivity.FilterOrderActivitySubcomponent {
    private FilterOrderActivitySubcomponentImpl(FilterOrderActivitySubcomponentBuilder builder) {}

    /**
     * Home, Me and Count fragment entries.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point from the activity dispatcher.
     */
    @Override
    public void inject(FilterOrderActivity instance) {
      injectFilterOrderActivity(instance);
    }

    /**
     * Fragment dispatcher, then the shared view-model factory.
     */
    private FilterOrderActivity injectFilterOrderActivity(FilterOrderActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CreateOrderActivity, one per injection.
   */
  private final class CreateOrderActivitySubcomponentBuilder
      extends ActivityBuildersModule_CreateOrderActivity.CreateOrderActivitySubcomponent.Builder {
    private CreateOrderActivity seedInstance;

    /**
     * Unseeded build throws IllegalStateException naming com.jd.osgj.ui.main.CreateOrderActivity.
     */
    @Override
    public ActivityBuildersModule_CreateOrderActivity.CreateOrderActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CreateOrderActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateOrderActivitySubcomponentImpl(this);
    }

    /**
     * Refuses null.
     */
    @Override
    public void seedInstance(CreateOrderActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CreateOrderActivity.
   */
  private final class CreateOrderActivitySubcomponentImpl
      implements ActivityBuildersModule_CreateOrderActivity.CreateOrderActivitySubcomponent {
    private CreateOrderActivitySubcomponentImpl(CreateOrderActivitySubcomponentBuilder builder) {}

    /**
     * Same three-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher over that map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Forwards to injectCreateOrderActivity.
     */
    @Override
    public void inject(CreateOrderActivity instance) {
      injectCreateOrderActivity(instance);
    }

    /**
     * Sets the fragment dispatcher and the AppViewModelFactory.
     */
    private CreateOrderActivity injectCreateOrderActivity(CreateOrderActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PhotoActivity from photoActivitySubcomponentBuilderProvider.
   */
  private final class PhotoActivitySubcomponentBuilder
      extends ActivityBuildersModule_PhotoActivity.PhotoActivitySubcomponent.Builder {
    private PhotoActivity seedInstance;

    /**
     * Throws "com.jd.osgj.ui.main.PhotoActivity must be set" if unseeded.
     */
    @Override
    public ActivityBuildersModule_PhotoActivity.PhotoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PhotoActivity.class.getCanonicalName() + " must be set");
      }
      return new PhotoActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void seedInstance(PhotoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one PhotoActivity.
   */
  private final class PhotoActivitySubcomponentImpl
      implements ActivityBuildersModule_PhotoActivity.PhotoActivitySubcomponent {
    private PhotoActivitySubcomponentImpl(PhotoActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map of size 3.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher for this activity's fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reached after seeding and building.
     */
    @Override
    public void inject(PhotoActivity instance) {
      injectPhotoActivity(instance);
    }

    /**
     * Two base-class injections, then it returns the activity.
     */
    private PhotoActivity injectPhotoActivity(PhotoActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OrderDetailActivity, keyed by OrderDetailActivity.class.
   */
  private final class OrderDetailActivitySubcomponentBuilder
      extends ActivityBuildersModule_OrderDetailActivity.OrderDetailActivitySubcomponent.Builder {
    private OrderDetailActivity seedInstance;

    /**
     * Unseeded build throws, naming com.jd.osgj.ui.main.OrderDetailActivity.
     */
    @Override
    public ActivityBuildersModule_OrderDetailActivity.OrderDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OrderDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new OrderDetailActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull on the seed.
     */
    @Override
    public void seedInstance(OrderDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for OrderDetailActivity.
   */
  private final class OrderDetailActivitySubcomponentImpl
      implements ActivityBuildersModule_OrderDetailActivity.OrderDetailActivitySubcomponent {
    private OrderDetailActivitySubcomponentImpl(OrderDetailActivitySubcomponentBuilder builder) {}

    /**
     * Three fragment entries from the outer component.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to injectOrderDetailActivity.
     */
    @Override
    public void inject(OrderDetailActivity instance) {
      injectOrderDetailActivity(instance);
    }

    /**
     * Fragment dispatcher, then the shared view-model factory.
     */
    private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for DealOrderActivity, one per injection.
   */
  private final class DealOrderActivitySubcomponentBuilder
      extends ActivityBuildersModule_DealOrderActivity.DealOrderActivitySubcomponent.Builder {
    private DealOrderActivity seedInstance;

    /**
     * Throws IllegalStateException "com.jd.osgj.ui.main.DealOrderActivity must be set" when
     * unseeded.
     */
    @Override
    public ActivityBuildersModule_DealOrderActivity.DealOrderActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DealOrderActivity.class.getCanonicalName() + " must be set");
      }
      return new DealOrderActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked seed.
     */
    @Override
    public void seedInstance(DealOrderActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one DealOrderActivity.
   */
  private final class DealOrderActivitySubcomponentImpl
      implements ActivityBuildersModule_DealOrderActivity.DealOrderActivitySubcomponent {
    private DealOrderActivitySubcomponentImpl(DealOrderActivitySubcomponentBuilder builder) {}

    /**
     * Home, Me and Count fragment entries.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher over that map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point from the activity dispatcher.
     */
    @Override
    public void inject(DealOrderActivity instance) {
      injectDealOrderActivity(instance);
    }

    /**
     * Sets both base-class fields.
     */
    private DealOrderActivity injectDealOrderActivity(DealOrderActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CancelOrderActivity from cancelOrderActivitySubcomponentBuilderProvider.
   */
  private final class CancelOrderActivitySubcomponentBuilder
      extends ActivityBuildersModule_CancelOrderActivity.CancelOrderActivitySubcomponent.Builder {
    private CancelOrderActivity seedInstance;

    /**
     * Unseeded build names com.jd.osgj.ui.main.CancelOrderActivity.
     */
    @Override
    public ActivityBuildersModule_CancelOrderActivity.CancelOrderActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CancelOrderActivity.class.getCanonicalName() + " must be set");
      }
      return new CancelOrderActivitySubcomponentImpl(this);
    }

    /**
     * Refuses null via checkNotNull.
     */
    @Override
    public void seedInstance(CancelOrderActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CancelOrderActivity.
   */
  private final class CancelOrderActivitySubcomponentImpl
      implements ActivityBuildersModule_CancelOrderActivity.CancelOrderActivitySubcomponent {
    private CancelOrderActivitySubcomponentImpl(CancelOrderActivitySubcomponentBuilder builder) {}

    /**
     * Same three fragment entries.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Forwards to the private injector.
     */
    @Override
    public void inject(CancelOrderActivity instance) {
      injectCancelOrderActivity(instance);
    }

    /**
     * Fragment dispatcher, then the memoized view-model factory.
     */
    private CancelOrderActivity injectCancelOrderActivity(CancelOrderActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PhotoPreviewActivity, a class in the root com.jd.osgj package rather than ui.main.
   */
  private final class PhotoPreviewActivitySubcomponentBuilder
      extends ActivityBuildersModule_PhotoPreviewActivity.PhotoPreviewActivitySubcomponent.Builder {
    private PhotoPreviewActivity seedInstance;

    /**
     * Without a seed this throws "com.jd.osgj.PhotoPreviewActivity must be set".
     */
    @Override
    public ActivityBuildersModule_PhotoPreviewActivity.PhotoPreviewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PhotoPreviewActivity.class.getCanonicalName() + " must be set");
      }
      return new PhotoPreviewActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked seed.
     */
    @Override
    public void seedInstance(PhotoPreviewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one PhotoPreviewActivity.
   */
  private final class PhotoPreviewActivitySubcomponentImpl
      implements ActivityBuildersModule_PhotoPreviewActivity.PhotoPreviewActivitySubcomponent {
    private PhotoPreviewActivitySubcomponentImpl(
        PhotoPreviewActivitySubcomponentBuilder builder) {}

    /**
     * Fragment map with the three outer providers.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher for this activity's fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Reached through the PhotoPreviewActivity.class entry of the activity map.
     */
    @Override
    public void inject(PhotoPreviewActivity instance) {
      injectPhotoPreviewActivity(instance);
    }

    /**
     * Two base-class injections.
     */
    private PhotoPreviewActivity injectPhotoPreviewActivity(PhotoPreviewActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SalesOverviewActivity, one per injection.
   */
  private final class SalesOverviewActivitySubcomponentBuilder
      extends ActivityBuildersModule_SalesOverviewActivity.SalesOverviewActivitySubcomponent.Builder {
    private SalesOverviewActivity seedInstance;

    /**
     * Unseeded build throws IllegalStateException naming
     * com.jd.osgj.ui.main.SalesOverviewActivity.
     */
    @Override
    public ActivityBuildersModule_SalesOverviewActivity.SalesOverviewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SalesOverviewActivity.class.getCanonicalName() + " must be set");
      }
      return new SalesOverviewActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull on the seed.
     */
    @Override
    public void seedInstance(SalesOverviewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for SalesOverviewActivity.
   */
  private final class SalesOverviewActivitySubcomponentImpl
      implements ActivityBuildersModule_SalesOverviewActivity.SalesOverviewActivitySubcomponent {
    private SalesOverviewActivitySubcomponentImpl(
        SalesOverviewActivitySubcomponentBuilder builder) {}

    /**
     * Three-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatcher per call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Delegates to injectSalesOverviewActivity.
     */
    @Override
    public void inject(SalesOverviewActivity instance) {
      injectSalesOverviewActivity(instance);
    }

    /**
     * Fragment dispatcher and shared AppViewModelFactory.
     */
    private SalesOverviewActivity injectSalesOverviewActivity(SalesOverviewActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FillerSaleStatisticsActivity, the last key in the activity map.
   */
  private final class FillerSaleStatisticsActivitySubcomponentBuilder
      extends ActivityBuildersModule_FillerSaleStatisticsActivity.FillerSaleStatisticsActivitySubcomponent.Builder {
    private FillerSaleStatisticsActivity seedInstance;

    /**
     * Throws "com.jd.osgj.ui.main.FillerSaleStatisticsActivity must be set" when unseeded.
     */
    @Override
    public ActivityBuildersModule_FillerSaleStatisticsActivity
            .FillerSaleStatisticsActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FillerSaleStatisticsActivity.class.getCanonicalName() + " must be set");
      }
      return new FillerSaleStatisticsActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked seed.
     */
    @Override
    public void seedInstance(FillerSaleStatisticsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one FillerSaleStatisticsActivity.
   */
  private final class FillerSaleStatisticsActivitySubcomponentImpl
      implements ActivityBuildersModule_FillerSaleStatisticsActivity
          .FillerSaleStatisticsActivitySubcomponent {
    private FillerSaleStatisticsActivitySubcomponentImpl(
        FillerSaleStatisticsActivitySubcomponentBuilder builder) {}

    /**
     * Same three fragment entries as every other activity subcomponent.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
          .put(MeFragment.class, (Provider) meFragmentSubcomponentBuilderProvider)
          .put(CountFragment.class, (Provider) countFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Dispatcher over that map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Entry point from the activity dispatcher.
     */
    @Override
    public void inject(FillerSaleStatisticsActivity instance) {
      injectFillerSaleStatisticsActivity(instance);
    }

    /**
     * Sets the fragment dispatcher, then the view-model factory.
     */
    private FillerSaleStatisticsActivity injectFillerSaleStatisticsActivity(
        FillerSaleStatisticsActivity instance) {
      BaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseAacActivity_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for HomeFragment, reached from any activity's fragment dispatcher through the
   * HomeFragment.class key.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder {
    private HomeFragment seedInstance;

    /**
     * Unseeded build throws IllegalStateException "com.jd.osgj.ui.main.fragment.HomeFragment must
     * be set".
     */
    @Override
    public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    /**
     * Null input is rejected with NullPointerException.
     */
    @Override
    public void seedInstance(HomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fragment subcomponent. It has no fragment map of its own, so fragments nested inside
   * HomeFragment get no dispatcher from here.
   */
  private final class HomeFragmentSubcomponentImpl
      implements FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

    /**
     * Delegates to injectHomeFragment.
     */
    @Override
    public void inject(HomeFragment instance) {
      injectHomeFragment(instance);
    }

    /**
     * Sets only the AppViewModelFactory, through BaseAacFragment_MembersInjector. It is the same
     * instance its host activity received.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseAacFragment_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MeFragment, keyed by MeFragment.class in each activity's fragment map.
   */
  private final class MeFragmentSubcomponentBuilder
      extends FragmentBuildersModule_ContributeMeFragment.MeFragmentSubcomponent.Builder {
    private MeFragment seedInstance;

    /**
     * Throws "com.jd.osgj.ui.main.fragment.MeFragment must be set" if unseeded.
     */
    @Override
    public FragmentBuildersModule_ContributeMeFragment.MeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MeFragment.class.getCanonicalName() + " must be set");
      }
      return new MeFragmentSubcomponentImpl(this);
    }

    /**
     * Null-checked seed.
     */
    @Override
    public void seedInstance(MeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent injecting one MeFragment.
   */
  private final class MeFragmentSubcomponentImpl
      implements FragmentBuildersModule_ContributeMeFragment.MeFragmentSubcomponent {
    private MeFragmentSubcomponentImpl(MeFragmentSubcomponentBuilder builder) {}

    /**
     * Entry point from an activity's fragment dispatcher.
     */
    @Override
    public void inject(MeFragment instance) {
      injectMeFragment(instance);
    }

    /**
     * Injects the shared view-model factory and nothing else.
     */
    private MeFragment injectMeFragment(MeFragment instance) {
      BaseAacFragment_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CountFragment, the third fragment key.
   */
  private final class CountFragmentSubcomponentBuilder
      extends FragmentBuildersModule_CountFragment.CountFragmentSubcomponent.Builder {
    private CountFragment seedInstance;

    /**
     * Unseeded build fails, naming com.jd.osgj.ui.main.fragment.CountFragment.
     */
    @Override
    public FragmentBuildersModule_CountFragment.CountFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CountFragment.class.getCanonicalName() + " must be set");
      }
      return new CountFragmentSubcomponentImpl(this);
    }

    /**
     * checkNotNull on the seed.
     */
    @Override
    public void seedInstance(CountFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CountFragment.
   */
  private final class CountFragmentSubcomponentImpl
      implements FragmentBuildersModule_CountFragment.CountFragmentSubcomponent {
    private CountFragmentSubcomponentImpl(CountFragmentSubcomponentBuilder builder) {}

    /**
     * Forwards to injectCountFragment.
     */
    @Override
    public void inject(CountFragment instance) {
      injectCountFragment(instance);
    }

    /**
     * Sets the AppViewModelFactory; the first get() anywhere creates it, and later calls reuse it.
     */
    private CountFragment injectCountFragment(CountFragment instance) {
      BaseAacFragment_MembersInjector.injectViewModelFactory(
          instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the inputs for build(). Static, because no component exists yet while it is in use.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Module passed to every AppModule factory in initialize. Nothing in this Builder sets it, so
     * build supplies a default one.
     */
    private AppModule appModule;

    /**
     * Required input; build refuses to continue while it is null.
     */
    private Application application;

    /**
     * Fills in the default module, checks application, then constructs the component, whose
     * constructor runs initialize.
     */
    @Override
    public AppComponent build() {
      // A missing module is replaced with a new AppModule instead of being reported.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Without application(...) this throws IllegalStateException with the message
      // "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this Builder so calls chain, as in
     * DaggerAppComponent.builder().application(app).build().
     */
    @Override
    public Builder application(Application application) {
      // Null is rejected here with NullPointerException from checkNotNull, before build is
      // reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
