package com.lanvevio.baseui.utils;

public class UrlUtil {

    /**
     * Base API address, always returned with its trailing slash.
     */
    public static String getUrl(){
        return "https://api.service.example/api/";
    }
}
