/*
 * A heartbeat monitor that sends requests one channel at a time and waits for that channel's
 * replies before moving to the next. runSync groups the handler keys by their leading integer,
 * sets the total reply count, then sends and blocks per channel. onReply counts down the pending
 * replies and wakes the waiting thread at zero. stopTimer clears the running flag and wakes it, so
 * runSync returns without sending the remaining channels.
 */
package lorviDex.net;

import lorviDex.registry2.PacketRegistry;
import lorviDex.link2.HeartbeatMonitor;
import lorviDex.session3.Connection;
import lorviDex.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class GroupedTask extends HeartbeatMonitor {

	private boolean running;
	private int pendingCount = 0;
	
	protected GroupedTask(Connection connection, PacketRegistry parent) {
		super(connection, parent);
	}

	@Override
	public final void runSync() {
		this.running = true;
		
		// count of items to send, per-channel
		Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		
		for(String segment : this.listener.getHandlers().keySet()) {
			// The leading integer of a slash-separated key picks the channel: "2/5" counts under
			// channel 2.
			int channel = StringUtils.splitToInts(segment, '/')[0];
			Integer value = counts.get(channel);
			// The first entry of a channel stores 1, so each stored count equals that
			// channel's number of entries; three entries under channel 2 give 3.
			value = (value == null) ? 1 : value + 1;
			counts.put(channel, value);
		}
		
		this.totalReplies = this.listener.getHandlers().size();
		
		for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
			// The pending count is reset for each channel to that channel's number of handlers
			// before its request goes out.
			this.pendingCount = entry.getValue();
			sendValue(entry.getKey());
			
			if(!this.syncRequested) {
				synchronized(this) { 
					try {
						// The count is checked first so that replies which all arrived before this
						// point do not leave the thread waiting.
						if (this.pendingCount > 0) this.wait();
					} catch (InterruptedException e) { }
					// An interrupt is swallowed and the loop carries on; only a stop ends the run
					// early.
					if(!this.running) {
						return;
					}
				}
			}
		}
	}
	
	@Override
	public final void onReply() {
		this.pendingCount--;
		
		// Using <= 0 means extra replies also notify, so a waiter is never left behind once the
		// count is used up.
		if(this.pendingCount <= 0) {
			synchronized(this) {
				this.notify();
			}
		}
		super.onReply();
	}
	
	@Override
	public final void stopTimer() {
		synchronized(this) {
			this.running = false;
			this.notifyAll();
		}
		super.stopTimer();
	}

}
