/*
 * Collects the settings for a text-entry popup and creates the popup in one call. title, message,
 * subtitle, okLabel and dismissListener are set directly on the public fields. addItem adds a
 * max-length validator, and addItemWidget adds any validator, both in call order. build asks the
 * window for a Popup with the four texts, passes it the validators and the listeners, shows it and
 * returns it.
 */
package lorviDex.ui2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mr.Popup;
import lorviDex.mr.TextEntryListener;
import lorviDex.mn.DismissListener;
import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;
import lorviDex.runtime.Window2;

import java.util.ArrayList;
import java.util.List;

public final class PanelBuilder {
    private final ActivityNavigator context;
    private final Window2 factory;
    public String title;
    public String message = "";
    public String subtitle;
    public String okLabel = "Ok";
    private final List<InputValidator> items = new ArrayList<>();
    public DismissListener dismissListener;

    public PanelBuilder(ActivityNavigator activityNavigator, Window2 window2) {
        this.context = activityNavigator;
        this.factory = window2;
    }

    public final PanelBuilder addItem(int i) {
        this.items.add(new MaxLengthValidator(i));
        return this;
    }

    public final PanelBuilder addItemWidget(InputValidator inputValidator) {
        this.items.add(inputValidator);
        return this;
    }

    public final Popup build(TextEntryListener textEntryListener) {
        // The texts are passed in the order title, message, subtitle, okLabel. message and okLabel
        // start as "" and "Ok" when left unset.
        Popup lookupResource = this.factory.lookupResource(this.title, this.message, this.subtitle, this.okLabel);
        lookupResource.setItems(this.items);
        lookupResource.setTextListener(textEntryListener);
        lookupResource.setDismissListener(this.dismissListener);
        lookupResource.show();
        return lookupResource;
    }
}
