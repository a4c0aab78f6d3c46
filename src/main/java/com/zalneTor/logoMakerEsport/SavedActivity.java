/*
 * Shows the logo images saved in the "Esport Logo Maker" folder of the app's internal storage as a
 * two-column grid, and handles the three callbacks the grid adapter raises. Tapping a tile opens
 * an in-page preview card with its own share button; delete asks for confirmation, removes the
 * file and rebuilds the grid; share sends a hand-built content URI to the system chooser.
 * listLogos is the same list object the adapter displays, so each callback position indexes it
 * directly. initView also shows the interstitial held by MainActivity when one is present, both on
 * creation and after each delete.
 */
package com.zalneTor.logoMakerEsport;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalneTor.logoMakerEsport.adsworking.BannerAdImplement;

import java.io.File;
import java.util.ArrayList;

public class SavedActivity extends AppCompatActivity implements SavedLogosAdapter.SavedImageSelectedListener {
    ImageView savedImagePreview,saveImagePreviewCancel;
    CardView cardViewPerview;
    RecyclerView recyclerView;
    Button shareImage;
    /**
     * Replaced by a fresh list on every initView call, at the same moment a new adapter is
     * installed, so adapter positions and this list stay in step.
     */
    ArrayList<File> listLogos;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        recyclerView = findViewById(R.id.recyclerviewsavedlogos);
        savedImagePreview = findViewById(R.id.savedImagePreview);
        cardViewPerview = findViewById(R.id.cardViewPerview);
        saveImagePreviewCancel = findViewById(R.id.saveImagePreviewCancel);
        shareImage = findViewById(R.id.shareImage);

        // Must run after the findViewById calls above, because initView uses recyclerView.
        initView();
        BannerAdImplement bannerAdImplement = new BannerAdImplement(SavedActivity.this, findViewById(R.id.adView));
        bannerAdImplement.BannerAdLoad();

        saveImagePreviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the preview; the share button's listener from the last opened image
                // stays attached but is unreachable while the card is gone.
                if (cardViewPerview.getVisibility() == View.VISIBLE){
                    cardViewPerview.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // The folder sits under getFilesDir(), whose parent always exists, so mkdir only creates
        // this one level; its result is not checked, and a folder that still cannot be listed just
        // gives an empty grid.
        File file = new File(getFilesDir(), "Esport Logo Maker");
        if (!file.exists()) {
            file.mkdir();
        }
        listLogos = getAllFile(file, "image");
        // The adapter receives this list by reference, not a copy, which is what lets the
        // callbacks below index listLogos with adapter positions.
        SavedLogosAdapter savedLogosAdapter = new SavedLogosAdapter(this,listLogos);
        savedLogosAdapter.setSavedImageSelecterListener(this);
        recyclerView.setAdapter(savedLogosAdapter);
        if (MainActivity.interstitialAd != null){
            MainActivity.interstitialAd.show(SavedActivity.this);
        }
    }

    /**
     * Returns only files directly inside fileDir whose names end in lowercase .png, .jpg or .jpeg,
     * and only when type is "image". Any other type gives an empty list. A missing or unreadable
     * folder, where listFiles returns null, also gives an empty list.
     */
    ArrayList<File> getAllFile(File fileDir,String type){
        ArrayList<File> fileList = new ArrayList<>();
        File[] listFiles = fileDir.listFiles();
        if (listFiles == null|| listFiles.length <= 0){
        } else {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    getAllFile(listFiles[i],type);
                } else {
                    if ("image".equals(type)){
                        if (listFiles[i].getName().endsWith(".png") || listFiles[i].getName().endsWith(".jpg") || listFiles[i].getName().endsWith(".jpeg")) {

                            fileList.add(listFiles[i]);
                        }
                    }
                }
            }
        }
        return fileList;
    }

    @Override
    public void onImageSelected(final int position) {
        // While the preview is open further tile taps are ignored, so the share button keeps the
        // position of the first opened image until cancel or share hides the card.
        if (cardViewPerview.getVisibility() == View.VISIBLE){
            return;
        } else {
            cardViewPerview.setVisibility(View.VISIBLE);
            Glide.with(this).load(listLogos.get(position)).thumbnail(0.5f).into(savedImagePreview);
            // A new listener replaces the previous one on each opening and captures this call's
            // position.
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardViewPerview.setVisibility(View.GONE);

                    // Only the file name is taken from the entry, so the URI points to that name
                    // directly inside the Esport Logo Maker folder under the package's .provider
                    // authority.
                    Uri imageUri = Uri.parse("content://"+getPackageName()+".provider/files/Esport Logo Maker/" + (listLogos.get(position)).getName());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
                    startActivity(Intent.createChooser(shareIntent,"Share Image"));

                }
            });
        }
    }

    @Override
    public void onImageDeleteClick(final int position) {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setMessage("Are you sure?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // initView then rereads the folder and installs a new adapter, so the grid shows
                // what is on disk rather than editing the old list; it also shows MainActivity's
                // interstitial again if one is held.
                listLogos.get(position).delete();
                Toast.makeText(SavedActivity.this, "file delete successfully", Toast.LENGTH_SHORT).show();
                initView();
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.create().show();

    }

    @Override
    public void onImageShareClick(int position) {

        // Same URI form as the preview's share button, built from the file name alone; the
        // adapter's thumbnails instead get their URIs from FileProvider.getUriForFile.
        Uri imageUri = Uri.parse("content://"+getPackageName()+".provider/files/Esport Logo Maker/" + (listLogos.get(position)).getName());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
        startActivity(Intent.createChooser(shareIntent,"Share Image"));
    }
}
