/*
 * Shows a list of shadow colour swatches and reports which one the user taps. The adapter keeps
 * the caller's list of Items and uses each item's getImage2() as the background resource of that
 * row's image. Each holder sets its click listener once, when it is created. The listener passes
 * the tapped adapter position to the OnShadowColorSelected callback, so the receiver must look
 * that index up in the same list it passed in.
 */
package com.zalneTor.logoMakerEsport.FontShadowAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.TextFontAdapters.Items;
import com.zalneTor.logoMakerEsport.Utils.GetDisplayMatrix;

import java.util.ArrayList;

public class FontShadowAdapter extends RecyclerView.Adapter<FontShadowAdapter.FontShadowColorHolder> {


    /**
     * The constructor replaces this empty list with its argument, so the adapter keeps a reference
     * to the caller's list rather than a copy; after changing that list, the caller must call a
     * notify method so RecyclerView redraws.
     */
    ArrayList<Items> shadowColorList = new ArrayList<>();
    Context context;
    OnShadowColorSelected onShadowColorSelected;

    public FontShadowAdapter(Context context, ArrayList<Items> shadowColorList, OnShadowColorSelected onShadowColorSelected) {
        this.context = context;
        this.shadowColorList = shadowColorList;
        this.onShadowColorSelected = onShadowColorSelected;
    }

    @NonNull
    @Override
    public FontShadowColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the shared item_layout; attachToRoot is false because RecyclerView attaches the
        // view itself.
        return new FontShadowColorHolder(LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontShadowColorHolder holder, int position) {
        // setBackgroundResource takes a resource id, so getImage2() must return a drawable or
        // colour id; 0 clears the background.
        holder.imageView.setBackgroundResource(shadowColorList.get(position).getImage2());
    }

    @Override
    public int getItemCount() {
        return shadowColorList.size();
    }

    public class FontShadowColorHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        ProgressBar progressBar;

        public FontShadowColorHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            if (imageView != null)
                progressBar.setVisibility(View.GONE);
            // This runs once per holder, not per bind, so recycled rows keep whatever
            // setColorsMatrix applied to the container.
            new GetDisplayMatrix(itemView.getContext()).setColorsMatrix(linearLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShadowColorSelected != null) {
                        // The position is read at click time, so it follows moves made after
                        // binding; when the holder has no current position it is
                        // RecyclerView.NO_POSITION (-1), and that value is passed on as is.
                        onShadowColorSelected.OnShadowColorSelected(getAdapterPosition());
                    }

                }
            });
        }
    }

    /**
     * The callback gets only an index, not the Items object.
     */
    public interface OnShadowColorSelected {
        void OnShadowColorSelected(int position);
    }
}
