/*
 * Output-side holder that packs MIDI messages into four-byte packets for its transport; while no
 * transport is set, every send returns without doing anything.
 */
package lorviDex.transport3;

public final class ShortMessageSender extends TransportHolder {

    public ShortMessageSender() {
    }

    public final void sendBytes(byte[] b) {
        if (transport == null) {
            return;
        }

        b = transport.transform(b);
        transport.send(b);
    }

    public final void noteOn(int channel, int octave, int velocity) {
        sendRaw(0x90, channel & 0xf | 0x90, octave, velocity);
    }

    public final void controlChange(int channel, int note, int velocity) {
        sendRaw(0xb0, channel & 0xf | 0xb0, note, velocity);
    }

    /**
     * The header is messageType's high nibble with the cable bits left 0; for example, noteOn(3,
     * 60, 100) sends 0x09, 0x93, 60, 100. Unlike sendBytes, these packets skip transform.
     */
    public final void sendRaw(int messageType, int status, int data1, int data2) {
        if (transport == null) {
            return;
        }

        // 4-byte packet: code index number from the message type, then three MIDI bytes
        byte[] x = new byte[]{
            (byte) ((messageType >> 4) & 0xf),
            (byte) status,
            (byte) data1,
            (byte) data2
        };

        transport.send(x);
    }

}
