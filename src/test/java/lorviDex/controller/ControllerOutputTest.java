package lorviDex.controller;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;
import java.util.List;

import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;
import lorviDex.transport3.Transport;
import org.junit.Test;

public class ControllerOutputTest {

    @Test
    public void pitchButtonSendsItsStateNotTheLearnedPitch() {
        List<byte[]> sent = new ArrayList<>();
        DeviceSession host = new DeviceSession(null);
        host.currentController = new ShortMessageSender();
        host.currentController.setTransport(new Transport() {
            public void start() {}
            public void stop() {}
            public void send(byte[] bytes) { sent.add(bytes); }
            public byte[] transform(byte[] p) { return p; }
        });
        // Learned from a pitch wheel at its centre; no action is active, so the button sends 0.
        ButtonController button = new ButtonController(null, host);
        button.eventType = 3;
        button.channel = 0;
        button.paramA = 8192;
        button.valueSource = 0;
        button.sendOutput();
        assertArrayEquals(new byte[] {0x0e, (byte) 0xe0, 0, 0}, sent.get(0));
    }
}
