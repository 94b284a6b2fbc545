/*
 * Shows USB recording, playback and stick status, bound to the recorder, player and status models
 * taken from the renderer's builder. initialize creates one UsbController with three panels and
 * sets each panel's model field, listener, button bindings and label bindings, then shows the
 * screen. Each panel keeps its model so that its dispose can remove the listener added in
 * initialize. The stick status keyword is turned into indicator text and colours by
 * StickStatus.applyState, once right away and then on every change; finish disposes the
 * controller.
 */
package lorviDex.usb4;

import lorviDex.bind.Bindings;
import lorviDex.binding2.FormattedStringBinding;
import lorviDex.binding2.TimeFormatBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.chart.SwitchView;
import lorviDex.assets.UiAssets;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.transport.NextAction;
import lorviDex.transport.PrevAction;
import lorviDex.transport.TransportState;
import lorviDex.transport.UsbPlayerSettings;
import lorviDex.transport.UsbRecorderSettings;
import lorviDex.transport.UsbStatus;
import lorviDex.mn.Layout;
import lorviDex.container.ContainerBase;

/**
 * The controller is created on the first initialize and bound again to the current models on every
 * later one.
 */
public final class UsbPage extends lorviDex.activity.Activity2 {
    /** USB playback and recording controls. */
    private UsbController usbController;

    /** Creates the USB activity. */
    public UsbPage(FrameLoop engine) {
        super(engine, 107);
    }

    /**
     * Initializes playback and recording controls.
     */
    @Override
    public final void initialize() {
        navigator.showMessage("USB");
        navigator.showError("Play / Record");

        UsbStatus stickStatus = settings.renderer.builder.get(lorviDex.transport.UsbStatus.class);
        UsbRecorderSettings recorder = settings.renderer
                .builder.get(lorviDex.transport.UsbRecorderSettings.class);
        UsbPlayerSettings player = settings.renderer
                .builder.get(lorviDex.transport.UsbPlayerSettings.class);

        // The controller is reused across calls; its panels keep their widgets while their
        // bindings and listeners are set again below.
        if (usbController == null) {
            usbController = new UsbController(navigator);
        }
        lorviDex.binding2.FormattedStringBinding formattedStringBinding;

        UsbController content = usbController;
        RecorderPanel recording = content.recorderPanel;
        // The model is stored before the listener is added, because RecorderPanel.dispose uses
        // this field to remove the listener.
        recording.recorderSource = recorder;
        recorder.actionState.addListener(recording);
        Bindings.bind(recording.startButton, recorder.getRecordToggle());
        Bindings.bind(recording.stopButton, recorder.getStopToggle());
        formattedStringBinding = new lorviDex.binding2.FormattedStringBinding();
        // The recorder time is passed through a time formatter and then through a plain %s format
        // before reaching the time label.
        formattedStringBinding.setFormatSources("%s", new Property[]{
            new lorviDex.binding2.TimeFormatBinding(recorder.time)
        });
        recording.timeLabel.bindText(formattedStringBinding);
        // The status label shows the recorder's action file; RecorderPanel.dataChanged writes
        // Error into it when the state becomes ERROR.
        recording.statusLabel.bindText(recorder.actionFile);

        PlayerPanel playback = content.playerPanel;
        // Stored for the same reason as the recorder model: PlayerPanel.dispose removes its
        // listener through this field.
        playback.player = player;
        player.actionState.addListener(playback);
        Bindings.bind(playback.playButton, player.getPlayToggle());
        Bindings.bind(playback.stopButton, player.getStopToggle());
        CheckBox nextControl = playback.nextButton;
        // Next and previous actions are built on every initialize from the player and its action
        // state, and their state is given the arrow text with the player as sender.
        TransportState nextAction = new NextAction(player, player.actionState);
        nextAction.state.setValue("->", player);
        Bindings.bind(nextControl, nextAction);
        CheckBox prevControl = playback.prevButton;
        TransportState prevAction = new PrevAction(player, player.actionState);
        prevAction.state.setValue("<-", player);
        Bindings.bind(prevControl, prevAction);
        // Shows the formatted position and progress: position text A and progress text B give A /
        // -B.
        playback.playbackLevel.bindText(new FormattedStringBinding()
                .setFormatSources("%s / -%s",
                        new TimeFormatBinding(player.position),
                        new TimeFormatBinding(player.progress)));
        playback.playbackBar.bindText(player.actionFile);
        // %d takes channelSelect as an integer; for example 2, 48 and 24 give 2Ch 48kHz@24Bit.
        playback.playbackTime.bindText(new FormattedStringBinding()
                .setFormatSources("%dCh %skHz@%sBit",
                        player.channelSelect, player.rate, player.resolution));

        UsbSpacePanel stick = content.spacePanel;
        StickStatus status = stick.stickStatus;
        Property<String> statusSource = stickStatus.usbState;
        // Storing the status property lets StickStatus.dispose remove stateHolder later.
        status.stateListener = statusSource;
        statusSource.addListener(status.stateHolder);
        // The listener fires only on changes, so the current status is applied directly here.
        status.applyState(statusSource.getValue());
        stick.stickName.bindText(stickStatus.volumeName);
        navigator.showScreen(usbController);
    }

