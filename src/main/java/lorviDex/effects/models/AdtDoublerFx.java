/*
 * Maps the ADT doubler onto params slots 3 to 8 and exposes them as a float series for the
 * channel. The two switches are wrapped in OnOffBinding so they fit the Float-typed series.
 */
package lorviDex.effects.models;

import lorviDex.binding2.OnOffBinding;
import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;
import lorviDex.scale2.DefaultScale;

public final class AdtDoublerFx extends EffectPart {
  public final Property<Float> lfoDepth;
  public final Property<Float> thickness;
  public final Property<Float> delaySep;
  public final Property<Boolean> wide;
  public final Property<Float> speed;
  public final Property<Boolean> quad;

  public AdtDoublerFx(EffectBase parent) {
    super(parent);

    // Slots 0 to 2 are left to other models.
    this.thickness = parent.params[3].createFloatSetting("Thickness");
    this.wide = parent.params[4].createBooleanSetting("Wide");
    this.delaySep = parent.params[5].createFloatSetting("Delay sep.");
    this.quad = parent.params[6].createBooleanSetting("Quad");
    this.speed = parent.params[7].createFloatSetting("Speed");
    // Depth uses an unnamed default scale rather than a labelled float setting.
    this.lfoDepth = parent.params[8].createScaledSetting(new DefaultScale());
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    // Series order differs from slot order: depth, thickness, separation, speed, then the two
    // switches.
    return new Property[]{
        this.lfoDepth,
        this.thickness,
        this.delaySep,
        this.speed,
        new OnOffBinding(this.wide),
        new OnOffBinding(this.quad)
    };
  }

  @Override
  public final String getId() {
    return "ADT Doubler";
  }

  @Override
  public final String getLabel() {
    return "Modulation";
  }
}
