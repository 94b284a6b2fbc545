/*
 * Steps or jumps the current PEQ band of one mixer channel when triggered, in one of three modes:
 * next band, previous band, or one fixed band. attach takes the band and channel-index properties
 * from the context's counters and listens to both, so a change to either refreshes the action
 * through update; detach releases them. On a press, toggle reads the channel index and looks that
 * channel up in the renderer's channel array to learn its band count. It then writes the new band
 * back with this action as the source. The mode is chosen in the options menu and kept under the
 * key "mode".
 */
package lorviDex.channel;

import lorviDex.settings.Settings;
import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.context.Context2;
import lorviDex.context.Counters;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class BandSelector
extends Action
implements ChangeListener
{
    /**
     * Current band of the watched channel, taken from the context counters on attach and null
     * after detach.
     */
    private Property<Integer> band;
    /** Index of the channel whose bands are stepped through. */
    private Property<Integer> bankIndex;

    public BandSelector(final Context2 context2)
    {
        super("CurrentPeqBand", context2);
    }
    

    @Override
    public final void setIndex(final int index) {}

    @Override
    public final void setSpeed(final int mode) {}

    @Override
    public final void setLevel(final float amount) {}
    
    
    /**
     * Mode chosen in the menu: -1 steps to the next band, -2 to the previous one, and 0 or above
     * selects that band directly; -1 is also the default when nothing is saved.
     */
    private int mode = -1;
    
    @Override
    public final float getLevel() {return 0.0F;}
    

    @Override
    public final String getName() {return getValueText();}

    @Override
    public final String describe()
    {
        if (this.mode == -1) {
            return "Next band";
        }
        else if (this.mode == -2) {
            return "Prev band";
        }
        // Fixed modes are shown counting from one, so mode 2 reads "Band 3".
        return "Band " + (1 + this.mode);
    }
    
    
    @Override
    public final void attach()
    {
        // Listening on both properties lets the display follow a change of band and a change of
        // channel alike.
        final Counters counters = context.getCounters();
        this.band = counters.second;
        this.band.addListener(this);
        this.bankIndex = counters.first;
        this.bankIndex.addListener(this);
        super.attach();
    }


    @Override
    public final void detach()
    {
        // The null checks keep detach harmless when attach never ran or detach runs twice.
        if (this.band != null) {
            this.band.removeListener(this);
            this.band = null;
        }
        if (this.bankIndex != null) {
            this.bankIndex.removeListener(this);
            this.bankIndex = null;
        }
        super.detach();
    }
    
    
    @Override
    public final MenuItem buildParameters()
    {
        final MenuItem root = MenuItem.create();
        // Entries store their value under "mode", matching saveState and loadState; -2 and -1 come
        // first, then fixed bands 0 to 7 labelled 1 to 8.
        final MenuItem select = MenuItem.create("PEQ band");
        select.key = "mode";
        root.addChild(select);
        final MenuItem prev = MenuItem.create("Select previous").setValue(-2);
        prev.type = 1;
        select.addChild(prev);
        final MenuItem next = MenuItem.create("Select next").setValue(-1);
        next.type = 1;
        select.addChild(next);
        for (int i = 0; i < 8; ++i) {
            final MenuItem band = MenuItem.create(
                "Select band " + (1 + i)).setValue(i);
            band.type = 1;
            select.addChild(band);
        }
        return root;
    }
    
    
    @Override
    public final void saveState(final Settings out)
    {
        out.putInt("mode", this.mode);
    }


    @Override
    public final void loadState(final Settings in)
    {
        this.mode = in.getInt("mode", -1);
    }
    
    
    @Override
    public final boolean handleToggle(final boolean push)
    {
        // Only the press acts; a release does nothing, and false is returned either way.
        if (push) {
            toggle();
        }
        return false;
    }
    
    
    @Override
    public final boolean isActive()
    {
        // Step modes are never shown as active; a fixed mode is active while the channel's current
        // band equals it.
        return this.mode >= 0 && this.band.getValue() == this.mode;
    }
    
    
    @Override
    public final void toggle()
    {
        final int bankIndex = this.bankIndex.getValue();
        final MixerBase mixer = context.getRenderer();
        // An index outside the renderer's channel array leaves the band unchanged.
        if (bankIndex < 0 || bankIndex >= mixer.channels.length) {
            return;
        }
        final Channel channel = mixer.channels[bankIndex];
        // Input channels use their PEQ band count as the band count, and all other channels use 8.
        final int count = channel.isInput()
            ? channel.auxGroup.getBands2().length
            : 8;
        if (this.mode == -1)
        {
            // With count 8 and band 7, next is 8, so the band wraps to 0.
            final int next = 1 + this.band.getValue();
            if (next >= count) {
                this.band.setValue(0, this);
            }
            else {
                this.band.setValue(next, this);
            }
        }
        else if (this.mode == -2)
        {
            // With band 0, prev is -1, so the band wraps to count - 1, which is 7 for count 8.
            final int prev = -1 + this.band.getValue();
            if (prev < 0) {
                this.band.setValue(count - 1, this);
            }
            else {
                this.band.setValue(prev, this);
            }
        }
        else {
            // A fixed mode is capped at count - 1. With count 4 and mode 6, the band is
            // set to 3.
            this.band.setValue(Math.min(this.mode, count - 1), this);
        }
    }


    @Override
    public final void dataChanged(
        final Object property,
        final Object newValue,
        final Object source)
    {
        // Any change to either watched property, whoever made it, triggers a refresh.
        update(true, true);
    }
}
