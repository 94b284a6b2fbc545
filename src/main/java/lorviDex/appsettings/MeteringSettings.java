/*
 * Builds the metering settings page, whose controls read and write the app config. initialize()
 * first serializes the mixer's section mapper into settings.materials.meteringSettings and then
 * runs the superclass setup. It then builds a ChannelPanel around MeteringOptions if none is
 * cached, and shows it. finish() disposes that panel and clears the field. MeteringOptions adds a
 * fixed set of meter toggles and selectors, then one tap-point selector for each section the
 * mixer's mapper reports, under a "Tap points" caption that is added only when there is at least
 * one section.
 */
package lorviDex.appsettings;

import lorviDex.channel.ChannelGroup;
import lorviDex.config.ConfigGroup;
import lorviDex.config.DevsonException;
import lorviDex.config.DevsonSerializer;
import lorviDex.delay.TimingOptions;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.pages4.CategoryPanel;
import lorviDex.pages4.ChannelPanel;
import lorviDex.runtime.FrameLoop;
import lorviDex.strategy.SectionMapper;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.Component;
import lorviDex.widgets.CaptionedPanel;
import lorviDex.widgets.ControlBase;
import lorviDex.widgets.IntControl;
import lorviDex.widgets.ToggleControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings page for metering options; the view is built on each visit and disposed when the page finishes.
 */
public final class MeteringSettings extends SaveLoadPage {
    /**
     * Holds a value only between initialize() and finish(); null means the next initialize() must
     * build a new panel.
     */
    private ChannelPanel<MeteringOptions> cachedView;

    public MeteringSettings(FrameLoop context) {
        super(context, 50);
    }

    @Override
    public final void initialize() {
        navigator.showError("Metering");
        MixerBase mixer = settings.renderer;
        try {
            // Store the mixer's current tap point layout before the page loads its config
            SectionMapper mapping = mixer.updateHandler;
            // If serialization throws DevsonException, the old meteringSettings value stays in
            // place and setup carries on.
            settings.materials.meteringSettings = DevsonSerializer.serialize(mapping);
        } catch (DevsonException ignored) {
        }
        super.initialize();
        // The panel is built whenever no view is cached, so the controls use the current mixer and
        // config node.
        if (cachedView == null) {
            cachedView = new ChannelPanel<>(navigator, new MeteringOptions(navigator, appConfig, mixer));
        }
        navigator.showScreen(cachedView);
    }

    @Override
    public final void finish() {
        // The cached view is disposed and cleared, so a later initialize() builds a new instance.
        super.finish();
        // The field is cleared before dispose() runs, so the page never keeps a reference to a
        // disposed panel.
        ChannelPanel<MeteringOptions> view = this.cachedView;
        if (view != null) {
            this.cachedView = null;
            view.dispose();
        }
    }

    /**
     * Pairs the navigator with the mixer so the tap-point loop can read both from one object.
     */
    static final class MeteringContext {
        final ActivityNavigator context;
        final MixerBase<?> model;

        MeteringContext(ActivityNavigator navigator, MixerBase mixer, byte unused) {
            this(navigator, mixer);
        }

        private MeteringContext(ActivityNavigator navigator, MixerBase<?> mixer) {
            context = navigator;
            model = mixer;
        }
    }

    /**
     * Every control takes its key from the given config group, so a change is written to that
     * group.
     */
    static final class MeteringOptions extends CategoryPanel {
        MeteringOptions(ActivityNavigator navigator, ConfigGroup config, MixerBase<?> mixer) {
            super(navigator, GeneralPage.sectionHeaders);
            addChild(new CaptionedPanel(navigator, "General"));

            ControlBase control = new ToggleControl(navigator, "showMeterbridge", config);
            // Every control on this page has locked set except rtaAveraging.
            control.locked = true;
            // setLabel returns the control to keep using, so the variable is reassigned before
            // helpText is set.
            control = control.setLabel("Meterbridge");
            control.helpText = "Shows a meter bridge in the main view";
            addChild(control);
            control = new ToggleControl(navigator, "showFdrMeterbridge", config);
            control.locked = true;
            control = control.setLabel("Meterbridge Faders");
            control.helpText = "Shows the fader position on top of the meter bridge";
            addChild(control);
            IntControl intControl = new IntControl(navigator, "peakHolddB", config);
            intControl.locked = true;
            intControl.setLabel("Peak Hold").helpText = "Peak hold time of all meters.";
            // Six choices in list order: "Inf" first, then 1 through 5 dB/sec.
            intControl.setOptions(new KeyedValue[]{KeyedValue.of("Inf"), KeyedValue.of("1dB/sec"), KeyedValue.of("2dB/sec"), KeyedValue.of("3dB/sec"), KeyedValue.of("4dB/sec"), KeyedValue.of("5dB/sec")});
            addChild(intControl);
            control = new ToggleControl(navigator, "showGateTimeline", config);
            control.locked = true;
            control = control.setLabel("Gate Timeline");
            control.helpText = "Shows a gain reduction and input level diagram in the gate view";
            addChild(control);
            control = new ToggleControl(navigator, "showDynamicsTimeline", config);
            control.locked = true;
            control = control.setLabel("Dyn Timeline");
            control.helpText = "Shows a gain reduction and input level diagram in the dynamics view";
            addChild(control);
            intControl = new IntControl(navigator, "rtaAveraging", config);
            intControl.setLabel("RTA Averaging").helpText = "The averaging is applied to the RTA data received from the mixer.";
            // The averaging choices come from TimingOptions rather than a local list.
            intControl.setOptions(TimingOptions.getDelayChoices());
            addChild(intControl);

            MeteringContext context = new MeteringContext(navigator, mixer, (byte) 0);
            // Tap selectors are stored two levels down, under "metering" then "tap". Each is keyed
            // by its section index as a string, so section 3 uses key "3".
            ConfigGroup configNode = config.getGroup("metering");
            configNode = configNode.getGroup("tap");
            List<Component> tapControls = new ArrayList<>();
            // One tap point selector per metering section
            for (SectionMapper.Segment validTarget : context.model.updateHandler.getSections()) {
                StringBuilder sb = new StringBuilder();
                for (ChannelGroup target : validTarget.targets) {
                    sb.append(target.group);
                }
                control = new IntControl(context.context, String.valueOf(validTarget.index), configNode)
                        .setOptions(validTarget.items.toArray(new KeyedValue[0]));
                control.locked = true;
                control = control.setLabel(sb.toString());
                control.helpText = "Configures the metering tap point";
                tapControls.add(control);
            }
            // Tap controls are collected first so that the caption can go before them, and only
            // when the list is not empty.
            if (tapControls.size() > 0) {
                addChild(new CaptionedPanel(navigator, "Tap points"));
                for (Component tapControl : tapControls) {
                    addChild(tapControl);
                }
            }
        }
    }
}
