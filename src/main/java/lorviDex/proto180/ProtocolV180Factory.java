/*
 * Factory for the older protocol. It uses the same two-step lookup and visitor role as
 * ProtocolFactory, but with a smaller table. Several ids build proto180 classes instead:
 * SysSubRequest for parameterless requests, Request12 to Request14 for subscriptions, and
 * SceneNamesReplyV180 for scene names. getStream, setStream and bind are inherited unchanged.
 */
package lorviDex.proto180;

import lorviDex.message.ChannelNameReply;
import lorviDex.message.DataDumpReply;
import lorviDex.message.FwVersionRequest;
import lorviDex.message.FxPresetsReply;
import lorviDex.message.ModelFirmwareReply;
import lorviDex.message.PartialDumpReply;
import lorviDex.message.ProtocolFactory;
import lorviDex.message.StatusReply;
import lorviDex.message.MeterSubscribe;
import lorviDex.message.TokenRequest;
import lorviDex.message.UserInfoReply;
import lorviDex.message.UserPresetsReply;
import lorviDex.message.ValidatePasswordReply;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysDspMessage;
import lorviDex.message3.SysMessage;

public final class ProtocolV180Factory extends ProtocolFactory {

    @Override
    public final <T extends SysMessage> T getMessageByTypeAndKind(int type, int kind) {
        switch (type) {
            case 0:
                return getMessageByType(1);
            case 1:
                return getMessageByType(2);
            case 2:
                return getMessageByType(19);
            case 3:
                return getMessageByType(30);
            case 4:
                // These kinds differ from ProtocolFactory. Kind 8 gives id 14, which builds
                // SysSubRequest(8). Kinds 12, 13 and 14 give ids 24, 26 and 25, whose classes
                // report that same number as their sub code.
                switch (kind) {
                    case 0:
                        return getMessageByType(3);
                    case 1:
                        return getMessageByType(18);
                    case 2:
                        return getMessageByType(6);
                    case 6:
                        return getMessageByType(31);
                    case 7:
                        return getMessageByType(16);
                    case 8:
                        return getMessageByType(14);
                    case 12:
                        return getMessageByType(24);
                    case 13:
                        return getMessageByType(26);
                    case 14:
                        return getMessageByType(25);
                }
                // An unlisted kind leaves the switch and ends at the null below, like an unknown
                // wire type.
                break;
            case 6:
                return getMessageByType(7);
            case 7:
                return getMessageByType(9);
            case 8:
                return getMessageByType(5);
            case 10:
                return getMessageByType(32);
            case 11:
                return getMessageByType(17);
            case 12:
                // Wire type 12 equals SceneNamesReplyV180's code 6 << 1 and leads to id 15, which
                // builds that class.
                return getMessageByType(15);
            case 18:
                // Wire type 18 equals ByteCommandRequest's code 9 << 1.
                return getMessageByType(0);
            case 19:
                return getMessageByType(34);
            case 23:
                return getMessageByType(29);
            case 24:
                return getMessageByType(13);
            case 26:
                return getMessageByType(11);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends SysMessage> T getMessageByType(int type) {
        // Ids without a case, such as 12, 20 to 23 and 27, return null.
        switch (type) {
            case -3:
                return (T) new SysDataMessage();
            case 0:
                return (T) new ByteCommandRequest();
            case 1:
                return (T) new MeterSubscribe();
            case 2:
                return (T) new ModelFirmwareReply();
            case 3:
                return (T) new FwVersionRequest();
            case 5:
                return (T) new ChannelNameReply();
            case 6:
                return (T) new SysSubRequest((byte) 2);
            case 7:
                return (T) new DataDumpReply();
            case 9:
                return (T) new PartialDumpReply();
            case 11:
                return (T) new FxPresetsReply();
            case 13:
                return (T) new UserPresetsReply();
            case 14:
                return (T) new SysSubRequest((byte) 8);
            case 15:
                return (T) new SceneNamesReplyV180();
            case 16:
                return (T) new SysSubRequest((byte) 7);
            case 17:
                // Id 17 builds the lorviDex.message SceneIndexReply, while id 29 builds the
                // proto180 one with its fixed 34-byte payload.
                return (T) new lorviDex.message.SceneIndexReply();
            case 18:
                return (T) new TokenRequest();
            case 19:
                return (T) new ValidatePasswordReply();
            case 24:
                return (T) new Request12();
            case 25:
                return (T) new Request14();
            case 26:
                return (T) new Request13();
            case 28:
                return (T) new StatusReply();
            case 29:
                return (T) new SceneIndexReply();
            case 30:
                return (T) new SysDspMessage(this);
            case 31:
                return (T) new SysSubRequest((byte) 6);
            case 32:
                return (T) new lorviDex.usb2.UsbStatusReply();
            case 33:
                return (T) new SysSubRequest((byte) 13);
            case 34:
                return (T) new UserInfoReply();
        }
        return null;
    }

    /**
     * Three entries, 16, 17 and 19, for indices 0 to 2; index 3 and above give -1.
     */
    @Override
    public final byte getByteAt(int index) {
        //noinspection SwitchIntDef
        switch (index) {
            case 0:
                return 16;
            case 1:
                return 17;
            case 2:
                return 19;
        }
        return -1;
    }
}
