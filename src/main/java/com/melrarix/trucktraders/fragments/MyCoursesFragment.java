/*
 * Lists the logged-in user's courses: onViewCreated creates an empty list and calls fetch, which
 * posts the fetch_my_courses flag with the stored user id. Each returned entry becomes a
 * CoursesModel with id, course id, price, video count, image and name, and the list is shown
 * through a MyCoursesAdapter. A non-success answer shows a "No courses" toast and a failed request
 * shows a retry toast, each only while the fragment still has a context.
 */
package com.melrarix.trucktraders.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.utils.CategoryModel;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;
import com.melrarix.trucktraders.utils.CoursesAdapter;
import com.melrarix.trucktraders.utils.CoursesModel;
import com.melrarix.trucktraders.utils.MyCoursesAdapter;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCoursesFragment extends Fragment {
    TextView tvtop;
    ArrayList<CoursesModel> coursesModelArrayList;
    RecyclerView recCat,rec;
    ArrayList<CategoryModel> categoryModelArrayList;
    EditText editText;
    CoursesAdapter adapter;
    /**
     * Hands the layout to the base class, which inflates it.
     */
    public MyCoursesFragment() {
        // Required public no-argument constructor
        super(R.layout.fragment_mycourse);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rec=view.findViewById(R.id.rec);
        // A fresh list on each view creation, so every rebuilt view starts its fetch from empty.
        coursesModelArrayList=new ArrayList<>();
        fetch();
    }

    public void fetch()
    {
        // The loader is built from the current context, so fetch must run while the fragment is
        // attached.
        AlertDialog dialog=new SpotsDialog(getContext());
        dialog.show();
        AndroidNetworking.post("https://app-backend.example/services.php")
                .addBodyParameter("flag","fetch_my_courses")
                .addBodyParameter("user_id", CommonSharedPreferences.get_l_id(getContext()))
                .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        // Returns after dismissing the loader when the fragment has been detached,
                        // because both the adapter and the toasts need a context.
                        if(getContext()==null)
                        {
                            return;
                        }
                        Log.v("my",response.toString());
                        try {
                            // Any value but "1" is reported as having no courses.
                            if(response.getString("success").equals("1"))
                            {
                                JSONArray array=response.getJSONArray("data");
                                // Only six fields are copied per entry; description, category and
                                // status stay unset on these models.
                                for(int i=0;i<array.length();i++)
                                {
                                    JSONObject jsonObject=array.getJSONObject(i);
                                    CoursesModel coursesModel=new CoursesModel();
                                    coursesModel.setId(jsonObject.getString("id"));
                                    coursesModel.setCourse_id(jsonObject.getString("course_id"));
                                    coursesModel.setPrice(jsonObject.getString("price"));
                                    coursesModel.setTotal_videos(jsonObject.getString("total_videos"));
                                    coursesModel.setImage(jsonObject.getString("image"));
                                    coursesModel.setName(jsonObject.getString("name"));
                                    coursesModelArrayList.add(coursesModel);
                                }
                                // A new adapter is attached on every successful fetch.
                                MyCoursesAdapter myCoursesAdapter= new MyCoursesAdapter(getContext(),coursesModelArrayList);
                                rec.setAdapter(myCoursesAdapter);
                            }
                            else
                            {
                                Toast.makeText(getContext(), "No courses", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);

                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        if(getContext()!=null)
                        {
                            Toast.makeText(getContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

}
