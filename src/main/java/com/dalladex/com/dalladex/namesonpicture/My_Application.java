package com.dalladex.com.dalladex.namesonpicture;

import android.app.Application;

/**
 * Static field holding the open ImageEffect. It is null until one opens and again once it is
 * destroyed.
 */
public class My_Application extends Application {

    public static ImageEffect img_effect=null;


}
