/*
 * Lists courses in a RecyclerView with a formatted name, video count, price and image, filters
 * them by name, and opens VideosActivity with the tapped course's details. The constructor keeps
 * the caller's list both as contacts, which binding and counting read, and as alprod, the full set
 * the filter searches. RecordFilter builds a matching subset in performFiltering. publishResults
 * then swaps contacts to that subset and redraws, so a tap indexes the list currently shown.
 */
package com.melrarix.trucktraders.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.activities.VideosActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.MyViewHolder> implements Filterable {

    /**
     * contacts is what is shown and changes with each filter result; alprod stays the unfiltered
     * list and is never reassigned.
     */
    private ArrayList<CoursesModel> contacts,alprod;
    /**
     * Rebuilt on each non-empty filter run; the adapter reaches it only through the published
     * results.
     */
    private ArrayList<CoursesModel> filterlist;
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
            relativeLayout=view.findViewById(R.id.rl);
            tvcat=view.findViewById(R.id.tv);
            imview=view.findViewById(R.id.im);

        }

    }

    public CoursesAdapter
            (Context applicationContext, ArrayList<CoursesModel> category) {
        this.cntx=applicationContext;
        this.contacts=category;
        this.alprod=category;
    }


    @Override
    public CoursesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_courses, parent, false);

        return new CoursesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Builds one HTML string so the name is bold and each detail sits on its own line. A
        // course named Basics with 12 videos at 500 shows Basics, then Total videos: 12, then
        // Price: Rs.500.
        String first = "<b>"+ contacts.get(position).getName()+"</b>";
        String next = "<br>Total videos: " + contacts.get(position).getTotal_videos();
        String price = "<br>Price: Rs." + contacts.get(position).getPrice();
        holder.tvcat.setText(Html.fromHtml(first + next + price));
        Picasso.with(cntx)
                .load(ApiURL.base_image + contacts.get(position).getImage())
                .into(holder.imview);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                index=position;
                // Passes the course id, image path, name, description and price as extras, with
                // type fixed to "no". The new-task flag lets the start work from a non-Activity
                // context.
                cntx.startActivity(new Intent(cntx, VideosActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("course_id",contacts.get(index).getCourse_id())
                .putExtra("image",contacts.get(index).getImage())
                .putExtra("title",contacts.get(index).getName())
                .putExtra("desc",contacts.get(index).getDescription())
                .putExtra("price",contacts.get(index).getPrice())
                .putExtra("type","no"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return contacts.size();

    }

    @Override
    public Filter getFilter() {
        // Creates the filter on first request and returns that same instance afterwards.
        if (fRecords == null) {
            fRecords = new CoursesAdapter.RecordFilter();
        }
        return fRecords;
    }


    private class RecordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query restores the full list. Otherwise matching is a
            // case-insensitive substring test on the name, so "tru" matches "Truck Basics" because
            // "truck basics" contains "tru".
            if (constraint != null && constraint.length() != 0) {
                filterlist = new ArrayList<CoursesModel>();
                for (int i = 0; i < alprod.size(); i++) {
                    if (alprod.get(i).getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterlist.add(alprod.get(i));
                    }
                }
                results.values = filterlist;
                results.count = filterlist.size();

            }
            else {
                results.values = alprod;
                results.count= alprod.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. The result list becomes contacts, so
            // getItemCount and binding use the filtered rows from here on.
            contacts = (ArrayList<CoursesModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
