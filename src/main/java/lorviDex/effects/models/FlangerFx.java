/*
 * Binds the flanger to params slots 0 to 5, 11 and 12. It returns them in slot order as the
 * series, wrapping choices in FloatToIntBinding and switches in OnOffBinding.
 */
package lorviDex.effects.models;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;

public final class FlangerFx extends EffectPart {
  public final Property<Integer> mode;
  public final Property<Boolean> stereoSplit;
  public final Property<Float> speed;
  public final Property<Float> depth;
  public final Property<Boolean> stereoSpread;
  public final Property<Float> regenerate;
  public final Property<Integer> emuType;
  public final Property<Float> manualSpeed;


  public FlangerFx(EffectBase parent) {
    super(parent);

    // The option index equals the position in this array, so 4 selects Manual.
    final String[] modes = new String[]{"Sine", "M", "W", "Saw", "Manual"};
    this.mode = parent.params[0].createChoiceSetting("Mode", modes, 0);
    this.stereoSplit = parent.params[1].createBooleanSetting("Stereo split");
    this.speed = parent.params[2].createFloatSetting("Speed");
    this.depth = parent.params[3].createFloatSetting("Depth");
    this.stereoSpread = parent.params[4].createBooleanSetting("Stereo spread");
    this.regenerate = parent.params[5].createFloatSetting("Regenerate");

    // Default option 1 selects "Vintage".
    this.emuType = parent.params[11].createChoiceSetting("Emu type", new String[]{
        "Ambient", "Vintage", "Wild"
    }, 1);
    // The manual speed scale is inverted, so a low normalized position gives a high speed; the
    // unit text is empty.
    this.manualSpeed = parent.params[12].createScaledSetting(new ManualSpeedParam(this, ""));
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    return new Property[]{
        new FloatToIntBinding(this.mode),
        new OnOffBinding(this.stereoSplit),
        this.speed,
        this.depth,
        new OnOffBinding(this.stereoSpread),
        this.regenerate,
        new FloatToIntBinding(this.emuType),
        this.manualSpeed
    };
  }

  @Override
  public final String getId() {
    return "Flange";
  }

  @Override
  public final String getLabel() {
    return "Modulation";
  }
}
