/*
 * Binds the phaser to params slots 1, 2, 7 and 12 to 15, leaving slot 0 and the rest untouched.
 * The series keeps slot order and wraps the three choices in FloatToIntBinding.
 */
package lorviDex.effects.models;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;

public final class PhaserFx extends EffectPart {
  public final Property<Integer> mode;
  public final Property<Float> rate;
  public final Property<Float> mixResonance;
  public final Property<Integer> resonanceStages;
  public final Property<Integer> phasingStages;
  public final Property<Float> depth;
  public final Property<Float> offset;

  public PhaserFx(EffectBase parent) {
    super(parent);
    this.mode = parent.params[1].createChoiceSetting("Mode", new String[]{"Mono", "Split"}, 0);
    // Rate and mix resonance both span 1 to 20 with no unit.
    this.rate = parent.params[2].createRangeSetting("Rate", 1.0F, 20.0F, 0.1F, false, "", 1, 0.0F);
    this.mixResonance = parent.params[7].createRangeSetting("Mix Resonance", 1.0F, 20.0F, 0.1F, false, "", 1, 0.0F);
    // Both stage choices share these labels; option n reads as 2(n+1) stages, so the default index
    // 1 shows "4".
    String[] stageLabels = new String[]{"2", "4", "6", "8", "10", "12"};
    this.resonanceStages = parent.params[12].createChoiceSetting("Resonance stages", stageLabels, 1);
    this.phasingStages = parent.params[13].createChoiceSetting("Phasing stages", stageLabels, 1);
    // Depth spans 0 to 512 and offset 3 to 360, both unitless.
    this.depth = parent.params[14].createRangeSetting("Depth", 0.0F, 512.0F, 1.0F, false, "", 0, 0.0F);
    this.offset = parent.params[15].createRangeSetting("Offset", 3.0F, 360.0F, 1.0F, false, "", 0, 0.0F);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    return new Property[]{
        new FloatToIntBinding(this.mode),
        this.rate,
        this.mixResonance,
        new FloatToIntBinding(this.resonanceStages),
        new FloatToIntBinding(this.phasingStages),
        this.depth,
        this.offset
    };
  }

  @Override
  public final String getId() {
    return "Phaser";
  }

  @Override
  public final String getLabel() {
    return "Modulation";
  }
}
