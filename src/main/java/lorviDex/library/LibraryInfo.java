/*
 * Builds the whole library table: 100 channel, 100 routing and 100 effect slots under /-libs/ch/,
 * /-libs/r/ and /-libs/fx/, plus an integer /save property. The mixer's session registry is the
 * ValueListener for every slot, and the upgrade argument is passed unchanged to each slot.
 */
package lorviDex.library;

import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.util3.Formats;

@Singleton(key = "LibInf")
public class LibraryInfo
{
    public final LibraryChannel[] channels;
    public final LibraryEffect[] effects;
    public final LibraryRouting[] ports;

    public final MixerBase<?> mixer;

    private final Property<Integer> saveParam;

    public LibraryInfo(MixerBase<?> mixer, boolean upgrade)
    {
        this.mixer = mixer;

        PacketRegistry registry = mixer.getSession();

        channels = new LibraryChannel[100];
        ports = new LibraryRouting[100];
        effects = new LibraryEffect[100];

        // /save is created before any slot and reported with a fixed true, whatever upgrade is.
        saveParam = mixer.connector.createInteger("/save", 0);
        registry.onValue(saveParam, true);

        for(int index = 0; index < channels.length; ++index)
        {
            // Paths count from 1 while array slots count from 0, so channels[0] gets the path
            // built from 1 and channels[99] the one built from 100; the two loops below do the
            // same.
            int valueIndex = index + 1;

            channels[index] = new LibraryChannel(index, "/-libs/ch/" + Formats.threeDigits(valueIndex), mixer, registry, upgrade);
        }

        for(int index = 0; index < ports.length; ++index)
        {
            int valueIndex = index + 1;

            ports[index] = new LibraryRouting(index,  "/-libs/r/" + Formats.threeDigits(valueIndex), mixer, registry, upgrade);
        }

        for(int index = 0; index < effects.length; ++index)
        {
            int valueIndex = index + 1;

            effects[index] = new LibraryEffect(index, "/-libs/fx/" + Formats.threeDigits(valueIndex), mixer, registry, upgrade);
        }
    }
}
