/*
 * Tests two prompt screens that show one text dialog each. The flow for each screen is the same:
 * build the activity from an intent, take the EditText out of the newest dialog, click a dialog
 * button, then check the result code and extra that the activity set before finishing. open stores
 * the activity and dialog in fields that press and the checks read, so open must run first for
 * each screen.
 */
package com.mivotia.fortnite.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** EditTextDialogActivity and TextStickerEditDilog: the same prompt in two screens. */
@RunWith(RobolectricTestRunner.class)
public class TextPromptTest {
    private Activity prompt;
    private AlertDialog dialog;

    private EditText open(Class<? extends Activity> screen, Intent intent) {
        // setClass points the same extras at either screen, and setup() runs the lifecycle through
        // resume, so the dialog is already showing when getLatestDialog is read.
        prompt = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // This assumes each screen puts its EditText as the first child of the appcompat
        // custom-view container.
        return (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }

    private void press(int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs any posted work from the click before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
    }

    private void okReturnsTheTypedText(Class<? extends Activity> screen) {
        EditText field = open(screen, new Intent().putExtra("edit_text", "Hello"));
        // An "edit_text" extra must prefill the field.
        assertEquals("Hello", field.getText().toString());
        field.setText("Hello world");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        // The typed text comes back under "edttext_path", not the key it was sent in.
        assertEquals("Hello world", shadowOf(prompt).getResultIntent().getStringExtra("edttext_path"));
    }

    private void cancelReturnsNothing(Class<? extends Activity> screen) {
        // With no extra, the field must start empty.
        assertEquals("", open(screen, new Intent()).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prompt).getResultCode());
    }

    @Test
    public void okReturnsTheTypedText() {
        okReturnsTheTypedText(EditTextDialogActivity.class);
        okReturnsTheTypedText(TextStickerEditDilog.class);
    }

    @Test
    public void cancelReturnsNothing() {
        cancelReturnsNothing(EditTextDialogActivity.class);
        cancelReturnsNothing(TextStickerEditDilog.class);
    }
}
