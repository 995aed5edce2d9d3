package com.example.ningpeng.goldnews.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: PermissionUtils.with(activity).setPermission(...).requestPermission() asks
 * for those not yet granted; the activity forwards the answer to onRequestPermissionsResult.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 0x7e57;

    private final Activity mActivity;
    private String[] mPermissions = new String[0];

    private PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    public static PermissionUtils with(Activity activity) {
        return new PermissionUtils(activity);
    }

    public PermissionUtils setPermission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Shows the system dialog for the permissions not granted yet; does nothing when all are.
     */
    public void requestPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Toasts when a permission asked for by requestPermission was denied; other request codes are
     * ignored.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "权限被拒绝，部分功能将无法使用", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
