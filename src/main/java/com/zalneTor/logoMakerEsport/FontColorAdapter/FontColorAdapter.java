/*
 * Lists font color swatches in a RecyclerView and forwards the tapped row's position to an
 * OnFontColorSelected callback. Rows come from item_layout, binding sets each row's image
 * background from the item's getImage2 resource, and the holder hides the row's progress bar once
 * its image view is found. The callback may be null, in which case taps are ignored.
 */
package com.zalneTor.logoMakerEsport.FontColorAdapter;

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

public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.FontColorHolder> {

    Context context;
    /**
     * Holds the caller's list by reference once constructed; rows equal its size, and positions
     * handed to the callback index into it.
     */
    ArrayList<Items> colorList = new ArrayList<>();
    OnFontColorSelected onFontColorSelected;

    public interface OnFontColorSelected{
        /**
         * Called with an index into the caller's color list, not with the color value.
         */
        void onFontColorSelected(int position);
    }

    public FontColorAdapter(Context context, ArrayList<Items> colorList,  OnFontColorSelected onFontColorSelected) {
        this.context = context;
        this.colorList = colorList;
        this.onFontColorSelected = onFontColorSelected;
    }

    @Override
    public FontColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the context stored by the constructor rather than the parent's, so that context
        // must be able to inflate views; attachToRoot is false since RecyclerView attaches the
        // row.
        return new FontColorHolder(LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(FontColorHolder holder, int position) {
        // getImage2 is treated as a drawable resource id; binding only touches the background, so
        // whatever src the layout gives the image stays.
        holder.imageView.setBackgroundResource(colorList.get(position).getImage2());
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }


    public class FontColorHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        ProgressBar progressBar;
        public FontColorHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            // A fresh GetDisplayMatrix is made for every holder and given the row's LinearLayout
            // before the click listener is set.
            GetDisplayMatrix getDisplayMatrix = new GetDisplayMatrix(itemView.getContext());
            getDisplayMatrix.setColorsMatrix(linearLayout);
            if (imageView != null){
                progressBar.setVisibility(View.GONE);
            }

            // The adapter position is fetched when tapped, not when built, since holders are
            // reused for other rows; it can be RecyclerView.NO_POSITION (-1) during layout
            // changes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onFontColorSelected != null){
                        onFontColorSelected.onFontColorSelected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
