package lorviDex.routing;

/**
 * A mixer channel as the FX insert views see it: whether an insert point is assigned before
 * (false) or after (true) the channel's processing.
 */
public abstract class BaseChannel {

	public abstract boolean hasDynamics(boolean own);

	public final boolean isRouted(boolean post) {
		return hasDynamics(post);
	}
}
