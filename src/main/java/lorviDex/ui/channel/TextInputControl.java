/*
 * A label that edits a string through a popup dialog. A tap opens one dialog at a time, prefilled
 * with the current text, and entered text must pass every validator before it is stored. With a
 * bound Property the text is written there and updates come back through dataChanged; without one
 * the label is set directly. Masked mode keeps the real text but shows only asterisks. Dismissing
 * the dialog or disposing the control clears the dialog reference, so the next tap can open a new
 * dialog.
 */
package lorviDex.ui.channel;

import lorviDex.channel13.CheckableLabel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.DismissListener;
import lorviDex.mr.Popup;
import lorviDex.mr.SelectionListener;
import lorviDex.mr.TextEntryListener;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.Window2;
import lorviDex.touch2.TapHandler;
import lorviDex.util.StringUtils;
import lorviDex.ld.InputValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Etiqueta editable que abre un diálogo de texto y valida la entrada.
 */
public class TextInputControl extends CheckableLabel
        implements ChangeListener, ClickListener,
        DismissListener, SelectionListener,
        TextEntryListener {
    private final TapHandler touchHandler;
    /**
     * Real, unmasked text; the label may show asterisks instead, and the dialog is prefilled from
     * this.
     */
    private String text = "";
    /**
     * Forwarded to listener on each selection in place of the index the dialog reports.
     */
    public int selectedIndex;
    private final Window2 dialogFactory;
    public boolean useLengthFormat;
    public boolean multiline;
    private Property<String> textSource;
    public SelectionListener listener;
    public String title;
    public final List<InputValidator> validators;
    private Popup activeDialog;
    public String hint = null;

    @Override
    public void dataChanged(Object accent, Object value, Object extra) {
        setLabelText((String) accent);
    }


    //═══════════════════════════════════════════════════════════════════
//  CONSTRUCTOR
//═══════════════════════════════════════════════════════════════════
    public TextInputControl(final ActivityNavigator nav, final String title) {
        super(nav, "");
        this.validators = new ArrayList<>();
        // No long-press listener is given, so only taps and drags come back here.
        this.touchHandler = new TapHandler(this, this, null);
        this.title = title;
        // Taken from the navigator's host once, at construction.
        this.dialogFactory = nav.host.game;
    }

    public final void addValidator(InputValidator validator) {
        validators.add(validator);
    }

    public final void bindTextSource(Property<String> newSource) {
        if (null != textSource) {
            textSource.removeListener(this);
        }
        textSource = newSource;
        // The property's own validators are appended to any already in the list.
        InputValidator[] options = newSource.getOptions();
        if (null != options) {
            validators.addAll(Arrays.asList(options));
        }
        newSource.addListener(this);
        // Shows the current value at once rather than waiting for the first change.
        setLabelText(newSource.getValue());
    }

    @Override
    public final void dispose() {
        if (null != activeDialog) {
            activeDialog.dismiss();
            activeDialog = null;
        }

        Property<String> source = textSource;
        if (null != source) {
            source.removeListener(this);
        }
    }

    @Override
    public boolean onTextEntered(String input) {
        for (InputValidator validator : validators) {
            // Validators run in list order and the first rejection stops the check; the dialog
            // gets false and the value is not stored.
            if (!validator.isValid(input)) {
                ParamBus.notify("Invalid input", 0);
                return false;
            }
        }
        if (null != textSource) {
            // Passing this as origin marks the write as coming from this control.
            textSource.setValue(input, this);
        } else {
            setLabelText(input);
        }
        return true;

    }

    @Override
    public final void setLabelText(String value) {
        text = value;
        // In masked mode "secret" is shown as six asterisks, while text keeps "secret".
        super.setLabelText(useLengthFormat ? StringUtils.asterisks(text.length()) : text);
    }

    @Override
    public void onClick(int var1) {
        // A tap while a dialog is open is ignored; activeDialog is cleared only by dismissed or
        // dispose.
        if (null != activeDialog) return;

        // The dialog gets a copy, so later addValidator calls do not change the list of a dialog
        // that is already open.
        ArrayList<InputValidator> items = new ArrayList<>(validators);
        activeDialog = dialogFactory.lookupResource(title, text, hint, "Ok");
        activeDialog.setItems(items);
        activeDialog.setSelectionListener(this);
        activeDialog.setTextListener(this);
        activeDialog.setDismissListener(this);
        activeDialog.setVisible(useLengthFormat);
        activeDialog.setEditable(multiline);
        activeDialog.show();
    }

    @Override
    public final boolean hit(float v, float v1, int E) {
        // The pointer index is not passed on to the handler.
        touchHandler.press();
        return true;
    }

    @Override
    public final void moveTo(float v, float v1) {
        touchHandler.drag(v, v1);
    }

    @Override
    public final void endDrag(float v, float v1) {
        touchHandler.release();
    }

    @Override
    public final void onSelected(int var1) {
        SelectionListener t = listener;
        if (null != t) {
            t.onSelected(selectedIndex);
        }
    }

    @Override
    public void dismissed() {
        activeDialog = null;
    }


}
