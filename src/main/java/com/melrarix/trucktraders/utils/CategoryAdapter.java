/*
 * Shows category rows in a RecyclerView, each with a name and a remotely loaded image, and opens
 * CoursesActivity for the tapped category. onCreateViewHolder inflates layout_category,
 * MyViewHolder looks up the row views once, and onBindViewHolder fills them from the list given to
 * the constructor. The adapter reads that list without copying it, so changes the caller makes
 * show up after a notify call.
 */
package com.melrarix.trucktraders.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.activities.CoursesActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * contacts is the list that every bind and count reads; the constructor points alprod at that
     * same list.
     */
    private ArrayList<CategoryModel> contacts,alprod;
    private ArrayList<CategoryModel> filterlist;
    Context cntx;
    int index;
    TextView tvamt;
    String cate,order;
    Activity activi;
    Animation animation;
    Filter fRecords;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_edit,img_delete,img_cus,img_add,imview;
        ImageView imgcall,imgwhat;
        TextView tvcat;

        LinearLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            // These lookups run once per inflated row, so rebinding a recycled row reuses the same
            // view references.
            relativeLayout=view.findViewById(R.id.rl);
            tvcat=view.findViewById(R.id.cat);
            imview=view.findViewById(R.id.imcat);

        }

    }

    public CategoryAdapter
            (Context applicationContext, ArrayList<CategoryModel> category) {
        this.cntx=applicationContext;
        this.contacts=category;
        this.alprod=category;
    }


    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_category, parent, false);

        return new CategoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvcat.setText(contacts.get(position).getName());
        Picasso.with(cntx)
                .load(ApiURL.base_image + contacts.get(position).getImage())
                .into(holder.imview);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The position captured at bind time picks the category. The new-task flag lets
                // startActivity run from a context that is not an Activity. The category id
                // travels under the "category_id" extra.
                index=position;
                cntx.startActivity(new Intent(cntx, CoursesActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("category_id",contacts.get(index).getCategory_id()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return contacts.size();

    }

}
