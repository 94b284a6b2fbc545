package lorviDex.message;

import lorviDex.message3.SysHeaderMessage;

public final class TokenRequest extends SysHeaderMessage {
	@Override public final int getType() { return 18; }
	@Override public final byte getSubCode() { return 1; }
	@Override public final String toString() { return "TokenReq"; }
}
