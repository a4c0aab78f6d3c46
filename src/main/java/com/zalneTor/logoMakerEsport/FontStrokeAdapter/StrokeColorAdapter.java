/*
 * Shows a list of outline (stroke) colour swatches and reports the tapped one by index. The
 * caller's list of Items is stored by reference, and each bound row shows that item's getImage2()
 * resource as its image background. A holder registers its click listener once at creation, and
 * the listener forwards the live adapter position to OnStrokeColorSelected. Rows, holders and the
 * callback follow the same layout and flow as the shadow colour list.
 */
package com.zalneTor.logoMakerEsport.FontStrokeAdapter;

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

public class StrokeColorAdapter extends RecyclerView.Adapter<StrokeColorAdapter.StrokeColorHolder> {
    /**
     * The constructor overwrites this initial list, so changes the caller makes to its own list
     * show up here and need a notify call to redraw.
     */
    ArrayList<Items> strokeColorList = new ArrayList<>();
    Context context;
    OnStrokeColorSelected onStrokeColorSelected;

    public StrokeColorAdapter(Context context, ArrayList<Items> strokeColorList, OnStrokeColorSelected onStrokeColorSelected) {
        this.context = context;
        this.strokeColorList = strokeColorList;
        this.onStrokeColorSelected = onStrokeColorSelected;
    }

    @NonNull
    @Override
    public StrokeColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StrokeColorHolder(LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StrokeColorHolder holder, int position) {
        // No image is loaded: the swatch is only a background resource id, where 0 removes the
        // background.
        holder.imageView.setBackgroundResource(strokeColorList.get(position).getImage2());
    }

    @Override
    public int getItemCount() {
        return strokeColorList.size();
    }

    public class StrokeColorHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        ProgressBar progressBar;

        public StrokeColorHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            // FIT_CENTER keeps the swatch's aspect ratio while fitting it inside the view.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            if (imageView != null)
                progressBar.setVisibility(View.GONE);
            // This call is made once per created holder, with the colour variant of
            // GetDisplayMatrix.
            new GetDisplayMatrix(itemView.getContext()).setColorsMatrix(linearLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStrokeColorSelected != null) {
                        // If the listener is null, taps are ignored; otherwise it receives the
                        // current adapter position, which can be NO_POSITION (-1) while the row is
                        // being removed.
                        onStrokeColorSelected.OnStrokeColorSelected(getAdapterPosition());
                    }

                }
            });
        }
    }

    public interface OnStrokeColorSelected {
        void OnStrokeColorSelected(int position);
    }
}
