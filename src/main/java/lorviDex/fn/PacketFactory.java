/*
 * Maps a one-byte type code to a new BaseMessage subclass instance; ExtendedPacketFactory
 * overrides this to substitute a different class for type 10.
 */
package lorviDex.fn;

import lorviDex.handler.MessageFactory;
import lorviDex.message4.BuildRequest;
import lorviDex.message4.VersionRequest;
import lorviDex.message4.IndexMessage;
import lorviDex.message4.DumpMessage;
import lorviDex.message4.KeepAlive;
import lorviDex.message4.InfoMessage;
import lorviDex.message4.ResetMessage;
import lorviDex.message4.NoticeMessage;
import lorviDex.message4.TableMessage;
import lorviDex.message4.FlushMessage;
import lorviDex.message4.BaseMessage;
import lorviDex.message4.ExtraMessage;
import lorviDex.message4.StopMessage;
import lorviDex.message4.Heartbeat;
import lorviDex.message4.ObjectStatus;
import lorviDex.message4.SyncMessage;
import lorviDex.payload.SubMessage;

public class PacketFactory implements MessageFactory {

	@Override
	public
    BaseMessage createMessage(byte type) {
		// Each call builds a new object, so repeated lookups of the same code never return the
		// same instance.
		return switch (type) {
			case 0 -> new IndexMessage();
			case 1 -> new Heartbeat();
			case 2 -> new ObjectStatus();
			case 3 -> new ResetMessage();
			case 4 -> new InfoMessage();
			case 8 -> new SubMessage();
			case 10 -> new MixBlockPacket();
			case 11 -> new VersionRequest();
			case 12 -> new BuildRequest();
			case 13 -> new FlushMessage();
			case 14 -> new TableMessage();
			case 15 -> new KeepAlive();
			case 16 -> new DumpMessage();
			case 17 -> new NoticeMessage();
            case 18 -> new SyncMessage();
            case 20 -> new StopMessage();
            case 21 -> new ExtraMessage();

			// Unlisted codes are not rejected but become a DataMessage: 5 to 7, 9, 19, anything
			// above 21, and negative bytes.
			default -> new lorviDex.message4.DataMessage();
		};
	}
}
