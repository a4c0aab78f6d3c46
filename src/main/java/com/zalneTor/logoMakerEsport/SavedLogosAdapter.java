/*
 * Binds a list of image files to grid tiles, each with a thumbnail and share and delete buttons,
 * and forwards taps to a SavedImageSelectedListener as adapter positions. The list is held by
 * reference, so a position means the same entry in the caller's list. The listener is set after
 * construction; any tap before that, or with a null listener, only shows a "listener null" toast.
 */
package com.zalneTor.logoMakerEsport;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalneTor.logoMakerEsport.Utils.GetDisplayMatrix;

import java.io.File;
import java.util.ArrayList;

public class SavedLogosAdapter extends RecyclerView.Adapter<SavedLogosAdapter.SavedLogosViewHolder> {
    private static final String TAG = "SavedLogosAdapter";
    private Context context;
    /**
     * Not copied; the caller's list is read directly by getItemCount and onBindViewHolder.
     */
    private ArrayList<File> files;

    private SavedImageSelectedListener savedImageSelectedListener;

    public void setSavedImageSelecterListener(SavedImageSelectedListener savedImageSelectedListener) {
        this.savedImageSelectedListener = savedImageSelectedListener;
    }

    public SavedLogosAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public SavedLogosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new SavedLogosViewHolder(LayoutInflater.from(context).inflate(R.layout.saveditem,parent,false));
    }

    @Override
    public void onBindViewHolder(SavedLogosViewHolder holder, int position) {
        File file = files.get(position);
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for this authority.
        Uri imageUri = FileProvider.getUriForFile(context,context.getPackageName()+".provider",file);
        Glide.with(context).load(imageUri).thumbnail(0.5f).into(holder.image_grid);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class SavedLogosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image_grid;
        Button share, delete;
        CardView cardView;


        /**
         * Click listeners are registered once per holder here rather than in onBindViewHolder, and
         * each reads the position at click time, so a recycled holder reports its current
         * position.
         */
        public SavedLogosViewHolder(View itemView) {
            super(itemView);
            image_grid = itemView.findViewById(R.id.image);
            cardView = itemView.findViewById(R.id.cardViewPerview);

            // Card sizing happens once when the holder is created, not on each bind.
            GetDisplayMatrix getDisplayMatrix = new GetDisplayMatrix(context);
            getDisplayMatrix.setSavedCardDM(cardView);

            share = itemView.findViewById(R.id.share);
            delete = itemView.findViewById(R.id.delete);

            image_grid.setOnClickListener(this);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (savedImageSelectedListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                        // holder has no bound position; the value is passed on unchanged.
                        savedImageSelectedListener.onImageDeleteClick(getAdapterPosition());

                    } else
                        Toast.makeText(SavedLogosAdapter.this.context, "listener null", Toast.LENGTH_SHORT).show();

                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (savedImageSelectedListener != null) {
                        savedImageSelectedListener.onImageShareClick(getAdapterPosition());

                    } else
                        Toast.makeText(SavedLogosAdapter.this.context, "listener null", Toast.LENGTH_SHORT).show();

                }
            });
        }

        @Override
        public void onClick(View view) {
            if (savedImageSelectedListener != null) {
                savedImageSelectedListener.onImageSelected(getAdapterPosition());

            } else
                Toast.makeText(SavedLogosAdapter.this.context, "listener null", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Each position refers to the list given to the adapter's constructor.
     */
    public interface SavedImageSelectedListener {
        void onImageSelected(int position);

        void onImageDeleteClick(int position);

        void onImageShareClick(int position);
    }
}
