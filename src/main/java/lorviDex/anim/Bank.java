/*
 * Reads sixty consecutive Group records from one packet buffer, filling the array in index order.
 */
package lorviDex.anim;

import lorviDex.buffer2.PacketBuffer;

public final class Bank {

	public final Group[] groups;
	
	public Bank(PacketBuffer packet) {
		groups = new Group[60];
		for (int i = 0; i < groups.length; i++) {
			groups[i] = new Group(packet);
		}
	}

}
