/*
 * Binds the chorus to params slots 0 to 5, 8 and 9, leaving slots 6 and 7 untouched. The four
 * choices are exposed through FloatToIntBinding so they can follow the four continuous controls in
 * the Float series.
 */
package lorviDex.effects.models;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;

public final class ChorusFx extends EffectPart {
  public final Property<Integer> lfoShape;
  public final Property<Integer> lfoMode;
  public final Property<Float> rate;
  public final Property<Float> depth;
  public final Property<Integer> stereoMode;
  public final Property<Integer> voiceMode;
  public final Property<Float> panSpeed;
  public final Property<Float> panDepth;

  public ChorusFx(EffectBase parent) {
    super(parent);

    this.lfoShape = parent.params[0].createChoiceSetting("LFO", new String[]{"Sine", "Rect"}, 0);
    // Shares the label "LFO" with slot 0; only the slot and the option list tell the two apart.
    this.lfoMode = parent.params[1].createChoiceSetting("LFO", new String[]{
        "Mono", "LFO split"
    }, 0);
    this.rate = parent.params[2].createFloatSetting("Rate");
    this.depth = parent.params[3].createFloatSetting("Depth");
    // All four choice settings start at option 0, the first label.
    this.stereoMode = parent.params[4].createChoiceSetting("St mode", new String[]{"Mono", "Wide"},
        0);
    this.voiceMode = parent.params[5].createChoiceSetting("Voices", new String[]{
        "Mono", "Multi voice"
    }, 0);
    this.panSpeed = parent.params[8].createFloatSetting("Pan speed");
    // Pan depth takes a scale named "Pan depth" that holds a reference back to this model.
    this.panDepth = parent.params[9].createScaledSetting(new PanDepthParam(this));
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    return new Property[]{
        this.rate,
        this.depth,
        this.panSpeed,
        this.panDepth,
        new FloatToIntBinding(this.lfoShape),
        new FloatToIntBinding(this.lfoMode),
        new FloatToIntBinding(this.stereoMode),
        new FloatToIntBinding(this.voiceMode)
    };
  }

  @Override
  public final String getId() {
    return "Chorus";
  }

  @Override
  public final String getLabel() {
    return "Modulation";
  }
}
