/*
 * Shows a list of bundled shape or logo images and reports the tapped position. Rows load each
 * item's getImage() through Glide and share the list, click and callback flow used for offline
 * backgrounds. In addition, each holder paints its card dark grey or white depending on the static
 * EditorActivity.isShapes flag. The flag is read when the holder is constructed.
 */
package com.zalneTor.logoMakerEsport.OfflineItemsAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalneTor.logoMakerEsport.EditorActivity;
import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.Utils.GetDisplayMatrix;

import java.util.ArrayList;

public class Shapes_Adapter extends RecyclerView.Adapter<Shapes_Adapter.Shapes_Holder> {
    ArrayList<Items> mList = new ArrayList<>();
    OnOfflineLogoSelected onOfflineLogoSelected;
    Context context;

    /**
     * The list is stored by reference; any later edits by the caller need a notify call before
     * RecyclerView sees them.
     */
    public Shapes_Adapter(ArrayList<Items> mList, OnOfflineLogoSelected onOfflineLogoSelected, Context context) {
        this.mList = mList;
        this.onOfflineLogoSelected = onOfflineLogoSelected;
        this.context = context;
    }

    @NonNull
    @Override
    public Shapes_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new Shapes_Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Shapes_Holder holder, int position) {
        // Binding only swaps the image, so the card colour chosen when the holder was created
        // stays the same through every rebind.
        Glide.with(context).load(mList.get(position).getImage()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnOfflineLogoSelected {
        void onOfflineLogoSelected(int position);
    }

    public class Shapes_Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
        LinearLayout linearLayout;
        CardView cardView;

        public Shapes_Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            progressBar = itemView.findViewById(R.id.itemProgressBar);
            linearLayout = itemView.findViewById(R.id.logoCateLinLay);
            cardView = itemView.findViewById(R.id.cb);

            // isShapes is read only here, when the holder is created. If the flag changes while
            // this adapter is in use, holders created before the change keep their old colour and
            // new holders get the new one, so one list can show both colours. True gives #292929,
            // false gives white.
            if (EditorActivity.isShapes) {
                cardView.setCardBackgroundColor(Color.parseColor("#292929"));
            } else {
                cardView.setCardBackgroundColor(Color.WHITE);
            }
            if (imageView != null)
                progressBar.setVisibility(View.GONE);

            // The shapes adapter and the backgrounds adapter both use the same GetDisplayMatrix
            // setup for the container.
            new GetDisplayMatrix(itemView.getContext()).setLogos_ShapesMatrix(linearLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOfflineLogoSelected != null) {
                        // A null listener makes taps do nothing; otherwise the callback gets the
                        // live position, which is -1 (NO_POSITION) when the holder is detached
                        // from the data.
                        onOfflineLogoSelected.onOfflineLogoSelected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
