/*
 * Channel strip with index 3. Its channel component comes from format.createReader and its level
 * scale uses ConverterSet.defaultScale. update hides the whole strip when the channel has no
 * secondary send; otherwise it binds the title, channel, first two bands and scale to that send
 * and shows the strip.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.chart.LevelScale;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.lists.ReorderListener;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.widget.Component;

public final class InputStrip<T extends Component & ReorderListener> extends ChannelStripBase<T> {
    public InputStrip(ActivityNavigator navigator, MixerBase<?> mixer) {
        super(navigator, 3, mixer);
    }

    @Override
    protected final T createChannel() {
        // Unchecked cast: the reader must be a Component that also implements ReorderListener, or
        // the base class's casts will fail.
        return (T) format.createReader(navigator, 1);
    }

    @Override
    protected final LevelScale createDetail(MixerBase<?> mixer) {
        return new LevelScale(navigator, ConverterSet.defaultScale);
    }

    @Override
    public final void update(Channel channelItem, MixerBase<?> mixer) {
        if (!channelItem.hasSecondarySend()) {
            setVisible(false);
            return;
        }

        ChannelParams input = channelItem.secondarySend;
        titleLabel.bindState(input.getEnabled());
        ((ReorderListener) channel).onItemBound(channelItem, mixer);
        Property<Float>[] floatProperties = input.getBands();
        // A send with fewer than two bands hides whichever knob has no band.
        setKnobValue(primaryKnob, floatProperties, 0);
        setKnobValue(secondaryKnob, floatProperties, 1);
        detail.setLevelSource(input.settings);
        setVisible(true);
    }
}
