package com.dalladex.com.dalladex.namesonpicture;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Dialog that edits the text of a StickerTextView. updatedTextview must be assigned before the
 * dialog is shown, because onCreateDialog reads its text straight away. When the system recreates
 * the dialog, for example after a rotation, the field is null and the dialog closes itself.
 */
public class DialogView_Window extends DialogFragment {

    //Object of Edit text
    EditText updateText;
    // Object of button
    Button setText;
    TextView updateTitle;


    public StickerTextView updatedTextview;



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (updatedTextview == null) {
            dismiss();
            return builder.create();
        }

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog, null);

        updateText = (EditText) view.findViewById(R.id.textEdit_update);
        updateText.setText(updatedTextview.getText());

        setText = (Button) view.findViewById(R.id.setText_inStickerView);


        builder.setView(view);



       // Final, so the click listener below can cancel this same dialog.
       final Dialog dialog = builder.create();

        setText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leading and trailing spaces are trimmed, so input that is all blanks sets empty
                // text.
                String getDialogText = updateText.getText().toString().trim();
                updatedTextview.setText(getDialogText);


                // Dismiss dialog
                dialog.cancel();
            }
        });

        return dialog;
    }
}
