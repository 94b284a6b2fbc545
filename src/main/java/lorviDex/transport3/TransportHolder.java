/*
 * Holds an optional Transport together with display and matching fields used by input sinks and
 * output senders. Every operation on the transport returns quietly while none is set, and
 * disconnect stops it and then clears it, so later calls do nothing.
 */
package lorviDex.transport3;

public class TransportHolder {

    protected Transport transport;

    public String displayName = null;
    public String label = null;

    // Matched against the serial number a session is configured with
    public String serialNumber = "";
    public boolean enabled = false;

    public final void setTransport(Transport t) {
        transport = t;
    }

    public final boolean hasTransport() {
        return transport != null;
    }

    public final void setActive(boolean b) {
        Transport t = transport;
        if (t == null) {
            return;
        }

        t.setActive(b);
    }

    public final void disconnect() {
        Transport t = transport;
        if (t == null) {
            return;
        }

        t.stop();
        transport = null;
    }

}
