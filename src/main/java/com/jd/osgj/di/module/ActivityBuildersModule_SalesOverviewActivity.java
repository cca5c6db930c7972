/*
 * Enters a subcomponent builder for SalesOverviewActivity into the dagger.android activity map;
 * when this activity is injected, the builder yields the subcomponent that fills its fields.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.SalesOverviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_SalesOverviewActivity.SalesOverviewActivitySubcomponent.class)
public abstract class ActivityBuildersModule_SalesOverviewActivity {

  private ActivityBuildersModule_SalesOverviewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SalesOverviewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SalesOverviewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SalesOverviewActivitySubcomponent extends AndroidInjector<SalesOverviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SalesOverviewActivity> {}
  }
}
