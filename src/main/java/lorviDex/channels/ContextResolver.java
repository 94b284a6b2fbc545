package lorviDex.channels;

import lorviDex.context.Context2;

public final class ContextResolver extends ChannelRegistry {

	public ContextResolver(Context2 host) {
		super(host);
	}
}
