/*
 * Hosts a text-entry dialog inside an activity whose window is transparent and full-screen, with
 * the action bar hidden. It reads the current text from the edit_text extra and opens a
 * non-cancelable AlertDialog whose EditText is pre-filled with it. OK puts the typed text into a
 * result intent under edttext_path with RESULT_OK, while Cancel sets no result. The dialog's
 * dismiss listener finishes the activity whenever the dialog closes, so the activity exists only
 * as long as its dialog.
 */
package com.mivotia.fortnite.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivotia.fortnite.R;
import com.mivotia.fortnite.StaticDataUtils.DebugMode;
import com.mivotia.fortnite.StaticDataUtils.Utils;

public class TextStickerEditDilog extends BaseActivity {

    private AlertDialog materialDialog;
    /**
     * This defaults to empty, so the field starts blank when no edit_text extra is supplied.
     */
    String edit_text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text_dialog);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        if (getIntent() != null && getIntent().getExtras() != null){
            if (getIntent().getExtras().containsKey("edit_text")) {
                edit_text = getIntent().getExtras().getString("edit_text");
            }
        }

        // The dialog pre-fills the current text, so it is opened after reading the extras
        openEditTextFonts();
    }

    /**
     * Clears any earlier dialog before a new one is built, so two dialogs are never stacked. The
     * field is set to null afterwards, so a later call skips this block.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            DebugMode.printException(e);
        }
    }

    public void openEditTextFonts() {

        try {
            dismissAlertDialog();
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
            alertbuilder.setTitle(R.string.enter_text);
            // Because the dialog is not cancelable, back presses and outside taps are ignored, and
            // only the two buttons close it.
            alertbuilder.setCancelable(false);

            final EditText editText = new EditText(getActivity());
            editText.setHint(R.string.enter_your_text);
            editText.setText(edit_text);

            // TYPE_CLASS_TEXT gives a plain text keyboard with no multi-line flag.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            alertbuilder.setView(editText);

            alertbuilder.setPositiveButton(R.string.btn_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                // The text is read after dismiss; the view still holds what was
                                // typed. An empty field yields an empty string rather than null.
                                String YouEditTextValue = editText.getText().toString();
                                Intent data = new Intent();
                                data.putExtra("edttext_path", YouEditTextValue);
                                // The result is RESULT_OK with the text under edttext_path. Cancel
                                // never reaches this line.
                                setResult(RESULT_OK, data);
                            } catch (Exception e) {
                                DebugMode.printException(e);
                            }
                        }
                    });

            alertbuilder.setNegativeButton(R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                DebugMode.printException(e);
                            }
                        }
                    });
            // Both buttons end with a dismiss, so this listener finishes the transparent host
            // activity whichever button was pressed.
            alertbuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            materialDialog = alertbuilder.create();
            materialDialog.show();
            // Dialog buttons exist only after show, so their colours have to be set after that
            // call.
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
        } catch (Exception e) {
            DebugMode.printException(e);
        }
    }
}
