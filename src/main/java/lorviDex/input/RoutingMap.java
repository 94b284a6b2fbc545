/*
 * Creates every output-routing source as an OutputChannel, with one array per source family, and
 * collects the arrays into the routing GroupList as named groups. All channels share the group
 * object returned by matrix.getRouting(true). Each channel receives its family's short code, a
 * display prefix and its zero-based index. Group ids do not follow the order of addition: AES/EBU
 * is added third but has id 10, and Stage Con is added after Module with id 5.
 */
package lorviDex.input;

import lorviDex.mixer.MixerBase;
import lorviDex.registry.Singleton;
import lorviDex.scene.Traversal;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;

import java.util.Arrays;

@Singleton(key = "outr")
public class RoutingMap {
	/**
	 * The arrays are final and are filled once in the constructor, so each length is the channel
	 * count for that family and no slot is null once construction ends.
	 */
	@Traversal(limit = 2)
	public final OutputChannel[] localSources = new OutputChannel[8];
	@Traversal(limit = 2)
	public final OutputChannel[] auxSources = new OutputChannel[8];
	@Traversal(limit = 2)
	public final OutputChannel[] aesEbuSources = new OutputChannel[2];
	@Traversal(limit = 2)
	public final OutputChannel[] aesASources = new OutputChannel[48];
	@Traversal(limit = 2)
	public final OutputChannel[] aesBSources = new OutputChannel[48];
	@Traversal(limit = 2)
	public final OutputChannel[] aesCSources = new OutputChannel[48];
	@Traversal(limit = 2)
	public final OutputChannel[] stageSources = new OutputChannel[32];
	@Traversal(limit = 2)
	public final OutputChannel[] usbSources = new OutputChannel[48];
	@Traversal(limit = 2)
	public final OutputChannel[] cardSources = new OutputChannel[64];
	@Traversal(limit = 2)
	public final OutputChannel[] moduleSources = new OutputChannel[64];
	@Traversal(limit = 2)
	public final OutputChannel[] userSources = new OutputChannel[24];
	@Traversal(limit = 2)
	public final OutputChannel[] oscSources = new OutputChannel[2];
	@Traversal(limit = 2)
	public final OutputChannel[] recorderSources = new OutputChannel[4];

	/**
	 * Filled with the group objects in the order of the add calls below, independent of their ids.
	 */
	public final GroupList routing;

	public RoutingMap(MixerBase<?> mixer, RoutingMatrix matrix) {
		// A single groups object is passed to every OutputChannel created below.
		var groups = matrix.getRouting(true);

		for (int i = 0; i < localSources.length; i++)
			localSources[i] = new OutputChannel(mixer, groups, "LCL", "Local", i);
		for (int i = 0; i < auxSources.length; i++)
			auxSources[i] = new OutputChannel(mixer, groups, "AUX", "Aux", i);

		for (int i = 0; i < aesEbuSources.length; i++)
			aesEbuSources[i] = new OutputChannel(mixer, groups, "AES", "", i);

		for (int i = 0; i < aesASources.length; i++)
			aesASources[i] = new OutputChannel(mixer, groups, "A", "A", i);
		for (int i = 0; i < aesBSources.length; i++)
			aesBSources[i] = new OutputChannel(mixer, groups, "B", "B", i);
		for (int i = 0; i < aesCSources.length; i++)
			aesCSources[i] = new OutputChannel(mixer, groups, "C", "C", i);

		for (int i = 0; i < stageSources.length; i++)
			stageSources[i] = new OutputChannel(mixer, groups, "SC", "SC", i);

		for (int i = 0; i < usbSources.length; i++)
			usbSources[i] = new OutputChannel(mixer, groups, "USB", "USB", i);

		for (int i = 0; i < cardSources.length; i++)
			cardSources[i] = new OutputChannel(mixer, groups, "CRD", "Card", i);

		for (int i = 0; i < moduleSources.length; i++)
			moduleSources[i] = new OutputChannel(mixer, groups, "MOD", "Mod", i);

		for (int i = 0; i < userSources.length; i++)
			userSources[i] = new OutputChannel(mixer, groups, "USR", "User", i);

		for (int i = 0; i < oscSources.length; i++)
			oscSources[i] = new OutputChannel(mixer, groups, "OSC", "Osc", i);

		for (int i = 0; i < recorderSources.length; i++)
			recorderSources[i] = new OutputChannel(mixer, groups, "REC", "USB Rec", i);

		// Groups are built only after every array is filled, because newRoute reads the array
		// contents at the moment it is called.
		routing = new GroupList();

		routing.add(newRoute("Local", 0, localSources));
		routing.add(newRoute("Aux", 1, auxSources));

		// Id 10 is not a position; lookups by id and by list position give different groups here.
		routing.add(newRoute("AES/EBU", 10, aesEbuSources));
		routing.add(newRoute("AES A", 2, aesASources));
		routing.add(newRoute("AES B", 3, aesBSources));
		routing.add(newRoute("AES C", 4, aesCSources));

		routing.add(newRoute("USB", 6, usbSources));
		routing.add(newRoute("Card", 7, cardSources));
		routing.add(newRoute("Module", 8, moduleSources));

		// Stage Con keeps id 5 even though it is added ninth.
		routing.add(newRoute("Stage Con", 5, stageSources));
		routing.add(newRoute("USB Recorder", 9, recorderSources));
	}

	private static Group newRoute(String name, int id, OutputChannel[] channels) {
		Group group = new Group(name, id, "");
		// Channels are added in array order, so item order within a group follows the zero-based
		// index.
		group.items.addAll(Arrays.asList(channels));
		return group;
	}
}
