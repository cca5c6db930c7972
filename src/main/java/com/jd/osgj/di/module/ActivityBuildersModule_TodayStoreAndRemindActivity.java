/*
 * Binds the builder of a TodayStoreAndRemindActivity subcomponent into the map that dagger.android
 * uses, keyed by activity class, to choose how to inject an activity.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.TodayStoreAndRemindActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_TodayStoreAndRemindActivity.TodayStoreAndRemindActivitySubcomponent.class)
public abstract class ActivityBuildersModule_TodayStoreAndRemindActivity {

  private ActivityBuildersModule_TodayStoreAndRemindActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(TodayStoreAndRemindActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TodayStoreAndRemindActivitySubcomponent.Builder builder);

  /**
   * The subcomponent has no modules of its own, so every binding it injects must come from the
   * parent component.
   */
  @Subcomponent
  public interface TodayStoreAndRemindActivitySubcomponent extends AndroidInjector<TodayStoreAndRemindActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TodayStoreAndRemindActivity> {}
  }
}
