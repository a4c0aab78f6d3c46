/*
 * Shows one saved logo named by the "fileuri" string extra and offers sharing it or opening the
 * app's store listing. Share and RateUS take a View, the signature used by layout onClick
 * attributes. Without the extra the activity shows a toast and finishes before any ad is shown or
 * loaded.
 */
package com.zalneTor.logoMakerEsport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zalneTor.logoMakerEsport.adsworking.BannerAdImplement;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    private final String TAG = "ShareActivity";
    ImageView imageView;
    /**
     * Only stays null when onCreate finishes early, in which case neither button handler is
     * reached from this screen.
     */
    String fileuri = null;

    Button btn_share, btn_rateUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imageView = findViewById(R.id.img);

        // Each branch returns right after finish() so the rest of onCreate, ad loading included,
        // does not run.
        if (getIntent() == null){
            Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            if (getIntent().getStringExtra("fileuri") == null){
                Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {
                fileuri = getIntent().getStringExtra("fileuri");
                // Glide takes the string as a path or URI, whichever form the extra holds.
                Glide.with(this).load(fileuri).thumbnail(0.5f).into(imageView);
            }
        }

        if (MainActivity.interstitialAd != null){
            MainActivity.interstitialAd.show(this);
        }
        // The banner container is made visible before the load request.
        findViewById(R.id.adView).setVisibility(View.VISIBLE);
        BannerAdImplement bannerAdImplement = new BannerAdImplement(this, findViewById(R.id.adView));
        bannerAdImplement.BannerAdLoad();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void Share(View view) {
        Uri imageUri = Uri.parse("content://"+getPackageName()+".provider/files/Esport Logo Maker/"+new File(fileuri).getName());
        Log.i(TAG, "onBindViewHolder: uris in adapter is : "+imageUri);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
        startActivity(Intent.createChooser(shareIntent,"Share Image"));
    }

    public void RateUS(View view) {
        // ACTION_VIEW on the store web address lets the system pick the app that opens it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext()
                        .getPackageName())));
    }
}
