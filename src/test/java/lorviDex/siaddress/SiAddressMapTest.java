package lorviDex.siaddress;

import lorviDex.address.AddressMap;
import lorviDex.siexp2.Siexp2Layout;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SiAddressMapTest {

    private final Siexp2Layout layout = new Siexp2Layout();

    @Test
    public void inputSendsToMixesAndToTheSecondBlock() {
        AddressMap input = new SiAddressMap(layout, 0, 4);
        assertEquals("3/65", input.sendLevel(0));
        assertEquals("16/5", input.sendOn(13, 0));
        assertEquals("159/5", input.sendOn(15, 0));
    }

    @Test
    public void channelNamesFollowTheBlocksBeforeTheirKind() {
        assertEquals("62/5", new SiAddressMap(layout, 0, 4).name());
        assertEquals("62/59", new SiAddressMap(layout, 1, 4).name());
        assertEquals("63/16", new SiAddressMap(layout, 3, 1).name());
    }

    @Test(expected = RuntimeException.class)
    public void sendsOfAMatrixAreRefused() {
        new SiAddressMap(layout, 3, 0).sendOn(0, 0);
    }
}
