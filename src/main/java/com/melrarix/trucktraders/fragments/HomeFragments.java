/*
 * Home tab: greets the logged-in user, offers logout from the greeting, and loads categories and
 * courses with one fetch_home request. Categories fill recCat through a CategoryAdapter, and
 * courses fill rec through a CoursesAdapter kept in the adapter field. The search box filters
 * through that field as the user types. Filtering does nothing until the first successful load has
 * created the adapter.
 */
package com.melrarix.trucktraders.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.melrarix.trucktraders.activities.LoginActivity;
import com.melrarix.trucktraders.utils.CategoryAdapter;
import com.melrarix.trucktraders.utils.CategoryModel;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;
import com.melrarix.trucktraders.utils.CoursesAdapter;
import com.melrarix.trucktraders.utils.CoursesModel;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragments extends Fragment {
    TextView tvtop;
    /**
     * Backing list for the course adapter; rebuilt in fetch_home only when the response has at
     * least one course.
     */
    ArrayList<CoursesModel> coursesModelArrayList;
    RecyclerView recCat,rec;
    ArrayList<CategoryModel> categoryModelArrayList;
    EditText editText;
    /**
     * Only the course adapter is stored here; the category adapter is a local in fetch_home, so
     * search filters courses only.
     */
    CoursesAdapter adapter;
    /**
     * Passing the layout to the Fragment constructor lets the base class inflate it, so no
     * onCreateView override is needed.
     */
    public HomeFragments() {
        // Required public no-argument constructor
        super(R.layout.fragment_home);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText= view.findViewById(R.id.ed);
        coursesModelArrayList=new ArrayList<>();
        categoryModelArrayList=new ArrayList<>();
        recCat=view.findViewById(R.id.rec_cat);
        rec=view.findViewById(R.id.rec);
        tvtop=view.findViewById(R.id.tvtop);
        // The name is read from preferences once, when the view is created; later profile edits
        // appear only after the view is rebuilt.
        tvtop.setText("Welcome, "+ CommonSharedPreferences.get_l_name(getContext()));
        tvtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog: OK logs out and Cancel only dismisses.
                PrettyDialog pDialog = new PrettyDialog(getContext());
                PrettyDialog dialog = pDialog
                        .setTitle("Alert")
                        .setMessage("Are you sure you want to logout?")
                        .setAnimationEnabled(true)
                        .setIcon(R.mipmap.truckandroid);
                dialog.addButton("OK", android.R.color.white, R.color.blue, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // Clears every key in the shared preferences file, not just the login
                        // fields, and commit writes synchronously, so the login screen starts from
                        // an empty store.
                        SharedPreferences.Editor editor=getContext().getSharedPreferences(CommonSharedPreferences.MyPREFERENCES,Context.MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                        getContext().startActivity(new Intent(getContext(),LoginActivity.class));
                        // finishAffinity closes the hosting activity and those beneath it, so back
                        // from LoginActivity cannot return to this screen.
                        getActivity().finishAffinity();
                        pDialog.dismiss();

                    }
                });
                dialog.addButton("Cancel", android.R.color.white, R.color.blue, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        pDialog.dismiss();
                    }
                });


                dialog
                        .show();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before the first successful load is ignored; once the adapter exists,
                // each change re-filters with the full current text.
                if(adapter!=null)
                {
                    adapter.getFilter().filter(s.toString());
                }

            }
        });
        fetch_home();
    }
    public void fetch_home()
    {
        AlertDialog dialog=new SpotsDialog(getContext());
        dialog.show();
        AndroidNetworking.post("https://app-backend.example/services.php")
                .addBodyParameter("flag","fetch_home")
                .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.v("home",response.toString());
                        try {
                            // A success value other than "1" leaves both lists untouched, with no
                            // message.
                            if(response.getString("success").equals("1"))
                            {
                                // Categories are cleared on every successful response, while
                                // courses are cleared only inside the non-empty branch below.
                                categoryModelArrayList.clear();
                                JSONArray arrayCategories=response.getJSONArray("categories");
                                // Both arrays must be present; a missing key throws before either
                                // list is filled.
                                JSONArray arrayCourses=response.getJSONArray("courses");
                                if(arrayCategories.length()>0)
                                {
                                    for(int i=0;i<arrayCategories.length();i++)
                                    {
                                        JSONObject jsonObject=arrayCategories.getJSONObject(i);
                                        CategoryModel categoryModel=new CategoryModel();
                                        categoryModel.setId(jsonObject.getString("id"));
                                        categoryModel.setCategory_id(jsonObject.getString("category_id"));
                                        categoryModel.setName(jsonObject.getString("name"));
                                        categoryModel.setImage(jsonObject.getString("image"));
                                        categoryModel.setStatus(jsonObject.getString("status"));
                                        categoryModelArrayList.add(categoryModel);

                                    }
                                    // This local shadows the adapter field, so the field keeps
                                    // pointing at the course adapter.
                                    CategoryAdapter adapter=new CategoryAdapter(getContext(),categoryModelArrayList);
                                    recCat.setAdapter(adapter);
                                }
                                // With an empty courses array, the previous courses and their
                                // adapter stay on screen.
                                if(arrayCourses.length()>0)
                                {
                                    coursesModelArrayList.clear();
                                    for(int i=0;i<arrayCourses.length();i++)
                                    {
                                        JSONObject jsonObject=arrayCourses.getJSONObject(i);
                                        CoursesModel coursesModel=new CoursesModel();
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
                                    // Replacing the field makes the search watcher filter the
                                    // newest course list.
                                    adapter=new CoursesAdapter(getContext(),coursesModelArrayList);
                                    rec.setAdapter(adapter);

                                }


                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        // The fragment may be detached by the time the request fails; without a
                        // context the toast is skipped.
                        if(getContext()!=null)
                        {
                            Toast.makeText(getContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
