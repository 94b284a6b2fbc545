/*
 * Binds one unit to console addresses: an integer type property at "<base><unit+1>/type" and 64
 * parameter slots under "/par/". Each of these is registered with the session's onRemoved. The
 * type property reports changes to this module, and its current value is applied once when
 * construction ends.
 */
package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.scene.Traversal;
import lorviDex.module.ModuleBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.params.ParamSlot;
import lorviDex.util3.Formats;

public abstract class X32_FxProcessingFactoryBase extends ModuleBase {
    protected final int index;
    public final ParamSlot[] parameters;

    public X32_FxProcessingFactoryBase(String basePath, int unitIndex, MixerBase<?> console,
        Property<ModuleDescriptor> moduleSlot) {
        super(moduleSlot);
        index = unitIndex;
        String basePath2 = basePath + (unitIndex + 1);
        PacketRegistry registry = console.getSession();
        PropertyFactory connector = console.connector;
        modelGroup = connector.createInteger(basePath2 + "/type", 0);
        modelGroup.addListener(this);
        registry.onRemoved(modelGroup);
        // Parameter numbers start at i+1, so slot 0 uses Formats.twoDigits(1).
        parameters = new ParamSlot[64];
        for (int i = 0; i < parameters.length; i++) {
            parameters[i] = new ParamSlot(registry, basePath2 + "/par/" + Formats.twoDigits(i + 1), 0.0F);
            registry.onRemoved(parameters[i]);
        }

        // Called only after modelGroup and all parameters exist.
        notifyAt(modelGroup.getValue(), null);
    }

    @Traversal
    public Property[] getActiveAdapters() {
        ModuleDescriptor module = observers.getValue();
        if (module == null)
            return new Property[0];
        return module.getSeries();
    }
}
