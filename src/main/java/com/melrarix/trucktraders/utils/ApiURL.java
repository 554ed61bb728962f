/*
 * Holds the server endpoint and the prefix that image paths are appended to.
 */
package com.melrarix.trucktraders.utils;

public class ApiURL {

    public static final String base ="https://portal.example/services.php";
    public static final String base_image="https://portal.example/";

}
