/*
 * Builds a four-control model from gainParams slots 0 through 3, each with its own converter type,
 * and returns all four through getBands in slot order. It sets no dbConverter and overrides none
 * of the named base getters.
 */
package lorviDex.gate2;

import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.ColorParam;
import lorviDex.dynamics6.DriveParam;
import lorviDex.dynamics6.HarmonicsParam;
import lorviDex.dynamics6.OutputTrimParam;
import lorviDex.property.Property;

public final class DuckerSection extends ProcessorBase {
   public final Property<Float> threshold;
   public final Property<Float> attack;
   public final Property<Float> release;
   public final Property<Float> makeup;

   DuckerSection(DynamicsModel ctx) {
      super(ctx);
      this.threshold = ctx.gainParams[0].createParam(new DriveParam());
      this.attack = ctx.gainParams[1].createParam(new HarmonicsParam());
      this.release = ctx.gainParams[2].createParam(new ColorParam());
      this.makeup = ctx.gainParams[3].createParam(new OutputTrimParam());
   }

   @Override
   public final Property<Float>[] getBands() {
      return new Property[] {this.threshold, this.attack, this.release, this.makeup};
   }
}
