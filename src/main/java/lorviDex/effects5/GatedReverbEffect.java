/*
 * Binds a gated reverb's ten controls to slots 0 to 9 of the processing factory's parameter array
 * and lists them in that slot order as its series, with decay reported as the selected control.
 * The first six cover pre-delay, decay, attack, density, spread and level, and the last four cover
 * low cut, high shelf and diffusion.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class GatedReverbEffect extends EffectBase {

    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> attack;
    public final Property<Float> density;
    public final Property<Float> spread;
    public final Property<Float> level;

    public final Property<Float> loCut;
    public final Property<Float> hiShelfFreq;
    public final Property<Float> hiShelfGain;
    public final Property<Float> diffuse;

    public GatedReverbEffect(X32_FxProcessingFactoryBase fx) {
        super(fx);
        int index = 0;

        this.preDelay = fx.parameters[index].preDelay("Pre Delay");
        ++index;

        // Decay here is set in milliseconds, spanning 140 to 1000.
        this.decay = fx.parameters[index].decayRange("Decay", 140, 1000, 17, false, " ms", 0, 0.0f, true);
        ++index;

        this.attack = fx.parameters[index].range("Attack", 0, 30, 1, false, "", 0, 0.0f);
        ++index;
        this.density = fx.parameters[index].range("Density", 1, 50, 1, false, "", 0, 0.0f);
        ++index;
        this.spread = fx.parameters[index].range("Spread", 0, 100, 2, false, "", 0, 0.0f);
        ++index;
        // The postfix increment reads slot 5 and then advances to 6, matching the separate ++index
        // used everywhere else; adding another increment after this line would skip a slot.
        this.level = fx.parameters[index++].level("Level");

        this.loCut = fx.parameters[index].loCut("Lo Cut");
        ++index;

        this.hiShelfFreq = fx.parameters[index].range("Hi Shv Fr", 200, 20000, 50.0f, true, " Hz", 0, 0.0f);
        ++index;
        this.hiShelfGain = fx.parameters[index].range("Hi Shv Gn", -30, 0, 0.5f, false, " dB", 1, 0.0f);
        ++index;
        this.diffuse = fx.parameters[index].range("Diffuse", 1, 30, 1, false, "", 0, 0.0f);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<Float>[] getSeries() {
        // The order matches construction, so each series index equals its parameter slot.
        return new Property[]{
                preDelay, decay, attack, density,
                spread, level, loCut, hiShelfFreq,
                hiShelfGain, diffuse
        };
    }

    @Override
    public Property<Float> findSelected() {
        // Decay sits at index 1 in both the parameter slots and the series.
        return decay;
    }

    @Override
    public String getLabel() {
        return "Reverb";
    }

    @Override
    public String getId() {
        return "Gated Reverb";
    }

    @Override
    public String getNote() {
        return "xm32_fx_8";
    }
}
