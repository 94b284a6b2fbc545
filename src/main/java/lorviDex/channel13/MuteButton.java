/*
 * Check box labelled MUTE by default that starts inverted and is styled from the theme's hover
 * state.
 */
package lorviDex.channel13;

import lorviDex.editor.ActivityNavigator;

public final class MuteButton extends CheckBox {
    public MuteButton(ActivityNavigator navigator) {
        this(navigator, "MUTE");
    }

    public MuteButton(ActivityNavigator navigator, String text) {
        super(navigator, text);
        inverted = true;
        setValueSource(theme.hoverState);
    }
}
