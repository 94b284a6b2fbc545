/*
 * Decodes and encodes a file list reply. After the SysMessage header come two bytes, then fixed
 * 16-byte records, each a short index followed by a 14-byte null-terminated name. readFrom appends
 * to entries without clearing them, so repeated reads accumulate. toBuffer writes the same layout
 * with the leading field set to 1.
 */
package lorviDex.usb2;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysHeader;
import lorviDex.message3.SysMessage;
import lorviDex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class StFileListReply extends SysMessage {

	public final List<FileIndexEntry> entries = new ArrayList<>();

	@Override
	public final void readFrom(PacketBuffer buf) {
		super.readFrom(buf);
		buf.skip(2);
		// Each entry is a 2-byte index followed by a 14-byte name
		int entriesCount = header.payloadLength / 16;
		for (int i = 0; i < entriesCount; i++) {
			int index = buf.readShort();
			String name = StringUtils.fromNullTerminated(buf.readBytes(14));
			entries.add(new FileIndexEntry(index, name));
		}
	}

	@Override
	public final PacketBuffer toBuffer() {
		PacketBuffer buf = super.toBuffer();
		buf.writeShort(1);
		for (FileIndexEntry fileInfo : this.entries) {
			buf.writeShort(fileInfo.index);
			// getBytes encodes the name in the platform default charset.
			buf.writeFixed(fileInfo.name.getBytes(), 14);
		}
		return buf;
	}

	@Override
	public final int getType() {
		return 39;
	}

	@Override
	public final byte getCode() {
		return 0x22;
	}

	@Override
	public final int payloadLength() {
		return 2 + (entries.size() * 16);
	}

	@Override
	public final String toString() {
		return "UsbStFileListReply: " + entries.size();
	}
}
