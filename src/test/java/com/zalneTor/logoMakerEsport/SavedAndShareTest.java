/*
 * Puts four files in the saved logos folder and drives SavedActivity and ShareActivity over them.
 * The files are short text under image names, since only names and bytes matter. The grid filters
 * by extension, and sharing is checked by comparing the bytes a receiving app reads through the
 * content provider with the file's own bytes. Deleting is checked for both dialog answers, and
 * ShareActivity for its share, rate and no-file paths.
 */
package com.zalneTor.logoMakerEsport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedAndShareTest {
    private File folder;

    @Before
    public void saveLogos() throws Exception {
        // Resets FileProvider so its paths point at this test's files folder.
        AppTestSupport.freshFileProvider();
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Esport Logo Maker");
        folder.mkdirs();
        // Each file's content is a few bytes of text. Only its name and bytes are checked.
        for (String name : new String[]{"a.png", "b.jpg", "c.jpeg", "notes.txt"}) {
            Files.write(new File(folder, name).toPath(), ("image " + name).getBytes());
        }
    }

    /** The stream that the chooser hands on, read as a receiving app reads it. */
    private static byte[] sharedBytes(Activity activity) throws Exception {
        // The send intent arrives wrapped in a chooser, and each layer is unwrapped and checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The type is image/jpeg for every file, the .png included.
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Read through the content resolver, and so through the provider, as another app would
        // read it.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    private static RecyclerView grid(SavedActivity saved) {
        RecyclerView grid = saved.findViewById(R.id.recyclerviewsavedlogos);
        grid.measure(0, 0);
        // Laid out by hand and tall enough for every row, so a view holder exists for each
        // position.
        grid.layout(0, 0, 1000, 4000);
        return grid;
    }

    private File fileAt(SavedActivity saved, int position) {
        // Positions are mapped through the activity's own list, so the tests do not depend on the
        // order in which the folder is listed.
        return saved.listLogos.get(position);
    }

    @Test
    public void theGridListsTheImagesAndSharesThemThroughTheProvider() throws Exception {
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        RecyclerView grid = grid(saved);
        // a.png, b.jpg and c.jpeg are listed, and notes.txt is not.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(saved.listLogos.contains(new File(folder, "notes.txt")));

        View row = grid.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.share).performClick();
        assertArrayEquals(Files.readAllBytes(fileAt(saved, 1).toPath()), sharedBytes(saved));

        // The preview card is read before any click, so the same view is checked as visible and
        // then as hidden.
        View preview = saved.cardViewPerview;
        row.findViewById(R.id.image).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        saved.findViewById(R.id.saveImagePreviewCancel).performClick();
        assertEquals(View.GONE, preview.getVisibility());
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).performClick();
        // Share in the preview sends the file of the last tapped row, position 2, and hides the
        // card.
        saved.findViewById(R.id.shareImage).performClick();
        assertEquals(View.GONE, preview.getVisibility());
        assertArrayEquals(Files.readAllBytes(fileAt(saved, 2).toPath()), sharedBytes(saved));
    }

    @Test
    public void deleteRemovesTheFileOnlyAfterYes() throws Exception {
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        File first = fileAt(saved, 0);
        grid(saved).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No keeps all four files, notes.txt included.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, folder.list().length);

        grid(saved).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes deletes that file, shows the toast, and removes it from both the list and the
        // adapter, so 3 rows become 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals("file delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid(saved).getAdapter().getItemCount());
        assertFalse(saved.listLogos.contains(first));
    }

    @Test
    public void shareShowsTheSavedLogoSharesItAndRatesTheApp() throws Exception {
        File logo = new File(folder, "a.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("fileuri", logo.getAbsolutePath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertFalse(share.isFinishing());
        share.findViewById(R.id.shareLogo).performClick();
        // The share button sends exactly the file named by the fileuri extra.
        assertArrayEquals(Files.readAllBytes(logo.toPath()), sharedBytes(share));

        share.findViewById(R.id.rateUs).performClick();
        // Rate us opens this package's store page with ACTION_VIEW.
        Intent rate = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalneTor.logoMakerEsport", rate.getDataString());
    }

    @Test
    public void shareWithoutAFileClosesWithItsToast() {
        // Started with no fileuri extra, the activity shows its toast and finishes during setup.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertTrue(share.isFinishing());
        assertEquals("value not found", ShadowToast.getTextOfLatestToast());
    }
}
