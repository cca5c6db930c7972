/*
 * Makes MarketToolActivity injectable by adding a map entry from MarketToolActivity.class to its
 * subcomponent Builder. The dispatching injector seeds that Builder with the activity and builds a
 * fresh subcomponent each time.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.MarketToolActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_MarketToolActivity.MarketToolActivitySubcomponent.class)
public abstract class ActivityBuildersModule_MarketToolActivity {

  private ActivityBuildersModule_MarketToolActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MarketToolActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MarketToolActivitySubcomponent.Builder builder);

  /**
   * Lists no modules, so bindings come only from the parent plus the seeded activity.
   */
  @Subcomponent
  public interface MarketToolActivitySubcomponent extends AndroidInjector<MarketToolActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MarketToolActivity> {}
  }
}
