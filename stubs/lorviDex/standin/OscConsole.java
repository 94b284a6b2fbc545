// Stands in for an OSC-speaking console of the X32 / X Air families on the network (UDP, port 10023 or 10024),
// listening on 127.0.0.1.
package lorviDex.standin;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Keeps every value it is sent (by address, with the type it was sent as). "/info" is answered with its version,
 * name, model and firmware; an address without arguments with the kept value, or one never set with the zero value of
 * its type (text for names, a float for levels and the like, else an int); "/node ,s path" with the node's fields in
 * the console's order as text, one line (a strip's mix, a send, a strip's config; a field never set at the console's default;
 * a node of another kind only with its path); a write is kept and pushed to the other clients that sent "/xremote" in
 * the last 10 s. "/copy ,siii channel source target flags" copies the kept values of the source input channel's
 * sections the flags name to the target, pushes them and answers "/copy ,i 1". "/meters ,s /meters/N" streams meter
 * blobs (count, then count little-endian floats of meterLevel; on another port than 10023 signed 16-bit values in
 * 1/256 dB) to the asking client every 50 ms for 10 s.
 */
public final class OscConsole implements AutoCloseable
{
	public static final int X32_PORT = 10023;
	public static final int XAIR_PORT = 10024;
	private static final long LEASE_MS = 10000;
	private static final int[] METER_COUNTS = { 70, 96, 49, 22, 82, 27, 4, 16, 6, 32, 32, 5, 4, 48, 80, 50, 48 };
	private static final int XAIR_METER_COUNT = 96;
	/** The channel sections a copy takes, by flag bit: headamp, config, gate, dynamics, EQ, sends. */
	private static final String[] COPY_SECTIONS = { "preamp/.*", "config/.*", "gate/.*", "dyn/.*", "eq/.*", "mix/\\d\\d/.*" };
	/** The fields of a node in the console's order, by the node's kind: a strip's mix (by strip), a send, a config. */
	private static final Map<String, String[]> NODE_FIELDS = Map.of(
			"ch/mix", new String[] { "on", "fader", "st", "pan", "mono", "mlevel" },
			"bus/mix", new String[] { "on", "fader", "st", "pan", "mono", "mlevel" },
			"fxrtn/mix", new String[] { "on", "fader", "st", "pan" },
			"mtx/mix", new String[] { "on", "fader", "pan" },
			"main/mix", new String[] { "on", "fader", "pan" },
			"mix", new String[] { "on", "fader" },
			"send", new String[] { "on", "level", "pan", "type" },
			"ch/config", new String[] { "name", "icon", "color", "source" },
			"auxin/config", new String[] { "name", "icon", "color", "source" },
			"config", new String[] { "name", "icon", "color" });
	/** The same on an X Air console (a strip's LR switch after its fader, a send's level before its switch). */
	private static final Map<String, String[]> XAIR_NODE_FIELDS = Map.of(
			"ch/mix", new String[] { "on", "fader", "lr", "pan" },
			"rtn/mix", new String[] { "on", "fader", "lr", "pan" },
			"bus/mix", new String[] { "on", "fader", "lr", "pan" },
			"lr/mix", new String[] { "on", "fader", "pan" },
			"mix", new String[] { "on", "fader" },
			"send", new String[] { "level", "on" },
			"config", new String[] { "name", "color" });
	private static final String[] COLORS = { "OFF", "RD", "GN", "YE", "BL", "MG", "CY", "WH" };
	private static final String[] SEND_TYPES = { "IN/LC", "<-EQ", "EQ->", "PRE", "POST", "GRP" };
	/** The last parts of the addresses that hold text, and of those that hold floats; the others hold ints. */
	private static final java.util.Set<String> TEXT = java.util.Set.of("name", "notes");
	private static final java.util.Set<String> FLOATS = java.util.Set.of("fader", "level", "mlevel", "pan", "gain", "trim",
			"hpf", "time", "f", "g", "q", "thr", "range", "attack", "hold", "release", "knee", "mgain", "mix", "ratio");

	private final String name;
	private final String model;
	private final String firmware;
	private final DatagramSocket socket;
	private final boolean shortMeters;
	private final Map<String, Object> values = new ConcurrentSkipListMap<>();
	private final Map<SocketAddress, Long> remotes = new ConcurrentHashMap<>();
	private final Map<String, Long> meters = new ConcurrentHashMap<>();
	private final Map<String, SocketAddress> meterClients = new ConcurrentHashMap<>();
	private volatile boolean running = true;
	private final Thread receiver;
	public volatile float meterLevel = 0.25f;

