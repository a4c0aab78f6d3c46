/*
 * Shows the logo images of a category and reports which one the user taps. Each row loads its
 * CategoryItems getIamges() value through Glide, using the stored context. A holder registers a
 * lambda click listener once, and the listener sends the current adapter position to
 * OnLogoSelected. The list is the caller's own instance, so the reported index refers to it.
 */
package com.zalneTor.logoMakerEsport.SelectLogosAdapter;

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
import com.zalneTor.logoMakerEsport.logocategory.CategoryItems;

import java.util.ArrayList;

public class LogosAdapter extends RecyclerView.Adapter<LogosAdapter.LogoItemHolder> {

    Context context;
    /**
     * This field has no default and is set only in the constructor; getItemCount reads its size
     * directly.
     */
    ArrayList<CategoryItems> logosList;
    OnLogoSelected logoSelected;

    public LogosAdapter(Context context, ArrayList<CategoryItems> logosList, OnLogoSelected logoSelected) {
        this.context = context;
        this.logosList = logosList;
        this.logoSelected = logoSelected;
    }

    @NonNull
    @Override
    public LogoItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the constructor's context into the shared item_layout and are not
        // attached to the parent.
        return new LogoItemHolder(LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogoItemHolder holder, int position) {
        // Glide replaces any earlier request on this image view, so a recycled row shows only the
        // logo it is now bound to.
        Glide.with(context).load(logosList.get(position).getIamges()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return logosList.size();
    }


    public class LogoItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
        LinearLayout linearLayout;

        public LogoItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            if (imageView != null)
                progressBar.setVisibility(View.GONE);
            // This uses the logos variant of GetDisplayMatrix and runs once per holder, not on
            // each bind.
            new GetDisplayMatrix(itemView.getContext()).setLogosDisplayMatrix(linearLayout);
            itemView.setOnClickListener(v -> {
                if (logoSelected != null) {
                    // The position is fetched on each tap; it is NO_POSITION (-1) if the row's
                    // data has just been removed.
                    logoSelected.OnLogoSelected(getAdapterPosition());
                }
            });
        }
    }

    public interface OnLogoSelected {
        void OnLogoSelected(int position);
    }
}
