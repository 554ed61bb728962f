/*
 * Shows the courses of one category. onCreate reads the category id from the launching intent and
 * calls fetch_course, which posts it with the fetch_courses flag to the API base URL while a
 * progress dialog is shown. The data array in the JSON reply is turned into CoursesModel objects
 * in coursesModelArrayList, and a new CoursesListAdapter then binds that list to the RecyclerView.
 * A reply whose success field is not "1" shows a toast and leaves the list as it was.
 */
package com.melrarix.trucktraders.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.utils.ApiURL;
import com.melrarix.trucktraders.utils.CoursesListAdapter;
import com.melrarix.trucktraders.utils.CoursesModel;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursesActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * This activity owns the list and hands it to the adapter; fetch_course clears and refills it
     * on each successful reply.
     */
    ArrayList<CoursesModel> coursesModelArrayList;
    /**
     * Comes from the "category_id" string extra. It is null if the launching intent carried none,
     * and it is sent unchanged as the request's category_id.
     */
    String cat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);

        recyclerView = findViewById(R.id.rec);
        coursesModelArrayList = new ArrayList<>();
        cat_id = getIntent().getStringExtra("category_id");

        // Runs once per creation, so a configuration change that recreates the activity fetches
        // the list again.
        fetch_course();
    }

    public void fetch_course()
    {
        // Shown before the request and dismissed first thing in both callbacks, so it stays up for
        // exactly one round trip.
        AlertDialog dialog = new SpotsDialog(CoursesActivity.this);
        dialog.show();
        AndroidNetworking.post(ApiURL.base)
                .addBodyParameter("flag","fetch_courses")
                .addBodyParameter("category_id",cat_id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.v("courses",response.toString());
                        try {
                            // getString turns a numeric success of 1 into "1", so both forms count
                            // as success. A missing key throws JSONException, which is caught
                            // below.
                            if(response.getString("success").equals("1"))
                            {
                                // Cleared first so that a repeated fetch replaces the list instead
                                // of appending duplicates.
                                coursesModelArrayList.clear();
                                JSONArray jsonArray = response.getJSONArray("data");
                                for(int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    CoursesModel coursesModel = new CoursesModel();
                                    // Every field is read with getString, so an item missing any
                                    // of these nine keys stops the loop with JSONException. Items
                                    // added before it stay in the list, but no adapter is set.
                                    coursesModel.setCourse_id(jsonObject.getString("course_id"));
                                    coursesModel.setCategory_id(jsonObject.getString("category_id"));
                                    coursesModel.setName(jsonObject.getString("name"));
                                    coursesModel.setDescription(jsonObject.getString("description"));
                                    coursesModel.setPrice(jsonObject.getString("price"));
                                    coursesModel.setImage(jsonObject.getString("image"));
                                    coursesModel.setTotal_videos(jsonObject.getString("total_videos"));
                                    coursesModel.setId(jsonObject.getString("id"));
                                    coursesModel.setStatus(jsonObject.getString("status"));
                                    coursesModelArrayList.add(coursesModel);
                                }
                                // A new adapter is built on every successful reply, and it gets
                                // the application context rather than the activity.
                                CoursesListAdapter coursesListAdapter = new CoursesListAdapter(getApplicationContext(),coursesModelArrayList);
                                recyclerView.setAdapter(coursesListAdapter);
                            }
                            else {
                                Toast.makeText(CoursesActivity.this, "Not found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is rethrown as an unchecked exception, which
                            // nothing in this class catches.
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Toast.makeText(CoursesActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Finishes only this activity, which returns the user to whichever screen started it.
     */
    public void back(View view) {
        finish();
    }
}
