/*
 * Holds an effect channel's model id. A set with no source just stores the id. A set with a source
 * looks up the matching preset in the EffectPresets service. If the host is connected, it
 * re-applies the preset's id through the matching module's type property with a null source;
 * otherwise it writes the slot choice into a settings packet and sends it. A set with a source
 * never stores the value through this call.
 */
package lorviDex.effects.core;

import lorviDex.sync.DeviceParamStore;
import lorviDex.message.DspSettings;
import lorviDex.channel18.AbstractChannel;
import lorviDex.mixer.MixerBase;
import lorviDex.preset2.BasicPreset;
import lorviDex.property.BaseProperty;
import lorviDex.effects2.EffectPresets;

public final class FxTypeParam extends BaseProperty {
  private final MixerBase<?> config;
  private final int fxType;

  @Override
  public final void setValue(Object value, Object source) {
    Integer fxModel = (Integer) value;
    // without a source the value is stored locally
    if (source == null) {
      super.setValue(fxModel, source);
      return;
    }
    // Without the presets service the change is dropped without any effect.
    EffectPresets service = this.config.builder.get(EffectPresets.class);
    if (service == null) {
      return;
    }
    int groupIndex = this.fxType;
    int id = fxModel.intValue();
    BasicPreset match = null;
    // Linear scan where the first preset with the requested id wins; an unknown id leaves
    // everything unchanged.
    for (BasicPreset preset : service.fxSlots) {
      if (preset.id == id) {
        match = preset;
        break;
      }
    }
    if (match == null) {
      return;
    }
    int slotIndex = match.getIndex();
    AbstractChannel channel = service.context.getHost();
    if (channel.isConnected()) {
      int moduleType = service.fxSlots.get(slotIndex).id;
      // The null source keeps the nested call on the store-only branch, so it does not re-enter
      // this lookup.
      service.meterSource.modules[groupIndex].modelGroup.setValue(moduleType, null);
    } else {
      // otherwise the change is sent as a settings packet
      DeviceParamStore paramStore = (DeviceParamStore) channel.getChannel();
      DspSettings packet = paramStore.protocolSession.getStream();
      paramStore.setStream(packet);
      packet.inputLevel = 17;
      packet.outputLevel = 9;
      // The packet names the target channel by its group index and the chosen preset by its slot
      // index.
      packet.sourceChannel = groupIndex;
      packet.amount = slotIndex;
      byte[] data = packet.toBuffer().toByteArray();
      channel.send(data);
    }
  }

  @Override
  public final String getName() {
    return "fxType/" + fxType;
  }

  FxTypeParam(MixerBase<?> mixer, int fxType) {
    super(Integer.valueOf(0));
    this.config = mixer;
    this.fxType = fxType;
  }
}
