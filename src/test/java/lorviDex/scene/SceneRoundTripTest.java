package lorviDex.scene;

import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SceneRoundTripTest {

    static final class Value<T> implements Property<T> {
        final String name;
        T value;
        Value(String name, T value) { this.name = name; this.value = value; }
        public String getName() { return name; }
        public T getValue() { return value; }
        public void setValue(T value, Object data) { this.value = value; }
        public void setValue(T value, Object data, Property<T> source) { this.value = value; }
        public void addListener(ChangeListener<T> listener) {}
        public void removeListener(ChangeListener<T> listener) {}
        public void notifyListeners(Object data, Property<T> source) {}
        public BaseConverter getConverter2() { return null; }
        public InputValidator[] getOptions() { return null; }
        public void clearListeners() {}
        public byte[] serialize() { return null; }
        public void onChannelAdded(NamedValue value) {}
    }

    static final class Strip {
        @Traversal(prefix = "ch") final Value<Float> fader = new Value<>("fader", 0.75f);
        @Traversal final Value<Integer> source = new Value<>("source", 12);
        @Traversal final Value<Boolean> mute = new Value<>("mute", true);
        @Traversal final Value<String> label = new Value<>("label", "Vox");
    }

    private static ConfigGroup store(Object target) throws Exception {
        ConfigGroup doc = new SceneSerializer().toDocument(Reflector.collect(target, 0));
        return ConfigIo.Loader.parseString(new ConfigIo.Saver().serialize(doc));
    }

    @Test
    public void storedSceneRecallsEveryValueThroughTheFileText() throws Exception {
        ConfigGroup scene = store(new Strip());
        Strip strip = new Strip();
        strip.fader.value = 0f;
        strip.source.value = 1;
        strip.mute.value = false;
        strip.label.value = "";

        SceneLoader loader = new SceneLoader();
        loader.applyValues(strip, scene);

        assertEquals(0.75f, strip.fader.value, 0f);
        assertEquals(Integer.valueOf(12), strip.source.value);
        assertEquals(true, strip.mute.value);
        assertEquals("Vox", strip.label.value);
        assertEquals(4, loader.done);
    }

    @Test
    public void valueOfAnotherTypeIsSkipped() throws Exception {
        ConfigGroup scene = store(new Strip());
        Value<String> renamed = new Value<>("source", "x");
        Object target = new Object() { @Traversal final Value<String> source = renamed; };

        new SceneLoader().applyValues(target, scene);
        assertEquals("x", renamed.value);
    }

    @Test
    public void collectingOneStripTwiceGivesEqualEntries() {
        Strip strip = new Strip();
        assertEquals(Reflector.collect(strip, 0), Reflector.collect(strip, 0));
    }

    @Test
    public void propertyWithoutAValueTakesTheSavedOne() throws Exception {
        ConfigGroup scene = store(new Strip());
        Value<String> blank = new Value<>("label", null);
        Object target = new Object() { @Traversal final Value<String> label = blank; };

        new SceneLoader().applyValues(target, scene);
        assertEquals("Vox", blank.value);
    }
}
