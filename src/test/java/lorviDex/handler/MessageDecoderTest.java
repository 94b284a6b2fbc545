package lorviDex.handler;

import lorviDex.message4.BaseMessage;
import lorviDex.message4.DspMessage;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MessageDecoderTest {

    @Test
    public void aByteThatIsNoHeaderIsSkippedAndTheNextMessageDecoded() {
        MessageDecoder decoder = new MessageDecoder(type -> null);
        List<Integer> objects = new ArrayList<>();
        decoder.listener = new MessageListener() {
            @Override
            public void onMessage(BaseMessage message) {
            }

            @Override
            public void onDspMessage(DspMessage message) {
                objects.add(message.objId);
            }

            @Override
            public void onMessageSent(BaseMessage message) {
            }
        };
        byte[] data = {0x00, (byte) 0xf7, 8, 0x01, 0x02, 0, 0, 0x10, 0x00};
        decoder.decode(data, 0, data.length);
        assertEquals(List.of(0x0102), objects);
    }
}
