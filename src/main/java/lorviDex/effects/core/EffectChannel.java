/*
 * Builds one effect slot of the mixer from 24 registered generic settings, an input/output buffer
 * pair and a type property whose integer model id picks which effect descriptor interprets those
 * settings. onIndexChanged turns a model id into a new descriptor built over the shared params
 * array. getItems lists every selectable model by calling onIndexChanged once per id. Descriptors
 * dereference params slots in their constructors, so the settings loop must run before any
 * descriptor is built.
 */
package lorviDex.effects.core;

import lorviDex.effects.models.AdtDoublerFx;
import lorviDex.effects.models.ChorusFx;
import lorviDex.effects.models.FlangerFx;
import lorviDex.effects.models.GatedReverb;
import lorviDex.effects.models.PhaserFx;
import lorviDex.effects.models.SmrClassicReverb;
import lorviDex.effects.models.SmrEmt250Reverb;
import lorviDex.effects.models.SmrHallReverb;
import lorviDex.effects.models.SmrRoomReverb;
import lorviDex.effects.models.StereoDelayFx;
import lorviDex.effects.models.SymphChorusFx;
import lorviDex.effects.models.UnassignedFx;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleItem;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;
import lorviDex.setting.CompositeSetting;
import lorviDex.setting.SettingFactory;

import java.util.ArrayList;
import java.util.List;

public final class EffectChannel extends EffectBase {
  public String name;
  public Property<Integer> bufferIn;
  public Property<Integer> bufferOut;

  public EffectChannel(Property<ModuleDescriptor> moduleDescriptorProperty, int index,
                       MixerBase<?> mixer) {
    // Slots run 0 to 23; the models here read at most index 15, the phaser offset.
    super(moduleDescriptorProperty, new SettingFactory[24]);
    PacketRegistry registry = mixer.getSession();

    // The type property keeps this channel's index so a chosen model can be routed to the right
    // slot, and the channel listens to its changes.
    this.modelGroup = new FxTypeParam(mixer, index);
    this.modelGroup.addListener(this);

    // Initialize settings
    for (int i = 0; i < params.length; i++) {
      // Each setting gets the address "26/6/<channel>/<slot>" with a starting value of 0; channel
      // 1, slot 3 becomes "26/6/1/3".
      SettingFactory setting = new SettingFactory(registry, "26/6/" + index + "/" + i, 0f);
      params[i] = setting;
      registry.register(setting);
    }

    // Initialize outputs/buffers
    bufferIn = mixer.connector.createInteger(null, 0);
    bufferOut = mixer.connector.createInteger(null, 0);

    // Both buffer values are registered together under the single composite address
    // "26/8/<channel>".
    registry.register(new CompositeSetting(registry, "26/8/" + index, bufferIn, bufferOut));

    // A null source makes FxTypeParam only store the id, so building a channel sends nothing; id
    // 10 is the stereo tap delay case below.
    modelGroup.setValue(10, null);
  }

  @Override
  public final ModuleDescriptor onIndexChanged(int index) {
    // Each call builds a new descriptor; ids 0, 1, 6, 11, 13 and 15, negative ids and anything
    // above 16 fall through to UnassignedFx.
    switch (index) {
      case 2:
        return new SmrClassicReverb(this);
      case 3:
        return new SmrHallReverb(this);
      case 4:
        return new SmrEmt250Reverb(this);
      case 5:
        return new SmrRoomReverb(this);
      case 7:
        return new FlangerFx(this);
      case 8:
        return new ChorusFx(this);
      case 9:
        return new AdtDoublerFx(this);
      case 10:
        return new StereoDelayFx(this);
      case 12:
        return new SymphChorusFx(this);
      case 14:
        return new GatedReverb(this);
      case 16:
        return new PhaserFx(this);
      default:
        return new UnassignedFx(this);
    }
  }

  @Override
  public final ModuleItem[] getItems(int moduleGroupIndex) {
    // 2: smr classic
    // 3: smr hall
    // 4: smr emt 250
    // 5: smr room
    // 7: flangers
    // 8: chorus
    // 9: adt doubler
    // 10: st tap delay
    // 12: symphonic chorus
    // 14: gated reverb
    // 16: phaser
    int[] validModules = {10, 4, 3, 2, 5, 9, 8, 7, 16, 12, 14};
    int length = validModules.length;

    // List order follows validModules, not the id values, so the stereo delay (10) comes first and
    // the gated reverb (14) last; every listed id has its own case, so no item is Unassigned.
    final List<ModuleItem> instances = new ArrayList<>();
    for (int i = 0; i < length; i++) {
      int id = validModules[i];
      // Each item gets a freshly built descriptor that binds new settings on the shared params
      // slots; the group index argument is not consulted.
      ModuleDescriptor descriptor = onIndexChanged(id);
      instances.add(new ModuleItem(descriptor, id));
    }

    return instances.toArray(new ModuleItem[0]);
  }
}
