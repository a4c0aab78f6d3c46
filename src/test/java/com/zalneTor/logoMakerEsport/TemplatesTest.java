/*
 * Checks the Templates screen against the local assets host: the progress bar, then the grid, then
 * the editor, plus its error path when the host is down. The chosen template reaches
 * EditorActivity through the static Templates.isTemps and loadUrlFromTemps, so the editor has to
 * be built after the tap. Every http request in both tests goes through the JVM-wide proxy
 * properties that AssetsHost.start sets.
 */
package com.zalneTor.logoMakerEsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import assetshost.AssetsHost;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * True only when exactly three cells are attached and each one has a drawable, so an empty or
     * partly bound grid keeps the wait going.
     */
    private static boolean imagesShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.image)).getDrawable() == null) return false;
        }
        return grid.getChildCount() == 3;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGridShowsEveryTemplateAndATapOpensTheEditorWithIt() throws Exception {
        HttpServer host = AssetsHost.start();
        try {
            List<Runnable> background = new ArrayList<>();
            // Background work is queued instead of run, so the progress bar can be seen visible
            // before any loading starts; the forEach below then runs the queue on the test thread.
            ShadowPausedAsyncTask.overrideExecutor(background::add);
            Templates templates = Robolectric.buildActivity(Templates.class).setup().get();
            View progressBar = templates.findViewById(R.id.pb);
            assertEquals(View.VISIBLE, progressBar.getVisibility());
            background.forEach(Runnable::run);
            RecyclerView grid = templates.findViewById(R.id.tempsHolderRv);
            AppTestSupport.waitUntil(() -> {
                // The progress bar shows until the list arrives.
                assertEquals(grid.getAdapter() == null ? View.VISIBLE : View.GONE, progressBar.getVisibility());
                return imagesShown(grid);
            });

            grid.getChildAt(1).performClick();
            Intent intent = shadowOf(templates).getNextStartedActivity();
            assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(Templates.isTemps);
            assertEquals("http://assets.example/LogoMaker/Templates/template2.png", Templates.loadUrlFromTemps);

            // Creating the editor from the captured intent takes the template, and that resets
            // isTemps to false.
            EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
            assertFalse(Templates.isTemps);
            ImageView preview = editor.findViewById(R.id.logoPreview);
            // The wait ends only once the preview holds a bitmap with this exact pixel, that is,
            // after the template from cell index 1 (template2.png) has been downloaded and shown.
            AppTestSupport.waitUntil(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(96, 120) == 0xFF1B5E20);
        } finally {
            host.stop(0);
        }
    }

    @Test
    public void withTheHostDownItToastsTheError() throws Exception {
        // Starting the host and stopping it at once leaves the proxy settings pointing at a closed
        // port, so the template load fails and the error path runs.
        AssetsHost.start().stop(0);
        Templates templates = Robolectric.buildActivity(Templates.class).setup().get();
        AppTestSupport.waitUntil(() -> "Error while loading".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, templates.findViewById(R.id.pb).getVisibility());
        assertNull(((RecyclerView) templates.findViewById(R.id.tempsHolderRv)).getAdapter());
    }
}
