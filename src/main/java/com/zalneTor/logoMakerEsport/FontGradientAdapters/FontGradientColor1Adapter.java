/*
 * Drives the first of two gradient color pickers for text, with FontGradientColor2Adapter as its
 * twin over the same Items type and item_layout. Binding paints each row's image background from
 * the item's getImage2 resource id, and a tap passes the row's adapter position to
 * OnGradientColor1Selected. Holders differ from the plain color adapters by setting FIT_CENTER on
 * the image and hiding the progress bar before handing the layout to GetDisplayMatrix.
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

public class FontGradientColor1Adapter extends RecyclerView.Adapter<FontGradientColor1Adapter.FontGradientColorHolder> {

    Context context;
    /**
     * After construction this is the caller's list itself; getItemCount and onBindViewHolder both
     * read it, so it must not shrink without notifying the adapter.
     */
    ArrayList<Items> gradientColor1List = new ArrayList<>();
    OnGradientColor1Selected onGradientColor1Selected;

    public interface OnGradientColor1Selected{
        /**
         * Receives the tapped row's index into the list given to the constructor.
         */
        void OnGradientColor1Selected(int position);
    }

    public FontGradientColor1Adapter(Context context, ArrayList<Items> gradientColor1List, OnGradientColor1Selected onGradientColor1Selected) {
        this.context = context;
        this.gradientColor1List = gradientColor1List;
        this.onGradientColor1Selected = onGradientColor1Selected;
    }

    @Override
    public FontGradientColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and does not attach to parent, leaving that to
        // RecyclerView.
        return new FontGradientColorHolder(LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(FontGradientColorHolder holder, int position) {
        // Only the background is set from getImage2; a resource id of 0 leaves the row with no
        // background.
        holder.imageView.setBackgroundResource(gradientColor1List.get(position).getImage2());
    }

    @Override
    public int getItemCount() {
        return gradientColor1List.size();
    }


    public class FontGradientColorHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        ProgressBar progressBar;

        public FontGradientColorHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            // FIT_CENTER scales the image's src drawable to fit while keeping its aspect ratio; it
            // does not change how the background set in onBindViewHolder is drawn.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            // The progress bar is hidden as soon as the image view is found, so the row shows the
            // swatch rather than a spinner.
            if (imageView != null){
                progressBar.setVisibility(View.GONE);
            }
            GetDisplayMatrix getDisplayMatrix = new GetDisplayMatrix(itemView.getContext());
            getDisplayMatrix.setColorsMatrix(linearLayout);

            // getAdapterPosition is called on each tap so a reused holder reports its current row;
            // it returns RecyclerView.NO_POSITION (-1) when it has none.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGradientColor1Selected != null){
                        onGradientColor1Selected.OnGradientColor1Selected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
