package lorviDex.runtime;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Parcelable;

import lorviDex.channel.FixedChannel;
import lorviDex.controller.ControllerFactory;
import lorviDex.controller.FaderController;
import lorviDex.midi3.MidiDeviceChooser;
import lorviDex.midimap.DriverProvider;
import lorviDex.midimap.MidiManager;
import lorviDex.session5.ConnectionSession;
import lorviDex.standin.WingConsole;
import lorviDex.threads.ThreadPools;
import lorviDex.transport3.DeviceSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbRequest;

import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A USB MIDI controller (Robolectric's USB host shadows; the test plays the device) moves a Wing channel fader with a
 * control change and gets the fader's value back. MIDI support is a pro-only setting in this build (the General page
 * locks it and the settings restrictor turns it off), so the test creates the session's MIDI manager itself where the
 * session would with MIDI support on, and binds the device as the MIDI devices page's editor does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = {MidiControllerTest.DescribedConnection.class,
        MidiControllerTest.InRequest.class})
public class MidiControllerTest {
    private static final String PERMISSION = "com.example.usbmidi.USB_PERMISSION_GRANTED_ACTION";

    @Test
    public void controlChangeMovesTheFaderAndTheFaderValueGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(midiController(), true);
        try (WingConsole console = new WingConsole("Stage", "Wing", "1", "1.11.0")) {
            StartLauncher start = StartLauncher.connected();
            assertEquals(6, start.loop().workspace.getWorld().getCurrent().id);
            ConnectionSession session = start.loop().workspace.getWorld().getCurrent().settings;
            DriverProvider drivers = ThreadPools.environment.getDriverProvider();
            drivers.setLatency(1);
            MidiManager midi = new MidiManager(drivers, session.observers, session);
            midi.open();
            for (int i = 0; i < 50 && !asksPermission(app); i++) Thread.sleep(100);
            app.sendBroadcast(new Intent(PERMISSION).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
            start.frames(1);

            DeviceSession device = midi.createPort();
            MidiDeviceChooser chooser = new MidiDeviceChooser(start.loop().workspace.getWorld());
            chooser.bindDevices(null, midi);
            chooser.bindDevice(device);
            FaderController fader = (FaderController) new ControllerFactory(device.context.driver, device).createByType(0);
            fader.eventType = 2;
            fader.channel = 0;
            fader.paramA = 7;
            device.context.addEvent(fader);
            FixedChannel channel1 = session.createFor(session).resolveName("fixedCH");
            channel1.source = 0;
            channel1.setPath("mix.lvl");
            channel1.onEnable();
            fader.addLayer(channel1);
            InputStream toDevice = DescribedConnection.last.getOutgoingDataStream();
            waitFrames(start);
            readAll(toDevice);

            DescribedConnection.last.writeIncomingData(new byte[] {0x0b, (byte) 0xb0, 7, 100});
            waitFrames(start);
            assertEquals(100 / 127f, channel1.getLevel(), 1e-4f);
            assertEquals(1.496f, (Float) console.get("ch.1.fdr"), 0.01f);

            console.set("ch.1.fdr", -10f);
            waitFrames(start);
            assertArrayEquals(new byte[] {0x0b, (byte) 0xb0, 7, 64}, readAll(toDevice));
            midi.close();
        }
    }

    private static void waitFrames(StartLauncher start) throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            start.frames(1);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        byte[] b = new byte[in.available()];
        in.read(b);
        return b;
    }

    private static boolean asksPermission(Application app) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.getIntentFilter().hasAction(PERMISSION)) return true;
        return false;
    }

    /** One MIDI streaming interface with a bulk IN and a bulk OUT endpoint of one USB MIDI packet each. */
    private static UsbDevice midiController() {
        UsbInterface midi = new UsbInterface(1, 0, "MIDI", UsbConstants.USB_CLASS_AUDIO, 3, 0);
        midi.setEndpoints(new Parcelable[] {
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 4, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 4, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "MIDI", 0x80, 50);
        config.setInterfaces(new Parcelable[] {midi});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "Maker", "Controller", "1.0",
                new UsbConfiguration[] {config}, "C1", false, false, true, false, false)
                .build(new IUsbSerialReader.Default());
    }

    /** The device side of the connection: its device descriptor, and the last connection opened. */
    @Implements(UsbDeviceConnection.class)
    public static class DescribedConnection extends ShadowUsbDeviceConnection {
        static DescribedConnection last;

        @Implementation
        protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
            last = this;
            return super.claimInterface(usbInterface, force);
        }

        @Implementation
        protected byte[] getRawDescriptors() {
            return new byte[] {18, 1, 0, 2, 0, 0, 0, 8, 0x34, 0x12, 0x78, 0x56, 0, 1, 1, 2, 3, 1};
        }
    }

    /** The shadow connection feeds one request only: the one reading the IN endpoint. */
    @Implements(UsbRequest.class)
    public static class InRequest extends ShadowUsbRequest {
        @Implementation
        protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
            return endpoint.getDirection() != UsbConstants.USB_DIR_IN || super.initialize(connection, endpoint);
        }
    }
}
