/*
 * Every choice takes one path. A picker adapter reports a row position, and the matching callback
 * either turns it into a colour from the palette array or loads an image through Glide. redraw
 * then repaints the one 512 px bitmap from the fields that hold the choices. The bitmap is painted
 * over in a fixed order on every redraw, so the fields can change in any order and the result
 * depends only on their current values. Image picks only ever add stickers. The preview ImageView
 * shows that same bitmap, and save compresses it as it stands.
 */
package com.zalneTor.logoMakerEsport;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalneTor.logoMakerEsport.BackgroudColorAdapter.Bg_ColorAdapter;
import com.zalneTor.logoMakerEsport.FontColorAdapter.FontColorAdapter;
import com.zalneTor.logoMakerEsport.FontGradientAdapters.FontGradientColor1Adapter;
import com.zalneTor.logoMakerEsport.FontGradientAdapters.FontGradientColor2Adapter;
import com.zalneTor.logoMakerEsport.FontOtlineColorAdapter.OutlineColorAdapter;
import com.zalneTor.logoMakerEsport.FontShadowAdapter.FontShadowAdapter;
import com.zalneTor.logoMakerEsport.FontStrokeAdapter.StrokeColorAdapter;
import com.zalneTor.logoMakerEsport.OfflineItemsAdapter.BackgroundsAdapter;
import com.zalneTor.logoMakerEsport.OfflineItemsAdapter.Shapes_Adapter;
import com.zalneTor.logoMakerEsport.SelectLogosAdapter.LogosAdapter;
import com.zalneTor.logoMakerEsport.StickerColorAdapter.LogoColorItems;
import com.zalneTor.logoMakerEsport.TextFontAdapters.Items;
import com.zalneTor.logoMakerEsport.logocategory.CategoryItems;
import com.zalneTor.xiapostickerview.DrawableSticker;
import com.zalneTor.xiapostickerview.Sticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Makes a logo, from a blank start or from the template that Templates picked: its background
 * colour and image, its stickers (shapes, logos, online logos and the template) and its text, each
 * chosen from its picker adapter. Save writes it as a PNG and opens ShareActivity on the file.
 */
