package lorviDex.fm;

import lorviDex.client.Client;
import lorviDex.handler.MessageListener;
import lorviDex.message4.BaseMessage;
import lorviDex.message4.DspMessage;
import lorviDex.message5.NamedValue;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;
import lorviDex.util.StringUtils;

/**
 * Registry of an SQ session. A value path "objId/arg1/arg2/value" goes out as one DSP message;
 * with three parts the value is taken from the property. An incoming DSP message reaches the
 * property registered as "objId/arg1/arg2" with its value, or else the handler registered under
 * its object id, with the message as values[0].
 */
public class SqChannelSender extends PacketRegistry implements MessageListener {

	public final Client sender;

	public SqChannelSender(Client sender) {
		this.sender = sender;
		sender.listener = this;
	}

	public final void addHandler(Property<?> handler) {
		onRemoved(handler);
	}

	public final void sendValue(String path, Object value) {
		int[] parts = StringUtils.splitToInts(path, '/');
		if (parts.length < 3) {
			return;
		}
		DspMessage msg = new DspMessage(parts[0]);
		msg.arg1 = (byte) parts[1];
		msg.arg2 = (byte) parts[2];
		if (parts.length > 3) {
			msg.value = parts[3];
		} else if (value instanceof Number) {
			msg.value = ((Number) value).intValue();
		} else if (value instanceof Boolean) {
			msg.value = (Boolean) value ? 1 : 0;
		} else {
			return;
		}
		sender.send(msg);
	}

	@Override
	public <T> void onAttach(Property<T> property) {
		String name = property.getName();
		if (name.isEmpty() || !Character.isDigit(name.charAt(0))) {
			return;
		}
		sendValue(name, property.getValue());
	}

	@Override
	public void onDspMessage(DspMessage message) {
		NamedValue value = new NamedValue();
		value.name = message.objId + "/" + (message.arg1 & 0xff) + "/" + (message.arg2 & 0xff);
		value.value = message.value;
		value.values = new Object[] { message };
		if (onChannelAdded(value) == null) {
			value.name = String.valueOf(message.objId);
			onChannelAdded(value);
		}
	}

	@Override
	public void onMessage(BaseMessage message) {
	}

	@Override
	public void onMessageSent(BaseMessage message) {
	}
}
