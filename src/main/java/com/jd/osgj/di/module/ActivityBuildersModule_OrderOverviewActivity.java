/*
 * Binds a subcomponent builder for OrderOverviewActivity into the dagger.android activity map, so
 * that injecting this activity goes through a subcomponent made for it alone.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.OrderOverviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_OrderOverviewActivity.OrderOverviewActivitySubcomponent.class)
public abstract class ActivityBuildersModule_OrderOverviewActivity {

  /**
   * The private constructor keeps the module from being instantiated; Dagger only reads its
   * annotations and abstract bindings.
   */
  private ActivityBuildersModule_OrderOverviewActivity() {}

  /**
   * The map key is the concrete class, so subclasses of OrderOverviewActivity are not matched by
   * this entry.
   */
  @Binds
  @IntoMap
  @ActivityKey(OrderOverviewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(OrderOverviewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OrderOverviewActivitySubcomponent extends AndroidInjector<OrderOverviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OrderOverviewActivity> {}
  }
}
