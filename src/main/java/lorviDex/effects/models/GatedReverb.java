/*
 * Binds the gated reverb to params slots 0 to 8 with explicit ranges, millisecond times and two
 * frequency scales. The series lists the seven continuous controls first and the two choices last.
 */
package lorviDex.effects.models;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;
import lorviDex.scale2.FrequencyScale;

public final class GatedReverb extends EffectPart {
  public final Property<Float> predelay;
  public final Property<Integer> mode;
  public final Property<Float> attack;
  public final Property<Float> hold;
  public final Property<Float> release;
  public final Property<Integer> stMode;
  public final Property<Float> diffusion;
  public final Property<Float> loCut;
  public final Property<Float> hiCut;

  public GatedReverb(EffectBase parent) {
    super(parent);

    // Predelay ranges from 1 to 155 ms, attack from 0 to 430 ms, and hold and release from 0 to
    // 500 ms.
    this.predelay = parent.params[0].createRangeSetting("Predelay", 1.0F, 155.0F, 1.0F, false, "ms", 0, 0.0F);
    // Both choice settings start at option 0, Classic and Mono.
    this.mode = parent.params[1].createChoiceSetting("Mode", new String[]{
        "Classic", "Panner", "Power"
    }, 0);
    this.attack = parent.params[2].createRangeSetting("Attack", 0.0F, 430.0F, 1.0F, false, "ms", 0, 0.0F);
    this.hold = parent.params[3].createRangeSetting("Hold", 0.0F, 500.0F, 1.0F, false, "ms", 0, 0.0F);
    this.release = parent.params[4].createRangeSetting("Release", 0.0F, 500.0F, 1.0F, false, "ms", 0, 0.0F);
    this.stMode = parent.params[5].createChoiceSetting("StMode", new String[]{
        "Mono", "Stereo", "Wide"
    }, 0);
    // Diffusion is a unitless range from 0 to 10.
    this.diffusion = parent.params[6].createRangeSetting("Diffusion", 0.0F, 10.0F, 0.1F, false, "", 1, 0.0F);
    // Low cut spans 20 to 6000 and high cut 400 to 20000, so the two ranges overlap between 400
    // and 6000.
    this.loCut = parent.params[7].createScaledSetting(new LoCutParam());
    this.hiCut = parent.params[8].createScaledSetting(new HiCutParam());
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    // The choices come last, wrapped so the Float-typed series can hold them.
    return new Property[]{
        this.predelay,
        this.attack,
        this.hold,
        this.release,
        this.diffusion,
        this.loCut,
        this.hiCut,
        new FloatToIntBinding(this.mode),
        new FloatToIntBinding(this.stMode)
    };
  }

  @Override
  public final String getId() {
    return "Gated Verb";
  }

  @Override
  public final String getLabel() {
    return "Reverb";
  }

  public static final class LoCutParam extends FrequencyScale {
    public LoCutParam() {
      super(20.0F, 6000.0F);
    }

    @Override
    public final String getName() {
      return "LoCut";
    }
  }

  public static final class HiCutParam extends FrequencyScale {
    public HiCutParam() {
      super(400.0F, 20000.0F);
    }

    @Override
    public final String getName() {
      return "HiCut";
    }
  }
}
