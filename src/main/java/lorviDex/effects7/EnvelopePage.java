package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.dynamics.EnvelopeModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.WingMainPanel;

/**
 * Envelope effect page laid out on a WingMainPanel.
 */
public final class EnvelopePage extends ChannelSlot<WingMainPanel> {

    public EnvelopePage(ActivityNavigator navigator) {
        super(navigator, new WingMainPanel(navigator));
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        EnvelopeModule envelope = (EnvelopeModule) module;
        applyState(envelope.params, channel);
        // Scale marks in dB, from -50 to -1, are reset on every render.
        this.content.fxBody.setMarks(new float[]{-50.0F, -38.0F, -25.0F, -18.0F, -12.0F, -9.0F, -6.0F, -3.0F, -1.0F});
        // fader1 shows the meter, not a parameter, so it uses bind rather than bindParam.
        this.content.fader1.bind(envelope.params.meter);
        this.content.fader2.bindParam(envelope.threshold);
        this.content.fader3.bindParam(envelope.kneeLow);
        this.content.fader4.bindParam(envelope.ratio);
        this.content.fastButton.bindParam(envelope.makeup);
        this.content.dbButton.bind(envelope.hold);
        this.content.onOffSwitch.bind(envelope.sidechain);
        // Settings are set last, after all bindings.
        this.content.fxBody.settings = envelope.settings;
    }
}
