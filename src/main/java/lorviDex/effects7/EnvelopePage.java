/*
 * Binds a soft-knee gate module to a WingMainPanel: render applies the shared channel state, then
 * binds four faders, three selection buttons and the lamp strip to the gate's parameters.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.gate2.SoftKneeGate;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.WingMainPanel;

public final class EnvelopePage extends ChannelSlot<WingMainPanel> {

    public EnvelopePage(ActivityNavigator navigator) {
        super(navigator, new WingMainPanel(navigator));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        SoftKneeGate envelope = (SoftKneeGate) module;
        applyState(envelope.params, channel);
        // Nine levels from -50 to -1, set here rather than in the constructor, so they are
        // reapplied on every render.
        this.content.lampStrip.setEntryValues(new float[]{-50.0F, -38.0F, -25.0F, -18.0F, -12.0F, -9.0F, -6.0F, -3.0F, -1.0F});
        this.content.fader1.bindSource(envelope.threshold);
        this.content.fader2.bindSource(envelope.kneeLow);
        this.content.fader3.bindSource(envelope.ratio);
        this.content.fader4.bindSource(envelope.makeup);
        this.content.fastButton.bindSelection(envelope.hold);
        this.content.dbButton.bindSelection(envelope.sidechain);
        // The on/off switch drives the module's own on parameter, not one of the gate settings.
        this.content.onOffSwitch.bindSelection(envelope.params.onParam);
        this.content.lampStrip.source = envelope.settings;
    }
}
