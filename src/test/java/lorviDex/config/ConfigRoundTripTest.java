package lorviDex.config;

import lorviDex.annotations.FieldOption;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConfigRoundTripTest {

    private static ConfigGroup reload(ConfigGroup group) throws Exception {
        return ConfigIo.Loader.parseString(new ConfigIo.Saver().serialize(group));
    }

    @Test
    public void floatInExponentNotationReadsBack() throws Exception {
        ConfigGroup group = new ConfigGroup();
        group.putFloat("freq", 2.5E10f);
        group.putInt("after", 3);
        ConfigGroup read = reload(group);
        assertEquals(2.5E10f, read.getValue("freq").getValue(0, Float.class), 0f);
        assertEquals(3, read.getInt("after", 0));
    }

    @Test
    public void keyWithQuoteReadsBack() throws Exception {
        ConfigGroup group = new ConfigGroup();
        group.putInt("Ch \"1\"", 7);
        assertEquals(7, reload(group).getInt("Ch \"1\"", 0));
    }

    public static class Numbers {
        @FieldOption(label = "port")
        public short port;
        @FieldOption(label = "level")
        public double level;
    }

    @Test
    public void shortAndDoubleFieldsReadBack() throws Exception {
        Numbers saved = new Numbers();
        saved.port = 1234;
        saved.level = 0.5;
        Numbers read = ConfigBinder.bind(new Numbers(), reload(DevsonSerializer.serialize(saved)));
        assertEquals(1234, read.port);
        assertEquals(0.5, read.level, 0.0);
    }
}
