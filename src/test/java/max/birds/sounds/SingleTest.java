/*
 * Tests the single-sound screen A_Single, opened from a cell's icon. Opening it stops playback and
 * counts openings in a file, and the screen offers back and a menu link to About. It sets the
 * sound as ringtone, notification, alarm or a picked contact's ringtone by copying it to external
 * storage. Contacts5 plays the contacts provider, so the contact path can be checked without a
 * device.
 */
package max.birds.sounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SingleTest extends AppRun {

    A_Single open(int position) {
        // Clicking imageView1 only starts A_Single; the test then builds it from that same intent
        // so the extras reach it.
        cell(position).findViewById(R.id.imageView1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(A_Single.class.getName(), intent.getComponent().getClassName());
        A_Single single = Robolectric.buildActivity(A_Single.class, intent).setup().get();
        idle();
        return single;
    }

    @Test
    public void menuIconOpensDetailEveryTimeAndStopsPlayback() {
        tap(0);
        A_Single single = open(1);
        assertFalse(main.mediaPlayer.isPlaying());
        // cbFile counts openings: 1 now, and 2 after the second open below.
        assertEquals("1", main.readFile("cbFile"));
        assertEquals("Blackbird", ((TextView) single.findViewById(R.id.title)).getText().toString());
        ViewGroup screen = (ViewGroup) single.findViewById(R.id.adMob).getParent();
        // The menu control has no id here, so it is found as the view just before the ad slot in
        // their shared parent.
        screen.getChildAt(screen.indexOfChild(single.findViewById(R.id.adMob)) - 1).performClick();
        assertEquals(A_About.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
        single.findViewById(R.id.backButton).performClick();
        assertTrue(single.isFinishing());

        A_Single again = open(1);
        assertEquals("2", main.readFile("cbFile"));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void setsRingtoneNotificationAndAlarm() throws Exception {
        A_Single single = open(0);
        // The three option views, their RingtoneManager types and their toasts line up by index.
        int[] views = {R.id.textView1, R.id.TextView01, R.id.TextView02};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] toasts = {"Robin set as ringtone", "Robin set as notification sound", "Robin set as alarm"};
        for (int i = 0; i < 3; i++) {
            single.findViewById(views[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(single, types[i]);
            // Each default now points at a MediaStore audio row.
            assertTrue(set.toString().matches("content://media/\\w+/audio/media/\\d+"));
        }
        // The sound is copied byte for byte into a Sound Board Sounds folder, named after its
        // display name with .mp3 added.
        File copy = new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds/Robin.mp3");
        try (InputStream sound = single.getResources().openRawResource(R.raw.robin)) {
            assertArrayEquals(sound.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void failureToSetIsReported() throws Exception {
        A_Single single = open(0);
        // The sounds folder can't be made: a file stands under its name.
        Environment.getExternalStorageDirectory().mkdirs();
        // A plain file at the folder's path makes creating the folder fail, so every copy fails.
        new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds").createNewFile();
        int[] views = {R.id.textView1, R.id.TextView01, R.id.TextView02};
        for (int i = 0; i < 3; i++) {
            single.findViewById(views[i]).performClick();
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Robin could not be set", ShadowToast.getTextOfLatestToast());
        }
        ShadowActivity.IntentForResult pick = pickContact(single);
        shadowOf(single).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "5")));
        // A failed copy leaves the contact untouched and adds one more toast, the fourth.
        assertNull(Contacts5.updated);
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Robin could not be set", ShadowToast.getTextOfLatestToast());
    }

    /** The device's contacts: the host's part, which Robolectric lacks. */
    public static class Contacts5 extends ContentProvider {
        /**
         * Static so the test can read what the app wrote after the provider instance is gone;
         * pickContact resets it.
         */
        static ContentValues updated;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME});
            // One row whose id is the requested URI's last segment, under a fixed display name.
            cursor.addRow(new Object[] {uri.getLastPathSegment(), "Anna"});
            return cursor;
        }

        public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Fails the test if the app updates any contact other than 5.
            assertEquals(Uri.withAppendedPath(Contacts.CONTENT_URI, "5"), uri);
            updated = values;
            // Reports one changed row.
            return 1;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }
    }

    ShadowActivity.IntentForResult pickContact(A_Single single) {
        // Registers Contacts5 under the contacts authority, so the app's queries and updates reach
        // it.
        Robolectric.setupContentProvider(Contacts5.class, ContactsContract.AUTHORITY);
        // Cleared so that an earlier test's update can't pass for this one.
        Contacts5.updated = null;
        single.findViewById(R.id.TextView03).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(single).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(7, pick.requestCode);
        return pick;
    }

    @Test
    public void setsContactRingtone() {
        A_Single single = open(2);
        ShadowActivity.IntentForResult pick = pickContact(single);
        shadowOf(single).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "5")));
        File copy = new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds/Nightingale.mp3");
        // The contact's custom ringtone is the copied file's absolute path, not a media URI.
        assertEquals(copy.getAbsolutePath(), Contacts5.updated.getAsString(Contacts.CUSTOM_RINGTONE));
        assertEquals("Nightingale set as ringtone for Anna", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledContactPickerChangesNothing() {
        A_Single single = open(2);
        ShadowActivity.IntentForResult pick = pickContact(single);
        // A cancelled pick comes back with a null intent, which the app must handle without
        // updating anything or showing a toast.
        shadowOf(single).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(Contacts5.updated);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
