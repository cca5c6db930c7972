/*
 * Shows the fixed activity_permissions layout under a toolbar titled for permissions; pressing the
 * home-as-up arrow finishes the activity.
 */
package com.jd.osgj.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.RelativeLayout
import com.jd.osgj.R
import com.jd.osgj.base.ToolbarManager

/**
 * 权限说明：列出应用申请的每项权限及其用途（PermissionsHintDialog 的“查看详情”）
 */
class PermissionsActivity : AppCompatActivity(), ToolbarManager {
    /**
     * Lazy, so findViewById runs only on first use; onCreate calls setContentView before anything
     * that reads the toolbar.
     */
    override val toolbar: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)
        enableHomeAsUp { finish() }
        toolbarTitle = "权限说明"
    }
}
