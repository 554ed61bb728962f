/*
 * Lists a course's videos: each row shows a title, a timing and a thumbnail, and the thumbnail
 * comes from the fixed host plus the video's image path. Tapping a row opens PlayerActivity and
 * passes the video id under the key "link". The stype value given at construction decides which
 * videos may play. If it is "my", every video plays. Otherwise only rows whose type is "free"
 * play, and the rest show a prompt to buy. Binding, clicks and getItemCount all read contacts,
 * which is the constructor's list.
 */
package com.melrarix.trucktraders.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.activities.PlayerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.MyViewHolder> {
    int index;
    Activity activi;String stype;
    TextView tvamt;Animation animation;
    String cate,order;

    private ArrayList<VideoModel> filterlist;
    private ArrayList<VideoModel> contacts;
    private ArrayList<VideoModel> alprod;

    Filter fRecords;

    Context cntx;

    /**
     * The type applies to every row. Only the exact string "my" unlocks all videos.
     */
    public VideosAdapter(Context context,  ArrayList<VideoModel> contact, String type) {
        this.cntx = context;
    this.stype=type;
        this.contacts = contact;
        this.alprod = contact;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_videos, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvtitle.setText(contacts.get(position).getTitle());
        holder.tvtime.setText(contacts.get(position).getTiming());
        // Logs the full thumbnail URL at verbose level under the tag "path".
        Log.v("path","https://media-host.example/"+contacts.get(position).getImage());
        Picasso.with(cntx).load("https://media-host.example/" + contacts.get(position).getImage()).into(holder.imageView);
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    index = position;
                    // Purchased courses play every video; otherwise only free ones play.
                    if (stype.equals("my")) {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run when cntx is not an
                        // Activity context.
                        cntx.startActivity(new Intent(cntx, PlayerActivity.class).putExtra("link",contacts.get(index).getVideo_id())
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {

                        // The equals check is case-sensitive, so only the exact value "free" plays
                        // when the course is not the user's own.
                        if (contacts.get(position).getType().equals("free")) {
                            cntx.startActivity(new Intent(cntx, PlayerActivity.class).putExtra("link",contacts.get(index).getVideo_id())
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        } else {
                            // After a refused tap, this row view stops taking clicks, so the
                            // prompt appears only on the first tap.
                            holder.relativeLayout.setEnabled(false);
                            Toast.makeText(cntx, "Please buy the course", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });


    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }


    /**
     * The holder keeps the row container that takes taps, and the title, time and image views that
     * binding fills in.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvtitle,tvtime;
        ImageView imview;
        RelativeLayout relativeLayout;
        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.ll);
            tvtitle = itemView.findViewById(R.id.title);
            imageView=itemView.findViewById(R.id.im);
            tvtime=itemView.findViewById(R.id.time);
        }
    }


}