    /**
     * Handles finish.
     */
    @Override
    public final void finish() {
        // usbController stays null until initialize has run, so there is nothing to dispose before
        // that.
        if (usbController == null) {
            return;
        }
        usbController.dispose();
    }

    /**
     * USB content controller with recorder, player, and USB status panels.
     */
    static final class UsbController extends lorviDex.widget.SimpleContainer {
        /** Recorder controls. */
        final RecorderPanel recorderPanel;
        /** Player controls. */
        final PlayerPanel playerPanel;
        /** USB stick status content. */
        final UsbSpacePanel spacePanel;

        /** Creates USB controller panels. */
        UsbController(lorviDex.editor.ActivityNavigator navigator) {
            super(navigator);
            recorderPanel = new RecorderPanel(navigator);
            playerPanel = new PlayerPanel(navigator);
            spacePanel = new UsbSpacePanel(navigator);
            addChild(recorderPanel);
            addChild(playerPanel);
            addChild(spacePanel);
        }

        @Override
        public final void showOff() {

            // The stick panel goes on top, and the player and recorder share the centre row with
            // equal weights, so each takes half the width.
            lorviDex.layout3.ConstraintLayout layout = new lorviDex.layout3.ConstraintLayout(
                    lorviDex.mn.Layout.spacing * 3.0F);

            layout.setTop(spacePanel);
            lorviDex.layout3.WeightedLayout transportRow = new lorviDex.layout3.WeightedLayout(1);
            transportRow.addChild(playerPanel, 1.0F);
            transportRow.addChild(recorderPanel, 1.0F);
            layout.center = transportRow.asLayout();
            layout.asLayout().onBounds(x, y, width, height);
        }
    }

