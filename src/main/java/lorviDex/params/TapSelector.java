/*
 * Combines an enable flag and a zero-based index into one integer value: 0 when disabled,
 * otherwise the index plus one. Writes split that value back into the two properties and reads
 * recompute it. Both properties are listened to only while this object has listeners, and each of
 * their changes is reported to those listeners with the recomputed value. The option list for
 * display is built from the index source's options for the mixer channel at slotIndex.
 */
package lorviDex.params;

import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.mixer.MixerBase;
import lorviDex.channel2.ProcessPoint;
import lorviDex.channel6.Channel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;

import java.util.ArrayList;
import java.util.List;

/**
 Tap selection value: 0 when disabled, otherwise the source index plus one
 */
public final class TapSelector implements Property, ChangeListener
{
   private final List<ChangeListener<Integer>> listeners = new ArrayList<ChangeListener<Integer>>();

   private final Property<Boolean> enabled;
   private final Property<Integer> indexSource;
   private final int slotIndex;
   private final MixerBase<?> mixer;

   public TapSelector(Property<Boolean> enabled, Property<Integer> indexSource, int slotIndex, MixerBase<?> mixer)
   {
      this.enabled = enabled;
      this.indexSource = indexSource;
      this.slotIndex = slotIndex;
      this.mixer = mixer;
   }

   @Override
   public final void setValue(Object newValue, Object sender)
   {
      Integer value = (Integer) newValue;
      // Example: writing 3 enables the flag if it is off and writes index 2; writing 0 only clears
      // the flag and leaves the index as it was.
      if (value.intValue() == 0)
         this.enabled.setValue(Boolean.valueOf(false), sender);
      else
      {
         // The flag is written only when it is currently off.
         if (!this.enabled.getValue().booleanValue())
            this.enabled.setValue(Boolean.valueOf(true), sender);
         this.indexSource.setValue(Integer.valueOf(value.intValue() - 1), sender);
      }
   }

   @Override
   public final Object getValue()
   {
      return currentValue();
   }

   private Integer currentValue()
   {
      if (this.enabled.getValue().booleanValue())
         return Integer.valueOf(this.indexSource.getValue().intValue() + 1);
      else
         return Integer.valueOf(0);
   }

   @Override
   public final BaseConverter getConverter2()
   {
      // A new converter is built on each call, so it reflects the channel's busMode at that
      // moment.
      ProcessPoint[] points = buildTapOptions();
      return new LookupConverter("Tap", points);
   }

   private ProcessPoint[] buildTapOptions()
   {
      Channel slot = (Channel) this.mixer.channels[this.slotIndex];
      if (slot.routing == null)
         return new ProcessPoint[0];

      int lastOption = 0;
      ProcessPoint[] inserts = new ProcessPoint[4];

      ProcessPoint[] pa = (ProcessPoint[]) this.indexSource.getConverter2().getOptions();
      // Option i goes to slot i + 1, leaving slot 0 for the repeated entry.
      for (int i = 0; i < pa.length; i++)
         inserts[i + 1] = (pa[i]).copy();

      // The first entry repeats the currently selected option, marked with (L)
      lastOption = slot.routing.busMode.getValue().intValue();
      // busMode's value is the position of the option to repeat; example: busMode 1 makes slot 0 a
      // copy of the second option with " (L)" appended.
      inserts[0] = pa[lastOption].copy();
      inserts[0].value = String.valueOf(inserts[0].value) + " (L)";

      // Keys and codes are renumbered 0 to 3 after the shift, so each entry's key equals its slot
      // position.
      for (int j = 0; j < 4; j++)
      {
         inserts[j].key = j;
         inserts[j].code = j;
      }

      return inserts;
   }

   @Override
   public final void addListener(ChangeListener h)
   {
      // Subscribes to both properties only on the first listener; removing the last listener
      // unsubscribes.
      if (this.listeners.size() == 0)
      {
         this.enabled.addListener(this);
         this.indexSource.addListener(this);
      }
      this.listeners.add(h);
   }

   @Override
   public final void removeListener(ChangeListener h)
   {
      this.listeners.remove(h);
      if (this.listeners.size() == 0)
      {
         this.enabled.removeListener(this);
         this.indexSource.removeListener(this);
      }
   }

   @Override
   public final void clearListeners()
   {
      this.listeners.clear();
      this.enabled.removeListener(this);
      this.indexSource.removeListener(this);
   }

   @Override
   public final void notifyListeners(Object sender, Property origin)
   {
      // The value is computed once and the same instance goes to every listener, each of which
      // receives this object as origin whatever origin was passed in.
      Integer vc = currentValue();
      for (ChangeListener<Integer> h1 : this.listeners)
         h1.dataChanged(vc, sender, this);
   }

   @Override
   public final void dataChanged(Object value, Object sender, Object origin)
   {
      notifyListeners(sender, this);
   }

   // Not implemented members

   @Override
   public final String getName()
   {
      return null;
   }

   @Override
   public final byte[] serialize()
   {
      return new byte[0];
   }

   @Override
   public final void onChannelAdded(NamedValue value)
   {
   }

   @Override
   public final void setValue(Object value, Object sender, Property ep)
   {
   }

   @Override
   public final InputValidator[] getOptions()
   {
      return null;
   }
}
