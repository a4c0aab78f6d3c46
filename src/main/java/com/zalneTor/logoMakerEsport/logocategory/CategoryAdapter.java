/*
 * Shows category images in a RecyclerView, one item_layout row for each CategoryItems entry, with
 * each entry's image string loaded into the row's ImageView through Glide. The adapter reads the
 * caller's ArrayList directly, so changes to that list need a notify call before they appear. Each
 * holder sizes its container through GetDisplayMatrix when it is created. Each holder also
 * forwards taps to CategoryItemClick with the adapter position, which the caller maps back to its
 * own list.
 */
package com.zalneTor.logoMakerEsport.logocategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.Utils.GetDisplayMatrix;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryAdapterView> {
    ArrayList<CategoryItems> imageListArray;
    Context context;
    CategoryItemClick  categoryItemClick;

    public CategoryAdapter(Context context, ArrayList<CategoryItems> imageListArray, CategoryItemClick categoryItemClick){
        this.context=context;
        this.imageListArray=imageListArray;
        this.categoryItemClick=categoryItemClick;
    }




    @Override
    public CategoryAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false);

        return new CategoryAdapterView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapterView holder, int position) {
        // Glide cancels any earlier request on the same ImageView, so a recycled row shows this
        // item's image and not a late result from its previous item.
        Glide.with(context).load(imageListArray.get(position).getIamges()).into(holder.imageView);


    }


    @Override
    public int getItemCount() {
        return imageListArray.size();
    }

    public class CategoryAdapterView extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout linearLayout;

        public CategoryAdapterView(@NonNull View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.image);
            linearLayout=itemView.findViewById(R.id.logoCateLinLay);

            // Sizing runs once per holder, when it is created. Rebinding a recycled holder to
            // another position does not run it again.
            new GetDisplayMatrix(itemView.getContext()).setLogoCategoryDM(linearLayout);


            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the tap comes while the
            // item is being removed or before layout. The listener passes that value on unchanged.
            itemView.setOnClickListener(view -> {
                // With a null callback, taps on rows do nothing.
                if (categoryItemClick != null){

                    categoryItemClick.onCategoryClick(getAdapterPosition());

                }


            });



        }
    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface CategoryItemClick{
        void onCategoryClick(int pos);


    }
}
