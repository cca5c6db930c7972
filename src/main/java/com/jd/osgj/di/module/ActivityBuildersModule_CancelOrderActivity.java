/*
 * Wires CancelOrderActivity for injection by binding its subcomponent Builder into the Activity
 * injector map, keyed by CancelOrderActivity.class. Without this entry, AndroidInjection.inject
 * finds no factory for the activity and fails.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CancelOrderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CancelOrderActivity.CancelOrderActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CancelOrderActivity {

  /**
   * Private constructor: the module holds only abstract declarations and is never instantiated.
   */
  private ActivityBuildersModule_CancelOrderActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CancelOrderActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CancelOrderActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CancelOrderActivitySubcomponent extends AndroidInjector<CancelOrderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CancelOrderActivity> {}
  }
}
