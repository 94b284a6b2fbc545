/*
 * Maps a flanger followed by a chamber reverb onto twelve consecutive slots of the processing
 * factory's parameter array, with modulation controls in slots 0 to 5 and reverb controls in slots
 * 6 to 11. getSeries lists them in that same slot order, and findSelected points at decay as the
 * preselected control.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class FlangerChamberEffect extends EffectBase {

    public final Property<Float> speed;
    public final Property<Float> depth;
    public final Property<Float> delay;
    public final Property<Float> phase;
    public final Property<Float> feed;
    public final Property<Float> pan;

    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> damping;
    public final Property<Float> loCut;
    public final Property<Float> mix;

    public FlangerChamberEffect(X32_FxProcessingFactoryBase fx) {
        super(fx);
        // Each assignment reads the current slot and the following statement advances it, so the
        // order of these pairs fixes which slot every control binds to.
        int type = 0;

        this.speed = fx.parameters[type].range("Speed", 0.05f, 4, 50.0f, true, " Hz", 2, 0.0f);
        ++type;
        this.depth = fx.parameters[type].linear("Depth", 5.0f);
        ++type;
        this.delay = fx.parameters[type].range("Delay", 0.5f, 20, 50.0f, true, " ms", 1, 0.0f);
        ++type;
        this.phase = fx.parameters[type].range("Phase", 0, 180.0f, 5.0f, false, "", 0, 0.0f);
        ++type;
        this.feed = fx.parameters[type].range("Feed", -90, 90, 5.0f, false, "", 0, 0.0f);
        ++type;
        this.pan = fx.parameters[type].linear("Pan", 5.0f);
        ++type;

        // The reverb half starts at slot 6; pre-delay, decay and low cut use dedicated factory
        // builders rather than the generic range.
        this.preDelay = fx.parameters[type].preDelay("Pre Delay");
        ++type;
        this.decay = fx.parameters[type].decayRange("Decay", 0.1f, 5, 50.0f, true, " s", 2, 0.0f, true);
        ++type;
        this.size = fx.parameters[type].range("Size", 2, 100, 2.0f, false, "", 2, 0.0f);
        ++type;
        this.damping = fx.parameters[type].range("Damping", 1.0f, 20, 50.0f, true, " Hz", 2, 0.0f);
        ++type;
        this.loCut = fx.parameters[type].loCut("Lo Cut");
        ++type;
        this.mix = fx.parameters[type].linear("Mix", 2.0f);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<Float>[] getSeries() {
        // Keep this order matched to the constructor so that position n in the series is parameter
        // slot n.
        return new Property[]{
                speed, depth, delay, phase, feed, pan,
                preDelay, decay, size, damping, loCut, mix
        };
    }

    @Override
    public Property<Float> findSelected() {
        // Returns the chamber's decay at slot 7 rather than any flanger control.
        return decay;
    }

    @Override
    public String getId() {
        return "Flanger + Chamber";
    }

    @Override
    public String getLabel() {
        return "Modulation";
    }

    @Override
    public String getNote() {
        return "xm32_fx_5";
    }
}
