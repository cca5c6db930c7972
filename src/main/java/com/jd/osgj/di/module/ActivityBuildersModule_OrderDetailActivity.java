/*
 * Lets dagger.android inject OrderDetailActivity by putting a builder for its own subcomponent
 * into the activity-injector map, keyed by the activity's class.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.OrderDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_OrderDetailActivity.OrderDetailActivitySubcomponent.class)
public abstract class ActivityBuildersModule_OrderDetailActivity {

  private ActivityBuildersModule_OrderDetailActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(OrderDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(OrderDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OrderDetailActivitySubcomponent extends AndroidInjector<OrderDetailActivity> {
    /**
     * AndroidInjector.Builder's create takes the activity instance and builds the subcomponent,
     * which then injects that instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OrderDetailActivity> {}
  }
}
