/*
 * Profile editor: the five fields are filled from saved preferences, with the password shown in
 * both the password and confirmation boxes so they match at first. Tapping update checks the
 * fields in the order email, phone, name, password, confirmation and marks the first empty one. It
 * then requires the two passwords to be equal before update_profile posts the values with the
 * update_user_profile flag. On success the same values are written back to preferences, so screens
 * that read them later see the change.
 */
package com.melrarix.trucktraders.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {
    /**
     * The confirmation box edcp is compared locally but never sent to the server.
     */
    EditText edname,edemail,edphone,edpsd,edcp;
    TextView tvupdate;
    public ProfileFragment() {
        // Required public no-argument constructor
        super(R.layout.fragment_profile);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        edname=view.findViewById(R.id.name);
        edemail=view.findViewById(R.id.email);
        edphone=view.findViewById(R.id.phone);
        edpsd=view.findViewById(R.id.password);
        edcp=view.findViewById(R.id.cpswd);
        tvupdate=view.findViewById(R.id.tvupdate);


        edname.setText(CommonSharedPreferences.get_l_name(getContext()));
        edemail.setText(CommonSharedPreferences.get_l_email(getContext()));
        edphone.setText(CommonSharedPreferences.get_phone(getContext()));
        edpsd.setText(CommonSharedPreferences.get_pass(getContext()));
        edcp.setText(CommonSharedPreferences.get_pass(getContext()));


        tvupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first empty field in this order gets an error; with email and name both
                // empty, only email is marked until it is filled.
                if(edemail.length()==0)
                {
                    edemail.setError("Please enter");
                }
                else if(edphone.length()==0)
                {
                    edphone.setError("Please enter");
                }
                else if(edname.length()==0)
                {
                    edname.setError("Please enter");
                }
                else if(edpsd.length()==0)
                {
                    edpsd.setError("Please enter");
                }
                else if(edcp.length()==0)
                {
                    edcp.setError("Please enter");
                }
                else if(!edcp.getText().toString().equals(edpsd.getText().toString()))
                {
                    Toast.makeText(getContext(), "Please enter same password", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    update_profile();
                }
            }
        });

    }
    public void update_profile()
    {
        // getContext is called before the request is sent, so update_profile must run while the
        // fragment is attached.
        AlertDialog dialog=new SpotsDialog(getContext());
        // The answer may come after the user has left this page, when getContext() is null.
        Context context=getContext().getApplicationContext();
        dialog.show();
        AndroidNetworking.post("https://app-backend.example/services.php")
                .addBodyParameter("flag","update_user_profile")
                .addBodyParameter("user_id", CommonSharedPreferences.get_l_id(getContext()))
                .addBodyParameter("name",edname.getText().toString())
                .addBodyParameter("phone",edphone.getText().toString())
                .addBodyParameter("email",edemail.getText().toString())
                .addBodyParameter("password",edpsd.getText().toString())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();

                        try {
                            // Preferences change only after the server reports "1"; on any other
                            // value or a failed request the saved values stay as they were.
                            if(response.getString("success").equals("1"))
                            {
                                Toast.makeText(context, "Updated successfully", Toast.LENGTH_SHORT).show();
                                // The values are read from the edit boxes again at response time,
                                // so edits made while the request was pending are what gets saved.
                                CommonSharedPreferences.save_l_name(context,edname.getText().toString());
                                CommonSharedPreferences.save_phn(context,edphone.getText().toString());
                                CommonSharedPreferences.save_l_email(context,edemail.getText().toString());
                                CommonSharedPreferences.save_pass(context,edpsd.getText().toString());


                            }
                            else
                            {
                                Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
