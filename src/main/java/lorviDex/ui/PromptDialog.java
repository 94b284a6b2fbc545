/*
 * Shows a modal text prompt: an EditText inside an AlertDialog, built in the constructor and shown
 * later. Setters store the password and multi-line flags, filters and listeners. show posts run to
 * the UI thread, and run reads the flags, creates the dialog and takes over the OK button.
 * Pressing OK or the keyboard's Done key reads the text and passes it to the text listener; the
 * dialog closes only when that listener accepts it or none is set. Any dismissal is reported to
 * the dismiss listener.
 */
package lorviDex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lorviDex.mn.DismissListener;
import lorviDex.ld.InputValidator;
import lorviDex.mr.Popup;
import lorviDex.mr.SelectionListener;
import lorviDex.mr.TextEntryListener;
import lorviDex.threading.ui.UiDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A prompt dialog: an EditText embedded in an alert dialog.  The button's actions are
 * handled by this class itself.
 *
 */
public final class PromptDialog
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
        View.OnClickListener, TextView.OnEditorActionListener, Popup, Runnable {

    /**
     * The activity context.
     */
    private final Context context;

    /**
     * Kept until run, which creates the dialog from it; title, message, button and view are set
     * before that.
     */
    private final AlertDialog.Builder builder;

    private DismissListener dismissListener;

    private TextEntryListener callback;

    private final EditText editText;

    private SelectionListener actionListener;

    private boolean multiLine = false;

    private boolean password = false;

    /**
     * Null before the first show and after dismiss, which makes a repeated dismiss a no-op.
     */
    private AlertDialog dialog;

    PromptDialog(Context context, String title, String value, String message, String ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        EditText editText = new EditText(context);
        editText.setText(value);
        editText.setSelectAllOnFocus(true);
        builder.setTitle(title);
        if (message != null) {
            builder.setMessage(message);
        }

        // A null handler just creates the button; its real click handler is attached in run once
        // the dialog is shown and the button exists.
        builder.setPositiveButton(ok, null);

        builder.setOnCancelListener(this);

        builder.setCancelable(true);
        builder.setView(editText);

        this.context = context;
        this.builder = builder;
        this.editText = editText;
    }

    @Override
    public final void setVisible(boolean password) {
        // True selects password input; run reads this flag, so it must be set before show.
        this.password = password;
    }

    @Override
    public final void show() {
        UiDispatcher.runOnUiThread(this);
    }

    @Override
    public final void run() {
        // Password input, or plain text without suggestions
        int inputType;
        if (password) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else {
            // Plain mode uses the text class with the no-suggestions flag.
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }

        // Multi-line mode
        if (multiLine) {
            inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        } else {
            editText.setOnEditorActionListener(this);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // On Done, this runs the OK-button logic and then reports selection 0 to the selection
            // listener; any other action is left to the system.
            editText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }

                onClick(v);
                if (actionListener != null) {
                    actionListener.onSelected(0);
                }
                return true;
            });
        }

        editText.setInputType(inputType);
        // Puts the cursor after the preset text.
        editText.setSelection(editText.getText().length());

        editText.setSingleLine(!multiLine);

        // Show the dialog
        dialog = builder.create();
        dialog.setOnDismissListener(this);
        dialog.show();

        // Attach the button directly to a trigger, in order to disable
        // the default dismiss().
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(this);

        // Mask the entered text
        if (password) {
            // The transformation hides the typed characters on screen, on top of the password
            // input type set above.
            editText.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    @Override
    public final void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        // Clearing the reference makes a second call return early instead of dismissing again.
        dialog = null;
    }

    @Override
    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void setEditable(boolean multiLine) {
        // True allows line breaks; otherwise the field is single-line and Done submits it. Like
        // the password flag, it takes effect only if set before show.
        this.multiLine = multiLine;
    }

    @Override
    public final void setItems(List<InputValidator> items) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputValidator item : items) {
            filters.add(FilterAdapter.wrap(item));
        }

        // An empty list leaves the EditText's existing filters in place.
        if (filters.size() > 0) {
            editText.setFilters(filters.toArray(new InputFilter[0]));
        }
    }

    @Override
    public final void setTextListener(TextEntryListener callback) {
        this.callback = callback;
    }

    @Override
    public final void setSelectionListener(SelectionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager ime = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Toggles the soft keyboard as the text is submitted.
        ime.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        String value = editText.getText().toString();

        if (callback == null) {
            dismiss();
            return;
        }

        // The text listener decides: returning false keeps the dialog open, for example so the
        // user can correct a rejected value.
        if (callback.onTextEntered(value)) {
            dismiss();
        }
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Lets the Done key act like the OK button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(null);
            return true;
        }
        return false;
    }

    /**
     * The dialog is cancelable, and a cancel still dismisses it, so the dismiss listener below is
     * notified either way.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        // Do nothing
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.dismissed();
        }
    }
}
