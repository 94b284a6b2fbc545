package lorviDex.settings;

import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest {

    @Test
    public void valuesReadBackUnderTheirTypeAndFallBackOtherwise() {
        Settings s = new Settings();
        s.put("idx", 3);
        s.putFloat("gain", 0.5f);
        s.put("name", "Main");
        s.putBoolean("on", true);

        assertEquals(3, s.get("idx", 0));
        assertEquals(0.5f, s.getFloat("gain", 0f), 0f);
        assertEquals("Main", s.getString("name", ""));
        assertTrue(s.get("on", false));
        assertEquals(7, s.getInt("missing", 7));
        assertEquals(-1, s.getInt("name", -1));
        assertFalse(s.getBoolean("idx", false));

        s.remove("idx");
        assertEquals(9, s.getInt("idx", 9));
    }

    @Test
    public void childrenAndListsAreFoundOnlyUnderTheirKind() {
        Settings root = new Settings();
        Settings child = new Settings();
        child.putInt("mode", 2);
        root.putChild("cm", child);
        ArrayNode list = new ArrayNode();
        list.add(child);
        root.putList("controllers", list);

        assertEquals(2, root.getChild("cm").getInt("mode", 0));
        assertEquals(1, root.getList("controllers").size());
        assertNull(root.getList("cm"));
        assertNull(root.getChild("controllers"));
        assertNull(root.getList("none"));
    }

    @Test
    public void configIoTurnsTheTreeIntoTypedGroups() {
        Settings root = new Settings();
        root.putInt("driverId", 4);
        root.putString("name", "Device-0");
        root.putBoolean("active", true);
        Settings cm = new Settings();
        cm.putInt("layerOffset", 8);
        root.putChild("cm", cm);
        ArrayNode controllers = new ArrayNode();
        Settings c = new Settings();
        c.putString("type", "fader");
        controllers.add(c);
        root.put("controllers", controllers);

        ConfigGroup group = ConfigIo.convertGroup(root);

        assertEquals(4, group.getInt("driverId", 0));
        assertEquals("Device-0", group.getString("name", ""));
        assertTrue(group.getBoolean("active", false));
        assertEquals(8, group.getGroup("cm").getInt("layerOffset", 0));
        assertEquals("fader", group.getGroups("controllers")[0].getString("type", ""));
    }

    @Test
    public void configIoKeepsAWholeNumberBeyondIntRange() {
        Settings root = new Settings();
        root.put("stamp", "5000000001");

        ConfigGroup group = ConfigIo.convertGroup(root);

        assertEquals(Long.valueOf(5000000001L), group.getOrDefault("stamp", 0L, Long.class));
    }
}
