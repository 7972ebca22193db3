/*
 * Hosts a text-entry AlertDialog inside a transparent, full-screen activity with its action bar
 * hidden, so only the dialog is seen. Text passed in the edit_text extra pre-fills the field. OK
 * returns the typed text to the caller in the edttext_path extra with RESULT_OK. Whichever button
 * closes the dialog, the dismiss listener finishes the activity. Cancel sets no result, so the
 * caller receives the activity's default result.
 */
package com.mivotia.fortnite.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.mivotia.fortnite.R;
import com.mivotia.fortnite.StaticDataUtils.Utils;

public class EditTextDialogActivity extends BaseActivity {
    private AlertDialog materialDialog;
    /**
     * Stays empty when the intent carries no edit_text extra, which leaves the field empty.
     */
    String edit_text = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        if (getIntent()!= null && getIntent().getExtras()!=null){
            if (getIntent().getExtras().containsKey("edit_text"))
                edit_text = getIntent().getExtras().getString("edit_text");
        }
        openEditTextFonts();

    }

    /**
     * Dismisses and cancels any dialog this activity still holds, then drops the reference so a
     * new one can be built; errors are printed and ignored. If an earlier dialog is still showing,
     * dismissing it also fires its dismiss listener, which finishes the activity.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing())
                    materialDialog.dismiss();
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    public void openEditTextFonts() {
        try {
            dismissAlertDialog();
            final AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(
                    EditTextDialogActivity.this.getActivity()));
            alertbuilder.setTitle(R.string.enter_text);
            // Not cancelable, so the back key and taps outside cannot close it; only the two
            // buttons end the dialog and, through onDismiss, the activity.
            alertbuilder.setCancelable(false);
            final EditText editText = new EditText(EditTextDialogActivity.this.getActivity());
            editText.setHint(R.string.enter_your_text);
            editText.setText(edit_text);
            // Single-line plain text input.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            alertbuilder.setView(editText);

            alertbuilder.setPositiveButton(R.string.btn_ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                if (dialog != null)
                                    dialog.dismiss();
                                // The text is returned as typed, including an empty string when
                                // the field was cleared.
                                String YouEditTextValue = editText.getText().toString();
                                Intent intent = new Intent();
                                intent.putExtra("edttext_path", YouEditTextValue);
                                setResult(RESULT_OK, intent);
                            } catch (Exception e) {
                                System.out.println("" + e.toString());
                            }
                        }
                    });
            alertbuilder.setNegativeButton(R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                System.out.println("" + e.toString());
                            }
                        }
                    });
            alertbuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Tying finish() to dismissal means the transparent host never outlives its
                    // dialog, whichever button closed it.
                    finish();
                }
            });
            materialDialog = alertbuilder.create();

            materialDialog.show();
            // Button colours are set after show() because an AlertDialog creates its buttons only
            // when it is shown; before that, getButton returns null.
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));

        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }
}