    /** Playback controls for the USB player and file position. */
    static final class PlayerPanel extends lorviDex.widget.SimpleContainer
            implements lorviDex.property.ChangeListener {
        /** Playback position and remaining time label. */
        final lorviDex.label.Label playbackLevel = new lorviDex.label.Label(navigator, "", 1, 1);
        /** Player settings observed by this panel. */
        UsbPlayerSettings player;
        final lorviDex.label.Label playbackBar = new lorviDex.label.Label(navigator, "", 1, 1);
        final lorviDex.label.Label playbackTime = new lorviDex.label.Label(navigator, "", 1, 1);
        final CheckBox playButton = new CheckBox(
            navigator, "");
        final CheckBox stopButton = new CheckBox(
            navigator,
            "");
        /** Next-track button. */
        final CheckBox nextButton = new CheckBox(
            navigator,
            "");
        /** Previous-track button. */
        final CheckBox prevButton = new CheckBox(
            navigator,
            "");
        /** Panel laid out together with the player title label. */
        private final lorviDex.panel2.Panel spacer =
            new lorviDex.panel2.Panel(navigator);

        /**
         * Handles value changes.
         *
         * @param newValue new selected value
         * @param oldValue previous value
         * @param sender value source
         */
        @Override
        public final void dataChanged(Object newValue, Object oldValue, Object sender) {
            // Only the ERROR state is handled: it writes Error into the file label, and other
            // states leave the label alone. The value must be a non-null String, or the cast or
            // the equals call throws.
            String state = (String) newValue;
            if (state.equals("ERROR")) {
                playbackBar.setText("Error");
            }
        }

        /** Player panel title. */
        private final lorviDex.label.Label title = new lorviDex.label.Label(navigator,
            "Player");

        /** Creates player controls. */
        PlayerPanel(lorviDex.editor.ActivityNavigator navigator) {
            super(navigator);
            // The format line uses the tiny font.
            playbackTime.setFont(UiAssets.sizeTiny);
            addChild(spacer);
            addChild(title);
            addChild(playbackLevel);
            addChild(stopButton);
            addChild(playButton);
            addChild(nextButton);
            addChild(prevButton);
            addChild(playbackBar);
            addChild(playbackTime);
        }

        /** Releases player observers. */
        @Override
        public final void dispose() {
            // player is set in UsbPage.initialize, so this must not run before initialize.
            player.actionState.removeListener(this);
        }

        @Override
        public final void showOff() {
            lorviDex.layout3.LinearLayout2 column =
                    new lorviDex.layout3.LinearLayout2(0, Layout.spacing);
            column.crossAlign = 2;
            // The file label is fixed at two and a half column widths, which sets the column width
            // in this layout.
            playbackBar.setWidth(Layout.columnWidth * 2.5F);
            column.addChild(playbackBar);
            column.addChild(playbackTime);
            column.addChild(playbackLevel);
            lorviDex.layout3.LinearLayout cap =
                    new lorviDex.layout3.SpreadLayout(4, Layout.spacing);
            // Transport buttons run from left to right as previous, stop, next, play.
            cap.addChild(prevButton);
            cap.addChild(stopButton);

            cap.addChild(nextButton);
            cap.addChild(playButton);
            column.addChild(cap.asLayout());
            new lorviDex.layout3.ScaffoldLayout(
                title, spacer, column.asLayout()).asLayout()
                    .onBounds(x, y, width, height);
        }
    }

    /** Recording controls for the USB recorder and recorded file status. */
    static final class RecorderPanel extends
            lorviDex.widget.SimpleContainer implements lorviDex.property.ChangeListener {
        final lorviDex.label.Label timeLabel = new lorviDex.label.Label(navigator, "", 1, 1);
        /** Recorder settings observed by this panel. */
        UsbRecorderSettings recorderSource;
        final lorviDex.label.Label statusLabel = new lorviDex.label.Label(navigator, "", 1, 1);
        final CheckBox startButton = new CheckBox(
            navigator, "");
        final CheckBox stopButton = new CheckBox(
            navigator,
            "");
        /** Panel laid out together with the recorder title label. */
        private final lorviDex.panel2.Panel spacer =
            new lorviDex.panel2.Panel(navigator);

        /**
         * Handles value changes.
         *
         * @param newValue new selected value
         * @param oldValue previous value
         * @param sender value source
         */
        @Override
        public final void dataChanged(Object newValue, Object oldValue, Object sender) {
            // Same handling as the player panel: ERROR writes Error into the status label, and the
            // value must be a non-null String.
            String state = (String) newValue;
            if (state.equals("ERROR")) {
                statusLabel.setText("Error");
            }
        }

        /** Recorder panel title. */
        private final lorviDex.label.Label title = new lorviDex.label.Label(navigator,
            "Recorder");

        /** Creates recorder controls. */
        RecorderPanel(lorviDex.editor.ActivityNavigator navigator) {
            super(navigator);
            addChild(spacer);
            addChild(title);
            addChild(timeLabel);
            addChild(stopButton);
            addChild(startButton);
            addChild(statusLabel);
        }

        /** Releases recorder observers. */
        @Override
        public final void dispose() {
            // recorderSource is set in UsbPage.initialize, so this must not run before initialize.
            recorderSource.actionState.removeListener(this);
        }

        @Override
        public final void showOff() {
            lorviDex.layout3.LinearLayout2 column =
                    new lorviDex.layout3.LinearLayout2(0, Layout.spacing);
            column.crossAlign = 2;
            // The status label is given the same width as the player's file label, so both panels
            // line up.
            statusLabel.setWidth(Layout.columnWidth * 2.5F);
            column.addChild(new ContainerBase<>(navigator, statusLabel));
            column.addChild(timeLabel);
            lorviDex.layout3.LinearLayout cap =
                    new lorviDex.layout3.SpreadLayout(4, Layout.spacing);
            // Buttons run from left to right as stop, record.
            cap.addChild(stopButton);
            cap.addChild(startButton);
            column.addChild(cap.asLayout());
            new lorviDex.layout3.ScaffoldLayout(
                title, spacer, column.asLayout()).asLayout()
                    .onBounds(x, y, width, height);
        }
    }

