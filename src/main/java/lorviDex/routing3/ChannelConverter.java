/*
 * Supplies real-time-analyser source options. The constructor wires an RtaSourceSetting as the
 * selected index and a SourceMirror over its shifted flag. getConverter builds a fresh name table
 * from the mixer's current channels each time it is called, and RtaSourceSetting asks for it
 * through getConverter2.
 */
package lorviDex.routing3;

import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.delay.TimingOptions;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.registry2.PacketRegistry;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ChannelConverter extends TimingOptions implements ConverterProvider {
    private final MixerBase<?> device;

    public ChannelConverter(MixerBase<?> device) {
      this.device = device;
      PacketRegistry sw = device.getSession();
      float[] initialLevels = new float[100];
      this.delays = BaseProperty.createValue(initialLevels);
      this.enabled = BaseProperty.createValue(Boolean.TRUE);
      RtaSourceSetting sourceSetting = new RtaSourceSetting(sw, this);
      this.delayIndex = sourceSetting;
      // The session is told about the setting, as with the other device-backed properties.
      sw.onRemoved(sourceSetting);
      this.visible = new SourceMirror(sourceSetting);
      Arrays.fill(initialLevels, -100.0F);
    }

    public final void apply(int value, MixerBase<?> device) {
      // The origin is this object rather than null, so RtaSourceSetting applies its shift logic
      // instead of taking the value as raw.
      this.delayIndex.setValue(value, this);
    }

    public final BaseConverter getConverter() {
      List<LookupEntry> ch = new ArrayList<>();
      int count = 0;
      int index = 0;
      for (Channel channel : this.device.channels) {
        if (channel.isHidden()) {
          continue;
        }
        // The two counters advance together and always hold the same value.
        ch.add(
            new LookupEntry(channel.getName().resolve(), index,
                count));
        count++;
        index++;
      }
      // With N visible channels, Monitor is N and Talkback is N+1. GEQ 1 B is N+2 and GEQ 8 A is
      // N+17. The stereo entries run from N+18 to N+25, for N+26 entries in all.
      ch.add(new LookupEntry("Monitor", count, index));
      count++;
      index++;
      ch.add(new LookupEntry("Talkback", count, index));
      count++;
      index++;
      int i;
      for (i = 1; i <= 8; i++) {
        ch.add(new LookupEntry("GEQ " + i + " B", count, index));
        count++;
        index++;
        ch.add(new LookupEntry("GEQ " + i + " A", count, index));
        count++;
        index++;
      } 
      for (i = 1; i <= 8; i++) {
        ch.add(new LookupEntry("GEQ " + i + " St", count, index));
        count++;
        index++;
      } 
      return new LookupConverter("Source", ch.<LookupEntry>toArray(new LookupEntry[0]));
    }
  }
