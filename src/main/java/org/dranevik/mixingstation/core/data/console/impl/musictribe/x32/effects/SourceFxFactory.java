/*
 * Adds left and right source selectors bound to "<base><unit+1>/source/l" and "/source/r", each
 * registered with the session's onRemoved. These selectors exist only for units 0–3; for other
 * units the fields are not assigned here.
 */
package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.module.ModuleDescriptor;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;

public abstract class SourceFxFactory extends X32_FxProcessingFactoryBase {
    @Traversal
    public Property<Integer> leftSource;
    @Traversal
    public Property<Integer> rightSource;

    public SourceFxFactory(String basePath, int unitIndex, MixerBase<?> console,
        Property<ModuleDescriptor> moduleSlot) {
        super(basePath, unitIndex, console, moduleSlot);
        // For unit 0 with base "/fx/" this gives "/fx/1".
        final String basePath2 = basePath + (unitIndex + 1);
        if (unitIndex < 4) {
            PacketRegistry registry = console.getSession();
            registry.onRemoved(leftSource = console.connector.createInteger(basePath2 + "/source/l", 0));
            registry.onRemoved(rightSource = console.connector.createInteger(basePath2 + "/source/r", 0));
        }
    }
}
