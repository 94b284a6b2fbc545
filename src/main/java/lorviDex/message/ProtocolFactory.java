/*
 * Builds message objects for the newer protocol in two stages. getMessageByTypeAndKind turns a
 * wire type, and for type 4 also a kind, into an internal id, and getMessageByType turns that id
 * into a new instance. For each class here whose getType is shown, that value is the id that
 * builds it. For example, wire type 27 leads to id 40, which builds ChPresetsReply; its getType is
 * 10 << 2 = 40 and its getCode is 0x1B = 27. As the MessageVisitor, the factory also supplies DSP
 * frames and attaches headers through getStream, setStream and bind.
 */
package lorviDex.message;

import lorviDex.message3.MessageVisitor;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysDspMessage;
import lorviDex.message3.SysHeader;
import lorviDex.message3.SysMessage;

/**
 * Not final, so ProtocolV180Factory overrides both lookups and getByteAt while inheriting
 * getStream, setStream and bind.
 */
public class ProtocolFactory implements MessageVisitor {

    @Override
    public <T extends SysMessage> T getMessageByTypeAndKind(int type, int kind) {
        // Returns null for a wire type with no case, and for type 4 with an unlisted kind, so
        // callers must handle null.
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
                // Type 4 carries request kinds. Most map to TypedRequest ids: kind 12 gives id 20,
                // which builds TypedRequest(12), whose getType returns 20. Kinds 19, 20 and 21
                // give the channel, sends and console subscriptions, and kinds 25 to 27 give the
                // USB file list requests.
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
                        return getMessageByType(27);
                    case 11:
                        return getMessageByType(22);
                    case 12:
                        return getMessageByType(20);
                    case 13:
                        return getMessageByType(33);
                    case 15:
                        return getMessageByType(14);
                    case 16:
                        return getMessageByType(12);
                    case 17:
                        return getMessageByType(36);
                    case 18:
                        return getMessageByType(35);
                    case 19:
                        return getMessageByType(24);
                    case 20:
                        return getMessageByType(26);
                    case 21:
                        return getMessageByType(25);
                    case 25:
                        return getMessageByType(41);
                    case 26:
                        return getMessageByType(43);
                    case 27:
                        return getMessageByType(38);
                }
                return null;
            case 6:
                return getMessageByType(7);
            case 7:
                return getMessageByType(9);
            case 8:
                return getMessageByType(5);
            case 9:
                return getMessageByType(45);
            case 10:
                return getMessageByType(32);
            case 11:
                return getMessageByType(17);
            case 12:
                return getMessageByType(28);
            case 14:
                return getMessageByType(23);
            case 18:
                return getMessageByType(21);
            case 19:
                return getMessageByType(34);
            case 22:
                return getMessageByType(15);
            case 23:
                return getMessageByType(29);
            case 24:
                return getMessageByType(13);
            case 25:
                return getMessageByType(37);
            case 26:
                return getMessageByType(11);
            case 27:
                return getMessageByType(40);
            case 32:
                return getMessageByType(42);
            case 33:
                return getMessageByType(44);
            case 34:
                return getMessageByType(39);
            case 37:
                return getMessageByType(0);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends SysMessage> T getMessageByType(int type) {
        // Each call returns a new object. Because the cast to T is unchecked, asking for the wrong
        // T fails with ClassCastException at the caller's assignment, not here. Ids with no case,
        // such as 4, 8 and 10, return null.
        switch (type) {
            // No wire type maps to -3, so a SysDataMessage comes only from asking for this id
            // directly.
            case -3:
                return (T) new SysDataMessage();
            case 0:
                return (T) new ProbeMessage();
            case 1:
                return (T) new MeterSubscribe();
            case 2:
                return (T) new ModelFirmwareReply();
            case 3:
                return (T) new FwVersionRequest();
            case 5:
                return (T) new ChannelNameReply();
            case 6:
                // The byte is the request kind, and TypedRequest.getType maps each kind used here
                // back to the id of its case.
                return (T) new TypedRequest((byte) 2);
            case 7:
                return (T) new DataDumpReply();
            case 9:
                return (T) new PartialDumpReply();
            case 11:
                return (T) new FxPresetsReply();
            case 12:
                return (T) new ModelTableRequest();
            case 13:
                return (T) new UserPresetsReply();
            case 14:
                return (T) new TypedRequest((byte) 15);
            case 15:
                return (T) new SceneNamesReplyV190();
            case 16:
                return (T) new TypedRequest((byte) 7);
            case 17:
                return (T) new SceneIndexReply();
            case 18:
                return (T) new TokenRequest();
            case 19:
                return (T) new ValidatePasswordReply();
            case 20:
                return (T) new TypedRequest((byte) 12);
            case 21:
                return (T) new ModelTableReply();
            case 22:
                return (T) new TypedRequest((byte) 11);
            case 23:
                return (T) new StatusReply();
            case 24:
                return (T) new ChannelSubscribe();
            case 25:
                return (T) new ConsoleSubscribe();
            case 26:
                return (T) new SendsSubscribe();
            case 27:
                return (T) new TypedRequest((byte) 8);
            case 28:
                return (T) new RemoteInfoReply();
            case 29:
                return (T) new SceneNameSet();
            case 30:
                return (T) new SysDspMessage(this);
            case 31:
                return (T) new TypedRequest((byte) 6);
            case 32:
                return (T) new lorviDex.usb2.UsbStatusReply();
            case 33:
                return (T) new TypedRequest((byte) 13);
            case 34:
                return (T) new UserInfoReply();
            case 35:
                return (T) new TypedRequest((byte) 18);
            case 36:
                return (T) new TypedRequest((byte) 17);
            case 37:
                return (T) new ChannelLabelSet();
            case 38:
                return (T) new lorviDex.usb2.StFileListRequest();
            case 39:
                return (T) new lorviDex.usb2.StFileListReply();
            case 40:
                return (T) new ChPresetsReply();
            case 41:
                return (T) new lorviDex.usb2.MtFileListRequest();
            case 42:
                return (T) new lorviDex.usb2.MtFileListReply();
            case 43:
                return (T) new lorviDex.usb2.StPlayFileListRequest();
            case 44:
                return (T) new lorviDex.usb2.StPlayFileListReply();
            case 45:
                return (T) new LinkChannel();
            default:
                return null;
        }
    }

    /**
     * Returns a new frame on each call, with mode and routing at 4.
     */
    @Override
    public final DspSettings getStream() {

        return new DspSettings();
    }

    /**
     * Replaces the frame's header with a new DspTypeInfo and returns the same object;
     * DspSettings.accept routes here.
     */
    @Override
    public final DspSettings setStream(DspSettings message) {
        message.header = new DspTypeInfo();
        return message;
    }

    /**
     * Uses the same pattern for system messages: each call attaches a new SysHeader, so two
     * messages bound here never share one.
     */
    @Override
    public final <T extends SysMessage> T bind(T message) {
        message.header = new SysHeader();
        return message;
    }

    /**
     * Indices 0 to 3 give 35, 36, 38 and 39; any other index, negative ones included, gives -1.
     */
    @Override
    public byte getByteAt(int index) {
        //noinspection SwitchIntDef
        switch (index) {
            case 0:
                return 35;
            case 1:
                return 36;
            case 2:
                return 38;
            case 3:
                return 39;
        }
        return -1;
    }
}
