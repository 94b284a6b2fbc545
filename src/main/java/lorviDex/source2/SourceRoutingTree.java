/*
 * Builds the fixed tree of selectable input sources, grouped as Unassigned, Local, SLink, USB and
 * IO Port. Every item except Unassigned (value 0) packs its position within the source into the
 * high byte and a source code into the low byte: 1 for Local, 2 for SLink, 3 for USB and 4 for IO.
 * portOf recovers the high byte.
 */
package lorviDex.source2;

import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.Notifier;
import lorviDex.selection.Item;
import lorviDex.registry.Singleton;
import lorviDex.util3.Formats;

@Singleton(key = "ir")
public final class SourceRoutingTree extends Notifier.BaseNotifier {

  public final GroupList tree;

  public SourceRoutingTree(final int nChannels) {

    GroupList tree = this.tree = new GroupList();

    final Group unassignedGroup = new Group("Unassigned", 0);
    unassignedGroup.items.add(new Item(0, "Unassigned"));
    tree.add(unassignedGroup);

    final Group localGroup = new Group("Local", 0, "Local");
    // Local inputs use positions 0 to nChannels-1, so input 3 has the value (2 << 8) | 1 = 513.
    for (int port = 0, i = 0; i < nChannels; ++i)
      localGroup.items.add(new Item((port++ << 8) | 1, Formats.twoDigits(i + 1)));

    // Stereo entries take positions 48 to 53, L then R for each of three pairs.
    for (int port = 48, i = 0; i < 3; ++i) {
      final String channelName = "St " + (i + 1);

      localGroup.items.add(new Item((port++ << 8) | 1, channelName + " L"));
      localGroup.items.add(new Item((port++ << 8) | 1, channelName + " R"));
    }

    // port 58 in the local group
    localGroup.items.add(new Item(14849, "Talk"));
    tree.add(localGroup);

    final Group sLinkGroup = new Group("SLink", 0, "SLink");
    for (int i = 0; i < 128; ++i)
      sLinkGroup.items.add(new Item((i << 8) | 2, Formats.twoDigits(i + 1)));
    tree.add(sLinkGroup);

    final Group usbGroup = new Group("USB", 0, "USB");
    for (int i = 0; i < 32; ++i)
      usbGroup.items.add(new Item((i << 8) | 3, Formats.twoDigits(i + 1)));
    tree.add(usbGroup);

    final Group ioPort = new Group("IO Port", 0, "IO");
    for (int i = 0; i < 128; ++i)
      ioPort.items.add(new Item((i << 8) | 4, Formats.twoDigits(i + 1)));
    tree.add(ioPort);
  }

  public static int portOf(final int value) {
    // For 513 this gives 2; the mask keeps the result within 0 to 255.
    return (value >> 8) & 255;
  }

  @Override
  public final GroupList getSelection() {
    return tree;
  }
}
