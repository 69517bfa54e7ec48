package com.lanvevio.baseui.utils;

public class UrlUtil {

    /**
     * Base API address, always returned with its trailing slash. The system property
     * gallenia.api.url points the app at another server, such as the stand-in of stubs/server.
     */
    public static String getUrl(){
        return System.getProperty("gallenia.api.url", "https://api.service.example/api/");
    }
}
