/*
 * Contributes FollowActivity to activity injection by binding its subcomponent Builder into the
 * Activity injector map under FollowActivity.class. DispatchingAndroidInjector<Activity> builds
 * that subcomponent when the activity is injected.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.FollowActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_FollowActivity.FollowActivitySubcomponent.class)
public abstract class ActivityBuildersModule_FollowActivity {

  /**
   * Private constructor: this abstract module is only read for its declarations.
   */
  private ActivityBuildersModule_FollowActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FollowActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FollowActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FollowActivitySubcomponent extends AndroidInjector<FollowActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FollowActivity> {}
  }
}
