// Stands in for a Wing console on the network (discovery on UDP 2222, the binary session on TCP 2222,
// meter datagrams over UDP), listening on 127.0.0.1; its discovery also hears broadcasts to port 2222 on the
// machine's own interfaces and answers them from 127.0.0.1.
package lorviDex.standin;

import lorviDex.protocol2.HashUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every value it is sent (by node hash, as the typed token the client sent), answers data requests with the
 * kept values, answers a root request with all of them and an end marker, and pushes values set on the console side
 * to the connected clients. Meter requests on channel 3 get meter datagrams every 100 ms to the announced port, an
 * input channel's values at its level in channelMeters.
 */
public final class WingConsole implements AutoCloseable
{
	public static final int PORT = 2222;
	public static final String NAME_PATH = "$syscfg.consolename";

	/** Where the stand-in listens: 127.0.0.1, or another loopback address given as -Dstandin.address. */
	public static final InetAddress ADDRESS = loopback();
	private final InetAddress address = ADDRESS;
	private final String model;
	private final String serial;
	private final String firmware;
	private final Map<Integer, byte[]> values = new ConcurrentHashMap<>();
	private final List<Session> sessions = new CopyOnWriteArrayList<>();
	private final DatagramSocket udp, broadcast;
	private final ServerSocket tcp;
	private volatile boolean running = true;
	private final Thread discovery, broadcastDiscovery, acceptor;
	/** Level in dB sent for every meter value. */
	public volatile float meterLevel = -20f;
	/** Level in dB sent for an input channel's meter values, by the channel's index (0: channel 1), in place of meterLevel. */
	public final Map<Integer, Float> channelMeters = new ConcurrentHashMap<>();
	/** dB added to each of the 120 RTA bands (the RTA block, 0xaa, follows the meter blocks). */
	public final float[] rtaRaise = new float[120];

	public WingConsole(String name, String model, String serial, String firmware) throws IOException
	{
		this.model = model;
		this.serial = serial;
		this.firmware = firmware;
		set(NAME_PATH, name);
		udp = reusable(new InetSocketAddress(address, PORT));
		broadcast = reusable(new InetSocketAddress(PORT));
		tcp = new ServerSocket();
		tcp.setReuseAddress(true);
		tcp.bind(new InetSocketAddress(address, PORT));
		discovery = start("WingDiscovery", () -> discoveryLoop(udp));
		broadcastDiscovery = start("WingBroadcastDiscovery", () -> discoveryLoop(broadcast));
		acceptor = start("WingAccept", this::acceptLoop);
		start("WingMeters", this::meterLoop);
	}

