/*
 * Shows courses in a RecyclerView with a bold name, video count, price and image, narrows them by
 * a name query, and on tap opens VideosActivity carrying that course's fields. Binding and the
 * item count read contacts. The filter scans alprod, which keeps the list given to the
 * constructor, and its published result becomes the new contacts before the view refreshes. Both
 * lists start as the same caller-owned object, and the constructor does not copy it.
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

/**
 * Same as CoursesAdapter, except the price line has no currency prefix.
 */
public class CoursesListAdapter extends RecyclerView.Adapter<CoursesListAdapter.MyViewHolder> implements Filterable {

    /**
     * contacts follows the latest filter result. alprod is only read, so clearing the query brings
     * back every row.
     */
    private ArrayList<CoursesModel> contacts,alprod;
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
            // Views are found once per inflated row, and onBindViewHolder only fills them.
            imview=view.findViewById(R.id.im);

        }

    }

    public CoursesListAdapter
            (Context applicationContext, ArrayList<CoursesModel> category) {
        this.cntx=applicationContext;
        this.contacts=category;
        this.alprod=category;
    }


    @Override
    public CoursesListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_courses, parent, false);

        return new CoursesListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String first = "<b>"+ contacts.get(position).getName()+"</b>";
        String next = "<br>Total videos: " + contacts.get(position).getTotal_videos();
        // With price 500 the row's third line reads Price: 500; the price string is shown exactly
        // as the model returns it.
        String price = "<br>Price: " + contacts.get(position).getPrice();
        // Html.fromHtml turns the <b> and <br> tags into bold text and line breaks within one
        // TextView.
        holder.tvcat.setText(Html.fromHtml(first + next + price));
        Picasso.with(cntx)
                .load(ApiURL.base_image + contacts.get(position).getImage())
                .into(holder.imview);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The position captured when this row was bound selects the course from the
                // current contacts list. FLAG_ACTIVITY_NEW_TASK permits starting from a
                // non-Activity context.
                index=position;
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
        // Created lazily, so repeated getFilter calls share one filter.
        if (fRecords == null) {
            fRecords = new CoursesListAdapter.RecordFilter();
        }
        return fRecords;
    }


    private class RecordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or zero-length input yields alprod itself. Any other input keeps rows whose
            // lowercased name contains the lowercased query, so "ENG" keeps "Engine Repair".
            if (constraint != null && constraint.length() != 0) {
                filterlist = new ArrayList<CoursesModel>();
                for (int i = 0; i < alprod.size(); i++) {
                    if (alprod.get(i).getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterlist.add(alprod.get(i));
                    }
                }
                results.values = filterlist;
                // count mirrors the size of the returned list, which is 0 when no name matches.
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
            // Called on the UI thread after filtering finishes. Replacing contacts and notifying
            // redraws the list with the filtered rows.
            contacts = (ArrayList<CoursesModel>) results.values;
            notifyDataSetChanged();
        }
    }

}
