/*
 * Holds the API base address in a public static field that is not final.
 */
package com.app.jaapandroid.NetworkAPI;

public class Constants {

    public static String BASE_URL = "http://backend.example/api/v2/";


}
