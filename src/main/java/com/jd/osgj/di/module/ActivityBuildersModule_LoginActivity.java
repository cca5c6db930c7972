/*
 * Registers LoginActivity, from the auth package, in the Activity injector map. Its class is the
 * key and its subcomponent Builder the value, used to build a subcomponent and inject each
 * LoginActivity.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.auth.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_LoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBuildersModule_LoginActivity {

  private ActivityBuildersModule_LoginActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

  /**
   * Bare subcomponent with no modules or scope.
   */
  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
