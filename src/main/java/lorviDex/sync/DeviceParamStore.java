/*
 * Turns property changes into packets on a mixer Client session and forwards the registry's
 * message accessors to that session. setChannel must run first, because it takes the Client from
 * the ConsoleClient and caches its DspSettings packet. onAttach reuses and overwrites that one
 * cached packet for every numeric address. A name starting with "#chName" becomes a channel-name
 * reply instead.
 */
package lorviDex.sync;

import lorviDex.exception.ServiceException;
import lorviDex.util.StringUtils;
import lorviDex.property.Property;
import lorviDex.mixer.MixerBase;
import lorviDex.message.ChannelNameReply;
import lorviDex.message.DspSettings;
import lorviDex.registry2.PacketRegistry;
import lorviDex.channel18.AbstractChannel;
import lorviDex.message3.MessageVisitor;
import lorviDex.message3.SysMessage;
import lorviDex.message3.ValueConverter;
import lorviDex.net2.Client;

public final class DeviceParamStore extends PacketRegistry implements MessageVisitor {

	public Client protocolSession;

	private DspSettings packet;

	@Override
	public final void setChannel(AbstractChannel<?> channel, MixerBase<?> mixer) {
		protocolSession = ((ConsoleClient) channel).console;
		packet = protocolSession.getStream();
	}

	@Override
	public final <T> void onAttach(Property<T> property) {
		String name = property.getName();
		// Only "#chName" is handled here; any other name starting with '#' falls through to
		// numeric parsing.
		if ('#' == name.charAt(0)) {
			String[] parts = name.split("/");
			if ("#chName".equals(parts[0])) {
				// For "#chName/3/12" this sends type 3 and id 12, with the property value as the
				// name.
				byte channelType = Byte.valueOf(parts[1]);
				int channelId = Integer.valueOf(parts[2]);
				ChannelNameReply reply = protocolSession.getMessageByType(5);
				reply.channelType = channelType;
				reply.channelName = (String) property.getValue();
				reply.channelId = channelId;
				protocolSession.send(reply);
				return;
			}
		}
		// numeric address parts; with five parts the last one is the value itself
		int[] addr = StringUtils.splitToInts(name, '/');
		// With fewer than three parts there is no source channel, so nothing is sent.
		if (addr.length < 3) {
			return;
		}
		// For "1/2/7/9/64" this gives input 1, output 2, source 7, destination 9 and amount 64,
		// all taken from the name.
		packet.inputLevel = (byte) addr[0];
		packet.outputLevel = (byte) addr[1];
		packet.sourceChannel = addr[2];
		if (addr.length == 5) {
			packet.destChannel = addr[3];
			packet.amount = addr[4];
			protocolSession.send(packet);
		} else if (addr.length == 4) {
			packet.destChannel = addr[3];

			try {
				// If the value can't be converted, the cached packet keeps the fields just written
				// but is not sent.
				packet.amount = ValueConverter.toInt(property.getValue());
			} catch (ServiceException e) {
				return;
			}
			protocolSession.send(packet);
		} else {
			// A three-part name has no destination, so it is sent as 0.
			packet.destChannel = 0;
			try {
				packet.amount = ValueConverter.toInt(property.getValue());
			} catch (ServiceException e) {
				return;
			}
			protocolSession.send(packet);
		}
	}

	@Override
	public final DspSettings getStream() {
		return protocolSession.getStream();
	}

	@Override
	public final <T extends SysMessage> T getMessageByTypeAndKind(int messageType, int messageKind) {
		return protocolSession.getMessageByTypeAndKind(messageType, messageKind);
	}

	@Override
	public final <T extends SysMessage> T getMessageByType(int messageType) {
		return protocolSession.getMessageByType(messageType);
	}

	@Override
	public final DspSettings setStream(DspSettings stream) {
		return protocolSession.setStream(stream);
	}

	@Override
	public final <T extends SysMessage> T bind(T message) {
		return protocolSession.bind(message);
	}

	@Override
	public final byte getByteAt(int index) {
		return protocolSession.getByteAt(index);
	}
}
