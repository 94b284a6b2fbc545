package lorviDex.usbmidi;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import lorviDex.transport3.TransportHolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Connects to an usb device
 */
public final class UsbWriter extends UsbTransport {
    /**
     * Guarded by its own monitor; send() adds and the write loop drains the queue.
     */
    final Queue<byte[]> txQueue = new LinkedList<>();
    private Thread txThread;

    public UsbWriter(TransportHolder holder, UsbDevice device, UsbDeviceConnection connection,
                     UsbInterface usbInterface, UsbEndpoint endpoint) {
        super(holder, device, connection, usbInterface, endpoint);
    }

    @Override
    public final void start() {
        running = true;
        if (txThread == null) {
            txThread = new Thread(new WriteLoop(this.connection, this.endpoint), "Usb Tx");
            txThread.start();
        }
    }

    @Override
    public final void stop() {
        running = false;
        if (txThread != null) {
            txThread.interrupt();
            txThread = null;
        }
        releaseDevice();
    }

    /**
     * Convert a midi message to a usb midi packet
     */
    @Override
    public final byte[] transform(byte[] data) {
        // Transform the midi message to a usb package
        byte[] packet = data;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Splits the message into 3-byte chunks, each led by one header byte, giving 4 bytes per
        // chunk.
        for (int i = 0; i < packet.length; i += 3) {
            // Only the final chunk (at most 3 bytes left) gets an end header: 3 bytes give 0x07, 1
            // byte 0x05, 2 bytes 0x06; earlier chunks get 0x04.
            if (i + 3 >= packet.length) {
                int rest = packet.length % 3;
                switch (rest) {
                    case 0:
                        // end of message
                        outputStream.write(0x07);
                        break;

                    case 1:
                        // End of message
                        outputStream.write(0x05);
                        break;

                    case 2:
                        // End of message
                        outputStream.write(0x06);
                        break;
                }
            } else {
                outputStream.write(0x04);
            }

            for (int k = 0; i + k < packet.length && k < 3; k++) {
                outputStream.write(packet[i + k] & 0xFF);
            }
            // Pad the last packet to 3 data bytes
            for (int k = packet.length - i; k < 3; k++) {
                outputStream.write(0);
            }
        }

        packet = outputStream.toByteArray();
        return packet;
    }

    @Override
    public final void send(byte[] data) {
        // Queue message, since we need to transform it to usb midi data format
        synchronized (txQueue) {
            txQueue.add(data);
        }

        // Wakes the write loop from its one-second sleep so the new message goes out at once.
        if (txThread != null) {
            // interrupt during sleep
            txThread.interrupt();
        }
    }

    /**
     * Thread, which transmits all messages in the queue.
     */
    final class WriteLoop implements Runnable {
        private final UsbDeviceConnection connection;
        private final UsbEndpoint endpoint;
        private final UsbRequest request;

        WriteLoop(UsbDeviceConnection connection, UsbEndpoint endpoint) {
            this.endpoint = endpoint;
            this.connection = connection;
            this.request = new UsbRequest();
            // The request is only closed when the loop ends; bulk transfers do not use it.
            this.request.initialize(this.connection, this.endpoint);
        }

        @Override
        public final void run() {
            final int packetSize = this.endpoint.getMaxPacketSize();

            while (running) {
                final List<byte[]> pending;
                synchronized (txQueue) {
                    // The queue is taken under the lock and the blocking transfers run outside it,
                    // so send() never waits on the device.
                    pending = new ArrayList<>(txQueue);
                    txQueue.clear();
                }
                for (byte[] data2 : pending) {
                    // Messages larger than one packet are sent whole in a single transfer;
                    // only smaller ones pass through the split loop.
                    if (data2.length > packetSize) {
                        sendPacket(data2);
                        continue;
                    }
                    int offset = 0;
                    do {
                        int packetLen = Math.min(data2.length - offset, packetSize);
                        byte[] packet = new byte[packetLen];
                        System.arraycopy(data2, offset, packet, 0, packetLen);
                        sendPacket(packet);

                        offset += packetLen;
                    } while (offset < data2.length);
                }

                try {
                    // sleep until a new interrupt arrives
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Interrupt is ok
                }
            }

            request.close();
        }

        private void sendPacket(byte[] packet) {
            // Timeout 0 means wait with no limit; a failed transfer backs off 100 ms, and the data
            // is not resent.
            int sentBytes = this.connection.bulkTransfer(this.endpoint, packet, packet.length, 0);
            if (sentBytes > 0) {
                return;
            }
            // Something went wrong. Wait a bit
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                // Interrupt is ok
            }
        }
    }
}
