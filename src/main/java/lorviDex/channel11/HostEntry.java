/*
 * Plain record of a host: display name, id, title, network address and the channel session
 * attached to it.
 */
package lorviDex.channel11;

import lorviDex.channel18.AbstractChannel;

import java.net.InetAddress;

public final class HostEntry {
	public String displayName;
	public String id;
	public String title;
	public InetAddress address;
	public AbstractChannel session;

	@Override
	public final String toString() {
		// Omits the address when it is null; otherwise appends the InetAddress text minus its
		// first character, which for an address with no host name is the leading slash.
		return address == null ? displayName + " " + title :
			displayName + " " + title + " " + address.toString().substring(1);
	}

	public HostEntry() {
	}

	/**
	 * displayName is set from id.
	 */
	public HostEntry(String id, String title, InetAddress addr, AbstractChannel session) {
		this.title = title;
		this.id = id;
		this.displayName = id;
		this.address = addr;
		this.session = session;
	}

	public HostEntry(String id, String displayName, String title, InetAddress addr, AbstractChannel session) {
		this.title = title;
		this.id = id;
		this.displayName = displayName;
		this.address = addr;
		this.session = session;
	}
}
