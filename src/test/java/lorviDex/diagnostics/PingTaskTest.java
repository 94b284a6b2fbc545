package lorviDex.diagnostics;

import lorviDex.ping.Pinger;
import org.junit.Test;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class PingTaskTest {

	@Test
	public void unknownHostIsReportedAsError() throws Exception {
		BlockingQueue<String> errors = new ArrayBlockingQueue<>(1);
		PingTask task = new PingTask(new PingTask.PingListener() {
			@Override public void onResult(PingTask.PingResult result) {
				errors.add("result");
			}
			@Override public void onError(String message, InetAddress address) {
				errors.add(message + ":" + address);
			}
		});
		task.start("no-such-host.invalid");
		assertEquals("Unknown host:null", errors.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void describeReportsLossAndLatency() throws Exception {
		PingTask.PingResult result = new PingTask.PingResult(InetAddress.getByName("127.0.0.1"));
		result.sameAddress = true;
		Pinger.PingResult ping = new Pinger.PingResult();
		ping.transmitted = 10;
		ping.lost = 3;
		ping.computeStats(Arrays.asList(10, 20, 30));
		result.ping = ping;
		String text = result.describe();
		assertTrue(text.startsWith("Your device IP and the mixer IP is the same."));
		assertTrue(text.contains("High packet loss: 30%"));
		assertTrue(text.endsWith("Ping: 20ms latency, 10ms jitter"));

		ping.lost = 10;
		assertTrue(result.describe().endsWith("Mixer not reachable (100% packet loss)\n"));
	}
}
