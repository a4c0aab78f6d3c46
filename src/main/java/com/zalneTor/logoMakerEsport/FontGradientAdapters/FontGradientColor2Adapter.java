/*
 * Drives the second gradient color picker for text, built the same way as
 * FontGradientColor1Adapter but reporting through its own OnGradientColor2Selected callback. Each
 * row is inflated from item_layout, binding sets its image background from the item's getImage2
 * resource id, and a tap forwards the row's adapter position. Keeping the two pickers as separate
 * adapters lets each gradient end report its own selection.
 */
package com.zalneTor.logoMakerEsport.FontGradientAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.TextFontAdapters.Items;
import com.zalneTor.logoMakerEsport.Utils.GetDisplayMatrix;

import java.util.ArrayList;

public class FontGradientColor2Adapter extends RecyclerView.Adapter<FontGradientColor2Adapter.FontGradientColor2Holder> {

    Context context;
    /**
     * Set by the constructor to the caller's list, not a copy; an empty list shows no rows and
     * produces no taps.
     */
    ArrayList<Items> gradientColor2List = new ArrayList<>();
    OnGradientColor2Selected onGradientColor2Selected;

    public interface OnGradientColor2Selected{
        /**
         * The position is an index into the list passed to the constructor, so the receiver reads
         * the chosen color from that list.
         */
        void OnGradientColor2Selected(int position);
    }

    /**
     * The list parameter is named gradientColorList here but is stored in gradientColor2List.
     */
    public FontGradientColor2Adapter(Context context, ArrayList<Items> gradientColorList, OnGradientColor2Selected onGradientColor2Selected) {
        this.context = context;
        this.gradientColor2List = gradientColorList;
        this.onGradientColor2Selected = onGradientColor2Selected;
    }

    @Override
    public FontGradientColor2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor's context inflates the row; attachToRoot false because RecyclerView adds
        // it to the parent itself.
        return new FontGradientColor2Holder(LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(FontGradientColor2Holder holder, int position) {
        // The item's getImage2 int is used as a drawable resource id for the background; 0 clears
        // it.
        holder.imageView.setBackgroundResource(gradientColor2List.get(position).getImage2());
    }

    @Override
    public int getItemCount() {
        return gradientColor2List.size();
    }


    public class FontGradientColor2Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        ProgressBar progressBar;

        public FontGradientColor2Holder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            // FIT_CENTER affects only the image's src drawable, keeping its aspect ratio inside
            // the view; the bound background is not scaled by it.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            if (imageView != null){
                // Hides the loading spinner once the image view exists, so the bound swatch is
                // visible.
                progressBar.setVisibility(View.GONE);
            }
            GetDisplayMatrix getDisplayMatrix = new GetDisplayMatrix(itemView.getContext());
            getDisplayMatrix.setColorsMatrix(linearLayout);

            // Reading the position on click rather than storing it at bind keeps it right after
            // recycling; RecyclerView.NO_POSITION (-1) is forwarded if there is none.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGradientColor2Selected != null){
                        onGradientColor2Selected.OnGradientColor2Selected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
