package lorviDex.label;

import lorviDex.editor.ActivityNavigator;

/**
 * A {@link Label} that lays its text out again on every {@link #setText} call, even when the text
 * is unchanged, and whose {@link #showOff()} skips the bounds rounding of {@link Label#showOff()}.
 */
public final class EditableLabel extends Label {
    /** When not {@code null}, laid out in place of the label's own text. */
    public String pendingText = null;

    /**
     * @param text initial text
     */
    public EditableLabel(ActivityNavigator navigator, String text) {
        super(navigator, text, 0, 0);
    }

    /**
     * Stores {@code text} and lays it out. {@code null} is coerced to the empty string.
     *
     * @param text new text
     */
    @Override public final void setText(String text) {
        // Unlike Label.setText there is no equality check, so every call lays the text out again.
        this.text = (text == null ? "" : text);
        drawText(pendingText);
    }

    /** Lays the text out via {@link #drawText(String)} using the current bounds. */
    @Override public final void showOff() {
        // Does not call super, so the bounds are not rounded.
        drawText(pendingText);
    }
}
