// Stands in for the web backend that keeps users' shared settings sets and presets (the REST API under
// <base>/backend/api/client), listening on 127.0.0.1; the app reaches it through -DbackendUrl=<url()>.
package lorviDex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Sign-in accepts only the account the server was started with (any other user or password: 401). A signed-in
 * request carries the session in the "SID" header. Uploaded settings sets and presets (multipart, POST
 * /settings/stash, /presets/stash) are kept with their owner and named after the "name" in the set's meta_info;
 * GET /settings/own and /presets/own list the caller's own items, /settings/download/{id} and
 * /presets/download/{id} serve an item's bytes back. Replies are {"data": {...}} or {"error": "..."}.
 */
public final class WebBackend implements AutoCloseable
{
	public static final String PATH = "/backend/api/client";
	private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	private static final class Item
	{
		final long id;
		final String name;
		final String owner;
		final long updated;
		final byte[] data;

		Item(long id, String name, String owner, byte[] data)
		{
			this.id = id;
			this.name = name;
			this.owner = owner;
			this.updated = System.currentTimeMillis();
			this.data = data;
		}
	}

	private final String user;
	private final String password;
	private final HttpServer server;
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final Map<Long, Item> settings = new ConcurrentHashMap<>();
	private final Map<Long, Item> presets = new ConcurrentHashMap<>();
	private final AtomicLong nextId = new AtomicLong(1);

	public WebBackend(int port, String user, String password) throws IOException
	{
		this.user = user;
		this.password = password;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 3)
		{
			System.err.println("usage: WebBackend <port> <user> <password>");
			return;
		}
		WebBackend backend = new WebBackend(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("backendUrl=" + backend.url());
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	@Override
	public void close()
	{
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath().substring(PATH.length());
			String method = ex.getRequestMethod();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/openPage/"))
			{
				send(ex, 200, "text/html", ("<html><body>" + escapeHtml(path.substring(10)) + "</body></html>").getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (method.equals("POST") && path.equals("/login"))
			{
				login(ex, new String(body, StandardCharsets.UTF_8));
				return;
			}
			String owner = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("SID")));
			if (owner == null)
			{
				error(ex, 401, "Not signed in");
				return;
			}
			String[] parts = path.split("/");
			Map<Long, Item> store = parts.length > 1 && parts[1].equals("presets") ? presets
					: parts.length > 1 && parts[1].equals("settings") ? settings : null;
			if (store == null || parts.length < 3)
			{
				error(ex, 404, "Unknown endpoint");
			}
			else if (method.equals("GET") && parts[2].equals("own"))
			{
				data(ex, "{\"" + (store == settings ? "settings" : "items") + "\": [" + list(store, owner) + "]}");
			}
			else if (method.equals("GET") && parts[2].equals("download") && parts.length == 4)
			{
				Item item = store.get(parseId(parts[3]));
				if (item == null) error(ex, 404, "Item not found");
				else send(ex, 200, "application/octet-stream", item.data);
			}
			else if (method.equals("POST") && parts[2].equals("stash"))
			{
				byte[] file = filePart(ex.getRequestHeaders().getFirst("Content-Type"), body);
				if (file == null)
				{
					error(ex, 400, "No file uploaded");
					return;
				}
				long id = nextId.getAndIncrement();
				store.put(id, new Item(id, nameOf(file, parts[1] + " " + id), owner, file));
				data(ex, "{\"targetUrl\": " + quote(url() + "/openPage/" + parts[1] + "/" + id) + "}");
			}
			else
			{
				error(ex, 404, "Unknown endpoint");
			}
		}
		catch (RuntimeException e)
		{
			error(ex, 500, String.valueOf(e));
		}
	}

	private void login(HttpExchange ex, String body) throws IOException
	{
		String u = null, p = null;
		Matcher m = FIELD.matcher(body);
		while (m.find())
		{
			String value = m.group(2).replaceAll("\\\\(.)", "$1");
			if (m.group(1).equals("username")) u = value;
			else if (m.group(1).equals("password")) p = value;
		}
		if (!user.equals(u) || !password.equals(p))
		{
			error(ex, 401, "Wrong user name or password");
			return;
		}
		String sid = UUID.randomUUID().toString();
		sessions.put(sid, u);
		long end = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
		data(ex, "{\"sid\": " + quote(sid) + ", \"end\": " + end + ", \"emailConfirmed\": true}");
	}

	private static String list(Map<Long, Item> store, String owner)
	{
		List<String> rows = new ArrayList<>();
		for (Item item : store.values())
		{
			if (!item.owner.equals(owner)) continue;
			rows.add("{\"id\": " + item.id + ", \"name\": " + quote(item.name) + ", \"owner\": {\"name\": "
					+ quote(item.owner) + "}, \"updated\": " + item.updated + "}");
		}
		return String.join(", ", rows);
	}

	private static long parseId(String s)
	{
		try
		{
			return Long.parseLong(s);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/** The bytes of the first part of a multipart/form-data body. */
	private static byte[] filePart(String contentType, byte[] body)
	{
		if (contentType == null || !contentType.contains("boundary=")) return null;
		byte[] delimiter = ("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
		if (start < 0) return null;
		start += 4;
		int end = indexOf(body, delimiter, start);
		if (end < 0) return null;
		byte[] file = new byte[end - start];
		System.arraycopy(body, start, file, 0, file.length);
		return file;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from)
	{
		outer:
		for (int i = from; i <= data.length - pattern.length; i++)
		{
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** The "name" in the zip's meta_info entry, else the fallback. */
	private static String nameOf(byte[] zip, String fallback)
	{
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip)))
		{
			for (ZipEntry e; (e = in.getNextEntry()) != null; )
			{
				if (!e.getName().equals("meta_info")) continue;
				Matcher m = FIELD.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (m.find())
					if (m.group(1).equals("name")) return m.group(2).replaceAll("\\\\(.)", "$1");
			}
		}
		catch (IOException e)
		{
			// not a zip: the upload keeps the fallback name
		}
		return fallback;
	}

	private static String quote(String s)
	{
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray())
		{
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c < 0x20) b.append(' ');
			else b.append(c);
		}
		return b.append('"').toString();
	}

	private static String escapeHtml(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void data(HttpExchange ex, String json) throws IOException
	{
		send(ex, 200, "application/json", ("{\"data\": " + json + "}").getBytes(StandardCharsets.UTF_8));
	}

	private static void error(HttpExchange ex, int status, String message) throws IOException
	{
		send(ex, status, "application/json", ("{\"error\": " + quote(message) + "}").getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}
}
