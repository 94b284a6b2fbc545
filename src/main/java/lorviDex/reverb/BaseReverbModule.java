/*
 * Abstract module descriptor that keeps the ReverbEffect passed at construction for its subclasses
 * to read.
 */
package lorviDex.reverb;

import lorviDex.module.ModuleDescriptor;

public abstract class BaseReverbModule extends ModuleDescriptor {
   protected final ReverbEffect reverb;

   public BaseReverbModule(ReverbEffect reverb) {
      this.reverb = reverb;
   }
}
