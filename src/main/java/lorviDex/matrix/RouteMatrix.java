/*
 * Keeps a 96-byte routing array in step with the preSource property of 46 mixer channels, and
 * builds the list of selectable route sources with their numeric codes. applyRoutes unpacks
 * incoming arrays into the channels. Any channel change reaches dataChanged, which repacks every
 * channel and stores the array with itself as source. Passing itself as source in both directions
 * stops each direction from re-triggering the other.
 */
package lorviDex.matrix;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.registry2.PacketRegistry;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.Item;
import lorviDex.selection.Notifier;
import lorviDex.selection.Updatable;
import lorviDex.util3.Formats;

@Singleton(key = "InRoute")
public final class RouteMatrix extends BaseProperty<byte[]> implements ChangeListener, Notifier {
    private final MixerBase<?> mixer;
    public final GroupList groupList;

    @Override
    public final void setValue(byte[] value, Object source, Property<byte[]> property) {
        applyRoutes(value, source, property);
    }

    public RouteMatrix(PacketRegistry registry, MixerBase<?> mixer) {
        super(registry, "501/4129", null, null);
        int i;
        this.mixer = mixer;
        registry.onRemoved(this);
        // Listening on every channel means a single preSource change causes the whole array to be
        // rebuilt in dataChanged.
        for (i = 0; i < 46; ++i) {
            mixer.channels[i].config.preSource.addListener(this);
        }
        GroupList groupList2 = new GroupList();
        Group group = new Group("Unassigned", 0);
        // Code 4096, like SigGen's 3849, is kept unpaired for the last two channels in
        // dataChanged.
        group.items.add(new Item(4096, "Unassigned"));
        groupList2.add(group);
        group = new Group("Input Socket", 0);
        int i2 = 0;
        i = 0;
        // The input-socket codes are 256 plus an offset, but the labels are not in offset order.
        // dSnake 01-24 get offsets 0-23, dSnakeExp 01-08 get 24-31, and dSnakeExp 09-16 skip ahead
        // to 40-47. i then drops back by 16, so LocalExp 01-08 fill 32-39.
        while (i2 < 24) {
            group.items.add(new Item(i | 256, "dSnake " + Formats.twoDigits(++i2)));
            ++i;
        }
        i2 = 0;
        while (i2 < 8) {
            group.items.add(new Item(i | 256, "dSnakeExp " + Formats.twoDigits(++i2)));
            ++i;
        }
        i2 = 8;
        int i3 = i + 8;
        i = i3;
        while (i2 < 16) {
            group.items.add(new Item(i | 256, "dSnakeExp " + Formats.twoDigits(++i2)));
            ++i;
        }
        i2 = 0;
        i = i - 16;
        while (i2 < 8) {
            group.items.add(new Item(i | 256, "LocalExp " + Formats.twoDigits(++i2)));
            ++i;
        }
        i2 = 0;
        while (i2 < 8) {
            // Local items use bare codes 0-7 with no high bits, labelled 41-48.
            group.items.add(new Item(i2 | 0, "Local " + Formats.twoDigits(i2 + 41)));
            ++i2;
        }
        groupList2.add(group);
        group = new Group("I/O Port", 0, "I/O Port ");
        i = 0;
        while (i < 64) {
            // The ++i inside the label both advances the loop and gives 1-based labels: code 512
            // is "01", 575 is "64".
            group.items.add(new Item(i | 512, Formats.twoDigits(++i)));
        }
        groupList2.add(group);
        group = new Group("Groups", 0);
        i = 0;
        while (i < 20) {
            group.items.add(new Item(i | 2048, "Mono Group " + Formats.twoDigits(++i)));
        }
        i = 0;
        // Each pass adds an L/R pair labelled with the odd number: i=0 gives 2304 "01L" and 2305
        // "01R", i=2 gives 2306 "03L". This yields 10 pairs.
        while (i < 20) {
            group.items.add(new Item(i | 2304, "Stereo Group " + Formats.twoDigits(i + 1) + "L"));
            group.items.add(new Item(i + 1 | 2304, "Stereo Group " + Formats.twoDigits(i + 1) + "R"));
            i += 2;
        }
        groupList2.add(group);
        group = new Group("Mixes", 0);
        i = 0;
        while (i < 20) {
            group.items.add(new Item(i | 2560, "Mono Aux" + Formats.twoDigits(++i)));
        }
        i = 0;
        while (i < 20) {
            group.items.add(new Item(i | 2816, "Stereo Aux " + Formats.twoDigits(i + 1) + "L"));
            group.items.add(new Item(i + 1 | 2816, "Stereo Aux " + Formats.twoDigits(i + 1) + "R"));
            i += 2;
        }
        groupList2.add(group);
        group = new Group("Main LCR", 0);
        group.items.add(new Item(3072, "Main L"));
        group.items.add(new Item(3073, "Main R"));
        group.items.add(new Item(3074, "Main C/M"));
        groupList2.add(group);
        group = new Group("Matrices", 0);
        i = 0;
        while (i < 20) {
            group.items.add(new Item(i | 3328, "Mono Matrix" + Formats.twoDigits(++i)));
        }
        i = 0;
        while (i < 20) {
            group.items.add(new Item(i | 3584, "Stereo Matrix " + Formats.twoDigits(i + 1) + "L"));
            group.items.add(new Item(i + 1 | 3584, "Stereo Matrix " + Formats.twoDigits(i + 1) + "R"));
            i += 2;
        }
        groupList2.add(group);
        group = new Group("FX Racks", 0);
        i2 = 0;
        i3 = 0;
        while (i3 < 8) {
            int n2 = 0;
            int n3 = i2;
            while (n2 < 8) {
                // n3 carries on across units, so the 64 codes run consecutively from 6144: unit 02
                // OP 0 is 6152. Outputs are numbered from 0.
                group.items.add(new Item(n3 | 6144, "FX Unit " + Formats.twoDigits(i3 + 1) + " OP " + n2));
                ++n2;
                ++n3;
            }
            ++i3;
            i2 = n3;
        }
        groupList2.add(group);
        group = new Group("Misc", 0);
        group.items.add(new Item(3849, "SigGen"));
        // The USB entries use bare codes 46 and 47.
        group.items.add(new Item(46, "USB 1"));
        group.items.add(new Item(47, "USB 2"));
        groupList2.add(group);
        this.groupList = groupList2;
    }

