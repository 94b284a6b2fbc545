/*
 * Sends GET and JSON POST requests to the backend and turns replies into typed objects. Each reply
 * body is parsed as JSON; an error field becomes an ApiException carrying the status code,
 * otherwise the data group is bound onto a fresh instance of the requested class.
 * UnknownHostException and serialization or binding failures are rethrown as IOException, so
 * callers handle two checked types.
 */
package lorviDex.backend2;

import lorviDex.config.ConfigBinder;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonEncodeException;
import lorviDex.config.DevsonException;
import lorviDex.config.DevsonSerializer;
import lorviDex.http.HttpClient;
import lorviDex.http.HttpResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class BackendClient {

	protected final HttpClient http;
	private final ConfigIo.Loader jsonParser;
	private final ConfigIo.Saver jsonWriter;

	protected final String baseUrl;
    protected final String fallbackUrl;

	public BackendClient () {

		http = new HttpClient();
		jsonParser = new ConfigIo.Loader();
		jsonWriter = new ConfigIo.Saver();

        // The backendUrl system property, when set, replaces both the GET base and the POST
        // target.
        String backendUrl = System.getProperty("backendUrl");
        if (backendUrl != null) {
            baseUrl = backendUrl;
            fallbackUrl = backendUrl;
		} else {
            baseUrl = "https://service.example/backend/api/client";
            fallbackUrl = "https://ms-api.service.example/backend/api/client";
        }

	}

    public final String manualPageUrl () {
        return baseUrl + "/openPage/manual";
    }

	public final <T> T get (String endpoint, Class<T> responseClass) throws ApiException, IOException {

		HttpResponse response;
		try {
			HttpURLConnection con = (HttpURLConnection)new URL(baseUrl + endpoint).openConnection();
			http.applyHeaders(con);
			con.setRequestMethod("GET");
			final int responseCode = con.getResponseCode();
			// readBody takes the error stream when there is one, so non-2xx replies still reach
			// readResponse and can become ApiException.
			response = new HttpResponse(responseCode, HttpClient.readBody(con));
		} catch (UnknownHostException e) {
			throw new IOException(e);
		}
		return readResponse(response, responseClass);

	}

	public final <T> T post (String endpoint, Object body, Class<T> responseClass) throws ApiException, IOException {

		String requestJson = serialize(body);

		HttpResponse response;
		try {
			// POST requests go to fallbackUrl, not baseUrl; the body is the serialized object
			// written as UTF-8 JSON.
			HttpURLConnection con = (HttpURLConnection)new URL(fallbackUrl + endpoint).openConnection();
			http.applyHeaders(con);
			con.setRequestMethod("POST");
			con.setRequestProperty("charset", "utf-8");
			con.setRequestProperty("Content-Type", "application/json");
			con.setRequestProperty("Accept", "application/json");
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream()) {
				out.write(requestJson.getBytes("utf-8"));
			}
			final int responseCode = con.getResponseCode();
			response = new HttpResponse(responseCode, HttpClient.readBody(con));
		} catch (UnknownHostException e) {
			throw new IOException(e);
		}
		return readResponse(response, responseClass);

	}

	private String serialize (Object body) throws IOException {
		try {
			ConfigGroup object = DevsonSerializer.serialize(body);
			return jsonWriter.serialize(object);
		} catch (DevsonException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Uses the first public constructor with no parameters; reflective failures and classes
	 * without one both surface as unchecked RuntimeException, not IOException.
	 */
	private static <T> T instantiate (Class<T> responseClass) {
		Constructor<?>[] constructors = responseClass.getConstructors();
		for (Constructor<?> constructor : constructors) {
			Class<?>[] parameterTypes = constructor.getParameterTypes();
			if (parameterTypes.length == 0) {
				try {
					return (T)constructor.newInstance();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new RuntimeException("Could not create instance of " + responseClass);
	}

	static <T> T readResponse (HttpResponse httpResponse, Class<T> responseClass)
	throws ApiException, IOException {

		// Parsing and the error check run before the null check, so callers passing a null class
		// still get ApiException for an error body and null otherwise.
		ConfigGroup data = extractData(httpResponse);

		if (responseClass == null) return null;

		T response = instantiate(responseClass);
		try {
			// Fills the new instance from the data group; binding errors become IOException.
			ConfigBinder.bind(response, data);
			return response;
		} catch (DevsonException e) {
			throw new IOException(e);
		}

	}

	/**
	 * Parses the response body and returns its "data" group,
	 * or throws an ApiException if the body carries an "error" message.
	 */
	private static ConfigGroup extractData (HttpResponse httpResponse)
	throws ApiException, IOException {

		ConfigGroup serializedData;
		try {
			serializedData = ConfigIo.Loader.parseString(httpResponse.body);
		} catch (DevsonEncodeException e) {
			throw new IOException(e);
		}

		// A non-null error string takes precedence over any data in the same body, whatever the
		// HTTP status.
		String errorMessage = serializedData.getOrDefault("error", null, String.class);
		if (errorMessage != null) {
			throw new ApiException(errorMessage, httpResponse.statusCode);
		}

		return serializedData.getGroup("data");
	}

}
