/*
 * Slider with the marker turned on that shows a progress property and opens a value panel,
 * prefixed with its channel, for editing.
 */
package lorviDex.fader;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.ui2.ValuePanel;

public final class ProgressSlider extends BaseSlider {

    private Channel channel;

    public ProgressSlider(ActivityNavigator parent) {
        super(parent);
        hasTicks = true;
        resetTicks();
    }

    /**
     * A null property hides the slider and leaves the channel unchanged; otherwise it binds with
     * the property's own converter and places the marker.
     */
    public final void bindProgress(Property<Float> value, Channel channel) {
        if(value == null) {
            setVisible(false);
            return;
        }
        bindSourceWithMapping(value, value.getConverter2());
        updateThumb();

        this.channel = channel;
    }

    @Override
    public final void openEditor() {
        ValuePanel panel =  new ValuePanel(navigator, layoutStyle);
        panel.resetTicks();
        if(this.channel != null) {
            panel.prefix = channel.toString();
        }
        panel.bindWithMapper(source, valueMapping);
        panel.attachRows();
    }
}
