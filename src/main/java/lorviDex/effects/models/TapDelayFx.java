/*
 * Descriptor for the stereo tap delay, holding ten public controls that a subclass assigns. It
 * extends ModuleDescriptor directly and keeps no parent channel. The series lists the controls in
 * slot-like order, wrapping the two switches in OnOffBinding.
 */
package lorviDex.effects.models;

import lorviDex.binding2.OnOffBinding;
import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;

public class TapDelayFx extends ModuleDescriptor {
  /**
   * Fields start null until a subclass constructor fills them.
   */
  public Property<Float> lowcut;
  public Property<Float> highcut;
  public Property<Float> fbFreq;
  public Property<Float> fbSlope;
  public Property<Boolean> scatter;
  public Property<Boolean> linkTap;
  public Property<Float> timeL;
  public Property<Float> timeR;
  public Property<Float> feedback;
  public Property<Float> width;

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    return new Property[]{
        this.lowcut,
        this.highcut,
        this.fbFreq,
        this.fbSlope,
        new OnOffBinding(this.scatter),
        new OnOffBinding(this.linkTap),
        this.timeL,
        this.timeR,
        this.feedback,
        this.width
    };
  }

  /**
   * Final, so every subclass shares the id "St Tap Delay".
   */
  @Override
  public final String getId() {
    return "St Tap Delay";
  }

  @Override
  public final String getLabel() {
    return "Delay";
  }
}
