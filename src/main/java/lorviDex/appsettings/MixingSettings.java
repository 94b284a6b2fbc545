/*
 * Builds the mixing settings page. A ChannelPanel wraps MixingOptions and is shown on each
 * initialize(); finish() disposes it. MixingOptions groups its controls under captions: global
 * knob and slider sensitivity and click actions, channel-view behaviour, sends-on-fader options,
 * and mixer features. A final group holds console-specific toggles supplied by session.renderer.
 * Most controls bind by key to the config group passed in. The knob settings live in its
 * "knobSettings" child, and the console toggles in its "extra" child.
 */
package lorviDex.appsettings;

import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.options.SettingItem;
import lorviDex.mixer6.KnobSettings;
import lorviDex.pages4.CategoryPanel;
import lorviDex.pages4.ChannelPanel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.prefs.StoredBoolean;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.Component;
import lorviDex.widgets.CaptionedPanel;
import lorviDex.widgets.ControlBase;
import lorviDex.widgets.IntControl;
import lorviDex.widgets.ToggleControl;

import java.util.List;

public final class MixingSettings extends SaveLoadPage {
    /**
     * Built by the first initialize() that finds it null.
     */
    private ChannelPanel<MixingOptions> cachedView;

    public MixingSettings(FrameLoop context) {
        super(context, 16);
    }

    @Override
    public final void initialize() {
        navigator.showError("Mixing");
        super.initialize();
        if (cachedView == null) {
            cachedView = new ChannelPanel<>(navigator, new MixingOptions(navigator, appConfig));
        }
        navigator.showScreen(cachedView);
    }

    @Override
    public final void finish() {
        // The superclass finish runs before the panel is disposed.
        super.finish();
        ChannelPanel<MixingOptions> view = this.cachedView;
        if (view != null) {
            view.dispose();
        }
    }

    static final class MixingOptions extends CategoryPanel {

