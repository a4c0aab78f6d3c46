/*
 * Shows background color swatches in a RecyclerView and reports which one the user taps. Each row
 * is inflated from item_layout, and binding sets the swatch's drawable as the image's background.
 * A tap sends the row's adapter position, not the color item, to the OnBgColorSelected callback
 * given to the constructor, so the receiver must look the color up in the same list it passed in.
 */
package com.zalneTor.logoMakerEsport.BackgroudColorAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.StickerColorAdapter.LogoColorItems;
import com.zalneTor.logoMakerEsport.Utils.GetDisplayMatrix;

import java.util.ArrayList;

public class Bg_ColorAdapter extends RecyclerView.Adapter<Bg_ColorAdapter.Bg_ColorItemHolder> {

    Context context;
    /**
     * The constructor replaces this with the caller's own list, not a copy, so the caller's later
     * edits are seen here once the adapter is notified; an empty list yields zero rows.
     */
    ArrayList<LogoColorItems> bgColorList = new ArrayList<>();
    OnBgColorSelected onBgColorSelected;

    public interface OnBgColorSelected{
        void OnBgColorSelected(int position);
    }

    public Bg_ColorAdapter(Context context, ArrayList<LogoColorItems> bgColorList, OnBgColorSelected onBgColorSelected) {
        this.context = context;
        this.bgColorList = bgColorList;
        this.onBgColorSelected = onBgColorSelected;
    }

    @Override
    public Bg_ColorItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so the row gets its layout params, but not attached, because
        // RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new Bg_ColorItemHolder(root);
    }

    @Override
    public void onBindViewHolder(Bg_ColorItemHolder holder, int position) {
        // The item's int is used as a drawable resource id; a value of 0 clears the background
        // instead of setting one.
        holder.imageView.setBackgroundResource(bgColorList.get(position).getImageColor());
    }

    @Override
    public int getItemCount() { return bgColorList.size(); }


    public class Bg_ColorItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        ProgressBar progressBar;
        public Bg_ColorItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            // Each new holder builds its own GetDisplayMatrix and passes it the row's
            // LinearLayout, once per created holder rather than per bind.
            GetDisplayMatrix getDisplayMatrix = new GetDisplayMatrix(itemView.getContext());
            getDisplayMatrix.setColorsMatrix(linearLayout);
            if (imageView != null){
                progressBar.setVisibility(View.GONE);
            }

            // The position is read at click time because a recycled holder may now show a
            // different row; without a current position RecyclerView.NO_POSITION (-1) is passed on
            // unchanged.
            itemView.setOnClickListener(view -> {
                if (onBgColorSelected != null){
                    onBgColorSelected.OnBgColorSelected(getAdapterPosition());
                }
            });
        }
    }
}
