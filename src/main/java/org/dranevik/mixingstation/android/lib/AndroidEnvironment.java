package org.dranevik.mixingstation.android.lib;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import lorviDex.environment.Environment2;
import lorviDex.environment.NetworkConfig;
import lorviDex.mididriver.MidiDriverFactory;
import lorviDex.midimap.DriverProvider;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.ping.Pinger;
import lorviDex.ping.UnixPing;
import lorviDex.shared.Marker;
import lorviDex.tasks.TaskRunner;
import lorviDex.threads.ThreadPools;
import lorviDex.util3.KeyedValue;

/**
 * The platform services on Android: storage folder, network address, ping, MIDI drivers and the
 * power modes the service's wake locks know.
 */
public final class AndroidEnvironment implements Environment2 {

	private final Context context;
	private DriverProvider driverProvider;

	public AndroidEnvironment(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	@Override
	public TaskRunner getMetrics() {
		return task -> ThreadPools.scheduler().execute(task);
	}

	@Override
	public Marker getAudio() {
		return null;
	}

	@Override
	public String getName() {
		return Build.MODEL;
	}

	@Override
	public NetworkConfig storageInfo() {
		NetworkConfig config = new NetworkConfig();
		File folder = context.getExternalFilesDir(null);
		if (folder == null)
			folder = context.getFilesDir();
		config.path = folder.getAbsolutePath();
		return config;
	}

	@Override
	public InetAddress getAddress() {
		try {
			NetInterface nic = NetworkUtils.findUsableInterface();
			return nic == null ? null : InetAddress.getByAddress(nic.address);
		} catch (SocketException | UnknownHostException e) {
			return null;
		}
	}

	@Override
	public Pinger getInterface() {
		return new UnixPing();
	}

	@Override
	public synchronized DriverProvider getDriverProvider() {
		if (driverProvider == null)
			driverProvider = new MidiDriverFactory(context);
		return driverProvider;
	}

	@Override
	public KeyedValue<String>[] getChannels() {
		return new KeyedValue[] {
			KeyedValue.of("Screen on", 0),
			KeyedValue.of("Screen dimmed", 1),
			KeyedValue.of("Screen off, CPU on", 2),
			KeyedValue.of("Off", 3)
		};
	}

	@Override
	public ScheduledThreadPoolExecutor getExecutor() {
		return ThreadPools.scheduler();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void reset() {
	}
}
