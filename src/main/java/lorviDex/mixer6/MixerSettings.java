/*
 * Holds the mixer screen's settings, stored in "settings.dson". Plain load is refused, so loading
 * goes through loadSettings, which reads the file and passes the group to readFrom together with a
 * Restrictable. readFrom restores two Property flags, the annotated fields and the "extra" and
 * "metering" groups, then applies the restriction and notifies listeners; serialize writes the
 * same keys back. prepareLoad migrates older files through model versions 1 to 4, and the version
 * 3 step copies flat knob keys into the two nested KnobSettings through setter callbacks.
 */
package lorviDex.mixer6;

import lorviDex.annotations.FieldOption;
import lorviDex.config.ConfigGroup;
import lorviDex.exception.ConnectionException;
import lorviDex.lc.FileStorage;
import lorviDex.migration.Converter;
import lorviDex.migration.MigrationChain;
import lorviDex.migration.MigrationStep;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.remote.ChannelSettings;
import lorviDex.scope.ScopeSelection;
import lorviDex.settings4.AbstractSettings;
import lorviDex.settings4.Restrictable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MixerSettings extends AbstractSettings {

    /**
     * Static, so the value is shared by every MixerSettings instance rather than held per object.
     */
    @FieldOption(label = "peqPinchRatios")
    private static int pinchRatioIndex = 4;

    public static float pinchRatio() {
        // An index outside ratioTable falls back to entry 4, so an index of 13 gives 1.0.
        if (pinchRatioIndex >= 0 && pinchRatioIndex < KnobSettings.ratioTable.length) return KnobSettings.ratioTable[pinchRatioIndex];
        return KnobSettings.ratioTable[4];
    }

    @FieldOption(label = "ffR")
    private static int ffRatioIndex;

    /**
     * Eight ratios from 0.9 down to 0.2.
     */
    private static final float[] fastFaderRatios = {.9F, .8F, .7F, .6F, .5F, .4F, .3F, .2F};

    public static float fastFaderRatio() {
        // An out-of-range index gives entry 2 (0.7); the field's default of 0 gives 0.9.
        if (ffRatioIndex < 0 || ffRatioIndex >= fastFaderRatios.length)
            return fastFaderRatios[2];

        return fastFaderRatios[ffRatioIndex];
    }


    @FieldOption(label = "showChsGateThr")
    public boolean showChannelGateThreshold;
    @FieldOption(label = "showChsDynThr")
    public boolean showChannelDynThreshold;

    @FieldOption(label = "screenMode")
    public int screenMode;

    public ScopeSelection layoutSettings;

    @FieldOption(label = "geqFullscreen")
    public boolean geqFullscreen;

    /**
     * These two groups have no FieldOption; they are saved under "extra" and "metering" by
     * serialize and replaced by readFrom.
     */
    public ConfigGroup extraSettings = new ConfigGroup();
    public ConfigGroup meteringSettings = new ConfigGroup();

    @FieldOption(label = "peakHolddB")
    public int peakHoldDb = 3;

    @FieldOption(label = "fxTapPopup")
    public boolean fxTapPopup = false;

    @FieldOption(label = "useLayersForChannelSwitching")
    public boolean useLayersForChannelSwitching = false;


    /**
     * Stored under "mE" and "ffE" by serialize and readFrom rather than through FieldOption.
     */
    public Property<Boolean> muteEnabled = BaseProperty.createValue(Boolean.FALSE);
    public Property<Boolean> fastFaderEnabled = BaseProperty.createValue(Boolean.FALSE);


    public final void readFrom(final ConfigGroup group, Restrictable restrictable) throws ConnectionException {
        // The current value is the fallback, so a group without "mE" or "ffE" leaves the property
        // unchanged.
        muteEnabled.setValue(group.getOrDefault("mE", muteEnabled.getValue(), Boolean.class), null);
        fastFaderEnabled.setValue(group.getOrDefault("ffE", fastFaderEnabled.getValue(), Boolean.class), null);
        // The finally block runs even if deserialize throws, so the groups are replaced, the
        // restriction is applied and listeners are notified before the ConnectionException reaches
        // the caller.
        try {
            super.deserialize(group, true);
        } finally {
            // A missing group is replaced by an empty one, so neither field is null after loading.
            if ((extraSettings = group.getGroup("extra")) == null) {
                extraSettings = new ConfigGroup();
            }
            if ((meteringSettings = group.getGroup("metering")) == null) {
                meteringSettings = new ConfigGroup();
            }

            // Runs after every field and group is restored, so the restriction sees the final
            // loaded state.
            restrictable.restrict(this);

            // Each listener receives this object in all three arguments.
            for (ChangeListener<MixerSettings> listener : listeners) {
                listener.dataChanged(this, this, this);
            }
        }
    }

    @FieldOption(label = "mutegroupLabels")
    public String[] muteGroupLabels = new String[]{"1", "2", "3", "4", "5", "6"};
    @FieldOption(label = "rtaAveraging")
    public int rtaAveraging = 1;


    @FieldOption(label = "showGateTimeline")
    public boolean showGateTimeline = true;
    @FieldOption(label = "showDynamicsTimeline")
    public boolean showDynamicsTimeline = true;

    @FieldOption(label = "appLink")
    public ChannelSettings appLink = new ChannelSettings();

    @FieldOption(label = "rtaO")
    public float rtaOffset = 0F;

    @FieldOption(label = "fbtSource")
    public int fbtSource = 0;
    @FieldOption(label = "fbtTarget")
    public int fbtTarget = 0;
    @FieldOption(label = "fbtSensitivity")
    public float fbtSensitivity = 2f;

    /**
     * knobSettings and mixerSliderSettings are separate objects; the version 3 migration sets
     * click modes on both but the ratio only on knobSettings.
     */
    @FieldOption(label = "knobSettings")
    public KnobSettings knobSettings = new KnobSettings();
    @FieldOption(label = "mixerSliderSettings")
    public KnobSettings mixerSliderSettings = new KnobSettings();

    @FieldOption(label = "popgroups")
    public boolean popGroups = false;

    @FieldOption(label = "showMeterbridge")
    public boolean showMeterbridge = false;
    @FieldOption(label = "showFdrMeterbridge")
    public boolean showFdrMeterbridge = true;
    @FieldOption(label = "showChannelStatusBar")
    public boolean showChannelStatusBar = true;

    @FieldOption(label = "chBtnC")
    public int channelButtonC = 1;
    @FieldOption(label = "chBtnLC")
    public int channelButtonLongC = 2;

    @FieldOption(label = "showSolo")
    public boolean showSolo = false;
    @FieldOption(label = "showPan")
    public boolean showPan = true;
    @FieldOption(label = "showPEQ")
    public boolean showPeq = false;
    @FieldOption(label = "showChsGainSlider")
    public boolean showChannelGainSlider = false;
    @FieldOption(label = "showGRDynMeter")
    public boolean showGainReductionDynMeter = true;
    @FieldOption(label = "showGRGateMeter")
    public boolean showGainReductionGateMeter = true;

    @FieldOption(label = "flashingSendsOnFader")
    public boolean flashingSendsOnFader = false;
    @FieldOption(label = "sofBg")
    public boolean soloOnFaderBg = false;

    @FieldOption(label = "hlSelCh")
    public boolean highlightSelectedChannel = false;

    @FieldOption(label = "showSoFMixList")
    public boolean showSoFMixList = true;

    @FieldOption(label = "showSoFMS")
    public boolean showSoFMS = true;

    @FieldOption(label = "chFdrT")
    public int channelFaderType = 0;

    @FieldOption(label = "lockOrientation")
    public int lockOrientation = 0;

    @FieldOption(label = "colorScheme")
    public int colorScheme = 0;

    @FieldOption(label = "usbMidi")
    public int usbMidi = 0;

    @FieldOption(label = "autosaveLayer")
    public boolean autosaveLayer = true;

    @FieldOption(label = "2fdtAction")
    public boolean faderTwoTapAction = true;
    @FieldOption(label = "soFmixMute")
    public boolean soloOnFaderMixMute = true;

    public @interface SettingsMarker {
    }

    /**
     * Filled by addListener and notified at the end of each readFrom.
     */
    public final List<ChangeListener<MixerSettings>> listeners = new ArrayList<>();

    /**
     * Always throws, so these settings can only be loaded through loadSettings with a
     * Restrictable.
     */
    @Override
    public final void load(FileStorage storage) throws IOException {
        throw new IOException("Unrestricted settings not available");
    }

    /**
     * A ConnectionException from readFrom is wrapped in an IOException, so callers handle a single
     * exception type.
     */
    public final void loadSettings(final FileStorage fs, final Restrictable restrictable) throws IOException {
        ConfigGroup group = read(fs);
        try {
            readFrom(group, restrictable);
        } catch (ConnectionException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public final ConfigGroup serialize() {
        // The keys written here ("mE", "ffE", "extra", "metering") are the ones readFrom reads
        // back.
        ConfigGroup group = super.serialize();
        group.putBoolean("mE", muteEnabled.getValue());
        group.putBoolean("ffE", fastFaderEnabled.getValue());

        group.putGroup("extra", extraSettings);
        group.putGroup("metering", meteringSettings);

        return group;
    }

    @Override
    public final void prepareLoad(final ConfigGroup map) {
        final MigrationChain chain = new MigrationChain();
        // Version 1 rewrites "usbMidi" as the int 1 or 0.
        chain.addMigration(new MigrationStep(MODEL_VERSION_1)
                .addStep(new Converter.BooleanFlagConverter("usbMidi")));
        // Version 2 remaps old click codes, for example knobClick 1 becomes 0; since fromValue is
        // also the fallback, an absent key is written as the new value.
        chain.addMigration(new MigrationStep(MODEL_VERSION_2)
                .addStep(new Converter.ReplaceIntConverter("knobClick", 1, 0))
                .addStep(new Converter.ReplaceIntConverter("knobDoubleClick", 0, 2))
                .addStep(new Converter.ReplaceIntConverter("knobLongClick", 2, 1))
        );
        // Version 3 hands the flat keys, already remapped by version 2 because steps run in
        // ascending order, to the setters below; a key with no value is skipped.
        chain.addMigration(new MigrationStep(MODEL_VERSION_3)
                .addStep(new Converter.IntSettingBinding("knobClick", this::setKnobClick))
                .addStep(new Converter.IntSettingBinding("knobDoubleClick", this::setKnobDoubleClick))
                .addStep(new Converter.IntSettingBinding("knobLongClick", this::setKnobLongClick))
                .addStep(new Converter.IntSettingBinding("knobRatios", this::setKnobRatios))
        );
        // Version 4 writes false for "showSoFMS" when the key is missing, so older files get false
        // in the group instead of the field's default of true.
        chain.addMigration(new MigrationStep(MODEL_VERSION_4)
                .addStep(new Converter.DefaultBooleanConverter("showSoFMS")));
        chain.migrate(map);
    }

    /**
     * Sets both knob and slider click modes from the one stored value; the two setters below do
     * the same for their modes.
     */
    private void setKnobClick(Integer integer) {
        knobSettings.clickMode = integer;
        mixerSliderSettings.clickMode = integer;
    }

    private void setKnobDoubleClick(Integer integer) {
        knobSettings.doubleClickMode = integer;
        mixerSliderSettings.doubleClickMode = integer;
    }

    private void setKnobLongClick(Integer integer) {
        knobSettings.longClickMode = integer;
        mixerSliderSettings.longClickMode = integer;
    }

    /**
     * Only knobSettings gets the migrated ratio; mixerSliderSettings keeps its own ratioIndex.
     */
    private void setKnobRatios(Integer integer) {
        knobSettings.ratioIndex = integer;
    }

    /**
     * The highest version here is 4, which prepareLoad stamps into a fully migrated group.
     */
    private static final int MODEL_VERSION_1 = 1;
    private static final int MODEL_VERSION_2 = 2;
    private static final int MODEL_VERSION_3 = 3;
    private static final int MODEL_VERSION_4 = 4;

    /**
     * Returns a Restrictable that passes the settings to applyRestriction; readFrom calls it after
     * loading.
     */
    public static Restrictable createRestrictor() {
        return settings -> applyRestriction(settings);
    }

    private static void applyRestriction(final MixerSettings p) {
    }

    public final void addListener(ChangeListener<MixerSettings> listener) {
        this.listeners.add(listener);
    }

    @Override
    public final String getFileName() {
        return "settings.dson";
    }
}
