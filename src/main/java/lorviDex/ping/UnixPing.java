/*
 * Runs a ping process built by buildCommand, which subclasses may override, and parses its output
 * into a PingResult for the listener. Each reply line with a time in milliseconds adds one
 * whole-millisecond sample, and the statistics line sets transmitted and lost. Because ping is
 * final, subclasses change only the command.
 */
package lorviDex.ping;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnixPing implements Pinger {

    @Override
    public final void ping(PingListener listener, InetAddress adr) throws IOException {
        Process p = new ProcessBuilder(buildCommand(adr)).start();
        InputStream stream = p.getInputStream();
        BufferedReader r = new BufferedReader(new InputStreamReader(stream));
        String line;

        List<Integer> times = new ArrayList<>();

        // Reply times may be fractional, e.g. time=12.7 ms; totalPattern takes the first number
        // before "transmitted" and the next before "received", so "4 packets transmitted, 3
        // received" gives 4 and 3.
        Pattern pingPattern = Pattern.compile("time[=<](\\d+(?:\\.\\d+)?) ms"),
                totalPattern = Pattern.compile("(\\d+).+?transmitted.+?(\\d+).+received");

        PingResult result = new PingResult();

        while ((line = r.readLine()) != null)  {
            Matcher m = totalPattern.matcher(line);
            if (m.find()) {
                result.transmitted = Math.round(Float.parseFloat(m.group(1)));
                int received = Math.round(Float.parseFloat(m.group(2)));
                // Lost is derived from the two counts, e.g. 4 - 3 = 1.
                result.lost = result.transmitted - received;
                continue;
            }

            m = pingPattern.matcher(line);
            if (!m.find()) continue;

            // Truncates rather than rounds, so 12.7 ms becomes 12.
            int duration = (int) Float.parseFloat(m.group(1));
            times.add(duration);
        }

        result.computeStats(times);

        try {
            // Called only after the output has been read to its end.
            p.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e.getMessage());
        }

        listener.onPingComplete(result);
    }

    /**
     * Uses /bin/ping or /sbin/ping, whichever is found first, else plain ping from the PATH; -w 10
     * bounds the run to ten seconds and -i 0.5 sends every half second.
     */
    protected String[] buildCommand(InetAddress adr) {
        String cmd = "ping";
        for (String path : new String[] {"/bin/ping", "/sbin/ping"}) {
            File f = new File(path);
            if (f.exists()) {
                cmd = path;
                break;
            }
        }
        return new String[] {cmd, "-w", "10", "-i", "0.5",
                NetworkUtils.ipToString(NetworkUtils.bytesToInt(adr.getAddress()))};
    }
}
