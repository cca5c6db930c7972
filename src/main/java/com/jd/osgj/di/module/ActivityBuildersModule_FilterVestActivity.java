/*
 * Registers FilterVestActivity for injection: the map entry keyed by FilterVestActivity.class
 * points to the Builder of its subcomponent. That Builder is seeded with the activity and built
 * anew on every injection.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.FilterVestActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_FilterVestActivity.FilterVestActivitySubcomponent.class)
public abstract class ActivityBuildersModule_FilterVestActivity {

  private ActivityBuildersModule_FilterVestActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FilterVestActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FilterVestActivitySubcomponent.Builder builder);

  /**
   * Declares no modules or scope annotation, so every dependency resolves in the parent component.
   */
  @Subcomponent
  public interface FilterVestActivitySubcomponent extends AndroidInjector<FilterVestActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterVestActivity> {}
  }
}
