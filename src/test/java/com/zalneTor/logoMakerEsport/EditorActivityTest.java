/*
 * Drives one new logo end to end under Robolectric with native graphics, so pixels drawn by the
 * editor's Canvas are real and can be read back. Each pick clicks a picker button and then a row,
 * and image picks are awaited until their pixel appears. The saved PNG is then checked pixel by
 * pixel: background colour, background image, the three stickers in their slots, the text layers
 * and the gradient direction. Finally the file is opened in ShareActivity and found in
 * SavedActivity's grid.
 */
package com.zalneTor.logoMakerEsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import assetshost.AssetsHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    private HttpServer host;
    private EditorActivity editor;

    @Before
    public void startHost() throws Exception {
        AppTestSupport.freshFileProvider();
        // Serves the image that the online logo picker loads. It is stopped after each test, so
        // the next test starts its own.
        host = AssetsHost.start();
    }

    @After
    public void stopHost() {
        host.stop(0);
    }

    private void pick(int picker, int position) {
        editor.findViewById(picker).performClick();
        RecyclerView pickers = editor.findViewById(R.id.pickers);
        // The RecyclerView is measured and laid out by hand so it creates view holders. 2000 px is
        // wide enough for position 7 to be bound.
        pickers.measure(0, 0);
        pickers.layout(0, 0, 2000, 400);
        pickers.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Bitmap preview() {
        // Returns the editor's single logo bitmap, so reading it again shows each later redraw.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.logoPreview)).getDrawable()).getBitmap();
    }

    /**
     * Scans rows from fromRow to the bottom. Callers pass 300 to look only at the text band below
     * the stickers, which end by y = 200.
     */
    private static boolean hasColor(Bitmap bitmap, int color, int fromRow) {
        for (int y = fromRow; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }

    @Test
    public void aNewLogoMadeWithThePickersIsSavedAsPng() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.newLogo).performClick();
        // Uses the intent started by the New logo button, so the editor starts exactly as
        // MainActivity starts it.
        editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        pick(R.id.bgColors, 7);                 // orange
        pick(R.id.backgrounds, 0);              // grey-blue circle
        // (256, 260) lies near the centre of the background image, which is stretched over the
        // whole logo.
        AppTestSupport.waitUntil(() -> preview().getPixel(256, 260) == 0xFF607D8B);
        pick(R.id.shapes, 0);                   // pink circle
        // The first sticker slot spans x 16..176 and y 40..200, so its centre is (96, 120).
        AppTestSupport.waitUntil(() -> preview().getPixel(96, 120) == 0xFFE91E63);
        pick(R.id.onlineLogos, 0);              // the host's brown-red circle
        // The second slot starts at x = 184, so its centre is 184 + 80 = 264.
        AppTestSupport.waitUntil(() -> preview().getPixel(264, 120) == 0xFFBF360C);
        pick(R.id.logos, 0);                    // teal triangle
        // The third slot's centre is at x = 352 + 80 = 432. The point (431, 140) lies inside the
        // triangle.
        AppTestSupport.waitUntil(() -> preview().getPixel(431, 140) == 0xFF009688);

        ((EditText) editor.findViewById(R.id.logoText)).setText("ESPORT");
        pick(R.id.fontColors, 3);               // green
        // Green shows now. After the gradient picks the shader replaces it, which the saved logo
        // checks with the opposite assertion.
        assertTrue(hasColor(preview(), 0xFF4CAF50, 300));
        pick(R.id.gradient1, 2);                // red
        pick(R.id.gradient2, 4);                // blue
        pick(R.id.outlines, 5);                 // yellow
        pick(R.id.shadows, 6);                  // purple
        pick(R.id.strokes, 0);                  // black
        // Save runs at once and starts ShareActivity with the file path.
        editor.findViewById(R.id.save).performClick();

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("fileuri"));
        assertEquals(new File(editor.getFilesDir(), "Esport Logo Maker"), saved.getParentFile());
        Bitmap logo = BitmapFactory.decodeStream(new FileInputStream(saved));
        assertEquals(512, logo.getWidth());
        // The corner keeps the picked orange, so the background image leaves it uncovered.
        assertEquals(0xFFFF9800, logo.getPixel(2, 2));
        assertEquals(0xFF607D8B, logo.getPixel(256, 260));
        assertEquals(0xFFE91E63, logo.getPixel(96, 120));
        assertEquals(0xFFBF360C, logo.getPixel(264, 120));
        assertEquals(0xFF009688, logo.getPixel(431, 140));
        // The yellow outline, purple shadow and black stroke each appear in the text band.
        assertTrue(hasColor(logo, 0xFFFFEB3B, 300));
        assertTrue(hasColor(logo, 0xFF9C27B0, 300));
        assertTrue(hasColor(logo, Color.BLACK, 300));
        assertTrue(!hasColor(logo, 0xFF4CAF50, 300));
        // The gradient runs from red on the left to blue on the right.
        int left = -1, right = -1;
        // Row 390 crosses the text. left is the first reddish pixel and right the last bluish one.
        for (int x = 0; x < 512; x++) {
            int pixel = logo.getPixel(x, 390);
            if (Color.red(pixel) > 180 && Color.green(pixel) < 100 && Color.blue(pixel) < 120 && left < 0) left = x;
            if (Color.blue(pixel) > 180 && Color.red(pixel) < 100) right = x;
        }
        assertTrue(left >= 0 && right > left);

        // ShareActivity accepts the saved path. SavedActivity finds exactly this one file, since
        // each Robolectric test gets a fresh files folder.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertTrue(!shareActivity.isFinishing());
        SavedActivity savedActivity = Robolectric.buildActivity(SavedActivity.class).setup().get();
        RecyclerView grid = savedActivity.findViewById(R.id.recyclerviewsavedlogos);
        assertEquals(1, grid.getAdapter().getItemCount());
        AppTestSupport.waitUntil(() -> grid.getChildCount() == 1
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
    }
}
