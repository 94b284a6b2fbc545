/*
 * Builds every input source of the mixer once in the constructor and arranges them into a fixed
 * list of routing groups, plus a separate list holding the effect send and monitor groups.
 * Physical inputs are InputChannel wrappers whose inner channel item goes into the groups, while
 * the bus, main and matrix routes are left and right items made per strip. getSelection exposes
 * the routing list. getRouting returns the routing groups with the effects groups appended after
 * them. The listener methods do nothing because the groups are not rebuilt after construction.
 */
package lorviDex.input;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.converter.ConverterProvider;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.scene.Traversal;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.Item;
import lorviDex.selection.Notifier;
import lorviDex.selection.Updatable;
import lorviDex.util.FixedArrayList;

import java.util.Arrays;

/**
 * Keeps track of input channels and the routing groups built from them.
 */
@Singleton(key = "inr")
public class RoutingMatrix implements Notifier {

    /**
     * Local input channels.
     */
    @Traversal(limit = 2)
    public final InputChannel[] localChannels = new InputChannel[8];

    /**
     * Aux input channels.
     */
    @Traversal(limit = 2)
    public final InputChannel[] auxChannels = new InputChannel[8];

    /**
     * AES/EBU input channels.
     */
    @Traversal(limit = 2)
    public final Item[] aesEbuChannels = new Item[2];

    /**
     * The channels from the A AES sources.
     */
    @Traversal(limit = 2)
    public final InputChannel[] aesAChannels = new InputChannel[48];

    /**
     * The channels from the B AES sources.
     */
    @Traversal(limit = 2)
    public final InputChannel[] aesBChannels = new InputChannel[48];

    /**
     * The channels from the C AES sources.
     */
    @Traversal(limit = 2)
    public final InputChannel[] aesCChannels = new InputChannel[48];

    /**
     * The channels from the Stage Con sources.
     */
    @Traversal(limit = 2)
    public final InputChannel[] stageChannels = new InputChannel[32];

    /**
     * USB input channels.
     */
    @Traversal(limit = 2)
    public final Item[] usbChannels = new Item[48];

    /**
     * Card input channels.
     */
    @Traversal(limit = 2)
    public final Item[] cardChannels = new Item[64];

    /**
     * Module channels.
     */
    @Traversal(limit = 2)
    public final Item[] moduleChannels = new Item[64];

    /**
     * User channels.
     */
    @Traversal(limit = 2)
    public final Item[] userChannels = new Item[24];

    /**
     * Oscillator channels.
     */
    @Traversal(limit = 2)
    public final Item[] oscChannels = new Item[2];

    /**
     * USB player channels.
     */
    @Traversal(limit = 2)
    public final Item[] usbPlayerChannels = new Item[4];

    /**
     * The alt source switch parameter.
     */
    public final Property<Boolean> altSwitch;

    /**
     * Stereo route items, two per strip in strip order, numbered from 1 and labelled with the
     * strip name plus L or R.
     */
    public final Item[] busRoutes;
    public final Item[] mainRoutes;
    public final Item[] matrixRoutes;

    /**
     * Groups in the order they are added: Off at position 0 through User at position 16. A group's
     * id can differ from its position, for example AES/EBU sits at position 3 with id 11.
     */
    public final GroupList routing;

    /**
     * Effect send and monitor groups; only getRouting adds them, so getSelection never shows them.
     */
    private final GroupList effectsRouting;

