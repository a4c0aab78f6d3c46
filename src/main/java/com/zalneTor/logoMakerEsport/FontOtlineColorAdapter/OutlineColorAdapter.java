/*
 * Shows text outline color swatches in a RecyclerView and reports the tapped row through
 * OnOutlineColorSelected. Rows are inflated from item_layout, each bind sets the image background
 * from the item's getImage2 resource id, and each holder sets FIT_CENTER, hides its progress bar
 * and passes its LinearLayout to GetDisplayMatrix. The callback receives only the position, so the
 * caller resolves it against the list it supplied.
 */
package com.zalneTor.logoMakerEsport.FontOtlineColorAdapter;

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

public class OutlineColorAdapter extends RecyclerView.Adapter<OutlineColorAdapter.OutlineColorHolder> {

    Context context;
    /**
     * Becomes the caller's own list in the constructor; the row count and every bind read from it,
     * so changes need the adapter to be notified.
     */
    ArrayList<Items> outlineColorList = new ArrayList<>();
    OnOutlineColorSelected onOutlineColorSelected;

    public interface OnOutlineColorSelected{
        /**
         * Given the index of the tapped row within the outline color list.
         */
        void OnOutlineColorSelected(int position);
    }

    public OutlineColorAdapter(Context context, ArrayList<Items> outlineColorList, OnOutlineColorSelected onOutlineColorSelected) {
        this.context = context;
        this.outlineColorList = outlineColorList;
        this.onOutlineColorSelected = onOutlineColorSelected;
    }

    @Override
    public OutlineColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context and not attached to parent; RecyclerView
        // attaches the row when it lays it out.
        return new OutlineColorHolder(LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(OutlineColorHolder holder, int position) {
        // getImage2 is used as a drawable resource id for the background only; the image's src is
        // left as the layout sets it.
        holder.imageView.setBackgroundResource(outlineColorList.get(position).getImage2());
    }

    @Override
    public int getItemCount() {
        return outlineColorList.size();
    }


    public class OutlineColorHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        ProgressBar progressBar;

        public OutlineColorHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            // FIT_CENTER scales any src drawable to fit with its aspect ratio kept; the background
            // from onBindViewHolder is unaffected.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            // The progress bar is hidden once the image view is found, so the swatch shows instead
            // of a spinner.
            if (imageView != null){
                progressBar.setVisibility(View.GONE);
            }
            GetDisplayMatrix getDisplayMatrix = new GetDisplayMatrix(itemView.getContext());
            getDisplayMatrix.setColorsMatrix(linearLayout);

            // The position is looked up per tap because recycled holders change rows;
            // RecyclerView.NO_POSITION (-1) is passed through when the holder has none.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOutlineColorSelected != null){
                        onOutlineColorSelected.OnOutlineColorSelected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
