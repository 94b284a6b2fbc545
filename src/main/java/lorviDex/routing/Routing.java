/*
 * Builds a mixer channel's routing settings: three integer settings at fixed addresses, one insert
 * send per channel, twenty aux sends, two lookup-labelled selectors, two boolean settings, and a
 * fixed list of three route groups. Each integer setting is registered with the host's packet
 * registry through onRemoved as it is created. Subclasses change only channelCount, which the
 * constructor calls while sizing the insert send array.
 */
package lorviDex.routing;

import lorviDex.channel18.AbstractChannel;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer2.MixerModel;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.scene.Traversal;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.Item;
import lorviDex.selection.Notifier;
import lorviDex.selection.Updatable;
import lorviDex.setting.BooleanSetting;
import lorviDex.setting.IntSetting;
import lorviDex.sync.DeviceParamStore;

@Singleton(key = "cRou")
public class Routing implements Notifier {
    private final MixerModel owner;
    @Traversal
    public final Property<Integer> inputSource;
    @Traversal
    public final Property<Integer> outputMode;
    @Traversal
    public final Property<Integer> gainLevel;
    @Traversal
    public final Property<Integer>[] insertSends;
    @Traversal
    public final Property<Integer>[] auxSends;
    private final GroupList routeGroups;
    @Traversal
    public final Property<Integer> sourceSelector;
    @Traversal
    public final Property<Integer> tapPoint;
    @Traversal
    public final Property<Boolean> muteA;
    @Traversal
    public final Property<Boolean> muteB;

    @Override
    public final GroupList getSelection() {
        return this.routeGroups;
    }

    @Override
    public final void notifyListeners() {}

    @Override
    public final void addListener(Updatable updatable) {}

    @Override
    public final void removeListener(Updatable updatable) {}

    public Routing(final AbstractChannel<DeviceParamStore> host, final MixerModel mixer) {
        this.owner = mixer;
        final PacketRegistry channel = host.getChannel();
        channel.onRemoved(this.inputSource = new IntSetting(channel, "21/33", 0, 0));
        channel.onRemoved(this.outputMode = new IntSetting(channel, "6/23", 0, 0));
        channel.onRemoved(this.gainLevel = new IntSetting(channel, "21/34", 0, 0));
        // channelCount is called from this constructor, so an override runs before the subclass's
        // own fields are set and must not depend on them. Both versions shown return constants.
        this.insertSends = (Property<Integer>[]) new Property[this.channelCount()];
        for (int i = 0; i < this.insertSends.length; ++i) {
            // The address suffix runs from 0 while the first number passed is one higher. For
            // example, send 0 gets "21/35/0" with 1 and send 23 gets "21/35/23" with 24. Aux sends
            // below follow the same pattern under "21/37".
            channel.onRemoved(this.insertSends[i] = new IntSetting(channel, "21/35/" + i, i + 1, 1));
        }
        this.auxSends = (Property<Integer>[]) new Property[20];
        for (int j = 0; j < this.auxSends.length; ++j) {
            channel.onRemoved(this.auxSends[j] = new IntSetting(channel, "21/37/" + j, j + 1, 1));
        }
        this.routeGroups = new GroupList();
        // Each group holds one item whose id matches its position, 0 to 2. The second Group
        // argument is 1 only for the dSnake group.
        final Group localGroup = new Group("Local", 0);
        localGroup.items.add(new Item(0, "Local"));
        this.routeGroups.add(localGroup);
        final Group snakeGroup = new Group("dSnake", 1);
        snakeGroup.items.add(new Item(1, "dSnake"));
        this.routeGroups.add(snakeGroup);
        final Group usbGroup = new Group("USB", 0);
        usbGroup.items.add(new Item(2, "USB"));
        this.routeGroups.add(usbGroup);
        // The converter maps stored value 0 to "Insert sends" and 1 to "Direct outs".
        channel.onRemoved(this.sourceSelector = new IntSetting(channel, "21/39", 0, 0, new LookupConverter("Source", new LookupEntry[] { new LookupEntry("Insert sends", 0, 0), new LookupEntry("Direct outs", 1, 1) })));
        // Five tap labels map to values 0 through 4 in the order listed.
        channel.onRemoved(this.tapPoint = new IntSetting(channel, "4/17", 0, 0, new LookupConverter("Tap", new LookupEntry[] { new LookupEntry("Post preamp", 0, 0), new LookupEntry("Post insert", 1, 1), new LookupEntry("Post peq", 2, 2), new LookupEntry("Post comp", 3, 3), new LookupEntry("Post delay", 4, 4) })));
        // these two settings are not registered with the channel
        this.muteA = new BooleanSetting(channel, "4/19");
        this.muteB = new BooleanSetting(channel, "4/18");
    }

    /**
     * Base insert send count. LargeRouting overrides it with 32.
     */
    protected int channelCount() {
        return 24;
    }
}
