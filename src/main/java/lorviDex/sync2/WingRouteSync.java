/*
 * Keeps each grouped channel's two bitmasks, group.dca and group.mute, in step with its comma
 * separated tag text. A mask change rebuilds the text from the names of the DCA channels and mute
 * group labels whose bits are set; a text change recomputes both masks by matching those names
 * against the channel's tags; a DCA name or mute label change recomputes every channel's masks.
 * Writes made here pass this object to setValue, and the handlers skip events whose oldValue is
 * this object.
 */
package lorviDex.sync2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.util.BitUtils;

import java.util.List;

public final class WingRouteSync implements ChangeListener
{
    private final lorviDex.mixer.MixerBase<?> device;
    private final RouteBitmask primaryReader;
    private final RouteBitmask secondaryReader;

    public WingRouteSync(lorviDex.mixer.MixerBase<?> dev)
    {
        device = dev;
        primaryReader = new PrimaryLevelReader();
        secondaryReader = new SecondaryLevelReader();

        // With no mute groups nothing is registered, so the object never reacts.
        if (dev.meters == null)
        {
            return;
        }

        for (lorviDex.channel.Channel ch : dev.model.dcas.selectRange(dev.channels))
        {
            ch.getName().addListener(this);
        }

        for (lorviDex.mutegroups.MuteGroup ch : dev.meters)
        {
            ch.label.addListener(this);
        }

        for (final lorviDex.channel.Channel ch : dev.channels)
        {
            // Every channel is cast to the channel6 type; ones without a group get no listeners.
            final lorviDex.channel6.Channel channel = (lorviDex.channel6.Channel)ch;

            if (channel.group == null)
            {
                continue;
            }

            // Each lambda captures its channel so the shared handlers know which one changed.
            channel.group.dca.addListener((tag, oldValue, newValue) ->
                    WingRouteSync.this.onLevelChanged(channel, tag, oldValue, newValue));
            channel.group.mute.addListener((tag, oldValue, newValue) ->
                    WingRouteSync.this.onRouteChanged(channel, tag, oldValue, newValue));
            channel.levels.tags.addListener((tag, oldValue, newValue) ->
                    WingRouteSync.this.onNameChanged(channel, tag, oldValue, newValue));
        }
    }

    private void onLevelChanged(final lorviDex.channel6.Channel ch, Integer tag, Object oldValue, Object newValue)
    {
        if (oldValue != this)
        {
            updateLabel(ch);
        }
    }

    private void onRouteChanged(final lorviDex.channel6.Channel ch, Integer tag, Object oldValue, Object newValue)
    {
        if (oldValue != this)
        {
            updateLabel(ch);
        }
    }

    private void onNameChanged(final lorviDex.channel6.Channel ch, String tag, Object oldValue, Object newValue)
    {
        if (oldValue != this)
        {
            updateChannelMask(ch);
        }
    }

    // builds a comma separated list of the names selected by both bitmasks
    private void updateLabel(final lorviDex.channel6.Channel ch)
    {
        final int level = ch.group.dca.getValue();
        final int route = ch.group.mute.getValue();

        // Bit i of the level mask selects the DCA at position i and bit i of the route mask the
        // mute group at index i; DCAs named A, B, C with level 5 and mute groups M1, M2 with route
        // 2 give A,C,M2.
        final List<lorviDex.channel.Channel> dcas = device.model.dcas.selectRange(device.channels);
        StringBuilder result = new StringBuilder();

        for (int i = 0 ; i < dcas.size() ; i++)
        {
            if (!BitUtils.testBit(level, i))
            {
                continue;
            }

            if (result.length() > 0)
            {
                result.append(",");
            }

            result.append(dcas.get(i).getName().getValue());
        }

        for (int i = 0 ; i < device.meters.length ; i++)
        {
            if (!BitUtils.testBit(route, i))
            {
                continue;
            }

            if (result.length() > 0)
            {
                result.append(",");
            }

            result.append(device.meters[i].label.getValue());
        }

        ch.levels.tags.setValue(result.toString(), this);
    }

    private void updateChannelMask(final lorviDex.channel.Channel d)
    {
        final Property<Integer> property = primaryReader.selectProperty(d);

        if (property == null)
        {
            // Both readers return null exactly when the channel has no group, so this check also
            // covers the secondary property below.
            return;
        }

        int mask = 0;
        int offset = 0;

        for (lorviDex.channel.Channel ch : device.model.dcas.selectRange(device.channels))
        {
            // The offset is the DCA's position in the selected list, matching the bit order
            // updateLabel reads.
            mask = primaryReader.addBit(d, ch.getName().getValue(), offset++, mask);
        }

        // Writing only on change avoids firing listeners for an unchanged mask.
        if (property.getValue() != mask)
        {
            property.setValue(mask, this);
        }

        final Property<Integer> secondary = secondaryReader.selectProperty(d);
        offset = 0;
        mask = 0;

        for (lorviDex.mutegroups.MuteGroup ch : device.meters)
        {
            mask = secondaryReader.addBit(d, ch.label.getValue(), offset++, mask);
        }

        if (secondary.getValue() != mask)
        {
            secondary.setValue(mask, this);
        }
    }

    @Override
    public final void dataChanged(Object tag, Object oldValue, Object newValue)
    {
        // A DCA name or mute label change can move bits for any channel, so all are recomputed.
        for (final lorviDex.channel.Channel ch : device.channels)
        {
            updateChannelMask(ch);
        }
    }

    static final class SecondaryLevelReader extends RouteBitmask
    {
        @Override
        protected final Property<Integer> selectProperty(final lorviDex.channel.Channel d)
        {
            if (d.group == null)
            {
                return null;
            }

            return d.group.mute;
        }
    }

    static final class PrimaryLevelReader extends RouteBitmask
    {
        @Override
        protected final Property<Integer> selectProperty(final lorviDex.channel.Channel d)
        {
            if (d.group == null)
            {
                return null;
            }

            return d.group.dca;
        }
    }

    abstract static class RouteBitmask
    {
        protected abstract Property<Integer> selectProperty(final lorviDex.channel.Channel d);

        public static int addBit(final lorviDex.channel.Channel ch, final String name, int offset, int mask)
        {
            // An empty name never sets a bit, so an unnamed DCA or group cannot match an empty
            // tag.
            if (name.length() == 0)
            {
                return mask;
            }

            for (String routeName : ((lorviDex.channel6.Channel)ch).levels.getTags())
            {
                if (routeName.equals(name))
                {
                    // Tags A and M2 with name A, offset 0 and mask 0 give 1.
                    mask |= 1 << offset;
                }
            }

            return mask;
        }
    }
}
