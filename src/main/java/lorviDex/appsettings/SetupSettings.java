/*
 * Edits global app settings through a config node exported from context.settings. initialize()
 * exports that node and builds GlobalOptions once, so every visit edits the same node.
 * isFinished() deserializes the node back into settings. If the UI scale changed, it shows a
 * "Rescaling app" panel and posts this task, whose execute() goes back. Otherwise it applies the
 * border setting and defers to the superclass. finish() disposes the panel and saves settings to
 * the file root. Menu entry 1 opens activity 43.
 */
package lorviDex.appsettings;

import lorviDex.activity.Activity2;
import lorviDex.devices.Brand;
import lorviDex.devices.MixerModel;
import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.exception.ConnectionException;
import lorviDex.label.Label;
import lorviDex.menu4.MenuGroup;
import lorviDex.pages4.FlowPanel;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.FrameTask;
import lorviDex.runtime.Task;
import lorviDex.threads.ThreadPools;
import lorviDex.mn.Layout;
import lorviDex.environment.NetworkConfig;
import lorviDex.platform.PlatformInfo;
import lorviDex.platform.UrlOpener;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.ui2.LabelPanel;
import lorviDex.converter.UnitConverter;
import lorviDex.util3.Formats;
import lorviDex.util3.KeyedValue;
import lorviDex.ld.InputValidator;
import lorviDex.ld.Ipv4Validator;
import lorviDex.widgets.CaptionedPanel;
import lorviDex.widgets.ControlBase;
import lorviDex.widgets.FloatControl;
import lorviDex.widgets.IntControl;
import lorviDex.widgets.TextControl;
import lorviDex.widgets.ToggleControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class SetupSettings extends Activity2 implements Task {
    private GlobalOptions optionsPanel;
    private ConfigGroup configNode;

    public SetupSettings(FrameLoop context) {
        super(context, 44);
    }

    @Override
    public final void buildMenu(MenuGroup menu) {
        // Entry id 1 is the key that consumeKey() handles below.
        menu.addEntry(1, "Network", -1, 0);
    }

    @Override
    public final boolean consumeKey(int key) {
        // Key 1 opens activity 43; every other key goes to the superclass.
        if (key == 1) {
            navigator.show(navigator.getActivity(43));
            return true;
        }
        return super.consumeKey(key);
    }

    @Override
    public final void initialize() {
        navigator.showMessage("Setup");
        navigator.showError("Global settings");
        // The config is exported together with the panel, so a later visit keeps editing the node
        // that isFinished() applies.
        if (optionsPanel == null) {
            // configNode and the panel are created together, so the node isFinished() applies is
            // the one the controls edit.
            configNode = context.settings.serialize();
            optionsPanel = new GlobalOptions(navigator, configNode);
        }
        navigator.showScreen(optionsPanel);
    }

    @Override
    public final void finish() {
        GlobalOptions optPanel = optionsPanel;
        // Before the first initialize() there is no panel, so finish() returns without saving.
        if (optPanel == null) {
            return;
        }
        optPanel.dispose();
        try {
            // A failed save is reported through ParamBus with the exception message instead of
            // being thrown.
            context.settings.save(context.fileSource.getRoot());
        } catch (IOException e) {
            ParamBus.notify("Could not save settings: " + e.getMessage(), 0);
        }

    }

    @Override
    public final boolean isFinished() {
        // The scale is captured before deserialize() so that a change made in the panel can be
        // detected afterwards.
        float previousScale = context.settings.uiScale;
        try {
            // A ConnectionException is swallowed, and the scale comparison below still runs on
            // whatever settings then hold.
            context.settings.deserialize(configNode, false);
        } catch (ConnectionException ignored) {
        }
        // A changed UI scale requires the app to be rebuilt
        if (context.settings.uiScale != previousScale) {
            LabelPanel progress = new LabelPanel(navigator);
            progress.setTitle("Rescaling app");
            progress.setCaption("Please wait...");
            progress.attachRows();
            FrameLoop loop = this.context;
            // Passes this activity as the task, so execute() (going back) runs once the posted
            // FrameTask runs. Returning true here ends the check early.
            new FrameTask(loop, this).post();
            return true;
        }
        // The border flag is copied to the host menu only when the scale did not change.
        navigator.host.getMenu().showBorders = context.settings.borders;
        return super.isFinished();
    }

    @Override
    public final void execute() {
        // Runs when the FrameTask posted by isFinished() runs.
        navigator.goBack();
    }

    @Override
    public final boolean isPausable() {
        return false;
    }

    @Override
    public final int defaultMode() {
        return 0;
    }

    static final class GlobalOptions extends FlowPanel {
        GlobalOptions(ActivityNavigator navigator, ConfigGroup configNode) {
            super(navigator);
            addChild(new CaptionedPanel(navigator, "General"));
            // The update branch selector is added only on the PC platform.
            if (UrlOpener.instance.getPlatform() == PlatformInfo.Kind.PC) {
                IntControl control = new IntControl(navigator, "updateBranch", configNode);
                control.setLabel("Update branch");
                control.helpText = "Configures which app branch should be used";
                control.setOptions(new KeyedValue[]{KeyedValue.of("Release"), KeyedValue.of("Beta"), KeyedValue.of("Alpha")});
                addChild(control);
            }
            UnitConverter unit = new UnitConverter(0.25F, 3.0F, 0.1F, 1, "");
            unit.value = 0.2F;
            ControlBase control2 = new FloatControl(navigator, "uiScale", configNode, unit);
            control2.setLabel("Scale").helpText = "UI scale";
            addChild(control2);
            control2 = new ToggleControl(navigator, "invertScroll", configNode);
            control2.setLabel("Invert scroll");
            control2.helpText = "When enabled the scrolling direction will be inverted\nThis can be used for touchpads";
            addChild(control2);
            IntControl control = new IntControl(navigator, "powerSavingMode", configNode);
            control.setLabel("Mode");
            control.helpText = "Configures power features of the device";
            control.setOptions(ThreadPools.environment.getChannels());
            addChild(control);
            addChild(new CaptionedPanel(navigator, "Restricted access"));
            control2 = new ToggleControl(navigator, "busProcessing", configNode);
            control2.setLabel("Access bus processing").helpText = "Allows access to the bus processing in restricted access mode";
            addChild(control2);
            addChild(new CaptionedPanel(navigator, "Autostart (pro feature)"));
            control = new IntControl(navigator, "autostartConsoleId", configNode);
            // The list starts with "None" (value -1), followed by every model of every brand in
            // order, each keyed by its model id.
            List<KeyedValue> options = new ArrayList<>();
            options.add(KeyedValue.of("None", -1));
            for (Brand brand : MixerModel.allBrands().brands) {
                for (MixerModel model : brand.models) {
                    options.add(KeyedValue.of(model.name, model.getModelId()));
                }
            }
            control.setOptions(options.toArray(new KeyedValue[0]));
            control.setLabel("Autostart console");
            control.helpText = "Console which should be selected on startup";
            addChild(control);
            TextControl text = new TextControl(navigator, "autostartIp", configNode, "");
            // The field's existing validators are cleared and replaced by this single IPv4
            // validator.
            Ipv4Validator validator = new Ipv4Validator();
            TextInputControl textField = text.textField;
            InputValidator[] validators = {validator};
            textField.validators.clear();
            textField.validators.addAll(Arrays.asList(validators));
            control2 = text.setLabel("Autostart IP");
            control2.helpText = "IP address of the mixer, if empty the search will be used";
            addChild(control2);

            addChild(new CaptionedPanel(navigator, "Advanced"));
            control2 = new ToggleControl(navigator, "skipConsoleSync", configNode);
            control2.setLabel("Skip sync").helpText = "Does not sync any data from the mixer";
            addChild(control2);
            control2 = new ToggleControl(navigator, "autoRecon", configNode);
            control2.setLabel("Auto reconnect").helpText = "Automatically reconnect after a connection loss";
            addChild(control2);

            // Shows the main storage path, then one "key: value" line for each extra path. When
            // extraPaths is null, only the main path is listed.
            NetworkConfig netConfig = ThreadPools.environment.storageInfo();
            addChild(new CaptionedPanel(navigator, "File system"));
            Label label1 = new Label(navigator, "Path: " + netConfig.path, 1);
            label1.setWidth(-1.0F);
            addChild(label1);
            if (netConfig.extraPaths != null) {
                for (Map.Entry entry : netConfig.extraPaths.entrySet()) {
                    label1 = new Label(navigator, (String) entry.getKey() + ": " + (String) entry.getValue(), 1);
                    label1.setWidth(-1.0F);
                    addChild(label1);
                }
            }

            addChild(new CaptionedPanel(navigator, "Display"));
            // Read-only display facts taken from Layout; density and size are formatted to one
            // decimal place.
            addChild(new Label(navigator, "Pixel: " + Layout.widthPx + "x" + Layout.heightPx, 1));
            addChild(new Label(navigator, "Dp: " + Formats.formatDecimal(Layout.density, 1, false), 1));
            addChild(new Label(navigator, "Size: " + Formats.formatDecimal(Layout.screenInches, 1, false) + "\"", 1));
        }
    }
}
