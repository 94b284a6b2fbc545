/*
 * Channel strip with index 1, built on format.createWriter and a level scale that uses the mixer's
 * secondary scale. update hides the strip when primarySend is null; otherwise it binds the send's
 * enabled state, channel, bands and settings and shows the strip.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.chart.LevelScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.lists.ReorderListener;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.widget.Component;

public final class OutputStrip<T extends Component & ReorderListener> extends ChannelStripBase<T> {
    public OutputStrip(ActivityNavigator navigator, MixerBase<?> mixer) {
        super(navigator, 1, mixer);
    }

    @Override
    protected final T createChannel() {
        return (T) format.createWriter(navigator, 1);
    }

    @Override
    protected final LevelScale createDetail(MixerBase<?> mixer) {
        // Unlike InputStrip, the scale here comes from the mixer passed in, so that mixer must be
        // non-null when the base constructor runs.
        return new LevelScale(navigator, mixer.levelSource.secondaryScale);
    }

    @Override
    public final void update(Channel channelItem, MixerBase<?> mixer) {
        if (channelItem.primarySend == null) {
            setVisible(false);
            return;
        }

        ChannelParams params = channelItem.primarySend;
        titleLabel.bindState(params.getEnabled());
        Property<Float>[] floatProperties = params.getBands();
        ((ReorderListener) channel).onItemBound(channelItem, mixer);
        // setKnobValue hides any knob that has no matching band.
        setKnobValue(primaryKnob, floatProperties, 0);
        setKnobValue(secondaryKnob, floatProperties, 1);
        detail.setLevelSource(params.settings);
        setVisible(true);
    }
}
