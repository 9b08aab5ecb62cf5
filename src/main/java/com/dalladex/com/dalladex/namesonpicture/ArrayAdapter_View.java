/*
 * Activity that shows the activity_array_adapter__view layout and attaches the arrayAdapter field
 * to its GridView when created.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

public class ArrayAdapter_View extends AppCompatActivity {
     GridView selectSticker;
    ArrayAdapter<Integer[]> arrayAdapter;
    TextView stickerText;
    ImageButton cancel_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_array_adapter__view);

        // The cast needs the view with id Sticker_id in this layout to be a GridView; any other
        // view type throws ClassCastException here.
        selectSticker = (GridView)findViewById(R.id.Sticker_id);


        getIntent().getIntArrayExtra("drawable_birthday");

        selectSticker.setAdapter(arrayAdapter);

    }
}
