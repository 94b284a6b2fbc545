/*
 * Builds and owns the eight per-unit effect factories and the shared state used to display them.
 * Each unit i gets a module property groups[i] and a factory from the overridable
 * createEffectFactory. buildState hands out views into one shared level buffer and one gauge
 * array, offset by the unit number.
 */
package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.module.ModuleRegistry;
import lorviDex.mixer.MixerBase;
import lorviDex.gauge.MaxGauge;
import lorviDex.model.ChannelState;
import lorviDex.util3.KeyedValue;

/**
 * Holds the eight X32 FX units.
 *
 */
public class FxSlotFactory extends ModuleRegistry<SourceFxFactory> {
    /**
     * Holds ten floats per unit; unit n's block starts at n*10, so unit 3 starts at 30.
     */
    public final Property<float[]> levelBuffer = BaseProperty.createValue(new float[10 * 8]);

    public FxSlotFactory(MixerBase<?> console) {
        labelsByModule = new MaxGauge[4 * 8];
        for (int i = 0; i < labelsByModule.length; i++)
            labelsByModule[i] = new MaxGauge();
        // groups[i] must be set before createEffectFactory(i), because the factory receives that
        // property. This overridable call also runs before any subclass constructor body.
        groups = new Property[8];
        modules = new SourceFxFactory[groups.length];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = BaseProperty.createValue(null);
            modules[i] = createEffectFactory(i, console);
        }
    }

    protected SourceFxFactory createEffectFactory(int unitIndex, MixerBase<?> console) {
        return new StandardFxFactory("/fx/", unitIndex, console, groups[unitIndex]);
    }

    @Override
    public final ChannelState buildState(int unitIndex, final MixerBase<?> console) {
        final ChannelState state = new ChannelState(unitIndex, this);
        state.values = levelBuffer;
        state.count = unitIndex * 10;
        KeyedValue[] strips;
        // Units 0–3 get 18 labels: "Insert", sixteen names from mixes.start, and the first main's
        // name. Later units get 57 labels: "OFF", channels 0–31, then 24 names from mixes.start.
        // The names are read at this moment.
        if (unitIndex < 4) {
            strips = new KeyedValue[18];
            strips[0] = KeyedValue.of("Insert");
            for (int i = 1, j = console.model.mixes.start; i < 17; i++, j++)
                strips[i] = KeyedValue.of(console.channels[j].config.nameField.getValue());

            strips[17] = KeyedValue.of(console.channels[console.model.mains.start].config.nameField.getValue());
        } else {
            strips = new KeyedValue[57];
            strips[0] = KeyedValue.of("OFF");
            for (int i = 1, j = 0; i <= 32; i++, j++)
                strips[i] = KeyedValue.of(console.channels[j].config.nameField.getValue());

            for (int i = 33, j = console.model.mixes.start; i <= 56; i++, j++)
                strips[i] = KeyedValue.of(console.channels[j].config.nameField.getValue());
        }
        state.labels = strips;
        // Four gauges per unit, so unit 2 uses entries 8–11.
        state.primaryBrush = labelsByModule[4 * unitIndex];
        state.secondaryBrush = labelsByModule[4 * unitIndex + 1];
        state.tertiaryBrush = labelsByModule[4 * unitIndex + 2];
        state.quaternaryBrush = labelsByModule[4 * unitIndex + 3];
        return state;
    }
}
