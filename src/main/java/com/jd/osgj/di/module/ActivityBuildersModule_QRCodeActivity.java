/*
 * Maps QRCodeActivity's class to the builder of its own subcomponent, so the dagger.android
 * dispatcher can create that subcomponent and inject the activity's members.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.QRCodeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_QRCodeActivity.QRCodeActivitySubcomponent.class)
public abstract class ActivityBuildersModule_QRCodeActivity {

  private ActivityBuildersModule_QRCodeActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(QRCodeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(QRCodeActivitySubcomponent.Builder builder);

  /**
   * Each injection builds a fresh subcomponent instance for the activity being injected.
   */
  @Subcomponent
  public interface QRCodeActivitySubcomponent extends AndroidInjector<QRCodeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QRCodeActivity> {}
  }
}
