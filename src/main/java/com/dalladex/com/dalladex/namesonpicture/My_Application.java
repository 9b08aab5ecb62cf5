package com.dalladex.com.dalladex.namesonpicture;

import android.app.Application;

/**
 * Static field holding an ImageEffect instance. It stays null until some code assigns it.
 */
public class My_Application extends Application {

    public static ImageEffect img_effect=null;


}
