/*
 * Registers PublishCustomerActivity for injection: its subcomponent Builder goes into the Activity
 * injector map under PublishCustomerActivity.class. The dispatching injector builds that
 * subcomponent when the activity is injected.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.PublishCustomerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_ClientSeasActivity.PublishCustomerActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ClientSeasActivity {

  private ActivityBuildersModule_ClientSeasActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PublishCustomerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PublishCustomerActivitySubcomponent.Builder builder);

  /**
   * The subcomponent adds no modules; seedInstance from AndroidInjector.Builder binds the activity
   * itself.
   */
  @Subcomponent
  public interface PublishCustomerActivitySubcomponent extends AndroidInjector<PublishCustomerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PublishCustomerActivity> {}
  }
}
