/*
 * Extends the channel registry with one extra module type: the entry list gains an "Effect" option
 * carrying the key "fx", and resolving that key builds an effect module for the host context.
 */
package lorviDex.effects3;

import lorviDex.channels.ChannelRegistry;
import lorviDex.channels.EntryList;
import lorviDex.channels.NamedEntry;
import lorviDex.action.Action;
import lorviDex.modules.FxModule;
import lorviDex.context.Context2;

/**
 Adds 'Effect' module to registry options
 */
public final class EffectRegistry extends ChannelRegistry
{
   public EffectRegistry(Context2 host)
   {
      super(host);
   }

   @Override
   public final Action resolveName(String type)
   {
      // Only the exact key "fx" is handled here; any other key, null included, goes to the base
      // registry.
      if ("fx".equals(type))
         return new FxModule(this.host);
      return super.resolveName(type);
   }

   @Override
   public final EntryList getEntries()
   {
      EntryList list = super.getEntries();
      NamedEntry entry = new NamedEntry("Effect", "fx");
      list.add(entry);
      return list;
   }
}
