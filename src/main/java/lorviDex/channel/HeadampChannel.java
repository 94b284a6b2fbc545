/*
 * Exposes one headamp from mixer.settings, either its gain as a level in mode 0 or its phantom
 * power as a toggle otherwise. onEnable binds the matching property and stores the binding in
 * engine before calling super.onEnable. index and mode are set only by loadState, and both default
 * to 0.
 */
package lorviDex.channel;

import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.converter.BaseConverter;
import lorviDex.engine.LevelBinding;
import lorviDex.engine.PropertyBinding;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.settings.Settings;

public final class HeadampChannel extends ChannelBase {
    private int index;
    private int mode;

    public HeadampChannel(Context2 context2) {
        super("headamps", context2);
    }

    @Override
    public final String getTitle() {
        // Shown one-based; index 0 appears as "H.amp 1".
        return "H.amp " + (index + 1);
    }

    @Override
    public final String getValueText() {
        // Mode 0 formats the level with the engine's converter; any other mode shows toggle text.
        if (mode == 0) {
            BaseConverter info = engine.getConverter();
            return info.formatWithUnit(getLevel());
        } else return formatToggle();
    }

    @Override
    public final MenuItem buildParameters() {
        MenuItem root = MenuItem.create();
        MenuItem channel = MenuItem.create("Headamp");
        channel.key = "idx";
        MixerBase mixer = context.getRenderer();
        for (int i = 0; i < mixer.settings.length; i++) {
            MenuItem item = MenuItem.create(String.valueOf(i + 1)).setIndex(i);
            item.mode = 0;
            channel.addChild(item);
        }
        root.addChild(channel);
        MenuItem parameter = MenuItem.create("Value");
        parameter.key = "mode";
        // Index 0 ("Gain") selects mode 0 and index 1 ("+48V") selects mode 1 through the "mode"
        // key.
        channel = MenuItem.create("Gain").setIndex(0);
        channel.mode = 2;
        parameter.addChild(channel);
        channel = MenuItem.create("+48V").setIndex(1);
        channel.mode = 1;
        parameter.addChild(channel);
        root.addChild(parameter);
        return root;
    }

    @Override
    public final void onEnable() {
        MixerBase mixer = context.getRenderer();
        // An index out of range returns early, so no binding is made and super.onEnable is not
        // called.
        if (index < 0 || index >= mixer.settings.length) return;
        ChannelSettings headamp = mixer.settings[index];
        if (mode == 0) {
            LevelBinding binding = new LevelBinding(this);
            binding.bind(headamp.getGain());
            engine = binding;
        } else {
            PropertyBinding binding = new PropertyBinding(this);
            binding.bind(headamp.getPhantom());
            engine = binding;
        }
        super.onEnable();
    }

    @Override
    public final void saveState(Settings settings) {
        // The keys match the menu keys "idx" and "mode".
        settings.put("idx", index);
        settings.put("mode", mode);
    }

    @Override
    public final void loadState(Settings settings) {
        index = settings.get("idx", 0);
        mode = settings.get("mode", 0);
    }
}
