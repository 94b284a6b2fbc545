/*
 * Base for the strips: each subclass binds itself to a channel and mixer in update and takes a
 * click listener in onClick. setKnobValue binds a slider to one entry of a property array, or
 * hides it when the array is too short. onToggled does nothing unless a subclass overrides it.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.BaseSlider;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.ToggleListener;
import lorviDex.property.Property;
import lorviDex.widget.SimpleContainer;

public abstract class StripBase extends SimpleContainer implements ToggleListener {
    public abstract void update(Channel channelItem, MixerBase<?> mixer);

    public abstract void onClick(ClickListener control);

    public StripBase(ActivityNavigator navigator) {
        super(navigator);
    }

    protected static void setKnobValue(BaseSlider knob, Property<Float>[] properties, int index) {
        // Example: with a one-element array, index 1 hides the knob and index 0 binds it; a hidden
        // knob is not shown again here.
        if (properties.length <= index) {
            knob.setVisible(false);
        } else {
            knob.bindSource(properties[index]);
        }
    }

    @Override
    public void onToggled(boolean state) {
    }
}
