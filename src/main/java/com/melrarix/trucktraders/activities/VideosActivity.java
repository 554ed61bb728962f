/*
 * Shows one course: its image, title and description come from the launching Intent, and its
 * videos are fetched with the fetch_videos flag for the course and the logged-in user. The buy
 * button's visibility is first set from the type extra and then overridden by the server's
 * purchased answer. Tapping buy builds a checkout URL and opens it in WebViewActivity. Each
 * successful fetch refills modelArrayList and shows it through a new VideosAdapter that also
 * receives type.
 */
package com.melrarix.trucktraders.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;
import com.melrarix.trucktraders.utils.VideoModel;
import com.melrarix.trucktraders.utils.VideosAdapter;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideosActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ArrayList<VideoModel> modelArrayList;
    /**
     * Copied from Intent extras in onCreate and reused by fetch_videos and the buy handler.
     */
    String courseId,price,type;
    ImageView imageView;
    TextView tvtitle,tvdesc,tvbuy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        modelArrayList=new ArrayList<>();
        courseId=getIntent().getStringExtra("course_id");
        price=getIntent().getStringExtra("price");
        type=getIntent().getStringExtra("type");
        recyclerView=findViewById(R.id.rec);

        imageView=findViewById(R.id.im);
        tvtitle=findViewById(R.id.title);
        tvdesc=findViewById(R.id.desc);
        tvbuy=findViewById(R.id.buy);
        // Courses opened with type "my" hide the buy button at once; any other type shows it until
        // the server answers.
        if(type.equals("my"))
        {
            tvbuy.setVisibility(View.GONE);
        }
        else
        {
            tvbuy.setVisibility(View.VISIBLE);
        }
        // The image extra is a path appended to the backend base address before Picasso loads it
        // into the header.
        Picasso.with(getApplicationContext()).load("https://app-backend.example/"+getIntent().getStringExtra("image")).into(imageView);
        tvtitle.setText(getIntent().getStringExtra("title"));
        tvdesc.setText(getIntent().getStringExtra("desc"));
        fetch_videos();
        tvbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title goes through Uri.encode; price, user id and course id are
                // concatenated as they are.
                String link="https://app-backend.example/checkout.php?amount="+price+"&user_id="+ CommonSharedPreferences.get_l_id(getApplicationContext())+"&course_id="+courseId+"&course_name="+ Uri.encode(getIntent().getStringExtra("title"));
                // A title such as "Air Brakes" is already "Air%20Brakes" after Uri.encode, so this
                // replace only changes spaces left in the other values.
                link=link.replace(" ","%20");
                Log.v("link",link);
                startActivity(new Intent(getApplicationContext(),WebViewActivity.class).putExtra("url",link));
            }
        });
    }

    public void fetch_videos()
    {
        AlertDialog dialog=new SpotsDialog(this);
        dialog.show();
        AndroidNetworking.post("https://app-backend.example/services.php")
                .addBodyParameter("flag","fetch_videos")
                .addBodyParameter("course_id",courseId)
                .addBodyParameter("user_id",CommonSharedPreferences.get_l_id(getApplicationContext()))
                .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.v("videos",response.toString());
                        try {
                            // Any success value other than "1" leaves the list and buy button as
                            // they were, with no message.
                            if(response.getString("success").equals("1"))
                            {
                                // Cleared before filling so a repeated fetch does not duplicate
                                // rows.
                                modelArrayList.clear();
                                JSONArray array=response.getJSONArray("data");
                                // Each entry must carry all nine keys read below as strings; a
                                // single missing key throws and aborts the whole list.
                                for(int i=0;i<array.length();i++)
                                {
                                    JSONObject jsonObject=array.getJSONObject(i);
                                    VideoModel model=new VideoModel();
                                    model.setId(jsonObject.getString("id"));
                                    model.setCourse_id(jsonObject.getString("course_id"));
                                    model.setDescription(jsonObject.getString("description"));
                                    model.setImage(jsonObject.getString("image"));
                                    model.setTiming(jsonObject.getString("timing"));
                                    model.setType(jsonObject.getString("type"));
                                    model.setVideo_id(jsonObject.getString("video_id"));
                                    model.setStatus(jsonObject.getString("status"));
                                    model.setTitle(jsonObject.getString("title"));
                                    modelArrayList.add(model);

                                }
                                // The server's purchased value overrides the type-based choice
                                // from onCreate: "yes" hides the buy button, anything else shows
                                // it.
                                if(response.getString("purchased").equals("yes"))
                                {
                                    tvbuy.setVisibility(View.GONE);
                                }
                                else
                                {
                                    tvbuy.setVisibility(View.VISIBLE);
                                }
                                // A fresh adapter is attached on every successful fetch, with type
                                // passed through unchanged.
                                VideosAdapter adapter=new VideosAdapter(getApplicationContext(),modelArrayList,type);
                                recyclerView.setAdapter(adapter);

                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Toast.makeText(VideosActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Bound from the layout; closes this screen and returns to the one that opened it.
     */
    public void back(View view)
    {
        finish();
    }
}
