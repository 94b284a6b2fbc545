/*
 * Runs the system ping command with a 10-second deadline flag, reads its output line by line, and
 * fills a PingResult. Summary lines give the transmitted and lost counts, and any other line
 * holding a millisecond time adds one sample. After the output ends, the stats are computed, the
 * process is awaited, and the listener is called once on the calling thread.
 */
package lorviDex.ping;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SystemPing implements Pinger {

    @Override
    public final void ping(PingListener listener, InetAddress adr) throws IOException {
        Process p = new ProcessBuilder("ping", "-w", "10",
                NetworkUtils.ipToString(NetworkUtils.bytesToInt(adr.getAddress()))).start();
        InputStream stream = p.getInputStream();
        BufferedReader r = new BufferedReader(new InputStreamReader(stream));
        Matcher m;
        String line;

        List<Integer> times = new ArrayList<>();

        // pingPattern matches a time such as =12ms or <1ms; totalPattern captures three counts
        // after equals signs, e.g. "Sent = 4, Received = 3, Lost = 1".
        Pattern pingPattern = Pattern.compile("[=<](\\d+)ms"),
                totalPattern = Pattern.compile("= *(\\d+),.+= *(\\d+),.+= *(\\d+)");
        PingResult result = new PingResult();

        while ((line = r.readLine()) != null)  {

            m = totalPattern.matcher(line);
            // Checked first so that the summary line is not also taken as a time sample.
            if (m.find()) {
                result.transmitted = Integer.parseInt(m.group(1));
                Integer.parseInt(m.group(2));
                result.lost = Integer.parseInt(m.group(3));
                continue;
            }

            m = pingPattern.matcher(line);
            if (!m.find()) continue;

            int duration = Integer.parseInt(m.group(1));
            times.add(duration);
        }

        result.computeStats(times);

        try {
            // Waits only after stdout is drained; an interrupt is rethrown as an IOException.
            p.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e.getMessage());
        }

        listener.onPingComplete(result);
    }
}
