/*
 * Selects layers of the context's layer host, either stepping to the next or previous layer or
 * selecting one fixed layer while held. attach takes the host from the context state and its
 * selected-layer property, listens to it, and runs handleChange once with the current value so
 * pendingLayer starts filled. handleToggle does the work on each press and release. In fixed mode
 * the press selects the layer and the release restores the layer remembered by handleChange. The
 * mode is picked from the options menu and stored under the key "id".
 */
package lorviDex.channel;

import lorviDex.settings.Settings;
import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.layer.Layer;
import lorviDex.layer.LayerHost;
import lorviDex.context.Context2;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class LayerSelector
extends Action
implements ChangeListener
{
    private LayerHost layers;
    private Property<Integer> selected;
    /**
     * Mode value: -128 steps to the next layer, -127 to the previous one, and 0 or above names a
     * fixed layer; the starting value -128 makes a fresh selector step forward.
     */
    public int layer = -128;
    /**
     * Last layer selected from elsewhere; restored when this selector is released.
     */
    private int pendingLayer = 0;
    
    
    @Override
    public final void dataChanged(
        Object property,
        final Object newValue,
        final Object source)
    {
        // Each notification from the selected-layer property is passed on to handleChange.
        handleChange((Integer) property, newValue);
    }
    
    
    public LayerSelector(final Context2 context2)
    {
        super("selectLayer", context2);
    }
    
    
    @Override
    public final void setIndex(final int index) {}
    @Override
    public final void setSpeed(final int mode) {}
    @Override
    public final void setLevel(final float amount) {}
    
    
    @Override
    public final float getLevel()
    {
        return 0.0F;
    }
    
    
    @Override
    public final String getName()
    {
        return getValueText();
    }
    
    
    @Override
    public final String describe()
    {
        if (this.layer == -128) {
            return "Next Layer";
        }
        else if (this.layer == -127) {
            return "Prev. Layer";
        }
        else if (
            this.layers == null
            || this.layer < 0
            || this.layer >= this.layers.getCount()) {
            // Without a host, or for an index outside the host's count, the label falls back to
            // one-based numbering: layer 2 reads "Layer 3".
            return "Layer " + (1 + this.layer);
        }
        // Within range, the host's layer name is used, still falling back to the numbered label if
        // the host returns null.
        final Layer layer = this.layers.getLayer(this.layer);
        return layer == null
            ? "Layer " + (1 + this.layer)
            : layer.getName();
    }
    
    
    @Override
    public final void attach()
    {
        this.layers = context.getState();
        this.selected = this.layers.getMinParam();
        this.selected.addListener(this);
        // A null parent means this first call is never skipped, so pendingLayer takes the current
        // selection unless it equals this selector's layer.
        handleChange(this.selected.getValue(), null);
        super.attach();
    }


    @Override
    public final void detach()
    {
        // The host reference in layers is kept after detach; only the property subscription is
        // dropped.
        super.detach();
        if (this.selected != null) {
            this.selected.removeListener(this);
            this.selected = null;
        }
    }
    
    
    /**
     * Options menu for choosing which layer this selector selects.
     */
    @Override
    public final MenuItem buildParameters()
    {
        final MenuItem root = MenuItem.create();
        final MenuItem select = MenuItem.create("Layer");
        select.key = "id";
        root.addChild(select);
        final MenuItem prev = MenuItem.create("Previous").setValue(-127);
        prev.type = 1;
        select.addChild(prev);
        final MenuItem next = MenuItem.create("Next").setValue(-128);
        next.type = 1;
        select.addChild(next);
        // Entries 0 to 31 select a fixed layer and are labelled from one; the "id" key matches
        // saveState and loadState.
        for (int i = 0; i < 32; ++i) {
            final MenuItem item = MenuItem.create("Layer " + (1 + i)).setValue(i);
            item.type = 1;
            select.addChild(item);
        }
        return root;
    }
    
    
    @Override
    public final void saveState(final Settings out)
    {
        out.putInt("id", this.layer);
    }
    
    
    @Override
    public final void loadState(final Settings in)
    {
        // The current value is the default, so a missing key leaves the mode unchanged.
        this.layer = in.getInt("id", this.layer);
    }
    
    
    @Override
    public final boolean isActive()
    {
        // False while detached and in either step mode; otherwise true only when the host's
        // selected layer is this one.
        return
            this.selected != null
            && this.layer != -128
            && this.layer != -127
            && this.selected.getValue() == this.layer;
    }
    
    
    @Override
    public final void toggle()
    {
        // Requests the opposite of the current active state through setActive.
        setActive(!isActive());
    }


    @Override
    public final boolean handleToggle(final boolean push)
    {
        // Step modes act on every call, press and release alike, and ask the host to move with
        // this selector passed in.
        if (this.layer == -127) {
            this.layers.setValue(this);
        }
        else if (this.layer == -128) {
            this.layers.setQuietValue(this);
        }
        else if (push) {
            // Fixed mode is momentary: with pendingLayer 1 and layer 4, a press selects 4 and the
            // release sets 1 again.
            this.selected.setValue(this.layer, this);
        }
        else {
            this.selected.setValue(this.pendingLayer, this);
        }
        return false;
    }
    
    
    private void handleChange(
        final Integer layer,
        final Object parent)
    {
        if (parent == this) {
            // Don't respond when the buttons themselves change the value. 
            return;
        }
        // Remember the last layer selected elsewhere so it can be restored on release.
        if (layer != this.layer) {
            this.pendingLayer = layer;
        }
        update(true, true);
    }
}
