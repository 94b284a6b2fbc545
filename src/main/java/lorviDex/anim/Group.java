/*
 * Decodes one group of markers from a packet in stream order: seven primary, one root, four
 * secondary and two tertiary markers, then sixteen skipped bytes and four quaternary markers. The
 * read order differs from the field order, so the constructor steps must stay in this sequence or
 * every later marker is misaligned.
 */
package lorviDex.anim;

import lorviDex.buffer2.PacketBuffer;

public final class Group {

	// 7
	public final Marker[] primary;
	
	// 4
	public final Marker[] secondary;

	// 2
	public final Marker[] tertiary;
	
	// 4
	public final Marker[] quaternary;

	public final Marker root;

	public Group(PacketBuffer packet) {
		primary = new Marker[7];
		for (int i = 0; i < primary.length; i++) {
			primary[i] = new Marker(packet);
		}

		root = new Marker(packet);

		secondary = new Marker[4];
		for (int i = 0; i < secondary.length; i++) {
			secondary[i] = new Marker(packet);
		}

		tertiary = new Marker[2];
		for (int i = 0; i < tertiary.length; i++) {
			tertiary[i] = new Marker(packet);
		}

		// Unused bytes
		packet.skip(16);

		this.quaternary = new Marker[4];
		for (int i = 0; i < quaternary.length; i++) {
			quaternary[i] = new Marker(packet);
		}
	}

	/**
	 * Each Marker reads two shorts into x and y, treats any nonzero byte as true for active and
	 * locked, and discards two further bytes.
	 */
	public static final class Marker {
		public float x;
		public float y;
		public boolean active;
		public boolean locked;

		public Marker(PacketBuffer packet) {
			x = packet.readShort();
			y = packet.readShort();
			active = packet.readByte() != 0;
			locked = packet.readByte() != 0;
			// Unused bytes
			packet.readByte();
			packet.readByte();
		}
	}

}
