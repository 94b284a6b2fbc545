/*
 * Sends one DSP message with id 525, both arguments zero and the given number as its value,
 * through the host's channel sender.
 */
package lorviDex.preset;

import lorviDex.channel18.AbstractChannel;
import lorviDex.message4.DspMessage;
import lorviDex.message4.Encodable;
import lorviDex.mixer.MixerBase;
import lorviDex.fm.SqChannelSender;

public class PresetSender {
  protected final MixerBase<?> context;

  public PresetSender(MixerBase<?> context) {
    this.context = context;
  }

  protected final void sendValue(int messageId) {
    final AbstractChannel bus = context.getHost();
    if (bus.isConnected()) return;
    // The cast requires the host's channel to be an SqChannelSender; any other type throws
    // ClassCastException.
    final SqChannelSender channel = (SqChannelSender) bus.getChannel();
    final DspMessage msg = new DspMessage(525);
    msg.arg1 = 0;
    msg.arg2 = 0;
    msg.value = messageId;
    channel.sender.send((Encodable) msg);
  }
}
