/*
 * Defines a system-header request message that always reports type 0x0c and subcode 0x10.
 */
package lorviDex.message;

import lorviDex.message3.SysHeaderMessage;

public final class ModelTableRequest extends SysHeaderMessage {
	@Override public final int getType() { return 0x0c; }
	@Override public final byte getSubCode() { return 0x10; }
	@Override public final String toString() { return "UserPresetReq"; }
}
