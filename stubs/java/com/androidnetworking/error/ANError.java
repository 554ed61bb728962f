/* Stand-in for Fast Android Networking's error (com.androidnetworking.error.ANError). */
package com.androidnetworking.error;

public class ANError extends Exception {
    /**
     * This stub keeps only the cause; the library's ANError also carries an error code, body and
     * detail.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