        MixingOptions(ActivityNavigator navigator, ConfigGroup configNode) {
            super(navigator, GeneralPage.sectionHeaders);
            addChild(new CaptionedPanel(navigator, "Global knobs / sliders"));
            // The same ratio array feeds both the PEQ pinch selector and the knob sensitivity
            // selector.
            KeyedValue[] options = KnobSettings.ratioOptions();
            IntControl control = new IntControl(navigator, "peqPinchRatios", configNode);
            control.setLabel("PEQ Sensitivity").helpText = "Sensitivity of the PEQ pinch gesture (lower = less sensitive)";
            control.setOptions(options);
            addChild(control);
            // peqPinchRatios sits on the top-level node, while the four knob selectors below are
            // stored in the "knobSettings" child.
            ConfigGroup childNode = configNode.getGroup("knobSettings");
            control = new IntControl(navigator, "knobRatios", childNode);
            control.setLabel("Sensitivity").helpText = "Sensitivity of the knob (lower = less sensitive)";
            control.setOptions(options);
            addChild(control);
            // Click, double-click and long-click all choose from this same set of click-mode
            // options.
            options = KnobSettings.clickModeOptions();
            control = new IntControl(navigator, "knobClick", childNode);
            control.setLabel("Click").helpText = "Action when pressing a knob/slider without changing its value";
            control.setOptions(options);
            addChild(control);
            control = new IntControl(navigator, "knobDoubleClick", childNode);
            control.setLabel("Double Click").helpText = "Action when double tapping a knob (Does not work when click action is used!)";
            control.setOptions(options);
            addChild(control);
            control = new IntControl(navigator, "knobLongClick", childNode);
            control.setLabel("Long Click").helpText = "Action when long pressing a knob without changing its value";
            control.setOptions(options);
            addChild(control);

            addChild(new CaptionedPanel(navigator, "Channel button / Channel views"));

            // Popgroups is the only channel-view toggle with locked set.
            ControlBase control2 = new ToggleControl(navigator, "popgroups", configNode);
            control2.locked = true;
            control2 = control2.setLabel("Popgroups");
            control2.helpText = "Enables the 'popgroup' mode. When selecting an IDCA or DCA channel all channels inside this group will be shown.";
            addChild(control2);
            // Toggles are built with setLabel chained in, because it returns the control used
            // afterwards.
            control2 = new ToggleControl(navigator, "useLayersForChannelSwitching", configNode).setLabel("Layer channel change");
            control2.helpText = "'Prev/Next channel' menu buttons in any channel view are following the channel order of the layers";
            addChild(control2);

            addChild(new CaptionedPanel(navigator, "Sends on fader"));
            control2 = new ToggleControl(navigator, "soFmixMute", configNode).setLabel("Mix mute in SoF");
            control2.helpText = "In sends on fader mode the mute buttons change the mix mute instead of LR mute";
            addChild(control2);

            // This toggle uses a StoredBoolean property (default false) instead of a bare key, so
            // a change listener can be attached to it.
            Property boolControl1 = new StoredBoolean("showSoFMixList", configNode, false);
            control2 = new ToggleControl(navigator, boolControl1).setLabel("SoF list");
            control2.helpText = "Shows a list of mix sends instead of a dropdown button";
            addChild(control2);
            // The control is also kept in a separate variable that does not change, so the
            // listener can refer to it.
            Component soFMixSelect = control2 = (new ToggleControl(navigator, "showSoFMS", configNode)).setLabel("Show SoF Mix Select");
            control2.helpText = "Shows the sends on fader mix selection";
            // The mix selection is only shown while the SoF list is disabled
            boolControl1.addListener((ChangeListener<Boolean>) (value, source, extra) -> {
                soFMixSelect.setVisible(!value.booleanValue());
                showOff();
            });
            // The listener reacts only to later changes, so the starting visibility comes from the
            // stored value. A stored true starts the mix selection hidden.
            control2.setVisible(!((Boolean) boolControl1.getValue()).booleanValue());
            addChild(control2);

            control2 = new ToggleControl(navigator, "flashingSendsOnFader", configNode).setLabel("Flashing SoF");
            control2.helpText = "Flashing sends on fader button while in sends on fader mode. This also applies to the SoF background";
            addChild(control2);
            control2 = new ToggleControl(navigator, "sofBg", configNode).setLabel("SoF Background");
            control2.helpText = "Changes the background color when in sends on fader mode";
            addChild(control2);

            addChild(new CaptionedPanel(navigator, "Mixer"));
            control2 = new ToggleControl(navigator, "mE", configNode).setLabel("Mute Enable");
            control2.helpText = "Enables the mute button";
            addChild(control2);
            control2 = new ToggleControl(navigator, "ffE", configNode).setLabel("Fine Fader");
            control2.helpText = "Enables the fine fader mode which allows more precise movements";
            addChild(control2);
            control2 = new ToggleControl(navigator, "fxTapPopup", configNode).setLabel("FX Popup");
            control2.helpText = "Show FX tap delay buttons in the mutegroup popup";
            // locked is set here after the label, unlike the other controls on this page.
            control2.locked = true;
            addChild(control2);

            // Console-specific toggles are stored in the "extra" child group, apart from the keys
            // above.
            configNode = configNode.getGroup("extra");
            // If the renderer offers no extra options, the constructor returns early and the
            // "Console specific" caption is never added.
            List<SettingItem> extraOptions = session.renderer.getOptions();
            if (extraOptions.isEmpty()) {
                return;
            }
            addChild(new CaptionedPanel(navigator, "Console specific"));
            for (SettingItem opt : extraOptions) {
                // Each option supplies its own key, label, help text and visible value. Read-only
                // options also get locked.
                control2 = new ToggleControl(navigator, opt.key, configNode, opt.visible).setLabel(opt.label);
                control2.helpText = opt.description;
                if (opt.readOnly) {
                    control2.locked = true;
                }
                addChild(control2);
            }
        }
    }
}
