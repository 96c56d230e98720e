/*
 * Tests Permission.checkPermissions against Robolectric's permission shadows. setUp wires a fresh
 * activity and a fixed four-permission array into the object's public fields. One test withholds a
 * single permission and checks the request that follows. The other grants all four and checks that
 * no request is made.
 */
package com.brivetor.smartiptv.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Activity activity;
    private Permission permission;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        permission = new Permission();
        permission.ctx = activity;
        permission.permissions = PERMISSIONS;
    }

    @Test
    public void checkPermissionsAsksForTheWholeArrayWhenOneIsMissing() {
        // Only READ_EXTERNAL_STORAGE, index 2, is left ungranted. The request must still carry all
        // four permissions, not just the missing one.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1], PERMISSIONS[3]);
        permission.checkPermissions(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertEquals(321, request.requestCode);
    }

    @Test
    public void checkPermissionsAsksForNothingWhenAllAreGranted() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        permission.checkPermissions(activity);
        // A null last request means checkPermissions never called requestPermissions.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