    @Override
    public final void setValue(byte[] value, Object source) {
        applyRoutes(value, source, this);
    }

    @Override
    public final void addListener(Updatable updatable) {
    }

    private void applyRoutes(byte[] value, Object source, Property<byte[]> property) {
        int n;
        int i;
        // Arrays of any other length are dropped entirely, neither stored nor applied to channels.
        if (value.length != 96) {
            return;
        }
        // The array is stored before the source check, so arrays built by dataChanged are kept
        // too.
        super.setValue(value, source, property);
        // An array that came from dataChanged already matches the channels, so writing it back is
        // skipped.
        if (source == this) {
            return;
        }
        int offset = 0;
        // 44 channels at 2 bytes plus 2 channels at 4 bytes fill exactly 96 bytes; channel 44
        // reads offset 88 and channel 45 reads offset 92.
        for (i = 0; i < 46; ++i) {
            n = PacketBuffer.readShortAt(value, offset);
            offset += 2;
            Property<Integer> property2 = this.mixer.channels[i].config.preSource;
            if (property2.getValue().intValue() != n) {
                // Only differing values are written, and with this as source, so dataChanged
                // ignores the resulting notification.
                property2.setValue(n, this);
            }
            // the last two channels occupy two shorts each
            if (i < 44) continue;
            offset += 2;
        }
    }

    @Override
    public final void removeListener(Updatable updatable) {
    }

    @Override
    public final GroupList getSelection() {
        return this.groupList;
    }

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        // Changes this object made from applyRoutes are ignored, otherwise every incoming array
        // would be echoed back.
        if (source != this) {
            PacketBuffer shortBuffer = new PacketBuffer(96);
            int i = 0;
            while (i < 46) {
                int n = this.mixer.channels[i].config.preSource.getValue();
                if (i < 44) {
                    shortBuffer.writeShort(n);
                } else if (n == 3849 || n == 4096) {
                    shortBuffer.writeShort(n);
                    shortBuffer.writeShort(n);
                } else {
                    // Other sources for the last two channels become an even/odd pair: code 513 is
                    // rounded to 512, then 512 and 513 are written.
                    if (n % 2 != 0) {
                        n = n - 1;
                    }
                    shortBuffer.writeShort(n);
                    shortBuffer.writeShort(n + 1);
                }
                ++i;
            }
            // With this as source, applyRoutes stores the array but does not push it back into the
            // channels.
            this.setValue(shortBuffer.toByteArray(), (Object) this);
        }
    }

    @Override
    public final void notifyListeners() {
    }
}