    /**
     * Every channel array is filled before any buildDestination call, because the InputChannel
     * overload dereferences each element's channel field and would fail on an empty slot.
     */
    public RoutingMatrix(MixerBase<?> mixer) {
        // The alt switch parameter is registered with the session's onRemoved like the other
        // remote parameters.
        altSwitch = mixer.connector.createBoolean("io.altsw", false);
        mixer.getSession().onRemoved(altSwitch);
        for (int i = 0; i < localChannels.length; i++) {
            localChannels[i] = new InputChannel(mixer, "LCL", "Local", i);
        }
        for (int i = 0; i < auxChannels.length; i++) {
            // Aux inputs pass false, so their InputChannel creates no gain or phantom parameters.
            auxChannels[i] = new InputChannel(mixer, "AUX", "Aux", i, false);
        }
        for (int i = 0; i < aesEbuChannels.length; i++) {
            aesEbuChannels[i] = new InputChannel2(mixer, "AES", "", i, null, true);
        }
        for (int i = 0; i < aesAChannels.length; i++) {
            aesAChannels[i] = new InputChannel(mixer, "A", "A", i);
        }
        for (int i = 0; i < aesBChannels.length; i++) {
            aesBChannels[i] = new InputChannel(mixer, "B", "B", i);
        }
        for (int i = 0; i < aesCChannels.length; i++) {
            aesCChannels[i] = new InputChannel(mixer, "C", "C", i);
        }
        for (int i = 0; i < stageChannels.length; i++) {
            stageChannels[i] = new InputChannel(mixer, "SC", "SC", i);
        }
        for (int i = 0; i < usbChannels.length; i++) {
            usbChannels[i] = new InputChannel2(mixer, "USB", "USB", i, null, true);
        }
        for (int i = 0; i < cardChannels.length; i++) {
            cardChannels[i] = new InputChannel2(mixer, "CRD", "Card", i, null, true);
        }
        for (int i = 0; i < moduleChannels.length; i++) {
            moduleChannels[i] = new InputChannel2(mixer, "MOD", "Mod", i, null, true);
        }
        for (int i = 0; i < userChannels.length; i++) {
            userChannels[i] = new InputChannel2(mixer, "USR", "User", i, null, true);
        }
        for (int i = 0; i < oscChannels.length; i++) {
            oscChannels[i] = new InputChannel2(mixer, "OSC", "Osc", i, null, false);
        }
        for (int i = 0; i < usbPlayerChannels.length; i++) {
            usbPlayerChannels[i] = new InputChannel2(mixer, "PLAY", "USB Ply", i, null, true);
        }
        // Stereo routes are built from the strips that the model's mix, main and matrix ranges
        // select in mixer.channels.
        busRoutes = buildStereoPairs(mixer, mixer.model.mixes);
        mainRoutes = buildStereoPairs(mixer, mixer.model.mains);
        matrixRoutes = buildStereoPairs(mixer, mixer.model.matrices);

        GroupList routing = new GroupList();
        // The Off group holds one item numbered 1, so position 0 always has exactly one entry.
        Group group = new Group("Off", 0);
        group.items.add(new Item(1, "Off"));
        routing.add(group);
        routing.add(buildDestination("Local", 1, localChannels));
        routing.add(buildDestination("Aux", 2, auxChannels));
        // Id 11 matches index 11 ("AES") in RoutingLabels, although this group is third in the
        // list.
        routing.add(buildDestination("AES/EBU", 11, aesEbuChannels));
        routing.add(buildDestination("AES A", 3, aesAChannels));
        routing.add(buildDestination("AES B", 4, aesBChannels));
        routing.add(buildDestination("AES C", 5, aesCChannels));
        routing.add(buildDestination("Stage Con", 6, stageChannels));
        routing.add(buildDestination("USB", 7, usbChannels));
        routing.add(buildDestination("Card", 8, cardChannels));
        routing.add(buildDestination("Module", 9, moduleChannels));
        routing.add(buildDestination("USB Player", 10, usbPlayerChannels));
        routing.add(buildDestination("Oscillator", 13, oscChannels));
        routing.add(buildDestination("Bus", 14, busRoutes));
        routing.add(buildDestination("Main", 15, mainRoutes));
        routing.add(buildDestination("Matrix", 16, matrixRoutes));
        routing.add(buildDestination("User", 12, userChannels));
        this.routing = routing;
        effectsRouting = buildEffectsRouting(mixer);
    }

