/*
 * Extends the inherited channel entries with an "Effect" entry keyed "fx", and turns that key into
 * an FxModule action. Every other key falls back to the parent.
 */
package lorviDex.effects;

import lorviDex.action.Action;
import lorviDex.channels.ChannelEntries;
import lorviDex.channels.EntryList;
import lorviDex.channels.NamedEntry;
import lorviDex.modules.FxModule;
import lorviDex.context.Context2;

public final class EffectsMenu extends ChannelEntries {
    
    public EffectsMenu(Context2 context) {
        super(context);
    }
    
    @Override
    public final Action createAction(String key) {
        return "fx".equals(key) ? new FxModule(context) : super.createAction(key);
    }
    
    @Override
    public final EntryList getEntries() {
        EntryList entries = super.getEntries();
        // The key must match the string createAction tests for, or the entry gets the parent's
        // action.
        entries.add(new NamedEntry("Effect", "fx"));
        return entries;
    }
}
