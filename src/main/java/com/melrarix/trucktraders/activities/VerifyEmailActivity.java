/*
 * Confirms a new account by posting the email from the launching Intent and the code typed into an
 * OtpView to the backend with the verify_otp flag. The completion listener stores each finished
 * code in otpp, and submit, bound from the layout, posts whatever otpp holds when tapped. On
 * success the user is sent to LoginActivity with the activities beneath closed; otherwise a toast
 * asks for a retry.
 */
package com.melrarix.trucktraders.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.melrarix.trucktraders.R;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyEmailActivity extends AppCompatActivity {
    TextView tvemail;
    OtpView otpView;
    /**
     * Holds the last completed code; until the view reports a full code, submit sends "no" in its
     * place.
     */
    String otpp="no";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);

        //set email address into text view
        tvemail=findViewById(R.id.number);
        tvemail.setText(getIntent().getStringExtra("email"));
        otpView=findViewById(R.id.otp_view);

        //start the keyboard for otp
        InputMethodManager mImm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard on the OTP view; SHOW_IMPLICIT makes this a hint the system
        // may decline.
        mImm.showSoftInput(otpView, InputMethodManager.SHOW_IMPLICIT);

        /*
        * Fetch the otp typed in the view*/
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // Overwritten on each completion, so the latest full code is the one submitted.
                otpp=otp;
            }
        });



    }

    public void submit(View view)
    {
        //show loader
        //for verifying otp
        AlertDialog dialog=new SpotsDialog(this);
        dialog.show();
        // The email comes from the launching Intent, the same value shown in tvemail.
        AndroidNetworking.post("https://app-backend.example/services.php")
                .addBodyParameter("flag","verify_otp")
                .addBodyParameter("email",getIntent().getStringExtra("email"))
                .addBodyParameter("otp",otpp)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Only the string "1" counts as success; a missing success key throws
                            // JSONException, which is rethrown unchecked below.
                            if(response.getString("success").equals("1"))
                            {
                                Toast.makeText(VerifyEmailActivity.this, "Otp Verified. Your account created successfully.", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                                // finishAffinity closes this activity and those beneath it in the
                                // task, so back from login does not return here.
                                finishAffinity();
                            }
                            else
                            {
                                Toast.makeText(VerifyEmailActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Request failures reported by the library end here; the loader is
                        // dismissed first so the screen is usable again.
                        dialog.dismiss();
                        Toast.makeText(VerifyEmailActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
