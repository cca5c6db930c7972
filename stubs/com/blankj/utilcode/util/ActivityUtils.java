// Stand-in for AndroidUtilCode's ActivityUtils.startActivity(Intent): starts it from the app context when something can handle it.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean startActivity(Intent intent) {
        Context context = Utils.getApp();
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) return false;
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
