/*
 * Signs a user in against the API and keeps the session in CommonSharedPreferences. On creation, a
 * stored non-empty user id skips the form and opens HomeActivity directly. Otherwise the login
 * text view checks both fields and calls check_login, which posts the email and password with the
 * login flag. On success, the first data record is stored field by field before HomeActivity
 * opens, and that stored user id is what the startup check finds next time.
 */
package com.melrarix.trucktraders.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.utils.ApiURL;
import com.melrarix.trucktraders.utils.CommonSharedPreferences;

import dmax.dialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText edemail,edpswd;
    TextView tvlogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edemail = findViewById(R.id.email);
        edpswd = findViewById(R.id.pswd);
        tvlogin = findViewById(R.id.tvlogin);

        // finishAffinity clears this task, so Back from HomeActivity does not return to the form.
        // onCreate does not return here, so the listener below is still set up.
        if(CommonSharedPreferences.get_l_id(getApplicationContext()).length()>0)
        {
            startActivity(new Intent(getApplicationContext(),HomeActivity.class));
            finishAffinity();
        }
        tvlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first empty field gets an error per tap; with both fields empty, only
                // email shows one. Length is checked without trimming, so spaces count as content.
                if(edemail.length()==0)
                {
                    edemail.setError("Please enter");
                }
                else if(edpswd.length()==0)
                {
                    edpswd.setError("Please enter");
                }
                else{
                    check_login();
                }
            }
        });
    }
    public void check_login()
    {
        AlertDialog dialog = new SpotsDialog(LoginActivity.this);
        dialog.show();
        AndroidNetworking.post(ApiURL.base)
                .addBodyParameter("flag","login")
                .addBodyParameter("email",edemail.getText().toString())
                .addBodyParameter("password",edpswd.getText().toString())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // getString turns a numeric 1 into "1"; any other value shows the
                            // invalid-credentials toast.
                            if(response.getString("success").equals("1"))
                            {
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Only the first record in data is used. An empty array throws
                                // JSONException here, before anything is saved.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                // The user id is saved first. If a later key such as phone is
                                // missing, getString throws after the id is already stored, so the
                                // next launch still skips the form.
                                CommonSharedPreferences.save_l_id(getApplicationContext(),jsonObject.getString("user_id"));
                                CommonSharedPreferences.save_l_name(getApplicationContext(),jsonObject.getString("name"));
                                CommonSharedPreferences.save_phn(getApplicationContext(),jsonObject.getString("phone"));
                                CommonSharedPreferences.save_l_email(getApplicationContext(),jsonObject.getString("email"));
                                CommonSharedPreferences.save_pass(getApplicationContext(),jsonObject.getString("password"));

                                startActivity(new Intent(getApplicationContext(),HomeActivity.class));
                                finishAffinity();
                            }
                            else {
                                Toast.makeText(LoginActivity.this, "Invalid Credentials or account inactive.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens SignupActivity on top of this screen without finishing it, so Back from signup returns
     * here.
     */
    public void register(View view) {

        startActivity(new Intent(getApplicationContext(),SignupActivity.class));
    }
}
