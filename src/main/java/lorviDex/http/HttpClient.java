/*
 * Performs raw HTTP transfers over HttpURLConnection: streaming a GET reply to a file with
 * percentage callbacks, posting bytes as a single multipart part, and reading a reply body as
 * text. Every request first gets a fixed User-Agent plus the entries of defaultHeaders, which
 * callers fill and which persist across requests.
 */
package lorviDex.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A convenience class for sending and receiving data via HTTP.
 */
public final class HttpClient {

	public final Map<String, String> defaultHeaders = new HashMap<>();

	public final HttpResponse downloadFile (String uri, File dst, ProgressListener progressListener)
	throws IOException {

		HttpURLConnection con = (HttpURLConnection)new URL(uri).openConnection();
		applyHeaders(con);

		con.setRequestMethod("GET");

		final int responseCode = con.getResponseCode();
		// On any status other than 200 the file is not opened; the reply text is returned instead,
		// and on success the body is null.
		if (responseCode != HttpURLConnection.HTTP_OK) return new HttpResponse(responseCode, readBody(con));

		final long fileSize = con.getContentLength();

		try (BufferedInputStream in = new BufferedInputStream(con.getInputStream())) {

			try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(dst))) {

				final byte[] data = new byte[1024];
				int count;
				int progress;
				int lastProgress = 0;
				long total = 0L;
				while ((count = in.read(data, 0, 1024)) >= 0) {
					total += count;
					// Progress is bytes so far over Content-Length, rounded; e.g. a 2048-byte file
					// gives 50 after the first 1024-byte read and 100 after the second, and the
					// listener fires only when the rounded value changes.
					if ((progress = Math.round(total * 100F / fileSize)) != lastProgress) {
						progressListener.downloadProgressChanged(progress);
						lastProgress = progress;
					}
					out.write(data, 0, count);
				}
			}
		}

		return new HttpResponse(responseCode, null);

	}

	public final HttpResponse uploadFile (String url, byte[] fileData) throws IOException {

		HttpURLConnection con = (HttpURLConnection)new URL(url).openConnection();
		applyHeaders(con);

		con.setRequestMethod("POST");
		// Millisecond-based boundary; the body is that boundary, one form-data part named upfile
		// with filename file and binary octet-stream content, then the closing boundary with
		// trailing dashes.
		String boundary = "===Sample" + System.currentTimeMillis() + "===";

		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		con.setDoOutput(true);

		try (OutputStream out = con.getOutputStream()) {
			String paramName = "upfile";
			String fileName = "file";

			String request = "--" + boundary + "\r\n";

			request += "Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + fileName + "\"\r\n";
			request += "Content-Type: " + "application/octet-stream" + "\r\n";
			request += "Content-Transfer-Encoding: binary" + "\r\n";
			request += "\r\n";

			out.write(request.getBytes("utf-8"));
			out.flush();

			out.write(fileData);

			request = "\r\n--" + boundary + "--" + "\r\n";
			out.write(request.getBytes("utf-8"));
			out.flush();
		}

		final int responseCode = con.getResponseCode();
		final String body = readBody(con);

		return new HttpResponse(responseCode, body);
	}

	public static String readBody (HttpURLConnection con) throws IOException {

		String line;
		StringBuilder sb = new StringBuilder();

		// The error stream is preferred when present, so failure replies are read as text instead
		// of throwing; lines are concatenated, dropping line breaks.
		InputStream rawData = con.getErrorStream();
		if (rawData == null) rawData = con.getInputStream();

		try (BufferedReader reader = new BufferedReader(new InputStreamReader(rawData, "utf-8"))) {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		}

		return sb.toString();
	}

    public final void applyHeaders (HttpURLConnection connection) {
        // Set before the defaults, so a User-Agent entry in defaultHeaders replaces this value.
        connection.setRequestProperty("User-Agent", "SampleRestClient");
        for (Map.Entry<String, String> defaultHeader : defaultHeaders.entrySet()) {
            connection.setRequestProperty(defaultHeader.getKey(), defaultHeader.getValue());
        }
    }

}
