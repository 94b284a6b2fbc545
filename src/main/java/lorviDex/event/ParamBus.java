/*
 * Forwards each parameter change to a single static listener, which must be set first.
 */
package lorviDex.event;

public final class ParamBus {

	public static ParamListener listener;

	public static void notify(String key, int value) {
		listener.onParamChanged(key, value);
	}

	@interface Marker {}
}
