/*
 * Registers a new account. The register text view checks that all five fields are filled and that
 * the two passwords match, then sign posts the name, phone, email and password with the signup
 * flag while a progress dialog is shown. The reply's success code picks the outcome: "1" opens
 * VerifyEmailActivity with the entered email and clears the form, and "2" reports that the email
 * is already taken. Any other code, or a network error, asks the user to try again.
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

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity {
    /**
     * edcpswd is only compared locally; its text is never sent.
     */
    EditText edemail,edphone,edname,edpswd,edcpswd;
    TextView tvreg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        edemail = findViewById(R.id.email);
        edphone = findViewById(R.id.phone);
        edname = findViewById(R.id.name);
        edpswd = findViewById(R.id.password);
        edcpswd = findViewById(R.id.cpswd);
        tvreg = findViewById(R.id.tvregister);

        tvreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked top to bottom, and only the first empty one is flagged per
                // tap. For example, with phone and name both empty, only phone shows an error.
                // Length counts spaces, so a field that holds only spaces passes.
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
                else if(edpswd.length()==0)
                {
                    edpswd.setError("Please enter");
                }
                else if(edcpswd.length()==0)
                {
                    edcpswd.setError("Please enter");
                }
                else{
                    // The comparison is exact and case-sensitive. With "abc" and "abc " the toast
                    // appears and nothing is sent.
                    if(edcpswd.getText().toString().equals(edpswd.getText().toString()))
                    {
                        sign();
                    }
                    else {
                        Toast.makeText(SignupActivity.this, "Please enter same password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * The fields are read once when the request is built, so edits made while it is in flight do
     * not change what is sent.
     */
    public void sign()
    {
        AlertDialog dialog = new SpotsDialog(SignupActivity.this);
        dialog.show();
        AndroidNetworking.post(ApiURL.base)
                .addBodyParameter("flag","signup")
                .addBodyParameter("name",edname.getText().toString())
                .addBodyParameter("phone",edphone.getText().toString())
                .addBodyParameter("email",edemail.getText().toString())
                .addBodyParameter("password",edpswd.getText().toString())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            if(response.getString("success").equals("1"))
                            {
                                Toast.makeText(SignupActivity.this, "Registered successfully", Toast.LENGTH_SHORT).show();
                                // The email extra is read before the lines below clear the fields.
                                // If the clearing moved above this call, an empty email would be
                                // passed.
                                startActivity(new Intent(getApplicationContext(),VerifyEmailActivity.class).putExtra("email",edemail.getText().toString()));
                                // Clearing leaves this activity on the back stack with an empty
                                // form, so Back from verification shows a blank signup screen.
                                edname.setText("");
                                edphone.setText("");
                                edemail.setText("");
                                edpswd.setText("");
                                edcpswd.setText("");
                            }
                            else if(response.getString("success").equals("2"))
                            {
                                Toast.makeText(SignupActivity.this, "This email already registered", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // Catches every other success value, such as "0", and shows the
                                // same message as a network failure.
                                Toast.makeText(SignupActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Toast.makeText(SignupActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
