/*
 * Check box that shows MUTE or ON from a channel status, and whose mode follows a boolean mute
 * property. updateMute restyles only when the status state changes: state 0 gets the hover style
 * and MUTE, any other state the normal style and ON. MuteListener maps muted true to mode 0 and
 * false to mode 3.
 */
package lorviDex.channel13;

import lorviDex.channel.ChannelStatus;
import lorviDex.channels.ChannelLink;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.editor.ActivityNavigator;

/**
 * Push-button mute: displays MUTE or ON.
 */
public final class MuteSwitch extends CheckBox {
    public Property<Boolean> muteSource;
    /**
     * -1 is below any state seen here, so the first updateMute call always restyles.
     */
    private int lastState = -1;

    public MuteSwitch(ActivityNavigator navigator) {
        super(navigator, "");
    }

    public final void bind(ChannelLink link) {
        bindState(link.getMute());
    }

    public final void applyStatus(ChannelStatus source) {
        updateMute(source);
        // The linked status is applied second, so it decides the final look when the two states
        // differ.
        updateMute(source.getLinkedStatus());
    }

    @Override
    public final void dispose() {
        super.dispose();
        if (muteSource != null) {
            muteSource.removeListener(listener);
            muteSource = null;
        }
    }

    public final void updateMute(ChannelStatus source) {
        int state = source.getState();
        // Repeated calls with the same state leave style and label untouched.
        if (lastState != state) {
            if (state == 0) {
                setValueSource(theme.hoverState);
                inverted = true;
                setLabelText("MUTE");
            } else {
                setValueSource(theme.normalState);
                inverted = false;
                setLabelText("ON");
            }
            lastState = state;
        }
    }

    public final MuteListener listener = new MuteListener();

    public final class MuteListener implements ChangeListener {
        @Override // ChangeListener
        public final void dataChanged(Object muted, Object source, Object origin) {
            onMuteChanged((Boolean) muted);
        }

        public final void onMuteChanged(Boolean muted) {
            // Muted gives mode 0, and unmuted gives mode 3.
            int mode = muted ? 0 : 3;
            setMode(mode);
        }
    }
}
