// Stand-in for AndroidUtilCode's PermissionUtils.launchAppDetailsSettings: opens this app's page in the system settings.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Starts the settings intent as a new task from the Application.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static void launchAppDetailsSettings() {
        Context context = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
