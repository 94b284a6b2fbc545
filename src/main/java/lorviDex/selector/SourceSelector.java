/*
 * Offers a source choice for a mixer as TimingOptions. SourceChoice combines two integer
 * properties, a source value and a source index, into one selectable value whose choices are Off,
 * PAFL and each visible channel. The constructor also registers a channel-name model and an
 * enabled flag with the session, and fills a 62-entry delay array with -100. apply picks a channel
 * by array position, switches the selector on if needed and routes that channel through
 * SourceChoice.
 */
package lorviDex.selector;

import lorviDex.binding2.AbstractBinding;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.delay.TimingOptions;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.naming.ChannelNameModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SourceSelector extends TimingOptions {

  public final Property<Integer> sourceIndex, sourceValue;
  public Property<Boolean> selectorEnabled;

  public SourceSelector(MixerBase<?> host) {
    final PacketRegistry s = host.getSession();
    sourceIndex = host.connector.createInteger(null, 0);
    sourceValue = host.connector.createInteger(null, 0);
    // The name model is given the same two properties that SourceChoice reads.
    s.onRemoved(new ChannelNameModel(s, "13065/0", "13071/0", sourceValue, sourceIndex));
    s.onRemoved(selectorEnabled = host.connector.createBoolean("13066/0/0", false));
    delayIndex = new SourceChoice(host, sourceValue, sourceIndex);

    float[] floats = new float[62];
    delays = BaseProperty.createValue(floats);
    enabled = BaseProperty.createValue(Boolean.FALSE);
    Arrays.fill(floats, -100);
  }

  static final class SourceChoice extends AbstractBinding {
    private final MixerBase<?> host;
    private final Property<Integer> sourceType;

    public SourceChoice(MixerBase<?> host, Property<Integer> source, Property<Integer> sourceType) {
      super(source);
      this.host = host;
      this.sourceType = sourceType;
    }

    @Override
    public final BaseConverter getConverter2() {
      // Entry numbers run 0 for Off, 1 for PAFL, then 2 upwards for visible channels only. The
      // third field is -2 for Off, -1 for PAFL and the slot index otherwise, matching what
      // getValue returns.
      List<LookupEntry> entries = new ArrayList<>(host.channels.length + 1);
      entries.add(new LookupEntry("Off", 0, -2));
      entries.add(new LookupEntry("PAFL", 1, -1));
      int index = 2;
      for (final Channel ch : host.channels)
        if (!ch.isHidden())
          entries.add(new LookupEntry(ch.toString(), index++, ch.slot.index));

      LookupEntry[] arr = entries.toArray(new LookupEntry[0]);
      return new LookupConverter("Source", arr);
    }

    @Override
    public final void subscribeToSource() {
      super.subscribeToSource();
      // Listening to sourceType as well means a change in either property re-evaluates the
      // combined value.
      sourceType.addListener(this);
    }

    @Override
    public final void unsubscribeFromSource() {
      super.unsubscribeFromSource();
      sourceType.removeListener(this);
    }

    @Override
    public final Object getValue() {
      // A sourceType (the sourceIndex property) of 0 gives -1, the PAFL entry. Otherwise a source
      // of -1 gives -2 (Off), and any other source is returned as the slot index.
      if (sourceType.getValue() == 0) return -1;
      else {
        final int v2 = (Integer) source.getValue();
        if (v2 == -1) return -2;
        return v2;
      }
    }

    @Override
    public final void setValue(Object value, Object context) {
      final int v = (Integer) value;
      // Inverse of getValue: PAFL sets the index to 0 and the source to -1. A slot index such as 5
      // sets the index to 2 if it isn't already, and the source to 5.
      if (v == -1) {
        sourceType.setValue(0, context);
        source.setValue(-1, context);
      } else {
        // Off sets the type to 2 and the source to -1, and skips the general branch below.
        if (v == -2) {
          sourceType.setValue(2, context);
          source.setValue(-1, context);
          return;
        }
        if (sourceType.getValue() != 2)
          sourceType.setValue(2, context);
        source.setValue(v, context);
      }
    }
  }

  @Override
  public final void apply(int index, MixerBase<?> dsp) {
    final Channel ch = dsp.channels[index];
    if (ch.isHidden()) return;
    // The slot index, not the array position, becomes the value, so SourceChoice.setValue stores
    // it with index 2.
    final int channelNumber = ch.slot.index;

    if (!selectorEnabled.getValue())
      selectorEnabled.setValue(Boolean.TRUE, this);
    delayIndex.setValue(channelNumber, dsp);
  }
}
