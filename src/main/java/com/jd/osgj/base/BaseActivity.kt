/*
 * Base activity that locks portrait orientation, records itself in App's activity list, and joins
 * the default EventBus while alive; it also supplies Dagger's fragment injector to fragments.
 * onCreate and onDestroy pair the register and unregister steps.
 */
package com.jd.osgj.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.inputmethod.InputMethodManager
import com.jd.osgj.App
import com.jd.osgj.event.MessageEvent
import com.jd.osgj.util.InputMethodManagerUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(),HasSupportFragmentInjector {



    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var mContext: AppCompatActivity

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Set first so subclasses can use mContext as soon as super.onCreate returns.
        mContext = this
        // Set before super.onCreate so the window starts in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        App.instance.addActivitys(this)
        // The guard avoids EventBus's error on a second register; registering succeeds because
        // onEventMainThread gives every subclass a subscriber method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun supportFragmentInjector() : AndroidInjector<Fragment>?{
        return fragmentDispatchingAndroidInjector
    }


    override fun onDestroy() {
        // Runs before super.onDestroy, while the activity is still being torn down.
        InputMethodManagerUtils.fixFocusedViewLeak(application)
        super.onDestroy()
        // Undoes the addActivitys call made in onCreate.
        App.instance.removeActivity(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //跟用用户无关的全局EventBus接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: MessageEvent) {

    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view a null token is passed.
        imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
