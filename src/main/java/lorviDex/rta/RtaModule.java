/*
 * Sets up RTA timing options for a mixer: a 120-entry delay array, an enable flag starting at
 * false, a source choice and a tap choice. The last two are backed by mixer config properties,
 * each of which is also handed to the session registry's onRemoved. The tap choice maps a string
 * property, defaulting to "PREEQ", onto a list of eight tap names, and visibility is derived from
 * it by an equality binding. Applying a bank selects the channel source for that bank.
 */
package lorviDex.rta;

import lorviDex.binding2.AbstractBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.util.FixedArrayList;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.params.ChoiceParam;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.converter.BaseConverter;
import lorviDex.delay.TimingOptions;
import lorviDex.ld.InputValidator;

public final class RtaModule extends TimingOptions
{
   private final Property<Integer> tapOptions;


   public RtaModule(MixerBase<?> runtime)
   {
      PacketRegistry registry = runtime.getSession();
      delays = BaseProperty.createValue(new float[120]);
      enabled = BaseProperty.createValue(Boolean.FALSE);

      // Settings
      Property<Integer> rtaSource = runtime.connector.createInteger("cfg.rta.rtasrc", 0);
      registry.onRemoved(rtaSource);
      Property<Integer> sc = runtime.connector.createInteger("cfg.rta.$src", 0);
      registry.onRemoved(sc);
      // Writes go to the rtasrc property, while reads and notifications come from $src; the two
      // are joined in one choice.
      delayIndex = new SourceChoice(runtime, rtaSource, sc);

      Property<String> tap = runtime.connector.createString("cfg.rta.rtatap", "PREEQ", new InputValidator[0]);
      registry.onRemoved(tap);
      tapOptions = new ChoiceParam(tap,
                                   new String[] { "IN", "OUT", "PREEQ", "POSTEQ", "GATEK", "DYNK", "DYNXO", "SEND" },
                                   null);
      visible = new IntEqualsBinding(tapOptions, 3, 2);

   }

   @Override
   public final void apply(int bank, MixerBase<?> runtime)
   {
      // Source values are one-based with 0 as Off, so bank 0 selects the first channel entry.
      delayIndex.setValue(bank + 1, this);
   }


   final static class SourceChoice extends AbstractBinding
   {
      private final Property<Integer> sourceParam;
      private final MixerBase<?> owner;

      public SourceChoice(MixerBase<?> owner, Property<Integer> source, Property<Integer> sp)
      {
         super(source);
         this.sourceParam = sp;
         this.owner = owner;
      }

      @Override
      public final void setValue(Object value, Object sender)
      {
         source.setValue((Integer) value, sender);
      }

      @Override
      public final BaseConverter getConverter2()
      {
         // Example: 40 channels with 8 FX returns gives 32 channel entries plus Off, 33
         // options.
         int count = this.owner.model.countChannels() - this.owner.model.fxReturns.count;
         // A capacity of count + 1 holds the Off entry plus one entry per counted channel.
         FixedArrayList<LookupEntry> r = new FixedArrayList<LookupEntry>(LookupEntry.class, count + 1);
         r.add(new LookupEntry("Off", 0, 0));
         for (int i = 0, order = 1; i < count; i++, order++)
         {
            String name = this.owner.channels[i].toString();
            // Channel i is stored with value i + 1, matching the one-based source values; only the
            // first count mixer channels are listed.
            r.add(new LookupEntry(name, order, i + 1));
         }
         LookupEntry[] options = r.items;

         return new LookupConverter("Source", options);
      }

      @Override
      public final void subscribeToSource()
      {
         super.subscribeToSource();
         // Also listens to the property that getValue reads, so its changes reach this binding's
         // listeners.
         sourceParam.addListener(this);
      }

      @Override
      public final void unsubscribeFromSource()
      {
         super.unsubscribeFromSource();
         sourceParam.removeListener(this);
      }

      @Override
      public final Object getValue()
      {
         return sourceParam.getValue();
      }
   }
}
