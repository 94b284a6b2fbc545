/*
 * Decodes and encodes a list of user presets. A leading short comes first, then fixed 22-byte
 * entries, each holding an id, a hidden flag, a type, flags and a 17-byte name area.
 */
package lorviDex.message;

import java.util.ArrayList;
import java.util.List;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.preset2.FlaggedPreset;
import lorviDex.message3.SysMessage;
import lorviDex.util.StringUtils;

public final class UserPresetsReply extends SysMessage {
	/**
	 * readFrom appends to this list without clearing it, so reading twice into one object collects
	 * the entries of both reads.
	 */
	public final List<FlaggedPreset> presets = new ArrayList<FlaggedPreset>();

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		pb.skipRead(2); // leading short before the entries
		// The leading two bytes leave a remainder below 22, so a payload of 2 + 22n gives n; for
		// example 46 / 22 = 2 entries.
		int count = header.payloadLength / 22;
		for (int i = 0; i < count; i++) {
			FlaggedPreset preset = new FlaggedPreset();
			preset.id = pb.readShort();
			preset.hidden = pb.readByte() != 0;
			preset.type = pb.readByte();
			preset.flags = pb.readByte();
			// 8 name bytes plus the 9 skipped below make the same 17-byte area that toBuffer
			// writes.
			preset.name = StringUtils.fromNullTerminated(pb.readBytes(8));
			pb.skipRead(9);
			presets.add(preset);
		}
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		// Always writes 1 here, whatever value was read.
		pb.writeShort(1); // leading short before the entries
		for(FlaggedPreset preset : presets) {
			pb.writeShort(preset.id);
			pb.writeByte(preset.hidden ? (byte) 1 : (byte) 0);
			pb.writeByte((byte) preset.type);
			pb.writeByte((byte) preset.flags);
			pb.writeFixed(preset.name.getBytes(), 17);
		}
		return pb;
	}

	/**
	 * Leading short plus 22 bytes per entry; two presets give 46.
	 */
	@Override public final int payloadLength() { return 2 + (22 * presets.size()); }

	@Override public final String toString() { return "User Presets (" + presets.size() + ")"; }

	@Override public final int getType() { return 0x0d; }
	@Override public final byte getCode() { return 0x18; }
}
