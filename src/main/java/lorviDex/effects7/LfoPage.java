package lorviDex.effects7;

import lorviDex.model.ChannelState;
import lorviDex.effects.LfoModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.EternalWingEffect;

/**
 * LFO effect page on an EternalWingEffect panel.
 */
public final class LfoPage extends ChannelSlot<EternalWingEffect> {

    public LfoPage(ActivityNavigator navigator) {
        super(navigator, new EternalWingEffect(navigator));
        ((EternalWingEffect) this.content).ledArray.setMarks(new float[]{-1.5F, -3.0F, -4.5F, -6.0F, -7.5F, -9.0F, -10.5F, -12.0F, -13.5F, -15.0F, -16.5F, -18.0F, -19.5F});
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        LfoModule lfo = (LfoModule) module;
        applyState(lfo.params, channel);
        // The top-left LED shows the module meter; the other three LEDs show module parameters.
        this.content.ledTopLeft.bind(lfo.params.meter);
        this.content.ledTopRight.bind(lfo.topRightLedParam);
        this.content.ledBottomLeft.bind(lfo.bottomLeftLedParam);
        this.content.ledBottomRight.bind(lfo.bottomRightLedParam);
        this.content.upperLeft.bindParam(lfo.upperLeftParam);
        this.content.middleLeft.bindParam(lfo.middleLeftParam);
        this.content.lowerLeft.bindParam(lfo.lowerLeftParam);
        this.content.lowerRight.bindParam(lfo.lowerRightParam);
        this.content.upperRight.bindParam(lfo.upperRightParam);
        // middleRight binds the level() accessor, not a named field.
        this.content.middleRight.bindParam(lfo.level());
        this.content.ledArray.settings = lfo.settings;
    }
}