	public static void main(String[] args) throws Exception
	{
		WingConsole console = new WingConsole(args.length > 0 ? args[0] : "Console", "Wing", "0", args.length > 1 ? args[1] : "1.11.0");
		// further arguments set values on the console side: ch.1.name=Kick
		for (int i = 2; i < args.length; i++)
			console.set(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		Thread.currentThread().join();
	}

	/** Sets a value on the console side (int, float or string) and sends it to every client. */
	public void set(String path, Object value)
	{
		int hash = HashUtil.hash(path);
		byte[] token = encode(value);
		values.put(hash, token);
		for (Session s : sessions)
			s.sendValue(hash, token);
	}

	/** The kept value of a path: Integer, Float or String, null when never set. */
	public Object get(String path)
	{
		byte[] token = values.get(HashUtil.hash(path));
		return token == null ? null : decode(token);
	}

	public int sessionCount()
	{
		return sessions.size();
	}

	@Override
	public void close()
	{
		running = false;
		udp.close();
		broadcast.close();
		try
		{
			tcp.close();
			// the sockets are let go only once their loops have left receive() and accept(), so the next console can bind
			discovery.join(2000);
			broadcastDiscovery.join(2000);
			acceptor.join(2000);
		}
		catch (IOException | InterruptedException ignored)
		{
		}
		for (Session s : sessions)
			s.close();
	}

	private static Thread start(String name, Runnable r)
	{
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Several consoles (on other loopback addresses) share the port on the wildcard address. */
	private static DatagramSocket reusable(InetSocketAddress at) throws IOException
	{
		DatagramSocket socket = new DatagramSocket(null);
		socket.setReuseAddress(true);
		socket.bind(at);
		return socket;
	}

	/** Answers "WING?" from the session's address, whichever socket heard it. */
	private void discoveryLoop(DatagramSocket in)
	{
		byte[] buf = new byte[512];
		while (running)
		{
			try
			{
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				in.receive(p);
				String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII);
				if (!text.startsWith("WING?"))
					continue;
				String reply = "WING," + address.getHostAddress() + "," + get(NAME_PATH) + "," + model + "," + serial + "," + firmware;
				byte[] data = reply.getBytes(StandardCharsets.US_ASCII);
				udp.send(new DatagramPacket(data, data.length, p.getSocketAddress()));
			}
			catch (IOException e)
			{
				if (!running)
					return;
			}
		}
	}

	private void acceptLoop()
	{
		while (running)
		{
			try
			{
				Session s = new Session(tcp.accept());
				sessions.add(s);
				start("WingSession", s::run);
			}
			catch (IOException e)
			{
				if (!running)
					return;
			}
		}
	}

	private void meterLoop()
	{
		while (running)
		{
			for (Session s : sessions)
				s.sendMeters();
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// tokens

	static byte[] encode(Object value)
	{
		if (value instanceof Float)
			return ByteBuffer.allocate(5).put((byte) 0xd5).putFloat((Float) value).array();
		if (value instanceof Integer)
		{
			int i = (Integer) value;
			if (i >= 0 && i <= 0x3f)
				return new byte[]{(byte) i};
			return ByteBuffer.allocate(5).put((byte) 0xd4).putInt(i).array();
		}
		byte[] s = value.toString().getBytes(StandardCharsets.ISO_8859_1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (s.length == 0)
			out.write(0xd0);
		else if (s.length <= 64)
			out.write(0x80 + s.length - 1);
		else
		{
			out.write(0xd1);
			out.write(s.length);
		}
		out.write(s, 0, s.length);
		return out.toByteArray();
	}

	static Object decode(byte[] t)
	{
		int type = t[0] & 0xff;
		ByteBuffer b = ByteBuffer.wrap(t, 1, t.length - 1);
		if (type <= 0x3f)
			return type;
		switch (type)
		{
			case 0xd3:
				return b.getShort() & 0xffff;
			case 0xd4:
				return b.getInt();
			case 0xd5:
				return b.getFloat();
			case 0xd0:
				return "";
			case 0xd1:
				return new String(t, 2, t.length - 2, StandardCharsets.ISO_8859_1);
			default:
				if (type >= 0x80 && type <= 0xbf)
					return new String(t, 1, t.length - 1, StandardCharsets.ISO_8859_1);
				return null;
		}
	}

	/** Payload length after the type byte; more than the bytes at hand when a length prefix is still missing. */
	private static int payloadLength(int type, byte[] buf, int pos, int end)
	{
		if (type <= 0x7f)
			return 0;
		if (type <= 0xbf)
			return type - 0x7f;
		if (type <= 0xcf)
			return type - 0xbf;
		switch (type)
		{
			case 0xd1:
				return pos < end ? 1 + (buf[pos] & 0xff) : Integer.MAX_VALUE;
			case 0xd2:
			case 0xd3:
				return 2;
			case 0xd4:
			case 0xd5:
			case 0xd6:
			case 0xd7:
				return 4;
			case 0xd9:
				return 1;
			case 0xdf:
				return pos + 1 < end ? 2 + ((buf[pos] & 0xff) << 8 | buf[pos + 1] & 0xff) : Integer.MAX_VALUE;
			default:
				return 0;
		}
	}

	private static byte[] escape(byte[] data)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i++)
		{
			out.write(data[i]);
			if ((data[i] & 0xff) == 0xdf && i + 1 < data.length && (data[i + 1] & 0xff) >= 0xd0 && (data[i + 1] & 0xff) <= 0xde)
				out.write(0xde);
		}
		return out.toByteArray();
	}

	// ---------------------------------------------------------------------------------------------

	private final class Session
	{
		private final Socket socket;
		private OutputStream out;
		private int channel = -1;
		private int hash;
		private boolean collecting;
		private volatile int meterPort = -1;
		private volatile int reportId;
		private volatile List<int[]> meterRequest = new ArrayList<>();
		private List<int[]> pending;

		Session(Socket socket)
		{
			this.socket = socket;
		}

		void run()
		{
			try
			{
				out = socket.getOutputStream();
				InputStream in = socket.getInputStream();
				ByteArrayOutputStream plain = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				boolean escaped = false;
				int n;
				while ((n = in.read(buf)) != -1)
				{
					for (int i = 0; i < n; i++)
					{
						int b = buf[i] & 0xff;
						if (escaped)
						{
							escaped = false;
							if (b == 0xde)
							{
								plain.write(0xdf);
								continue;
							}
							if (b >= 0xd0 && b <= 0xdd)
							{
								handle(plain);
								channel = b & 0xf;
								continue;
							}
							plain.write(0xdf);
						}
						if (b == 0xdf)
							escaped = true;
						else
							plain.write(b);
					}
					handle(plain);
				}
			}
			catch (IOException ignored)
			{
			}
			finally
			{
				close();
			}
		}

		/** Consumes whole tokens from plain, leaves a partial one for the next read. */
		private void handle(ByteArrayOutputStream plain) throws IOException
		{
			byte[] buf = plain.toByteArray();
			int pos = 0;
			while (pos < buf.length)
			{
				int type = buf[pos] & 0xff;
				int len = channel == 3 && type >= 0xa0 && type <= 0xaf ? 0 : payloadLength(type, buf, pos + 1, buf.length);
				if (pos + 1 + (long) len > buf.length)
					break;
				token(type, buf, pos + 1, len);
				pos += 1 + len;
			}
			plain.reset();
			plain.write(buf, pos, buf.length - pos);
		}

		private void token(int type, byte[] buf, int pos, int len) throws IOException
		{
			if (channel == 3)
			{
				meterToken(type, buf, pos);
				return;
			}
			if (type == 0xd7)
				hash = ByteBuffer.wrap(buf, pos, 4).getInt();
			else if (type == 0xdc)
			{
				if (hash == 0)
					dump();
				else
				{
					byte[] v = values.get(hash);
					if (v != null)
						sendValue(hash, v);
				}
			}
			else if (type == 0xda)
				hash = 0;
			else if (type == 0xdb || type == 0xde || type == 0xdd || (type >= 0x40 && type <= 0x7f) || (type >= 0xc0 && type <= 0xcf) || type == 0xd2)
			{
			}
			else if (hash != 0)
			{
				byte[] token = new byte[1 + len];
				token[0] = (byte) type;
				System.arraycopy(buf, pos, token, 1, len);
				values.put(hash, token);
				for (Session s : sessions)
					if (s != this)
						s.sendValue(hash, token);
			}
		}

		private void meterToken(int type, byte[] buf, int pos)
		{
			if (type == 0xd3)
				meterPort = (buf[pos] & 0xff) << 8 | buf[pos + 1] & 0xff;
			else if (type == 0xd4)
				reportId = ByteBuffer.wrap(buf, pos, 4).getInt();
			else if (type == 0xdc)
			{
				collecting = true;
				pending = new ArrayList<>();
			}
			else if (type == 0xde && collecting)
			{
				collecting = false;
				meterRequest = pending;
			}
			else if (collecting && type >= 0xa0 && type <= 0xaf)
				pending.add(new int[]{type, 0});
			else if (collecting && type < 0xa0 && !pending.isEmpty())
			{
				// a block's strips: their count, then their indices
				int[] block = pending.get(pending.size() - 1);
				block = java.util.Arrays.copyOf(block, block.length + 1);
				block[1]++;
				block[block.length - 1] = type;
				pending.set(pending.size() - 1, block);
			}
		}

		private void dump() throws IOException
		{
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			o.write(0xdf);
			o.write(0xd1);
			for (Map.Entry<Integer, byte[]> e : values.entrySet())
				o.write(escape(valueFrame(e.getKey(), e.getValue())));
			o.write(0xde);
			write(o.toByteArray());
		}

		void sendValue(int hash, byte[] token)
		{
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			o.write(0xdf);
			o.write(0xd1);
			byte[] f = escape(valueFrame(hash, token));
			o.write(f, 0, f.length);
			write(o.toByteArray());
		}

		private byte[] valueFrame(int hash, byte[] token)
		{
			return ByteBuffer.allocate(5 + token.length).put((byte) 0xd7).putInt(hash).put(token).array();
		}

		private synchronized void write(byte[] data)
		{
			try
			{
				if (out != null)
				{
					out.write(data);
					out.flush();
				}
			}
			catch (IOException e)
			{
				close();
			}
		}

		/** Report id, then per requested block: 8 values per strip (A0..A4), 4 per DCA (A5), 10 per effect (A6), the RTA bands (AA), 64 otherwise. */
		void sendMeters()
		{
			int port = meterPort;
			List<int[]> request = meterRequest;
			if (port <= 0 || request.isEmpty())
				return;
			ByteBuffer b = ByteBuffer.allocate(2500);
			b.putInt(reportId);
			short level = (short) Math.round(meterLevel * 256f);
			for (int[] r : request)
			{
				if (r[0] == 0xaa)
				{
					for (float raise : rtaRaise)
						b.putShort((short) Math.round((meterLevel + raise) * 256f));
					continue;
				}
				int per = r[0] <= 0xa4 ? 8 : r[0] == 0xa5 ? 4 : r[0] == 0xa6 ? 10 : 0;
				int count = per == 0 ? 64 : per * r[1];
				for (int i = 0; i < count && b.remaining() >= 2; i++)
					b.putShort(r[0] == 0xa0 ? (short) Math.round(channelMeters.getOrDefault(r[2 + i / per], meterLevel) * 256f) : level);
			}
			try
			{
				udp.send(new DatagramPacket(b.array(), b.position(), socket.getInetAddress(), port));
			}
			catch (IOException ignored)
			{
			}
		}

		void close()
		{
			sessions.remove(this);
			try
			{
				socket.close();
			}
			catch (IOException ignored)
			{
			}
		}
	}

	private static InetAddress loopback()
	{
		try
		{
			return InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
