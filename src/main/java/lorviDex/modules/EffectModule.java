package lorviDex.modules;

import lorviDex.module.ModuleDescriptor;

/**
 * Model of one plug-in in an effect or dynamics slot; its pages cast it to the plug-in's own
 * model to bind the controls.
 */
public abstract class EffectModule extends ModuleDescriptor {
}
