/*
 * Shows a list of courses, and tapping one opens its videos. Each row shows the course name in
 * bold, its video count and its price, plus an image that Picasso loads from a fixed host. Tapping
 * a row starts VideosActivity with that course's details. Two fields hold the data: alprod is the
 * full list, and contacts is the list on screen. Both start as the same list. The filter builds a
 * new list from alprod, then publishResults swaps contacts and refreshes the view. Binding, clicks
 * and getItemCount all read contacts, so they follow the current filter.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.activities.VideosActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCoursesAdapter extends RecyclerView.Adapter<MyCoursesAdapter.MyViewHolder> implements Filterable {
    int index;
    Activity activi;
    TextView tvamt;Animation animation;
    String cate,order;


    /**
     * A new list is built for each non-empty query and becomes the list on screen.
     */
    private ArrayList<CoursesModel> filterlist;
    /**
     * This is the list now shown. Binding, click extras and the item count all index into it.
     */
    private ArrayList<CoursesModel> contacts;
    /**
     * This is the full list. Every query searches it, and an empty query shows it again.
     */
    private ArrayList<CoursesModel> alprod;

    Filter fRecords;

    Context cntx;

    /**
     * Both fields keep the caller's own list, not a copy, until a filter result replaces contacts.
     */
    public MyCoursesAdapter(Context context,  ArrayList<CoursesModel> contact) {
        this.cntx = context;

        this.contacts = contact;
        this.alprod = contact;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_courses, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // The text is HTML, so the name shows bold and each of the other values sits on its
            // own line. For example, a course "Basics" with 12 videos shows as bold "Basics", then
            // "Total videos: 12", then "Price: " and the price.
            String details = "<b>" + contacts.get(position).getName() + "</b>" + "<br>Total videos: " + contacts.get(position).getTotal_videos() + "<br>Price: "+contacts.get(position).getPrice();
        holder.tvcat.setText(Html.fromHtml(details));
            // The image URL is the fixed host followed by the model's image path.
            Picasso.with(cntx).load("https://media-host.example/" + contacts.get(position).getImage()).into(holder.imview);
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The extras are read from contacts at this position, so they describe the row
                    // as it is now filtered.
                    index = position;
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when cntx is not an Activity.
                    // The type extra is always the fixed value "my".
                    cntx.startActivity(new Intent(cntx, VideosActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("course_id", contacts.get(index).getCourse_id())
                            .putExtra("image", contacts.get(index).getImage())
                            .putExtra("title", contacts.get(index).getName())
                            .putExtra("desc", contacts.get(index).getDescription())
                            .putExtra("price", contacts.get(index).getPrice())
                            .putExtra("type", "my"));

                }
            });


    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvcat;
        ImageView imview;
        LinearLayout relativeLayout;
        ImageView img_delete, img_edit, img_cus, img_add, imgcall, imgwhat;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The row's LinearLayout takes the tap, and tv and im show the text and image.
            relativeLayout = itemView.findViewById(R.id.rl);
            tvcat = itemView.findViewById(R.id.tv);
            imview=itemView.findViewById(R.id.im);

        }
    }

    @Override
    public Filter getFilter() {
        // The filter is made on the first call and the same one is returned after that.
        if (fRecords == null) {
            fRecords = new RecordFilter();
        }
        return fRecords;
    }

    // Case-insensitive filter on course name; an empty query restores the full list.
    private class RecordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {


            FilterResults results = new FilterResults();

            // A null or empty query returns alprod itself, so every course shows again.
            if (constraint != null && constraint.length() != 0) {


                filterlist = new ArrayList<CoursesModel>();

                for (int i = 0; i < alprod.size(); i++) {

                    // The match ignores case and looks for the query anywhere in the name. For
                    // example, "tRu" matches "Truck Basics".
                    if (alprod.get(i).getName().toLowerCase().contains(constraint.toString().toLowerCase())
                            ) {
                        filterlist.add(alprod.get(i));

                    }
                }

                results.values = filterlist;
                results.count = filterlist.size();
            } else {
                results.values = alprod;
                results.count = alprod.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter runs publishResults on the UI thread, so changing the list and calling
            // notifyDataSetChanged is done there.
            contacts = (ArrayList<CoursesModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