    /** USB stick status display. */
    static final class StickStatus extends SwitchView {
        /** Watched USB stick status. */
        Property<String> stateListener;
        /** Reapplies status text and color when the stick state changes. */
        final StateListener stateHolder =
                new StateListener();

        public StickStatus(
                lorviDex.editor.ActivityNavigator navigator) {
            super(navigator, "");
            // The indicator has a fixed label width.
            setWidth(Layout.labelWidth);
        }

        /**
         * Applies a USB stick status keyword to the indicator.
         *
         * @param state the USB stick status keyword
         */
        final void applyState(String state) {
            // Maps the keyword to a case and then to colours, text and updateState: BUSY becomes
            // 2, which gives the pressed colours, Busy and true. An unknown keyword becomes -1 and
            // is shown like "-": normal colours, No stick and false. A null state throws
            // NullPointerException in the switch.
            int stateIndex;
            switch (state) {
                case "BUSY" -> stateIndex = 2;
                case "-" -> stateIndex = 0;
                case "IDLE" -> stateIndex = 1;
                case "ERR" -> stateIndex = 3;
                default -> stateIndex = -1;
            }
            switch (stateIndex) {
                case 1 -> {
                    colors = theme.normalState;
                    indicator.setText("Idle");
                    updateState(true);
                }
                case 0, -1 -> {
                    colors = theme.normalState;
                    indicator.setText("No stick");
                    updateState(false);
                }
                case 2 -> {
                    colors = theme.pressedState;
                    indicator.setText("Busy");
                    updateState(true);
                }
                case 3 -> {
                    colors = theme.hoverState;
                    indicator.setText("Error");
                    updateState(true);
                }
            }
        }

        /** Releases the watched status property. */
        @Override
        public final void dispose() {
            // stateListener is set only in UsbPage.initialize, so the check lets a panel that was
            // never initialized be disposed.
            if (stateListener != null) {
                stateListener.removeListener(stateHolder);
            }
        }

        /**
         * Reapplies USB status text and color when the stick state changes.
         */
        private final class StateListener
                implements lorviDex.property.ChangeListener {
            @Override
            public final void dataChanged(
                    Object newValue, Object oldValue, Object sender) {
                String state = (String) newValue;
                applyState(state);
            }
        }
    }

    /** USB stick status and volume name. */
    static final class UsbSpacePanel extends
            lorviDex.widget.SimpleContainer {
        final StickStatus stickStatus = new StickStatus(navigator);
        final lorviDex.label.Label stickName = new lorviDex.label.Label(navigator, "");
        /** Panel laid out together with the USB stick title label. */
        private final lorviDex.panel2.Panel spacer =
            new lorviDex.panel2.Panel(navigator);
        /** USB stick panel title. */
        private final lorviDex.label.Label stickTitle = new lorviDex.label.Label(navigator,
            "USB Stick");

        /** Creates the USB stick panel. */
        public UsbSpacePanel(
                lorviDex.editor.ActivityNavigator navigator) {
            // Adds the spacer, title, status indicator and name label; the panel is given a fixed
            // height of 1.1 row heights.
            super(navigator);
            addChild(spacer);
            addChild(stickTitle);
            addChild(stickStatus);
            addChild(stickName);
            position.height = lorviDex.mn.Layout.rowHeight * 1.1F;
        }

        @Override
        public final void showOff() {
            // The status indicator goes on the left and the volume name fills the centre, under
            // the USB Stick title.
            lorviDex.layout3.ConstraintLayout cap = new lorviDex.layout3.ConstraintLayout(
                    lorviDex.mn.Layout.spacing);
            cap.setLeft(stickStatus);
            cap.center = stickName;
            cap.asLayout();
            new lorviDex.layout3.ScaffoldLayout(
                stickTitle, spacer, cap.asLayout()).asLayout()
                    .onBounds(x, y, width, height);
        }
    }
}
