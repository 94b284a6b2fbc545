package lorviDex.messages;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import lorviDex.decode.PacketDecoder;
import org.junit.Test;

public class NameListTest {

    @Test
    public void entriesSurviveEncodeAndDecode() {
        NameList sent = new NameList();
        sent.reset();
        sent.name = "Main";
        sent.entries.add(new NameList.Entry((byte) 1, 300));
        sent.entries.add(new NameList.Entry((byte) 2, 65535));
        byte[] bytes = sent.encode().getData();

        List<Packet> got = new ArrayList<>();
        PacketDecoder decoder = new PacketDecoder();
        decoder.listener = got::add;
        decoder.decode(bytes, 0, bytes.length);

        NameList received = (NameList) got.get(0);
        assertEquals("Main", received.name);
        assertEquals(2, received.entries.size());
        assertEquals(1, received.entries.get(0).type);
        assertEquals(300, received.entries.get(0).value);
        assertEquals(2, received.entries.get(1).type);
        assertEquals(65535, received.entries.get(1).value);
    }
}
