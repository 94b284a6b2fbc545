/*
 * Models one effect rack slot. The constructor creates 24 parameter settings and a model-number
 * binding on the mixer session, all addressed under a path prefix derived from the device index.
 * onIndexChanged turns a model number into the matching effect object built on this strip. Effects
 * receive this instance and read their parameters from params, so the settings must exist before
 * any model is chosen.
 */
package lorviDex.channel3;

import lorviDex.effects.core.EffectBase;
import lorviDex.effects.models.AdtDoublerFx;
import lorviDex.effects.models.ChorusFx;
import lorviDex.effects.models.FlangerFx;
import lorviDex.effects.models.GatedReverb;
import lorviDex.effects.models.PhaserFx;
import lorviDex.effects.models.SmrClassicReverb;
import lorviDex.effects.models.SmrEmt250Reverb;
import lorviDex.effects.models.SmrHallReverb;
import lorviDex.effects.models.SmrRoomReverb;
import lorviDex.effects.models.SymphChorusFx;
import lorviDex.effects.models.UnassignedFx;
import lorviDex.labels2.DeviceNameBinding;
import lorviDex.mixer.MixerBase;
import lorviDex.modfx.HypabassEffect;
import lorviDex.modfx.ModulatedDelayEffect;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleItem;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;
import lorviDex.setting.SettingFactory;

public final class ChannelStrip extends EffectBase {

    public ChannelStrip(Property<ModuleDescriptor> context, int device, MixerBase<?> mixer) {
        super(context, new SettingFactory[0x18]);
        PacketRegistry bus = mixer.getSession();
        // The prefix is device plus 0x37a, so device 0 gives "890" and device 7 gives "897".
        int fx = device+0x37a;
        for (int j=0; j<params.length; j++) {
            // Parameter j lives at the prefix plus "/" plus j+0x1002, so device 0 with j 0 gives
            // "890/4098"; every setting starts at 0.
            SettingFactory setting = new SettingFactory(bus, fx+"/"+(j+0x1002), 0f);
            params[j] = setting;
            bus.onRemoved(setting);
        }
        // The model number sits at the same prefix with 0x1064, so device 0 gives "890/4196".
        DeviceNameBinding binding = new DeviceNameBinding(bus, fx+"/"+0x1064);
        bus.onRemoved(binding);
        modelGroup = binding.number;
        modelGroup.addListener(this);
        // Starts on model 3, which onIndexChanged maps to SmrHallReverb.
        modelGroup.setValue(3, null);
    }

    @Override
    public final ModuleItem[] getItems(int code) {
        // No items for any code; a new empty array is returned on each call.
        return new ModuleItem[0];
    }

    @Override
    public final ModuleDescriptor onIndexChanged(int index) {
        switch (index) {
            // Any number without a case, such as 0, 1, 6 or 10, gives an UnassignedFx.
            default: return new UnassignedFx(this);
            case 2: return new SmrClassicReverb(this);
            case 3: return new SmrHallReverb(this);
            case 4: return new SmrEmt250Reverb(this);
            case 5: return new SmrRoomReverb(this);
            case 7: return new FlangerFx(this);
            case 8: return new ChorusFx(this);
            case 9: return new AdtDoublerFx(this);
            case 16: return new PhaserFx(this);
            case 12: return new SymphChorusFx(this);
            case 13: return new HypabassEffect(this);
            case 14: return new GatedReverb(this);
            case 21: return new lorviDex.dynamics2.DeEsser(this);
            case 35: return new ModulatedDelayEffect(this);
        }
    }
}
