/*
 * Supplies Dagger an empty string list, shared within one fragment scope.
 */
package com.jd.osgj.ui.main.module

import com.jd.osgj.di.scope.FragmentScope
import dagger.Module
import dagger.Provides
import java.util.ArrayList

@Module
class HomeFragmentModule{


    /**
     * The scope makes every injection in one fragment component get this same instance.
     */
    @FragmentScope
    @Provides
    fun getList():ArrayList<String>{
        return ArrayList()
    }
}