    /**
     * Builds 16 stereo FX send pairs as 32 items, with the left at index 2i and the right at 2i+1.
     * For i = 2 that gives indices 4 and 5, labelled "FX 3 L" and "FX 3 R". A Mon group of four
     * items follows it.
     */
    private static GroupList buildEffectsRouting(MixerBase<?> mixer) {
        GroupList routing = new GroupList();
        Group group = new Group("FX Snd", 17);
        for (int i = 0; i < 16; i++) {
            int j = i << 1;
            InputChannel2 left = new InputChannel2(mixer, "$SEND", "", j, null, false);
            InputChannel2 right = new InputChannel2(mixer, "$SEND", "", j + 1, null, false);
            left.label = "FX " + (i + 1) + " L";
            right.label = "FX " + (i + 1) + " R";
            group.items.add(left);
            group.items.add(right);
        }
        routing.add(group);
        group = new Group("Mon", 18);
        group.items.add(new InputChannel2(mixer, "$MON", "Mon A L", 0, null, false));
        group.items.add(new InputChannel2(mixer, "$MON", "Mon A R", 1, null, false));
        group.items.add(new InputChannel2(mixer, "$MON", "Mon B L", 2, null, false));
        group.items.add(new InputChannel2(mixer, "$MON", "Mon B R", 3, null, false));
        routing.add(group);
        return routing;
    }

    private static Item[] buildStereoPairs(MixerBase<?> mixer, ChannelGroup groups) {
        // Capacity is two items per strip (count << 1), so 8 strips give 16 slots, filled left
        // then right with ids 1, 2, 3 and so on.
        FixedArrayList<Item> channels = new FixedArrayList<>(Item.class, groups.count << 1);
        int id = 1;
        for (Channel ch : groups.selectRange(mixer.channels)) {
            Item item = new Item(id++);
            item.label = ch.config.nameField.resolve() + " L";
            item.colorSource = ch;
            // Each item gets its own MaxGauge, which ProtocolSession.onData updates when this
            // group's meters arrive.
            item.outline = new MaxGauge();
            channels.add(item);
            item = new Item(id++);
            item.label = ch.config.nameField.resolve() + " R";
            item.colorSource = ch;
            item.outline = new MaxGauge();
            channels.add(item);
        }
        return channels.items;
    }

    /**
     * Plain items go in as they are; the InputChannel overload below adds each wrapper's channel
     * item instead of the wrapper.
     */
    private static Group buildDestination(String name, int id, Item[] channels) {
        Group group = new Group(name, id, "");
        group.items.addAll(Arrays.asList(channels));
        return group;
    }

    private static Group buildDestination(String name, int id, InputChannel[] channels) {
        Group group = new Group(name, id, "");
        for (int i = 0; i < channels.length; i++) {
            group.items.add(channels[i].channel);
        }
        return group;
    }

    /**
     * Returns a copy of the routing groups followed by the effects groups.
     *
     * @param whole Whether the routing groups are copied as a whole list.
     * @return The combined group list.
     */
    public final GroupList getRouting(boolean whole) {
        // The effects groups are added after the routing groups, so they follow them in the
        // returned list.
        GroupList routing = whole ? new GroupList(this.routing) : new GroupList(this.routing.head(this.routing.size()));
        routing.groups.addAll(effectsRouting.groups);
        return routing;
    }

    /**
     * No listeners are kept, since the groups are fixed once the constructor has finished.
     */
    @Override
    public final void addListener(Updatable channel) {
        // noop
    }

    @Override
    public final void removeListener(Updatable ch) {
        // noop
    }

    @Override
    public final GroupList getSelection() {
        return routing;
    }

    @Override
    public final void notifyListeners() {
        // noop
    }

    /**
     * Each label's index equals the id of the group with that name in the constructor, for example
     * index 6 "SC" for Stage Con with id 6.
     */
    public static final class RoutingLabels extends ChoiceParam {
        public RoutingLabels(Property<String> param, ConverterProvider base) {
            super(param, labels, base);
        }

        private static final String[] labels = { "OFF", "LCL", "AUX", "A", "B", "C", "SC", "USB", "CRD", "MOD", "PLAY", "AES", "USR", "OSC", "BUS", "MAIN", "MTX" };
    }
}
