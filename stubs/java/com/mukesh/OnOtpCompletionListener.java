/* Stand-in for OtpView's completion listener (com.mukesh). */
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
