/*
 * Represents the newer protocol's parameterless requests as one class distinguished by a kind
 * byte. getType turns the kind into the ProtocolFactory id that rebuilds it, and toString turns it
 * into a readable name.
 */
package lorviDex.message;

import lorviDex.message3.SysSubMessage;

public final class TypedRequest extends SysSubMessage {

    /**
     * Package-private, so only code in lorviDex.message, such as ProtocolFactory, can create
     * these.
     */
    TypedRequest(byte kind) {

        super(kind);
    }

    @Override
    public final int getType() {
        switch (kind) {
            case 12:
                return 20;
            case 6:
                return 31;
            case 2:
                return 6;
            case 15:
                return 14;
            case 7:
                return 16;
            case 17:
                return 36;
            case 18:
                return 35;
            case 13:
                // UserInfoReq
                return 33;
            case 11:
                return 22;
            case 8:
                return 27;
        }
        // Kinds without a case give -1, which getMessageByType maps to null.
        return -1;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 8:
                return "RemoteInfoReq";
            case 2:
                return "DataDumpReq";
            case 15:
                return "SceneNamesReq";
            case 17:
                return "FxPresetReq";
            case 18:
                return "ChPresetReq";
            case 11:
                return "Unknown 2 req";
            case 7:
                return "SceneIndexReq";
            case 13:
                // UserInfoReq
                return "UserInfoReq";
            case 12:
                return "Unknown 1 req";
            case 6:
                return "UsbStatusReq";
        }
        // Kinds without a name fall back to the inherited text.
        return super.toString();
    }
}
