/*
 * Wires DealOrderActivity into activity injection: the map entry keyed by DealOrderActivity.class
 * holds its subcomponent Builder. The dispatching injector seeds that Builder with the activity
 * and builds it for each injection.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.DealOrderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_DealOrderActivity.DealOrderActivitySubcomponent.class)
public abstract class ActivityBuildersModule_DealOrderActivity {

  private ActivityBuildersModule_DealOrderActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(DealOrderActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DealOrderActivitySubcomponent.Builder builder);

  /**
   * No modules or scope of its own, so bindings come from the parent.
   */
  @Subcomponent
  public interface DealOrderActivitySubcomponent extends AndroidInjector<DealOrderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DealOrderActivity> {}
  }
}
