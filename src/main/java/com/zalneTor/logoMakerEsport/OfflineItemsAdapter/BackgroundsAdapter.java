/*
 * Shows a list of bundled background images and reports the tapped one by position. Each row is
 * bound by handing the item's getImage() to Glide, which loads it into the row's image view. The
 * click listener is set once per holder and forwards the current adapter position to
 * OnOfflineImageSelected. The caller keeps ownership of the list, and the index it receives refers
 * to that same list.
 */
package com.zalneTor.logoMakerEsport.OfflineItemsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.Utils.GetDisplayMatrix;

import java.util.ArrayList;

public class BackgroundsAdapter extends RecyclerView.Adapter<BackgroundsAdapter.BackgroundsHolder> {
    ArrayList<Items> mList = new ArrayList<>();
    OnOfflineImageSelected onOfflineImageSelected;
    Context context;

    /**
     * The argument order here (list, listener, context) differs from the colour adapters, which
     * take the context first.
     */
    public BackgroundsAdapter(ArrayList<Items> mList, OnOfflineImageSelected onOfflineImageSelected, Context context) {
        this.mList = mList;
        this.onOfflineImageSelected = onOfflineImageSelected;
        this.context = context;
    }

    @NonNull
    @Override
    public BackgroundsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater uses the parent's context, while Glide uses the stored context, so both
        // contexts must be valid while the list is on screen.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new BackgroundsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundsHolder holder, int position) {

        // Glide loads asynchronously and ties the request to the context's lifecycle; loading into
        // a recycled view cancels the earlier request, so a reused row does not end up showing the
        // previous item's image.
        Glide.with(context).load(mList.get(position).getImage()).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnOfflineImageSelected {
        void onOfflineImageSelected(int position);
    }

    public class BackgroundsHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
        LinearLayout linearLayout;

        public BackgroundsHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            if (imageView != null)
                progressBar.setVisibility(View.GONE);

            // This uses the logos/shapes variant of GetDisplayMatrix, not the colour one, and it
            // runs once per holder.
            new GetDisplayMatrix(itemView.getContext()).setLogos_ShapesMatrix(linearLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOfflineImageSelected != null) {
                        // The adapter position is read when the tap happens, not captured at bind
                        // time, so it stays right after items move.
                        onOfflineImageSelected.onOfflineImageSelected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
