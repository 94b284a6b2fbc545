/*
 * Base header whose toBuffer allocates a PacketBuffer with capacity getType(), so subclasses
 * define the total size through getType.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;

public abstract class NetHeader {

	
	public PacketBuffer toBuffer() {
        return new PacketBuffer(getType());
    }

	public abstract int getType();
	
	@Override
	public String toString() {
		return "CMNetHeader";
	}

}
