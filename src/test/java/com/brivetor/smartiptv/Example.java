/*
 * Runs the helper library in a Robolectric activity the way an app would. It asks for four
 * permissions and prints the request the shadow activity recorded. It then mounts external
 * storage, makes folders, and saves one playlist line in each of three places: private storage,
 * the external storage root and the app's external folder. Finally it reads each one back and
 * prints it.
 */
package com.brivetor.smartiptv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.brivetor.smartiptv.utils.FileHelper;
import com.brivetor.smartiptv.utils.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The library as an app uses it, under Robolectric: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // setup() takes the activity through its creation steps, so it is usable both as the
        // Permission context and as the FileHelper context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Permission permission = new Permission();
        permission.ctx = activity;
        permission.permissions = new String[]{
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permission.checkPermissions(activity);
        // The shadow activity records the last permission request made on it, so the output shows
        // exactly which array and code checkPermissions passed on.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("asked for " + String.join(", ", request.requestedPermissions)
                + " with code " + request.requestCode);

        // The external-storage calls below only write and read while the state is mounted; when it
        // is unmounted they show a toast and read back an empty string.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileHelper files = new FileHelper(activity);
        // Both folders are made up front so the nested paths used by the saves below already
        // exist.
        files.CreatePublicDir("iptv", "lists");
        files.CreateAppDir(activity, "lists");

        files.Save("private.m3u", "#EXTINF:-1,中央电视台1");
        // The path is relative to the external storage root, which is why it repeats the
        // iptv/lists folders created above.
        files.SavaToSD("iptv/lists/sd.m3u", "#EXTINF:-1,中央电视台2");
        files.SaveToApp("lists", "app.m3u", "#EXTINF:-1,中央电视台3");
        System.out.println("private file: " + files.Read("private.m3u"));
        System.out.println("SD card:      " + files.ReadFromSD("iptv/lists/sd.m3u"));
        System.out.println("app folder:   " + files.ReadToApp("lists", "app.m3u"));
    }
}
