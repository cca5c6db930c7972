/*
 * Adds FilterOrderActivity to the Activity injector map with its class as key and its subcomponent
 * Builder as value. This lets the dispatching injector build a subcomponent and inject the
 * activity's fields.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.FilterOrderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_FilterOrderActivity.FilterOrderActivitySubcomponent.class)
public abstract class ActivityBuildersModule_FilterOrderActivity {

  private ActivityBuildersModule_FilterOrderActivity() {}

  /**
   * The map value type is AndroidInjector.Factory<? extends Activity>, which the Builder
   * implements.
   */
  @Binds
  @IntoMap
  @ActivityKey(FilterOrderActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FilterOrderActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FilterOrderActivitySubcomponent extends AndroidInjector<FilterOrderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterOrderActivity> {}
  }
}
