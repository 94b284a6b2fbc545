/*
 * Binds a downward-compressor module to an EternalWingEffect panel. Four selection LEDs take the
 * on, enabled, listen and stereo flags. Six controls take the level and timing parameters, and the
 * LED array reads the module's settings.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.dynamics5.DownwardCompModel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.EternalWingEffect;

public final class LfoPage extends ChannelSlot<EternalWingEffect> {

    public LfoPage(ActivityNavigator navigator) {
        super(navigator, new EternalWingEffect(navigator));
        // Thirteen levels stepping down by 1.5 from -1.5 to -19.5, so this array runs from highest
        // to lowest.
        this.content.ledArray.setEntryValues(new float[]{-1.5F, -3.0F, -4.5F, -6.0F, -7.5F, -9.0F, -10.5F, -12.0F, -13.5F, -15.0F, -16.5F, -18.0F, -19.5F});
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        DownwardCompModel lfo = (DownwardCompModel) module;
        applyState(lfo.params, channel);
        this.content.ledTopLeft.bindSelection(lfo.params.onParam);
        this.content.ledTopRight.bindSelection(lfo.enabled);
        this.content.ledBottomLeft.bindSelection(lfo.listen);
        this.content.ledBottomRight.bindSelection(lfo.stereo);
        this.content.upperLeft.bindSource(lfo.threshold);
        this.content.middleLeft.bindSource(lfo.ratio);
        this.content.lowerLeft.bindSource(lfo.attack);
        this.content.lowerRight.bindSource(lfo.release);
        this.content.upperRight.bindSource(lfo.grLimit);
        // Hold comes from the getHold accessor rather than from a field.
        this.content.middleRight.bindSource(lfo.getHold());
        this.content.ledArray.source = lfo.settings;
    }
}
