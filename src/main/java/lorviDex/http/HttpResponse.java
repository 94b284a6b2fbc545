/*
 * Mutable pair of an HTTP status code and the reply body text.
 */
package lorviDex.http;

public final class HttpResponse {

	public int statusCode;
	public String body;

	public HttpResponse (int statusCode, String body) {
		this.body = body;
		this.statusCode = statusCode;
	}

	public HttpResponse () {}

}
