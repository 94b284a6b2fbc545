/*
 * Fader bound to a Send. bindTo labels it with a resolved channel's name, ties the switch to the
 * send's enabled property and the value to its level, and listens on the send's tap. Each tap
 * change or outside value change runs refresh, which recolors the fader by enabled state and shows
 * either full scale or the current level.
 */
package lorviDex.fader;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.channel2.Send;

public final class BoundSlider extends SwitchFader {

    private Send binding;
    private final BindingListener bindingListener = new BindingListener();

    public BoundSlider(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    public final void dataChanged(Object value, Object sender, Object extra) {
        this.onValueChanged((Float) value, sender);
    }

    /**
     * Registered on the send's tap in bindTo and removed in dispose, so it must be this same
     * instance both times.
     */
    private class BindingListener implements ChangeListener {

        @Override
        public final void dataChanged(Object value, Object sender, Object extra) {
            refresh();
        }
    }

    public final void bindTo(Channel ref, MixerBase<?> mixer, Send send, int opt) {
        this.binding = send;
        Channel hostTrack = mixer.resolveChannel(ref, opt);

        inputBox.bindText(hostTrack.config.nameField.derive());
        bindSwitchSource(send.enabled);
        if(send.level != null) {
            bindSource(send.level);
        }

        if(send.tap != null) {
            send.tap.addListener(bindingListener);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();

        if(binding.tap != null) {
            binding.tap.removeListener(bindingListener);
        }
    }

    /**
     * Skips updates during a drag and those this fader sent itself, so its own writes do not loop
     * back; it also waits for a value mapping, which refresh needs to convert the level.
     */
    @Override
    public final void onValueChanged(Float value, Object sender) {
        if (!dragging && sender != this) {
            if(valueMapping != null) {
                refresh();
            }
        }
    }

    private void refresh() {
        if (binding.isEnabled()) {
            setModel(theme.gradientStart);
        } else {
            setModel(theme.gradientEnd);
        }

        // 对于像发送项这样的东西...
        if (binding.hasNoLevel()) {
            // 这意味着它的特征是100%。
            outputBox.setVisible(false);
            setValue(1);
        } else {
            outputBox.setVisible(true);
            setValue(valueMapping.toPosition(binding.level.getValue()));
        }
    }
}
