package lorviDex.parser;

import lorviDex.message5.NamedValue;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KeyListenerTest {

    @Test
    public void nodeReplyItemsReachTheParserFromIndexOne() {
        List<String> items = new ArrayList<>();
        KeyListener listener = new KeyListener("/ch/01/config", (index, value) -> items.add(index + "=" + value));
        assertEquals("/node/ch/01/config", listener.getName());

        NamedValue reply = new NamedValue();
        reply.name = "node";
        reply.value = "/ch/01/config \"Lead Vox\" 1 WH 33\n";
        listener.onChannelAdded(reply);

        assertEquals(List.of("1=Lead Vox", "2=1", "3=WH", "4=33"), items);
        assertEquals("/ch/01/config", KeyListener.toNodePath((String) reply.value));
    }

    @Test
    public void requestAsksTheNodeForThePathWithoutLeadingSlash() {
        byte[] request = new KeyListener("/config/solo", (i, v) -> { }).serialize();
        String text = new String(request, StandardCharsets.US_ASCII);
        assertTrue(text.startsWith("/node\0\0\0,s\0\0config/solo\0"));
        assertEquals(0, request.length % 4);
    }

    @Test
    public void itemTextsConvert() {
        assertTrue(KeyListener.parseBoolean("ON"));
        assertFalse(KeyListener.parseBoolean("OFF"));
        assertEquals(-90f, KeyListener.parseLevel("-oo"), 0f);
        assertEquals(-10.5f, KeyListener.parseLevel("-10.5"), 0f);
        assertEquals(5, KeyListener.parseInteger("%000000101"));
        assertEquals(255, KeyListener.parseInteger("0xFF"));
        assertEquals(42, KeyListener.parseInteger("42"));
    }
}
