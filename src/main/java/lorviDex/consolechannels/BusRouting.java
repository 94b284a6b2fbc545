/*
 * Keeps a bus's type (mix, group or matrix) and its aux sends, and rebuilds the send list of each
 * targeted bus so that it holds one entry per matrix bus routed to it. Each AuxSend listens to its
 * name property. Setting a name drops the slot's old route, resolves the name to a main or aux bus
 * and rebuilds that bus's sends. The routing also listens to its own bus type, and any change to
 * it rebuilds the sends of every bus its aux slots point at, since only matrix buses contribute
 * routes.
 */
package lorviDex.consolechannels;

import lorviDex.annotations2.Persisted;
import lorviDex.channel10.BusChannel;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel2.Send;
import lorviDex.textrules.TextRule;
import lorviDex.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BusRouting implements ChangeListener, ConverterProvider {
    final MixerBase<?> mixer;
    @Persisted
    public final Property<Integer> busType; // 0=MIX, 1=GROUP, 2=MATRIX
    /**
     * One AuxSend per mixer send slot; index i in this array is the slot number used for that
     * slot's name, level and mute addresses.
     */
    public final AuxSend[] auxSends;

    public BusRouting(BusChannel channel) {
        mixer = channel.mixer;
        auxSends = new AuxSend[channel.mixer.getSendCount()];
        for (int i = 0; i < auxSends.length; i++) {
            auxSends[i] = new AuxSend(channel, i);
        }
        // the last eight buses default to matrix, those from the ninth on to group
        int initBusType;
        // Example: with an aux bus count of 24, channel indexes 16 and up get matrix, 8 to 15 get
        // group and 0 to 7 get mix; the matrix test runs first, so it wins where the two ranges
        // overlap.
        if (channel.channelIndex >= mixer.model.auxBuses.count-8)
            initBusType = 2;
        else
        if (channel.channelIndex >= 8)
            initBusType = 1;
        else
            initBusType = 0;
        // This routing is passed as the converter provider, so the raw type value is shown through
        // the lookup from getConverter.
        busType = channel.mixer.connector.create(channel.addresses.busType(), initBusType, this);
        channel.registry.register(busType);
        // Listening here lets a change of bus type rebuild the routes through dataChanged.
        busType.addListener(this);
    }
    
    @Override
    public final BaseConverter getConverter() {
        return new LookupConverter("Bus Type", new LookupEntry[]{
            new LookupEntry("Mix", 0, 0),
            new LookupEntry("Group", 1, 1),
            new LookupEntry("Matrix", 2, 2)
        });
    }
    
    // collects the sends of all matrix buses whose aux slot targets the given bus
    private void updateRoutes(Channel source) {
        List<Send> routes = new ArrayList<>();
        ChannelGroup strips = mixer.model.auxBuses;
        for (int i = 0; i < strips.count; i++) {
            // Every aux bus slot must hold a ChannelStripBase with routing set, or the cast or the
            // routing read throws.
            ChannelStripBase channel = (ChannelStripBase) mixer.channels[strips.start+i];
            if (channel.routing.busType.getValue()==2) {
                for (AuxSend aux : channel.routing.auxSends) {
                    if (aux.bus==source) {
                        // The send's index is the matrix bus's absolute channel index, and it
                        // shares the aux's level and muted properties, which lets clearRoute find
                        // it again by level identity.
                        routes.add(new Send(aux.muted, aux.level, strips.start + i));
                        // Only the first aux slot of a matrix bus that targets source is counted,
                        // so each matrix bus adds at most one send.
                        break;
                    }
                }
            }
        }
        // The whole sends array of source is replaced, so earlier entries are discarded; with no
        // matching matrix bus it becomes empty.
        source.strip.sends = routes.toArray(new Send[0]);
    }

    @Override
    public final void dataChanged(Object value, Object source, Object origin) {
        // Unrouted slots, whose bus is null, are skipped.
        for (AuxSend route : auxSends) {
            if (route.bus != null) {
                updateRoutes(route.bus);
            }
        }
    }

    public final class AuxSend implements ChangeListener {
        public Property<String> name;
        public Property<Float> level;
        public Property<Boolean> muted;

        /**
         * Always drops the current route first, so an empty name, a CH- name or a name that
         * resolves to nothing leaves the slot unrouted.
         */
        public final void setBusName(String busName) {
            clearRoute();
            if (busName.isEmpty())
                return;
            if (busName.startsWith("CH-"))
                return;
            Channel bus = null;
            if (busName.startsWith("Mix ")) {
                // left, right or center of the main bus
                int offset = 0;
                // Example: Mix R picks mainBuses.start + 1, Mix C picks start + 2, and any other
                // Mix name picks start + 0.
                if (busName.endsWith("R"))
                    offset = 1;
                else
                if (busName.endsWith("C"))
                    offset = 2;
                bus = mixer.channels[ mixer.model.mainBuses.start + offset ];
            }
            else {
                // Aux or Group
                int subtype = StringUtils.parseFirstInt(busName); // parsed number is 1-based
                // A negative parse result leaves bus null. Example: Aux 3 parses to 3, becomes 2
                // and selects auxBuses.start + 2; a number without an Aux or Grp prefix is
                // ignored.
                if (subtype >= 0) {
                    subtype--;
                    if (busName.startsWith("Aux ") || busName.startsWith("Grp "))
                        bus = mixer.channels[ mixer.model.auxBuses.start + subtype ];
                }
            }
            if (bus==null)
                return;
            this.bus = bus;
            updateRoutes(bus);
        }
        /**
         * Removes at most one entry, the first whose level is this slot's level object compared by
         * reference, then forgets the bus; the bus's other sends stay in place.
         */
        private void clearRoute() {
            if (bus==null)
                return;
            List<Send> list = new ArrayList<>(Arrays.asList(bus.strip.sends));
            for (int i = 0; i < list.size(); i++) {
                if (level==list.get(i).level) {
                    list.remove(i);
                    break;
                }
            }
            bus.strip.sends = list.toArray(new Send[0]);
            bus = null;
        }
        /**
         * Null while the slot is unrouted; set only by setBusName and cleared by clearRoute.
         */
        public Channel bus;
        
        AuxSend(BusChannel src, int index) {
            // The name defaults to Aux plus the 1-based slot number, and only the name gets a
            // listener, so level or mute changes never reroute.
            name = src.mixer.connector.create(src.addresses.auxName(index), "Aux "+(index+1), new TextRule[0]);
            src.registry.register(name);
            name.addListener(this);
            level = src.mixer.connector.create(src.addresses.auxLevel(index), 0f, src.converters.colorConverter);
            src.registry.register(level);
            muted = src.mixer.connector.create(src.addresses.auxMute(index), false);
            src.registry.register(muted);
        }

        @Override
        public final void dataChanged(Object value, Object source, Object origin) {
            // The name property's value is cast to String, so a non-string value throws here.
            setBusName((String) value);
        }
    }

    
}
