package lorviDex.ping;

import org.junit.Test;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class UnixPingTest {

    /** Two replies of 10 and 30 ms, then the summary lines ping prints after them. */
    @Test
    public void theSummaryLineIsNoPingTime() throws Exception {
        UnixPing ping = new UnixPing() {
            @Override
            protected String[] buildCommand(InetAddress adr) {
                return new String[] {"printf", "%s\\n",
                        "PING 127.0.0.1 (127.0.0.1) 56(84) bytes of data.",
                        "64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=10.0 ms",
                        "64 bytes from 127.0.0.1: icmp_seq=2 ttl=64 time=30.0 ms",
                        "",
                        "--- 127.0.0.1 ping statistics ---",
                        "2 packets transmitted, 2 received, 0% packet loss, time 1001ms",
                        "rtt min/avg/max/mdev = 10.000/20.000/30.000/10.000 ms"};
            }
        };
        AtomicReference<Pinger.PingResult> result = new AtomicReference<>();
        ping.ping(result::set, InetAddress.getByName("127.0.0.1"));
        assertEquals(2, result.get().transmitted);
        assertEquals(0, result.get().lost);
        assertEquals(20, result.get().average);
        assertEquals(10, result.get().maxDeviation);
    }
}
