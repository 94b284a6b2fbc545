/*
 * Older-protocol parameterless request keyed by a kind byte. getType gives the ProtocolV180Factory
 * id that rebuilds the same kind; for example, kind 8 gives id 14, which builds SysSubRequest(8).
 */
package lorviDex.proto180;

import lorviDex.message3.SysSubMessage;

public final class SysSubRequest extends SysSubMessage {

    /**
     * Package-private, so only proto180 code such as ProtocolV180Factory creates these.
     */
    SysSubRequest(byte kind) {

        super(kind);
    }

    @Override
    public final int getType() {
        switch (kind) {
            case 2:
                return 6;
            case 13:
                // UserInfoReq
                return 33;
            case 6:
                return 31;
            case 7:
                return 16;
            case 8:
                return 14;
        }
        // Unlisted kinds give -1, for which getMessageByType returns null.
        return -1;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 8:
                return "SceneNamesReq";
            case 2:
                return "DataDumpReq";
            case 7:
                return "SceneIndexReq";
            case 13:
                // UserInfoReq
                return "UserInfoReq";
            case 6:
                return "UsbStatusReq";
        }
        return "SYS SUB " + kind;
    }
}