	public OscConsole(int port, String name, String model, String firmware) throws Exception
	{
		this.name = name;
		this.model = model;
		this.firmware = firmware;
		shortMeters = port != X32_PORT;
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		receiver = start("OscConsoleReceive", this::receive);
		start("OscConsoleMeters", this::meterLoop);
	}

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : X32_PORT;
		String model = args.length > 1 ? args[1] : (port == X32_PORT ? "X32" : "XR18");
		OscConsole console = new OscConsole(port, "stand-in", model, args.length > 2 ? args[2] : (port == X32_PORT ? "4.06" : "1.17"));
		System.out.println("OSC console " + model + " on 127.0.0.1:" + port);
		Thread.currentThread().join();
		console.close();
	}

	/** Sets a value on the console side; it is pushed to the subscribed clients. */
	public void set(String address, Object value)
	{
		values.put(address, value);
		push(encode(address, value), null);
	}

	public Object get(String address)
	{
		return values.get(address);
	}

	public int subscriberCount()
	{
		long now = System.currentTimeMillis();
		return (int) remotes.values().stream().filter(t -> now - t < LEASE_MS).count();
	}

	@Override
	public void close()
	{
		running = false;
		socket.close();
		try
		{
			// the port is let go only once the receive loop has left receive(), so the next console can bind it
			receiver.join(2000);
		}
		catch (InterruptedException ignored)
		{
		}
	}

	private static Thread start(String name, Runnable r)
	{
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
		return t;
	}

	private void receive()
	{
		byte[] buf = new byte[2048];
		while (running)
		{
			try
			{
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				handle(p.getData(), p.getLength(), p.getSocketAddress());
			}
			catch (Exception e)
			{
				if (!running) return;
			}
		}
	}

	private void handle(byte[] data, int length, SocketAddress from) throws Exception
	{
		ByteBuffer in = ByteBuffer.wrap(data, 0, length);
		String address = readString(in);
		String tags = in.hasRemaining() ? readString(in) : ",";
		List<Object> args = new ArrayList<>();
		for (int i = 1; i < tags.length(); i++)
		{
			char t = tags.charAt(i);
			if (t == 'i') args.add(in.getInt());
			else if (t == 'f') args.add(in.getFloat());
			else if (t == 's') args.add(readString(in));
			else if (t == 'b')
			{
				byte[] b = new byte[in.getInt()];
				in.get(b);
				in.position(in.position() + pad(b.length));
				args.add(b);
			}
		}

		switch (address)
		{
		case "/info":
			reply(from, encode("/info", "V2.05", name, model, firmware));
			return;
		case "/xremote":
			remotes.put(from, System.currentTimeMillis());
			return;
		case "/node":
			if (!args.isEmpty()) reply(from, encode("node", nodeLine(String.valueOf(args.get(0)))));
			return;
		case "/copy":
			if (args.size() >= 4 && "channel".equals(args.get(0)))
			{
				copy((Integer) args.get(1), (Integer) args.get(2), (Integer) args.get(3));
				reply(from, encode("/copy", 1));
			}
			return;
		case "/meters":
			if (!args.isEmpty())
			{
				String path = String.valueOf(args.get(0));
				meters.put(path, System.currentTimeMillis());
				meterClients.put(path, from);
			}
			return;
		default:
		}

		if (args.isEmpty())
		{
			String last = address.substring(address.lastIndexOf('/') + 1);
			Object value = values.getOrDefault(address, TEXT.contains(last) ? "" : FLOATS.contains(last) || address.contains("/par/") ? (Object) 0f : 0);
			reply(from, encode(address, value));
			return;
		}
		Object value = args.get(0);
		values.put(address, value);
		push(encode(address, value), from);
	}

	/** Copies the kept values of the sections the flags name (bit: section) from one input channel to another. */
	private void copy(int source, int target, int flags)
	{
		String from = String.format("/ch/%02d/", source + 1), to = String.format("/ch/%02d/", target + 1);
		for (Map.Entry<String, Object> e : values.entrySet())
		{
			if (!e.getKey().startsWith(from)) continue;
			String rest = e.getKey().substring(from.length());
			for (int bit = 0; bit < COPY_SECTIONS.length; bit++)
			{
				if ((flags & (1 << bit)) != 0 && COPY_SECTIONS[bit] != null && rest.matches(COPY_SECTIONS[bit]))
				{
					values.put(to + rest, e.getValue());
					push(encode(to + rest, e.getValue()), null);
				}
			}
		}
	}

	private String nodeLine(String path)
	{
		String node = path.startsWith("/") ? path : "/" + path;
		StringBuilder line = new StringBuilder(node);
		String[] parts = node.substring(1).split("/");
		Map<String, String[]> layouts = shortMeters ? XAIR_NODE_FIELDS : NODE_FIELDS;
		String kind = node.endsWith("/config") ? (layouts.containsKey(parts[0] + "/config") ? parts[0] + "/config" : "config") : node.matches(".*/mix/\\d\\d") ? "send"
				: node.endsWith("/mix") ? (layouts.containsKey(parts[0] + "/mix") && !node.equals("/main/m/mix") ? parts[0] + "/mix" : "mix") : null;
		for (String field : kind == null ? new String[0] : layouts.get(kind))
		{
			Object value = values.get(node + "/" + field);
			// an X Air console gives the colour as its number
			line.append(' ').append(shortMeters && field.equals("color") ? mixText("icon", value) : mixText(field, value));
		}
		return line.append('\n').toString();
	}

	/** A node's field as text: switches ON/OFF, levels in dB, pan -100..100, names quoted, colours and send types by name. */
	private static String mixText(String field, Object value)
	{
		int index = value instanceof Number ? ((Number) value).intValue() : 0;
		switch (field)
		{
		case "name":
			return "\"" + (value == null ? "" : value) + "\"";
		case "icon":
		case "source":
			return String.valueOf(index);
		case "color":
			return (index >= 8 ? COLORS[index % 8] + "i" : COLORS[Math.max(index, 0)]);
		case "type":
			return SEND_TYPES[Math.min(Math.max(index, 0), SEND_TYPES.length - 1)];
		case "fader":
		case "level":
		case "mlevel":
			float f = value instanceof Number ? ((Number) value).floatValue() : 0f;
			if (f <= 0f) return "-oo";
			float db = f >= 0.5f ? f * 40 - 30 : f >= 0.25f ? f * 80 - 50 : f >= 0.0625f ? f * 160 - 70 : f * 480 - 90;
			return String.format(java.util.Locale.ROOT, "%.1f", db);
		case "pan":
			return String.format(java.util.Locale.ROOT, "%+.0f", (value instanceof Number ? ((Number) value).floatValue() : 0.5f) * 200 - 100);
		default:
			return (value instanceof Number ? ((Number) value).intValue() : field.equals("on") ? 1 : 0) != 0 ? "ON" : "OFF";
		}
	}

	private void push(byte[] message, SocketAddress except)
	{
		long now = System.currentTimeMillis();
		for (Map.Entry<SocketAddress, Long> e : remotes.entrySet())
		{
			if (now - e.getValue() >= LEASE_MS) remotes.remove(e.getKey());
			else if (!e.getKey().equals(except)) reply(e.getKey(), message);
		}
	}

	private void meterLoop()
	{
		while (running)
		{
			long now = System.currentTimeMillis();
			for (Map.Entry<String, Long> e : meters.entrySet())
			{
				if (now - e.getValue() >= LEASE_MS)
				{
					meters.remove(e.getKey());
					continue;
				}
				SocketAddress to = meterClients.get(e.getKey());
				if (to != null) reply(to, encode(e.getKey(), meterBlob(e.getKey())));
			}
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException ex)
			{
				return;
			}
		}
	}

	private byte[] meterBlob(String path)
	{
		int id;
		try
		{
			id = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
		}
		catch (NumberFormatException e)
		{
			id = 0;
		}
		if (shortMeters)
		{
			ByteBuffer b = ByteBuffer.allocate(4 + 2 * XAIR_METER_COUNT).order(ByteOrder.LITTLE_ENDIAN);
			b.putInt(XAIR_METER_COUNT);
			short db = (short) Math.round(20 * Math.log10(Math.max(meterLevel, 1e-6f)) * 256);
			for (int i = 0; i < XAIR_METER_COUNT; i++) b.putShort(db);
			return b.array();
		}
		int count = id >= 0 && id < METER_COUNTS.length ? METER_COUNTS[id] : 32;
		ByteBuffer b = ByteBuffer.allocate(4 + 4 * count).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(count);
		for (int i = 0; i < count; i++) b.putFloat(meterLevel);
		return b.array();
	}

	private void reply(SocketAddress to, byte[] message)
	{
		try
		{
			socket.send(new DatagramPacket(message, message.length, to));
		}
		catch (Exception ignored)
		{
		}
	}

	static byte[] encode(String address, Object... args)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeString(out, address);
		StringBuilder tags = new StringBuilder(",");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Object a : args)
		{
			if (a instanceof Integer)
			{
				tags.append('i');
				body.writeBytes(ByteBuffer.allocate(4).putInt((Integer) a).array());
			}
			else if (a instanceof Float)
			{
				tags.append('f');
				body.writeBytes(ByteBuffer.allocate(4).putFloat((Float) a).array());
			}
			else if (a instanceof byte[])
			{
				byte[] b = (byte[]) a;
				tags.append('b');
				body.writeBytes(ByteBuffer.allocate(4).putInt(b.length).array());
				body.writeBytes(b);
				body.writeBytes(new byte[pad(b.length)]);
			}
			else
			{
				tags.append('s');
				writeString(body, String.valueOf(a));
			}
		}
		writeString(out, tags.toString());
		out.writeBytes(body.toByteArray());
		return out.toByteArray();
	}

	private static void writeString(ByteArrayOutputStream out, String s)
	{
		byte[] b = s.getBytes(StandardCharsets.US_ASCII);
		out.writeBytes(b);
		out.writeBytes(new byte[4 - b.length % 4]);
	}

	private static String readString(ByteBuffer in)
	{
		int start = in.position();
		int end = start;
		while (end < in.limit() && in.get(end) != 0) end++;
		String s = new String(in.array(), start, end - start, StandardCharsets.US_ASCII);
		int next = end + 1;
		in.position(Math.min(in.limit(), next + pad(next)));
		return s;
	}

	private static int pad(int n)
	{
		return (4 - n % 4) % 4;
	}
}
