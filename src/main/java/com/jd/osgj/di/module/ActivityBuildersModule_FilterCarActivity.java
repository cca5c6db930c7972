/*
 * Registers FilterCarActivity: its subcomponent Builder is bound into the Activity injector map
 * under FilterCarActivity.class. There the dispatching injector finds it, seeds it with the
 * activity and builds the injector for it.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.FilterCarActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_FilterCarActivity.FilterCarActivitySubcomponent.class)
public abstract class ActivityBuildersModule_FilterCarActivity {

  /**
   * Never instantiated; only the declarations are read.
   */
  private ActivityBuildersModule_FilterCarActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FilterCarActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FilterCarActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FilterCarActivitySubcomponent extends AndroidInjector<FilterCarActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterCarActivity> {}
  }
}
