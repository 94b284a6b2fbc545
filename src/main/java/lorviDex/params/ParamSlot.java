package lorviDex.params;

import lorviDex.binding2.BindingFactory;
import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;

/**
 * One effect parameter slot (a raw float path); the builders give it a typed view with name, range
 * and unit.
 */
public final class ParamSlot extends BindingFactory {

    public ParamSlot(PacketRegistry registry, String path, float value) {
        super(registry, path, value);
    }

    public Property<Float> range(String name, float min, float max, float step, boolean log, String unit, int decimals, float value) {
        return createFloatParam(name, min, max, step, log, unit, decimals, value);
    }

    public Property<Float> ranged(String name, float min, float max, float step, boolean log, String unit, int decimals, float value) {
        return range(name, min, max, step, log, unit, decimals, value);
    }

    public Property<Float> floatInRange(String name, float min, float max, float step, boolean log, String unit, int decimals, float value) {
        return range(name, min, max, step, log, unit, decimals, value);
    }

    public Property<Float> floatParam(String name, float min, float max, float step, boolean log, String unit, int decimals, float value) {
        return range(name, min, max, step, log, unit, decimals, value);
    }

    public Property<Float> createRange(String name, float min, float max, float step, boolean log, String unit, int decimals, float value) {
        return range(name, min, max, step, log, unit, decimals, value);
    }

    public Property<Float> rangeWithOption(String name, float min, float max, float step, boolean log, String unit, int decimals, float value, boolean stepped) {
        return createFloatParamFull(name, min, max, step, log, unit, decimals, value, stepped);
    }

    public Property<Float> rangedPrimary(String name, float min, float max, float step, boolean log, String unit, int decimals, float value, boolean stepped) {
        return rangeWithOption(name, min, max, step, log, unit, decimals, value, stepped);
    }

    public Property<Float> floatParamExt(String name, float min, float max, float step, boolean log, String unit, int decimals, float value, boolean stepped) {
        return rangeWithOption(name, min, max, step, log, unit, decimals, value, stepped);
    }

    public Property<Float> decayRange(String name, float min, float max, float step, boolean log, String unit, int decimals, float value, boolean stepped) {
        return rangeWithOption(name, min, max, step, log, unit, decimals, value, stepped);
    }

    public Property<Float> floatInRange(String name, float min, float max, float step, boolean log, String unit, int decimals, float value, boolean stepped) {
        return rangeWithOption(name, min, max, step, log, unit, decimals, value, stepped);
    }

    /**
     * 0 to 100 % in the given steps.
     */
    public Property<Float> percent(String name, float step) {
        return range(name, 0f, 100f, step, false, " %", 0, 0f);
    }

    public Property<Float> percentParam(String name, float step) {
        return percent(name, step);
    }

    public Property<Float> stepped(String name, float step) {
        return percent(name, step);
    }

    public Property<Float> floatWithDefault(String name, float step) {
        return percent(name, step);
    }

    public Property<Float> createFloat(String name, float step) {
        return percent(name, step);
    }

    public Property<Float> linear(String name, float step) {
        return percent(name, step);
    }

    /**
     * -100 to +100 in the given steps.
     */
    public Property<Float> pan(String name, float step) {
        return range(name, -100f, 100f, step, false, "", 0, 0.5f);
    }

    public Property<Float> bipolar(String name, float step) {
        return pan(name, step);
    }

    /**
     * 0 to 10, as on an amp's knobs.
     */
    public Property<Float> knob(String name) {
        return range(name, 0f, 10f, 0.1f, false, "", 1, 0f);
    }

    public Property<Float> createKnob(String name) {
        return knob(name);
    }

    public Property<Float> gain(BaseConverter converter) {
        return createParam(converter);
    }

    public Property<Float> gainParam(String name) {
        return range(name, -12f, 12f, 0.5f, false, " dB", 1, 0.5f);
    }

    public Property<Float> createGain(String name) {
        return gainParam(name);
    }

    public Property<Float> level(String name) {
        return gainParam(name);
    }

    public Property<Float> levelFloat(String name) {
        return gainParam(name);
    }

    public Property<Float> loCut(String name) {
        return range(name, 10f, 500f, 50f, true, " Hz", 0, 0f);
    }

    public Property<Float> loCutFloat(String name) {
        return loCut(name);
    }

    public Property<Float> loCutFreq(String name) {
        return loCut(name);
    }

    public Property<Float> loCutParam(String name) {
        return loCut(name);
    }

    public Property<Float> hiCut(String name) {
        return range(name, 200f, 20000f, 50f, true, " Hz", 0, 1f);
    }

    public Property<Float> hiCutFloat(String name) {
        return hiCut(name);
    }

    public Property<Float> hiCutFreq(String name) {
        return hiCut(name);
    }

    public Property<Float> hiCutParam(String name) {
        return hiCut(name);
    }

    /**
     * 0 to 200 ms in steps of 2 ms.
     */
    public Property<Float> preDelay(String name) {
        return range(name, 0f, 200f, 2f, false, " ms", 0, 0f);
    }

    public Property<Float> preDelayParam(String name) {
        return preDelay(name);
    }

    public Property<Float> delayTime(String name) {
        return preDelay(name);
    }

    public Property<Float> plainFloat(String name) {
        return preDelay(name);
    }

    public Property<Integer> choice(String name, String[] options) {
        return createIntegerBinding(new LookupConverter(name, LookupEntry.fromLabels(options)));
    }

    public Property<Integer> choiceParam(String name, String[] options) {
        return choice(name, options);
    }

    public Property<Integer> enumParam(String name, String[] options) {
        return choice(name, options);
    }

    public Property<Integer> createChoice(String name, String[] options) {
        return choice(name, options);
    }

    public Property<Boolean> toggle(String name) {
        return createToggle(name);
    }

    public Property<Boolean> toggleParam(String name) {
        return toggle(name);
    }

    public Property<Boolean> createSwitch(String name) {
        return toggle(name);
    }
}
