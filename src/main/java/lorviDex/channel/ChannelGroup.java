package lorviDex.channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ChannelGroup {
	public final String group;
	public final int order;
	public String name;
	public int start;
	public int count;

	public ChannelGroup(String name, String group, int order) {
		this.name = name;
		this.group = group;
		this.order = order;
	}

	/**
	 * Returns a new empty list if start plus count runs past the array. Otherwise the result is
	 * a view backed by source, so writes to it land in the array.
	 */
	public final List<Channel> selectRange(Channel[] source) {
		if (this.start + this.count > source.length) {
			return new ArrayList<>();
		}
		return Arrays.asList(source).subList(this.start, this.start + this.count);
	}
}
