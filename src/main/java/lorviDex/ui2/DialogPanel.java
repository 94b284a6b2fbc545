/*
 * Shows a message with up to three optional buttons (cancel, alt and ok) and, after closing,
 * passes a press to the matching caller listener. Each setter creates its ValueButton on the first
 * call with a fixed code: 2 for ok, -2 for cancel, -3 for alt. It wires that button to this panel.
 * Later calls only replace the label and the listener. onClick dispatches on that code.
 * computeWidth stores bodyHeight, which computeHeight returns, so the two must run in that order,
 * as TitledPanel.showOff calls them.
 */
package lorviDex.ui2;

import lorviDex.channel13.ValueButton;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;

public final class DialogPanel extends TitledPanel implements ClickListener {
    protected ValueButton okButton;
    protected ValueButton altButton;
    protected ValueButton cancelButton;
    private ClickListener okListener;
    private ClickListener cancelListener;
    private ClickListener altListener;
    private float bodyHeight;
    protected final Label messageLabel = new Label(navigator, "", 1, 2);

    public DialogPanel(ActivityNavigator navigator) {
        super(navigator);
        addChild(messageLabel);
    }

    public DialogPanel(ActivityNavigator navigator, String message) {
        super(navigator);
        messageLabel.setText(message);
        addChild(messageLabel);
    }

    /**
     * Builds an error dialog with an accent-coloured "Error: " title and a single Ok button whose
     * listener is null, so pressing it only closes the dialog.
     */
    public static DialogPanel createErrorDialog(ActivityNavigator navigator, String title, String message) {
        DialogPanel dialog = new DialogPanel(navigator, message);
        dialog.setTitle("Error: " + title);
        dialog.titleLabel.setTextColor(theme.accentColor);
        dialog.setOkButton("Ok", null);
        return dialog;
    }

    public final DialogPanel setMessage(String message) {
        messageLabel.setText(message);
        return this;
    }

    // Keeps a 1.7:1 aspect ratio; when that does not fit, the full width is used and the height shrinks.
    @Override
    protected float computeWidth(float availableWidth, float availableHeight) {
        // The height is at least 3.3 cells or 45% of the available height, whichever is larger,
        // and never more than the available height. For example, with availableHeight 1000,
        // cellHeight 100, availableWidth 600 and gap 10: height is max(330, 450) = 450 and width
        // is 765. Since 765 > 590, the fallback gives height 600/1.7 ≈ 352.9 and width 600.
        bodyHeight = Math.min(availableHeight, Math.max(Layout.cellHeight * 3.3f, availableHeight * 0.45f));
        float bodyWidth = bodyHeight * 1.7f;
        if (bodyWidth > availableWidth - Layout.gap) {
            bodyHeight = availableWidth / 1.7f;
            bodyWidth = availableWidth;
        }
        return bodyWidth;
    }

    @Override
    protected float computeHeight(float availableHeight) {
        // Relies on computeWidth having run first, since it sets bodyHeight.
        return bodyHeight;
    }

    public final DialogPanel setCancelButton(String label, ClickListener clickListener) {
        // Reusing the existing button keeps at most one child per role, however often the setter
        // is called.
        if (cancelButton != null) {
            cancelListener = clickListener;
            cancelButton.setLabelText(label);
            return this;
        }
        cancelButton = new ValueButton(navigator, label, -2);
        cancelButton.clickListener = this;
        cancelListener = clickListener;
        addChild(cancelButton);
        return this;
    }

    public final DialogPanel setAltButton(String label, ClickListener clickListener) {
        if (altButton != null) {
            altListener = clickListener;
            altButton.setLabelText(label);
            return this;
        }
        altButton = new ValueButton(navigator, label, -3);
        altButton.clickListener = this;
        altListener = clickListener;
        addChild(altButton);
        return this;
    }

    public final DialogPanel setOkButton(String label, ClickListener clickListener) {
        if (okButton != null) {
            okListener = clickListener;
            okButton.setLabelText(label);
            return this;
        }
        okButton = new ValueButton(navigator, label, 2);
        okButton.clickListener = this;
        okListener = clickListener;
        addChild(okButton);
        return this;
    }

    @Override
    public final void onClick(int i) {
        // The panel is dismissed before any listener runs. Listeners always receive 0, not the
        // button's code.
        dismiss();
        if (i == 2 && okListener != null) {
            okListener.onClick(0);
        }
        if (i == -2 && cancelListener != null) {
            cancelListener.onClick(0);
        }
        if (i == -3 && altListener != null) {
            altListener.onClick(0);
        }
    }

    @Override
    protected void layoutContent(float x, float y, float width, float height) {
        ConstraintLayout constraintLayout = new ConstraintLayout(Layout.gap);
        constraintLayout.center = messageLabel;
        // Only the buttons that were set are added, always in the order cancel, alt, ok. The row
        // sits at the bottom and the message fills the centre.
        LinearLayout linearLayout = new SpreadLayout(2, Layout.gap);
        if (cancelButton != null) {
            linearLayout.addChild(cancelButton);
        }
        if (altButton != null) {
            linearLayout.addChild(altButton);
        }
        if (okButton != null) {
            linearLayout.addChild(okButton);
        }
        constraintLayout.setBottom(linearLayout.asLayout());
        constraintLayout.onBounds(x, y, width, height);
    }
}
