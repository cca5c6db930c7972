/*
 * Registers HomeFragment for support-fragment injection: its subcomponent Builder goes into the
 * Fragment injector map under HomeFragment.class. The subcomponent installs HomeFragmentModule
 * under @FragmentScope.
 */
package com.jd.osgj.di.module;

import android.support.v4.app.Fragment;

import com.jd.osgj.di.scope.FragmentScope;
import com.jd.osgj.ui.main.fragment.HomeFragment;
import com.jd.osgj.ui.main.module.HomeFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHomeFragment {

  private FragmentBuildersModule_ContributeHomeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(HomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = HomeFragmentModule.class)
  @FragmentScope
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
