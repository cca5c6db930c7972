/*
 * Contributes FillerSaleStatisticsActivity to the Activity injector map, keyed by
 * FillerSaleStatisticsActivity.class with its subcomponent Builder as value.
 * DispatchingAndroidInjector<Activity> uses that Builder to create a new subcomponent and inject
 * each instance of the activity.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.FillerSaleStatisticsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_FillerSaleStatisticsActivity.FillerSaleStatisticsActivitySubcomponent.class)
public abstract class ActivityBuildersModule_FillerSaleStatisticsActivity {

  private ActivityBuildersModule_FillerSaleStatisticsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FillerSaleStatisticsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FillerSaleStatisticsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FillerSaleStatisticsActivitySubcomponent extends AndroidInjector<FillerSaleStatisticsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FillerSaleStatisticsActivity> {}
  }
}
