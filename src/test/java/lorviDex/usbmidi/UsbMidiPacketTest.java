package lorviDex.usbmidi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorviDex.midi.MidiListener;
import lorviDex.transport3.MidiStreamDecoder;
import lorviDex.transport3.ShortMessageSender;
import org.junit.Test;

public class UsbMidiPacketTest {

	private final List<String> calls = new ArrayList<>();
	private final List<byte[]> sysex = new ArrayList<>();

	private final MidiListener recorder = (MidiListener) Proxy.newProxyInstance(
			MidiListener.class.getClassLoader(), new Class<?>[] {MidiListener.class}, (proxy, method, args) -> {
				if (args[1] instanceof byte[]) {
					sysex.add((byte[]) args[1]);
					calls.add(method.getName() + " " + args[0]);
				} else {
					calls.add(method.getName() + " " + Arrays.toString(args));
				}
				return null;
			});

	private final MidiStreamDecoder decoder = new MidiStreamDecoder(recorder);

	@Test
	public void channelMessagesDecodeWithCableAndChannel() {
		byte[] packets = {
				0x09, (byte) 0x93, 0x3c, 0x64,
				0x09, (byte) 0x93, 0x3c, 0x00,
				0x1b, (byte) 0xb0, 0x07, 0x7f,
				0x0e, (byte) 0xe1, 0x00, 0x40,
		};
		decoder.decodeMessages(packets, packets.length);
		assertEquals(Arrays.asList(
				"noteOn [0, 3, 60, 100]",
				"noteOff [0, 3, 60, 0]",
				"controlChange [1, 0, 7, 127]",
				"pitchBend [0, 1, 8192]"), calls);
	}

	@Test
	public void dataEntryAfterRpnAndNrpnReportsTheChannel() {
		byte[] packets = {
				0x0b, (byte) 0xb3, 0x65, 0x00,
				0x0b, (byte) 0xb3, 0x64, 0x00,
				0x0b, (byte) 0xb3, 0x06, 0x02,
				0x0b, (byte) 0xb3, 0x63, 0x01,
				0x0b, (byte) 0xb3, 0x62, 0x02,
				0x0b, (byte) 0xb3, 0x06, 0x05,
				0x0b, (byte) 0xb3, 0x26, 0x07,
		};
		decoder.decodeMessages(packets, packets.length);
		calls.removeIf(call -> call.startsWith("controlChange"));
		assertEquals(Arrays.asList(
				"registeredParameter [0, 3, 0, 2, -1]",
				"nonRegisteredParameter [0, 3, 130, 5, -1]",
				"nonRegisteredParameter [0, 3, 130, 5, 7]"), calls);
	}

	@Test
	public void sysExSentOverUsbIsReassembled() throws Exception {
		UsbWriter writer = new UsbWriter(new ShortMessageSender(), null, null, null, null);
		byte[][] messages = {
				{(byte) 0xf0, 0x7e, 0x7f, 0x06, 0x01, (byte) 0xf7},
				{(byte) 0xf0, 0x43, 0x10, 0x01, (byte) 0xf7},
		};
		for (byte[] message : messages) {
			byte[] usb = writer.transform(message);
			assertEquals(8, usb.length);
			decoder.decodeMessages(usb, usb.length);
		}
		assertEquals(2, sysex.size());
		assertArrayEquals(messages[0], sysex.get(0));
		assertArrayEquals(messages[1], sysex.get(1));
	}
}
