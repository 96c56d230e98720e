/*
 * Tests FileHelper against Robolectric's shadowed storage. Each test starts with a new helper and
 * storage mounted. Two tests check that folders are made, listed and told apart from plain files,
 * under both the external storage root and the app's external files folder. The other three
 * round-trip a long multi-line playlist. The external and app-folder tests then unmount storage
 * and check that writes are refused with a toast and that reads come back empty.
 */
package com.brivetor.smartiptv.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {
    /**
     * Each line is 11 ASCII characters, five CJK characters, the index digits and a newline. In
     * UTF-8 that is 28 to 30 bytes a line, 5,890 bytes in all.
     */
    private static final String PLAYLIST;

    static {
        // Over 1024 bytes, so multi-byte characters straddle the read buffer's boundary.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            text.append("#EXTINF:-1,中央电视台").append(i).append('\n');
        }
        PLAYLIST = text.toString();
    }

    private Context context;
    private FileHelper helper;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        helper = new FileHelper(context);
        // Two tests switch storage to unmounted, so each test resets it to mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void publicDirsAreMadeListedAndToldFromFiles() throws Exception {
        assertTrue(helper.CreatePublicDir("iptv", "lists"));
        // Only "lists" is listed, because a.m3u is created on the next line.
        assertArrayEquals(new String[]{"lists"}, helper.ReadPublicDir("iptv"));
        // A plain file next to the folder lets the checks below show that the Dir and File
        // predicates each reject the other kind.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "iptv/a.m3u").createNewFile());
        assertTrue(helper.IsExistsPublicDir("iptv/lists"));
        assertFalse(helper.IsExistsPublicFile("iptv/lists"));
        assertTrue(helper.IsExistsPublicFile("iptv/a.m3u"));
        assertFalse(helper.IsExistsPublicDir("iptv/a.m3u"));
        assertFalse(helper.IsExistsPublicDir("missing"));
        assertFalse(helper.IsExistsPublicFile("missing"));
        // A folder that does not exist gives null, not an empty array.
        assertNull(helper.ReadPublicDir("missing"));
    }

    @Test
    public void appDirsAreMadeListedAndToldFromFiles() throws Exception {
        // Unlike CreatePublicDir, this takes one nested path, and both levels are made in one
        // call.
        assertTrue(helper.CreateAppDir(context, "iptv/lists"));
        assertArrayEquals(new String[]{"lists"}, helper.ReadAppDir(context, "iptv"));
        // The app root is getExternalFilesDir(null), since a file made there directly is seen by
        // the helper.
        assertTrue(new File(context.getExternalFilesDir(null), "iptv/a.m3u").createNewFile());
        assertTrue(helper.IsExistsAppDir(context, "iptv/lists"));
        assertFalse(helper.IsExistsAppFile(context, "iptv/lists"));
        assertTrue(helper.IsExistsAppFile(context, "iptv/a.m3u"));
        assertFalse(helper.IsExistsAppDir(context, "iptv/a.m3u"));
        assertFalse(helper.IsExistsAppDir(context, "missing"));
        assertFalse(helper.IsExistsAppFile(context, "missing"));
        assertNull(helper.ReadAppDir(context, "missing"));
    }

    @Test
    public void privateFileReadsBackWhatWasSaved() throws Exception {
        helper.Save("playlist.m3u", PLAYLIST);
        assertEquals(PLAYLIST, helper.Read("playlist.m3u"));
    }

    @Test
    public void sdFileReadsBackWhatWasSavedOnlyWhileMounted() throws Exception {
        helper.CreatePublicDir("iptv", "lists");
        helper.SavaToSD("iptv/lists/playlist.m3u", PLAYLIST);
        assertEquals(PLAYLIST, helper.ReadFromSD("iptv/lists/playlist.m3u"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The target sits at the external storage root and no folder needs creating, so the only
        // reason nothing is written is the unmounted state.
        helper.SavaToSD("other.m3u", PLAYLIST);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "other.m3u").exists());
        assertEquals("SD卡不存在或者不可读写", ShadowToast.getTextOfLatestToast());
        // The file saved earlier still exists, yet the read gives an empty string because storage
        // is unmounted.
        assertEquals("", helper.ReadFromSD("iptv/lists/playlist.m3u"));
    }

    @Test
    public void appFileReadsBackWhatWasSavedOnlyWhileMounted() throws Exception {
        helper.CreateAppDir(context, "iptv");
        helper.SaveToApp("iptv", "playlist.m3u", PLAYLIST);
        assertEquals(PLAYLIST, helper.ReadToApp("iptv", "playlist.m3u"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        helper.SaveToApp("iptv", "other.m3u", PLAYLIST);
        assertEquals("SD卡不存在或者不可读写", ShadowToast.getTextOfLatestToast());
        // As with the external read, an unmounted state yields an empty string even for a file
        // saved earlier.
        assertEquals("", helper.ReadToApp("iptv", "playlist.m3u"));
    }
}
