/*
 * Keeps channel and multi-effect source routing in step with the mixer over an SqChannelSender.
 * Two handlers receive incoming messages named 2826 (set) and 2825 (reset). They decode the target
 * from the message value, where 11008 upwards selects an effect module and values below that
 * select a channel slot offset by 8192. They write the properties with a null context. Per-channel
 * listeners send local preSource changes back out under the same names and ignore null-context
 * changes, so incoming updates are not echoed.
 */
package lorviDex.source2;

import lorviDex.channel.Channel;
import lorviDex.message4.DspMessage;
import lorviDex.message5.NamedValue;
import lorviDex.mixer3.MixerEditor;
import lorviDex.multifx.EffectBank;
import lorviDex.multifx.MultiEffect;
import lorviDex.nullmodule.EmptyModule;
import lorviDex.property.ChangeListener;
import lorviDex.registry.Singleton;
import lorviDex.fm.SqChannelSender;

@Singleton(key = "sourceMultiplex")
public final class SourceMultiplex {

  public final SqChannelSender bus;
  final MixerEditor model;
  final EffectBank device;

  public SourceMultiplex(final MixerEditor model, final SqChannelSender bus) {
    this.bus = bus;
    this.model = model;
    this.device = (EffectBank) model.effectChain;
    bus.addHandler(new SourceValueHandler());
    bus.addHandler(new SourceResetHandler());

    for (int i = 0; i < model.channels.length; ++i) {
      final Channel channel = model.channels[i];
      // Channels without a preSource property get no listener, and both handlers skip them too.
      if (channel.config.preSource != null)
        channel.config.preSource.addListener(new SourceChangeListener(channel));
    }
  }

  final class SourceValueHandler extends EmptyModule {
    @Override
    public final void onChannelAdded(NamedValue msg) {
      final DspMessage dspMsg = (DspMessage) msg.values[0];
      final byte group = dspMsg.arg1;
      final byte port = dspMsg.arg2;

      // effects are addressed from 11008 upwards, channels from 8192
      if (dspMsg.value >= 11008) {
        final MultiEffect multiEffect =
            device.modules[dspMsg.value - 11008];
        multiEffect.slotA.setValue(Integer.valueOf(port), null);
        multiEffect.slotB.setValue(Integer.valueOf(group), null);
      } else {
        // Channel messages address a slot index, so the loop searches for the matching slot
        // instead of indexing the array; if no slot matches, nothing changes.
        final int channelIndex = dspMsg.value - 8192;
        for (final Channel ch : model.channels)
          if (ch.slot.index == channelIndex) {
            if (ch.config.preSource == null) break;
            // Packs arg1 into the high byte and arg2 into the low byte, so arg1 1 and arg2 5 give
            // 261.
            ch.config.preSource.setValue(group << 8 | port, null);
            break;
          }
      }
    }

    @Override
    public final String getName() {
      return "2826";
    }
  }

  final class SourceResetHandler extends EmptyModule {
    @Override
    public final void onChannelAdded(NamedValue msg) {
      final DspMessage dspMsg = (DspMessage) msg.values[0];

      if (dspMsg.value >= 11008) {
        final MultiEffect multiEffect =
            device.modules[dspMsg.value - 11008];
        multiEffect.slotA.setValue(0, null);
        multiEffect.slotB.setValue(0, null);
      } else {
        final int channelIndex = dspMsg.value - 8192;
        for (final Channel ch : model.channels)
          if (ch.slot.index == channelIndex) {
            if (ch.config.preSource == null) break;
            ch.config.preSource.setValue(0, null);
            break;
          }
      }
    }

    @Override
    public final String getName() {
      return "2825";
    }
  }

  final class SourceChangeListener implements ChangeListener {
    private final Channel channel;

    private SourceChangeListener(Channel channel) {
      this.channel = channel;
    }

    @Override
    public final void dataChanged(Object value, Object context, Object detail) {
      final Integer newValue = (Integer) value;

      // A null context marks updates written by the handlers above; skipping them stops each
      // received value being sent straight back.
      if (context == null) return;

      final int number = channel.slot.index + 8192;

      if (newValue.intValue() == 0) bus.sendValue("2825/0/0/" + number, null);
      else {
        // Splits the value the way the handler packed it, so 261 on slot index 5 goes out as
        // 2826/1/5/8197.
        final byte group = (byte) SourceRoutingTree.portOf(newValue.intValue());
        final byte port = (byte) newValue.intValue();
        bus.sendValue("2826/" + group + "/" + port + "/" + number, null);
      }
    }
  }
}
