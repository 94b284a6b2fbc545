/*
 * Creates a channel control's settings as properties at fixed addresses on the host's packet
 * registry: four boolean switches, frequency and bandwidth floats, count, level and gain values,
 * mute, enable, reset and bypass flags, rate and depth floats, and two arrays of per-channel
 * booleans. The ChannelControls methods expose a subset: countParam as index, gainParam as level,
 * the negation of muteParam as enabled, bandMutes as toggles, and a single LevelCurve reading
 * levelParam. getLabels builds channel names from the mixer model's ranges.
 */
package lorviDex.settings2;

import lorviDex.binding2.NotBinding;
import lorviDex.channel12.ChannelControls;
import lorviDex.channel18.AbstractChannel;
import lorviDex.ed.MixerModelBase;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer2.MixerModel;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.scale2.BandwidthScale;
import lorviDex.scale2.GainLinearScale;
import lorviDex.scale2.LevelScale;
import lorviDex.setting.BooleanSetting;
import lorviDex.setting.FloatSetting;
import lorviDex.setting.IntSetting;
import lorviDex.sync.DeviceParamStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Singleton(key = "conSet")
public class ChannelSettings implements ChannelControls
{
    public final MaxGauge meters;
    public final Property<Boolean> noiseEnabled;
    public final Property<Boolean> pinkEnabled;
    public final Property<Boolean> sineEnabled;
    public final Property<Boolean> whiteEnabled;
    public final Property<Float> frequency;
    public final Property<Float> bandwidth;

    public final Property<Integer> countParam;
    public final Property<Float> levelParam;
    public final Property<Float> gainParam;
    public final Property<Boolean>[] bandMutes;
    public final Property<Boolean> muteParam;
    public final Property<Boolean> enabledParam;
    public final Property<Boolean> resetParam;
    public final Property<Float> rateParam;
    public final Property<Float> depthParam;
    public final Property<Boolean> bypassParam;
    public final Property<Boolean>[] bandToggles;

    public ChannelSettings(final AbstractChannel<DeviceParamStore> host, final MixerModel mixer) {
        // The gauge starts empty and is only handed out through getRange.
        this.meters = new MaxGauge();
        final PacketRegistry channel = host.getChannel();
        channel.onRemoved(this.noiseEnabled = new BooleanSetting(channel, "21/8"));
        channel.onRemoved(this.pinkEnabled = new BooleanSetting(channel, "21/13"));
        channel.onRemoved(this.sineEnabled = new BooleanSetting(channel, "21/12"));
        channel.onRemoved(this.whiteEnabled = new BooleanSetting(channel, "21/10"));
        // Frequency and rate borrow converters from the mixer's level source, while bandwidth and
        // depth each get a new scale object.
        channel.onRemoved(this.frequency = new FloatSetting(channel, "21/14", mixer.levelSource.secondaryConverter));
        channel.onRemoved(this.bandwidth = new FloatSetting(channel, "21/15", new BandwidthScale()));
        final MixerModelBase model = (MixerModelBase) mixer.model;
        // one entry per input, mix, group and matrix channel, plus one
        final int size = model.inputs.count + model.mixType.count + model.groupType.count + model.matrixType.count + 1;
        channel.onRemoved(this.countParam = new IntSetting(channel, "21/20", 0, 0));
        // Level and gain are made through the mixer connector with a 0.0 default instead of
        // FloatSetting, then registered the same way.
        channel.onRemoved(this.levelParam = mixer.connector.createFloat("21/21/0", 0.0f, mixer.levelSource.levelConverter));
        channel.onRemoved(this.gainParam = mixer.connector.createFloat("21/22/0", 0.0f, new LevelScale()));
        // bandMutes[i] has address "21/23/0/i". For example, with 3 inputs and one mix, group and
        // matrix each, size is 7 and addresses run up to "21/23/0/6".
        this.bandMutes = (Property<Boolean>[]) new Property[size];
        for (int i = 0; i < this.bandMutes.length; ++i) {
            channel.onRemoved(this.bandMutes[i] = mixer.connector.createBoolean("21/23/0/" + i, false));
        }
        channel.onRemoved(this.muteParam = new BooleanSetting(channel, "21/24"));
        channel.onRemoved(this.enabledParam = new BooleanSetting(channel, "21/26"));
        channel.onRemoved(this.resetParam = new BooleanSetting(channel, "21/27"));
        channel.onRemoved(this.rateParam = new FloatSetting(channel, "21/28", mixer.levelSource.releaseConverter));
        channel.onRemoved(this.depthParam = new FloatSetting(channel, "21/29", new GainLinearScale()));
        channel.onRemoved(this.bypassParam = new BooleanSetting(channel, "21/31"));
        // Same length and address layout as bandMutes, under "21/30/0/". getToggles exposes only
        // bandMutes, not this array.
        this.bandToggles = (Property<Boolean>[]) new Property[size];
        for (int j = 0; j < this.bandToggles.length; ++j) {
            channel.onRemoved(this.bandToggles[j] = mixer.connector.createBoolean("21/30/0/" + j, false));
        }
    }

    @Override
    public final Property<Integer> getIndex() {
        return this.countParam;
    }

    @Override
    public final Property<Float> getChannelLevel() {
        return this.gainParam;
    }

    @Override
    public final Property<Boolean> isEnabled() {
        // A new NotBinding is built on each call, so enabled reads true exactly when muteParam is
        // false.
        return new NotBinding(this.muteParam);
    }

    @Override
    public final Property<Boolean>[] getToggles() {
        return this.bandMutes;
    }

    @Override
    public final String[] getLabels(final MixerBase<?> mixerBase) {
        // Names are gathered in this order: inputs, mixes, mains, groups, matrices. Mains are
        // counted here but not in size, which adds a flat one instead. Label count and toggle
        // count therefore agree only when mainType.count is 1.
        final MixerModel mixerModel = (MixerModel) mixerBase;
        final MixerModelBase model = (MixerModelBase) mixerModel.model;
        final List<lorviDex.channel.Channel> asList = Arrays.asList(mixerModel.channels);
        // The first range is copied into a new ArrayList so later addAll calls can extend it. Each
        // range covers start to start+count, so a count of 0 adds nothing.
        final List<lorviDex.channel.Channel> subList = new ArrayList<>(asList.subList(model.inputs.start, model.inputs.start + model.inputs.count));
        subList.addAll(asList.subList(model.mixType.start, model.mixType.start + model.mixType.count));
        subList.addAll(asList.subList(model.mainType.start, model.mainType.start + model.mainType.count));
        subList.addAll(asList.subList(model.groupType.start, model.groupType.start + model.groupType.count));
        subList.addAll(asList.subList(model.matrixType.start, model.matrixType.start + model.matrixType.count));
        final String[] array = new String[subList.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = subList.get(i).toString();
        }
        return array;
    }

    @Override
    public final ChannelControls.Channel[] getChannels() {
        // Returns a new one-element array holding a LevelCurve bound to this object, on each call.
        return new ChannelControls.Channel[] { new LevelCurve(this) };
    }

    @Override
    public final String[] getNames() {
        // Four fixed names, always in this order.
        return new String[] { "Sine", "White noise", "Pink noise", "Band-pass" };
    }

    @Override
    public final MaxGauge getRange() {
        return this.meters;
    }
}
