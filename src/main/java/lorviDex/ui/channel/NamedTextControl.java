/*
 * A TextInputControl that adds an IPv4 validator and can report whether the label's current text
 * is an IPv4 address.
 */
package lorviDex.ui.channel;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ld.Ipv4Validator;

public final class NamedTextControl extends TextInputControl {


    public NamedTextControl(ActivityNavigator nav, String text) {
        super(nav, text);
        Ipv4Validator ipv = new Ipv4Validator();
        addValidator(ipv);
    }


    public final boolean onChanged() {
        return Ipv4Validator.isIpv4(label.getText());
    }

    public final String getText() {
        return label.getText();
    }
}