public class EditorActivity extends AppCompatActivity implements Bg_ColorAdapter.OnBgColorSelected,
        BackgroundsAdapter.OnOfflineImageSelected, Shapes_Adapter.OnOfflineLogoSelected,
        LogosAdapter.OnLogoSelected, FontColorAdapter.OnFontColorSelected,
        FontGradientColor1Adapter.OnGradientColor1Selected, FontGradientColor2Adapter.OnGradientColor2Selected,
        OutlineColorAdapter.OnOutlineColorSelected, FontShadowAdapter.OnShadowColorSelected,
        StrokeColorAdapter.OnStrokeColorSelected {

    /**
     * Read by Shapes_Adapter when it makes a row: true while the shapes are shown, false for the
     * logos.
     */
    public static boolean isShapes = false;

    /**
     * Side in pixels of the square logo. redraw stretches the background image to it and centres
     * the text on LOGO_SIZE / 2 = 256.
     */
    private static final int LOGO_SIZE = 512;

    ImageView logoPreview;
    EditText logoText;
    RecyclerView pickers;

    /**
     * Allocated once per activity and drawn into again by every redraw. The preview and save use
     * this same object, so what is saved is what was last shown.
     */
    final Bitmap logo = Bitmap.createBitmap(LOGO_SIZE, LOGO_SIZE, Bitmap.Config.ARGB_8888);
    /**
     * Drawn in insertion order, so a later sticker covers an earlier one where they overlap.
     * Nothing in this class removes one.
     */
    final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Null until a background image has loaded. A new background pick replaces the old image.
     */
    Bitmap bgImage;

    /** A colour of 0 is not drawn. */
    int bgColor = Color.BLACK, fontColor = Color.WHITE, gradientColor1 = Color.WHITE,
            gradientColor2 = Color.WHITE, outlineColor, shadowColor, strokeColor;
    /**
     * Chooses the text fill. It becomes true after either gradient pick and false again after a
     * plain font colour pick.
     */
    boolean isGradient = false;

    /**
     * Resource ids read from the array resources in onCreate. shownOfflineLogos points at shapes
     * or logos, whichever that picker was last opened with, so a picked position indexes the same
     * array the shown adapter was built from.
     */
    int[] palette, backgrounds, shapes, logos, shownOfflineLogos;
    /**
     * Both lists get one row per palette entry, in palette order, so a position from any colour
     * picker is also an index into palette.
     */
    final ArrayList<LogoColorItems> bgColorItems = new ArrayList<>();
    final ArrayList<Items> textColorItems = new ArrayList<>();
    /**
     * One row per URL of the online_logos array. OnLogoSelected reads the URL back from the row at
     * the picked position.
     */
    final ArrayList<CategoryItems> onlineLogos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        logoPreview = findViewById(R.id.logoPreview);
        logoText = findViewById(R.id.logoText);
        pickers = findViewById(R.id.pickers);
        // The pickers scroll sideways. showPicker swaps only the adapter and keeps this layout
        // manager.
        pickers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        palette = resourceIds(R.array.palette);
        backgrounds = resourceIds(R.array.backgrounds);
        shapes = resourceIds(R.array.shapes);
        logos = resourceIds(R.array.logos);
        for (int color : palette) {
            bgColorItems.add(new LogoColorItems(color));
            textColorItems.add(new Items(color));
        }
        for (String url : getResources().getStringArray(R.array.online_logos)) {
            onlineLogos.add(new CategoryItems(url));
        }

        // Every edit repaints the whole logo, so the text drawn is always the field's current
        // content.
        logoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                redraw();
            }
        });

        // The template is taken once: isTemps is cleared so that a new logo starts blank.
        if (Templates.isTemps) {
            Templates.isTemps = false;
            // false makes the template a sticker. The list is still empty at this point, so it
            // takes the first slot like any other first sticker.
            loadImage(Templates.loadUrlFromTemps, false);
        }
        // Opens with the background colour picker, as if its button had been tapped.
        showPicker(findViewById(R.id.bgColors));
        // Paints the black start before any pick, so the preview shows it at once.
        redraw();
    }

    private int[] resourceIds(int arrayId) {
        // getResourceId gives 0 for an entry that is not a resource reference. recycle hands the
        // TypedArray back, so every entry is read before that call.
        TypedArray typedArray = getResources().obtainTypedArray(arrayId);
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return ids;
    }

    private ArrayList<com.zalneTor.logoMakerEsport.OfflineItemsAdapter.Items> offlineItems(int[] drawables) {
        // A new list of rows is built each time a bitmap picker is opened.
        ArrayList<com.zalneTor.logoMakerEsport.OfflineItemsAdapter.Items> items = new ArrayList<>();
        for (int drawable : drawables) {
            items.add(new com.zalneTor.logoMakerEsport.OfflineItemsAdapter.Items(drawable));
        }
        return items;
    }

    /**
     * Shows the picker of the tapped button.
     */
    public void showPicker(View view) {
        int id = view.getId();
        // Set before the adapter is made, so Shapes_Adapter reads the right value when it binds
        // its rows. Opening any other picker sets it to false.
        isShapes = id == R.id.shapes;
        if (id == R.id.bgColors) {
            pickers.setAdapter(new Bg_ColorAdapter(this, bgColorItems, this));
        } else if (id == R.id.backgrounds) {
            pickers.setAdapter(new BackgroundsAdapter(offlineItems(backgrounds), this, this));
        } else if (id == R.id.shapes || id == R.id.logos) {
            // For example, tapping shapes shows the shapes array, and row 0 then loads shapes[0].
            // Tapping logos shows the logos array, and row 0 then loads logos[0].
            shownOfflineLogos = isShapes ? shapes : logos;
            pickers.setAdapter(new Shapes_Adapter(offlineItems(shownOfflineLogos), this, this));
        } else if (id == R.id.onlineLogos) {
            pickers.setAdapter(new LogosAdapter(this, onlineLogos, this));
        } else if (id == R.id.fontColors) {
            pickers.setAdapter(new FontColorAdapter(this, textColorItems, this));
        } else if (id == R.id.gradient1) {
            pickers.setAdapter(new FontGradientColor1Adapter(this, textColorItems, this));
        } else if (id == R.id.gradient2) {
            pickers.setAdapter(new FontGradientColor2Adapter(this, textColorItems, this));
        } else if (id == R.id.outlines) {
            pickers.setAdapter(new OutlineColorAdapter(this, textColorItems, this));
        } else if (id == R.id.shadows) {
            pickers.setAdapter(new FontShadowAdapter(this, textColorItems, this));
        } else if (id == R.id.strokes) {
            pickers.setAdapter(new StrokeColorAdapter(this, textColorItems, this));
        }
    }

    private int paletteColor(int position) {
        // palette holds colour resource ids. ContextCompat resolves one to its ARGB value.
        return ContextCompat.getColor(this, palette[position]);
    }

    @Override
    public void OnBgColorSelected(int position) {
        // NO_POSITION (-1) comes from a row that is no longer bound to the adapter. Without this
        // return, palette[-1] would throw. Every callback here keeps the same guard.
        if (position == RecyclerView.NO_POSITION) return;
        bgColor = paletteColor(position);
        redraw();
    }

    @Override
    public void onOfflineImageSelected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        // true makes the image replace bgImage instead of becoming a sticker.
        loadImage(backgrounds[position], true);
    }

    @Override
    public void onOfflineLogoSelected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        loadImage(shownOfflineLogos[position], false);
    }

    @Override
    public void OnLogoSelected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        loadImage(onlineLogos.get(position).getIamges(), false);
    }

    @Override
    public void onFontColorSelected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        fontColor = paletteColor(position);
        // A plain colour pick ends the gradient, so whichever of the font colour and gradient
        // pickers was used last decides the fill.
        isGradient = false;
        redraw();
    }

    @Override
    public void OnGradientColor1Selected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        gradientColor1 = paletteColor(position);
        // Either gradient pick turns the gradient on and keeps the other end at its last value,
        // white at the start. Picking only the first end as red gives red to white.
        isGradient = true;
        redraw();
    }

    @Override
    public void OnGradientColor2Selected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        gradientColor2 = paletteColor(position);
        isGradient = true;
        redraw();
    }

    @Override
    public void OnOutlineColorSelected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        outlineColor = paletteColor(position);
        redraw();
    }

    @Override
    public void OnShadowColorSelected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        shadowColor = paletteColor(position);
        redraw();
    }

    @Override
    public void OnStrokeColorSelected(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        strokeColor = paletteColor(position);
        redraw();
    }

    /**
     * Loads a drawable resource or an image URL, as the background image or as a new sticker.
     */
    private void loadImage(Object model, boolean isBackground) {
        // The bitmap arrives later, on the main thread, and nothing changes until then. Each call
        // makes its own target, so two quick picks give two stickers, added in the order their
        // loads finish.
        Glide.with(this).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (isBackground) {
                    bgImage = resource;
                } else {
                    addSticker(new DrawableSticker(resource));
                }
                redraw();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Places a sticker 160 px wide in one of three places across the top of the logo.
     */
    private void addSticker(DrawableSticker sticker) {
        // Scales the longer side to 160 px. A 320 × 200 image gets scale 0.5 and is drawn 160 ×
        // 100, and a 64 px image is enlarged 2.5 times.
        float scale = 160f / Math.max(sticker.getWidth(), sticker.getHeight());
        // Scaled before the translate, so the offset that follows is not scaled as well.
        sticker.getMatrix().postScale(scale, scale);
        // Slots are 168 px apart starting at x = 16. At full width the 1st, 2nd and 3rd stickers
        // span x 16..176, 184..344 and 352..512. The 4th wraps back to 16 and covers the 1st. All
        // start at y = 40.
        sticker.getMatrix().postTranslate(16 + 168 * (stickers.size() % 3), 40);
        stickers.add(sticker);
    }

    /**
     * Draws the logo: background colour, background image, stickers, then the text's shadow,
     * outline, stroke and fill.
     */
    void redraw() {
        // A new Canvas over the same bitmap. An opaque bgColor covers the whole previous frame.
        Canvas canvas = new Canvas(logo);
        canvas.drawColor(bgColor);
        if (bgImage != null) {
            // A null source rect takes the whole image, and the destination stretches it to 512 ×
            // 512 whatever its aspect ratio.
            canvas.drawBitmap(bgImage, null, new Rect(0, 0, LOGO_SIZE, LOGO_SIZE), null);
        }
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }

        String text = logoText.getText().toString();
        // With Align.CENTER, x is the centre of the text. y = 420 is the baseline, which puts the
        // 120 px text below the stickers, since they end by y = 200.
        float x = LOGO_SIZE / 2f, y = 420;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(120);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The shadow is filled and stroked 24 px wide and shifted 12 px right and down, so it
        // shows past the outline on those sides.
        drawText(canvas, paint, text, shadowColor, 24, x + 12, y + 12);
        paint.setStyle(Paint.Style.STROKE);
        // The outline and stroke both trace only the glyph edges. Each stroke is centred on the
        // edge, so the 8 px stroke covers the middle of the 24 px outline and leaves 8 px of
        // outline on each side.
        drawText(canvas, paint, text, outlineColor, 24, x, y);
        drawText(canvas, paint, text, strokeColor, 8, x, y);
        paint.setStyle(Paint.Style.FILL);
        if (isGradient) {
            // Set only after the strokes so they keep their flat colours. The gradient spans the
            // full width, so the left of the text takes gradientColor1 and the right
            // gradientColor2, and CLAMP holds the end colours.
            paint.setShader(new LinearGradient(0, 0, LOGO_SIZE, 0, gradientColor1, gradientColor2, Shader.TileMode.CLAMP));
        }
        // With the shader set, only the alpha of fontColor counts. The Paint is new on each
        // redraw, so the shader never carries into the next one.
        drawText(canvas, paint, text, fontColor, 0, x, y);
        logoPreview.setImageBitmap(logo);
    }

    private void drawText(Canvas canvas, Paint paint, String text, int color, float width, float x, float y) {
        // Skips a colour of 0, the default of outlineColor, shadowColor and strokeColor, so each
        // of those layers appears only once picked. For the fill, a fontColor of 0 would hide the
        // gradient too.
        if (color == 0) return;
        paint.setColor(color);
        // The FILL style ignores the width, so the fill's 0 has no effect.
        paint.setStrokeWidth(width);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Writes the logo as a PNG under a new name into files/Esport Logo Maker/, the folder that
     * SavedActivity lists, and opens ShareActivity on it.
     */
    public void save(View view) {
        File folder = new File(getFilesDir(), "Esport Logo Maker");
        // mkdirs returns false when the folder already exists. The result is not needed, since
        // createTempFile throws IOException if the folder is missing.
        folder.mkdirs();
        try {
            // createTempFile puts a unique number between the prefix and the suffix, so each save
            // makes a new file and never overwrites an earlier logo.
            File file = File.createTempFile("logo_", ".png", folder);
            // The stream is closed before ShareActivity starts, so the file is complete when it is
            // read. The quality of 100 has no effect on lossless PNG.
            try (FileOutputStream out = new FileOutputStream(file)) {
                logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The fileuri extra holds a plain absolute path string.
            startActivity(new Intent(this, ShareActivity.class).putExtra("fileuri", file.getAbsolutePath()));
        } catch (IOException e) {
            // On failure only the message is shown. The editor stays open and the logo is
            // unchanged.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
