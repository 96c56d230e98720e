/*
 * Checks four runtime permissions from the permissions array against ctx and, if any one is not
 * granted, requests the whole array. Callers must set ctx and permissions, with at least four
 * entries, before calling checkPermissions.
 */
package com.brivetor.smartiptv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permission {
    public Context ctx;
    public String[] permissions;

    //    检查动态权限，未全部授予时发起请求
    public void checkPermissions(Activity activity) {
        // Only indices 0 to 3 are checked; a shorter array throws ArrayIndexOutOfBoundsException.
        int ba = ContextCompat.checkSelfPermission(ctx, permissions[0]);
        int bp = ContextCompat.checkSelfPermission(ctx, permissions[1]);
        int bs = ContextCompat.checkSelfPermission(ctx, permissions[2]);
        int ws = ContextCompat.checkSelfPermission(ctx, permissions[3]);

        if (ba != PackageManager.PERMISSION_GRANTED || bp != PackageManager.PERMISSION_GRANTED
                || ws != PackageManager.PERMISSION_GRANTED || bs != PackageManager.PERMISSION_GRANTED) {
            startRequestPermission(activity);
        }

    }

    //    请求权限
    public void startRequestPermission(Activity activity) {
        // 321 is the request code that comes back to the activity's permission-result callback.
        ActivityCompat.requestPermissions(activity, permissions, 321);
    }

}
