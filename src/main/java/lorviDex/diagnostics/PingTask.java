/*
 * Checks whether a mixer host can be reached from this device, on a background thread. start
 * launches run once. run resolves the host, finds a usable network interface, and flags a mixer
 * outside the local subnet or one sharing the device's address. It then either reports those flags
 * at once or, when streamPing is set, hands each result from the shared pinger to the listener. A
 * failure at any step goes to onError instead.
 */
package lorviDex.diagnostics;

import lorviDex.threads.ThreadPools;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.ping.Pinger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class PingTask implements Runnable {
	public static final class PingResult {
		public final InetAddress address;
		public boolean mixerOutOfRange = false;
		public boolean sameAddress = false;
		public Pinger.PingResult ping;
		public PingResult(InetAddress address) {
			this.address = address;
		}
		/**
		 * Builds user-facing text from the flags and ping figures, and returns an empty string
		 * when nothing is set. A loss of 100% replaces the latency line, and a loss above 20% adds
		 * a warning. So 25% gives the warning plus the ping line, while 20% gives only the ping
		 * line.
		 */
		public final String describe() {
			final StringBuilder b=new StringBuilder();
			if(mixerOutOfRange) {
				b.append("Mixer IP not in local IP range.\n");
			}
			if(sameAddress) {
				b.append("Your device IP and the mixer IP is the same.\nThis will result in connection issues!\n");
			}
			Pinger.PingResult r=ping;
			if(r != null) {
				int loss=r.lossPercent();
				if(loss == 100) {
					b.append("Mixer not reachable (").append(loss).append("% packet loss)\n");
				} else {
					if(loss > 20) {
						b.append("High packet loss: ").append(loss).append("%. Please check your wifi connection.\n");
					}
					b.append("Ping: ");
					b.append(ping.average).append("ms latency, ");
					b.append(ping.maxDeviation).append("ms jitter");
				}
			}
			return b.toString();
		}
	}
	public interface PingListener {
		void onResult(PingResult result);
		void onError(String message, InetAddress address);
	}
	private final PingListener listener;
	private String host;
	private boolean started;
	/**
	 * This is read on the worker thread, so it has to be set before start to change what run does.
	 */
	public boolean streamPing;

	public PingTask(PingListener listener ) {
		this.listener=listener;
	}

	/**
	 * Only the first call has any effect. started is never cleared, so later calls are ignored
	 * even when they pass a different host.
	 */
	public final void start(String host) {
		if(started) {
			return;
		}
		this.host=host;
		started=true;
		new Thread(this).start();
	}

	@Override public final void run() {
		InetAddress address;
		try {
			address=InetAddress.getByName(host);
		} catch(UnknownHostException e) {
			// Resolution failed, so there is no address to report and null is passed.
			listener.onError("Unknown host", null);
			return;
		}
		NetInterface iface;

		try {
			iface=NetworkUtils.findUsableInterface();

		}catch(SocketException e){
			listener.onError("Primary NIC not found", address);
			return;
		}

		if(iface == null) {
			listener.onError("Primary NIC not found", address);
			return;
		} 

		final PingResult result;
		result=new PingResult(address);

		{
			final int mixerIp=NetworkUtils.bytesToInt(address.getAddress());
			final int localIp=NetworkUtils.bytesToInt(iface.address);
			final int localMask=NetworkUtils.bytesToInt(iface.netmask);
			if(!NetworkUtils.inSameSubnet(localIp, localMask, mixerIp)) {
				result.mixerOutOfRange=true;
			}
			if(NetworkUtils.bytesToInt(iface.address) == NetworkUtils.bytesToInt(address.getAddress())) {
				result.sameAddress=true;
			}
		}

		if(!streamPing) {
			listener.onResult(result);
			return;
		}

		final Pinger ping=ThreadPools.pinger();
		try {
			// Each pinger callback stores its result into the same PingResult and passes that same
			// object to the listener again.
			ping.ping((r)->reportResult(result, r), address);
		} catch(IOException e) {
			listener.onError("Could not ping: "+e.getMessage(), address);
		}
	}

	private void reportResult(PingResult result, Pinger.PingResult r) {
		result.ping=r;
		listener.onResult(result);
	}
}
