/*
 * Defines the contract for pinging an address and reporting to a listener, and the result holder
 * that turns round-trip times into an average, the worst deviation and a loss rate.
 */
package lorviDex.ping;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

public interface Pinger {

    interface PingListener {

        public void onPingComplete(PingResult result);

    }

    public void ping(PingListener listener, InetAddress address) throws IOException;

    final class PingResult {
        public int lost, transmitted;
        public long maxDeviation, average;

        /**
         * Average is the rounded mean, and maxDeviation is the largest distance from the unrounded
         * mean: times 10, 20, 40 give a mean of 23.33, so average 23 and maxDeviation 17.
         */
        public final void computeStats(List<Integer> times) {
            double sum = 0;
            for (int d : times) sum += d;
            double avg = sum / times.size();
            average = Math.round(avg);

            double max = 0;
            for (int i : times)
                max = Math.max(max, Math.abs(avg - i));

            maxDeviation = Math.round(max);
        }

        public final int lossPercent() {
            // For example, 1 lost of 4 transmitted gives 25.
            return (int) Math.round((double)lost/transmitted*100);
        }
    }

}
