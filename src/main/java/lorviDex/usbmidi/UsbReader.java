/*
 * Receives USB MIDI data on a background thread. Each queued UsbRequest fills a buffer of the
 * endpoint's max packet size, the bytes are appended to a staging array, and whole 4-byte packets
 * go to a MidiStreamDecoder bound to the holder. start and stop toggle the volatile running flag
 * from UsbTransport, which the thread polls. stop also releases the interface and closes the
 * connection. The transport only receives, so send does nothing and transform returns null.
 */
package lorviDex.usbmidi;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import lorviDex.transport3.DelegatingEventSink;
import lorviDex.transport3.MidiStreamDecoder;

import java.nio.ByteBuffer;

/**
 * Connects to an usb device
 */
public final class UsbReader extends UsbTransport {
    final MidiStreamDecoder frameParser;
    private Thread rxThread;

    public UsbReader(DelegatingEventSink holder, UsbDevice device, UsbDeviceConnection connection,
                     UsbInterface usbInterface, UsbEndpoint endpoint) {
        super(holder, device, connection, usbInterface, endpoint);
        this.frameParser = new MidiStreamDecoder(holder);
    }

    @Override
    public final void start() {
        running = true;
        // A second start while the thread exists only sets running again and does not spawn
        // another reader.
        if (rxThread == null) {
            rxThread = new Thread(new ReadLoop(this.connection, this.endpoint), "Usb rx");
            rxThread.start();
        }
    }

    @Override
    public final void stop() {
        running = false;
        if (rxThread != null) {
            rxThread.interrupt();
            // Clearing the reference lets a later start create a new thread.
            rxThread = null;
        }
        releaseDevice();
    }

    @Override
    public final byte[] transform(byte[] data) {
        return null;
    }

    @Override
    public final void send(byte[] data) {
        // Receive only
    }

    final class ReadLoop implements Runnable {
        private final UsbDeviceConnection connection;
        private final UsbEndpoint endpoint;

        ReadLoop(UsbDeviceConnection connection, UsbEndpoint endpoint) {
            this.connection = connection;
            this.endpoint = endpoint;
        }

        @Override
        public final void run() {
            final UsbRequest usbRequest = new UsbRequest();
            usbRequest.initialize(this.connection, this.endpoint);
            int packetSize = this.endpoint.getMaxPacketSize();
            ByteBuffer buffer = ByteBuffer.allocate(packetSize);

            // Twice the packet size holds one full read plus the at most 3 leftover bytes carried
            // from the previous round.
            byte[] msgBuffer = new byte[packetSize * 2];
            int msgBufOffset = 0;
            while (running) {
                int read = 0;
                if (usbRequest.queue(buffer, packetSize)) {
                    this.connection.requestWait();
                    read = buffer.position();
                    // An empty result waits 150 ms and queues again, leaving the staged bytes
                    // untouched.
                    if (read <= 0) {
                        try {
                            Thread.sleep(150);
                        } catch (InterruptedException e1) {
                        }
                        continue;
                    }
                    // rewind this buffer before reading from it
                    buffer.position(0);
                    buffer.get(msgBuffer, msgBufOffset, read);
                    msgBufOffset += read;
                } else {
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        continue;
                    }
                }

                if (msgBufOffset < 4) {
                    // Messages are 4 bytes long, try again when the buffer is filled
                    continue;
                }
                // Example: with 3 bytes carried over and 10 read, the offset is 13, so 3 packets
                // (12 bytes) are decoded and 1 byte moves to the front.
                final int packetCount = msgBufOffset / 4;
                int bytesUsedInPacket = packetCount * 4;
                // Decodes only the whole packets, before the tail is moved over their start.
                frameParser.decodeMessages(msgBuffer, bytesUsedInPacket);
                msgBufOffset = msgBufOffset - bytesUsedInPacket;
                if (msgBufOffset > 0) {
                    System.arraycopy(msgBuffer, bytesUsedInPacket, msgBuffer, 0, msgBufOffset);
                } else {
                    msgBufOffset = 0;
                }
            }
        }
    }
}
