package lorviDex.usbmidi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.midi.MidiListener;
import lorviDex.transport3.DelegatingEventSink;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UsbReaderTest {

    @Test
    public void aReadEndingInPartOfAPacketDeliversTheWholePacketUnchanged() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        DelegatingEventSink sink = new DelegatingEventSink();
        Field target = DelegatingEventSink.class.getDeclaredField("target");
        target.setAccessible(true);
        target.set(sink, Proxy.newProxyInstance(MidiListener.class.getClassLoader(), new Class<?>[] {MidiListener.class},
                (proxy, method, args) -> calls.add(method.getName() + " " + Arrays.toString(args))));
        // Endpoint packets of 6 bytes: one whole USB MIDI packet and the first 2 bytes of the next.
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 6, 0);
        UsbDeviceConnection connection = ReflectionHelpers.callConstructor(UsbDeviceConnection.class,
                ReflectionHelpers.ClassParameter.from(UsbDevice.class, null));
        UsbReader reader = new UsbReader(sink, null, null, null, in);
        reader.running = true;
        Thread loop = new Thread(reader.new ReadLoop(connection, in));
        loop.setDaemon(true);
        loop.start();
        for (int i = 0; i < 50; i++) {
            try {
                shadowOf(connection).writeIncomingData(new byte[] {0x0b, (byte) 0xb0, 7, 100, 0x09, (byte) 0x90});
                break;
            } catch (IllegalStateException notYetReading) {
                Thread.sleep(100);
            }
        }
        for (int i = 0; i < 50 && calls.isEmpty(); i++) Thread.sleep(100);
        reader.running = false;
        loop.interrupt();
        assertEquals(Arrays.asList("controlChange [0, 0, 7, 100]"), calls);
    }
}
