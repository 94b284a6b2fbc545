/*
 * Launcher panel for choosing which mixes a device may reach, entering a console IP, and picking
 * connect, search, offline or buy-pro actions. applyState loads one Boolean property per mix from
 * the device options and saved settings, plus a shared "all mixes" flag. RestrictionSummary
 * listens to these properties and shows them as text. Clicking it opens a MixSelector dialog that
 * edits the same property objects. getSelectedIndices turns them back into a list for saving,
 * where -1 means unrestricted. applyState must run first, because mixFlags stays null until it
 * does.
 */
package lorviDex.launcher2;

import lorviDex.assets.UiAssets;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.ValueButton;
import lorviDex.devices.MixerDevice;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WrapLayout;
import lorviDex.model2.ItemRecord;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.launcher.LauncherSettings;
import lorviDex.ui.channel.NamedTextControl;
import lorviDex.ui2.TitledPanel;
import lorviDex.util.StringUtils;
import lorviDex.util3.IndexMapper;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

public final class MixAccessPanel extends SimpleContainer {
    private final Label mixAccessItem;
    private final RestrictionSummary summaryItem;
    /**
     * True means no restriction. It is stored as the single value -1 in the list
     * getSelectedIndices returns.
     */
    protected final Property<Boolean> mixAccessEnabled;
    private final Label consoleIpItem;
    private final NamedTextControl consoleIpField;
    public final ValueButton connectButton;
    public final ValueButton searchButton;
    private final ValueButton offlineButton;
    public final ValueButton buyProButton;
    private final Label itemLabel;
    /**
     * Mix options from the device. A key, when present, is what gets saved instead of the
     * position.
     */
    private KeyedValue<String>[] mixNames;
    /**
     * Same length and order as mixNames: flag i ticks mix i.
     */
    private Property<Boolean>[] mixFlags;

    public MixAccessPanel(ActivityNavigator activityNavigator) {
        super(activityNavigator);
        this.mixAccessItem = new Label(this.navigator, "Mix access", 1);
        this.summaryItem = new RestrictionSummary(this.navigator, "TODO");
        this.mixAccessEnabled = BaseProperty.createValue(Boolean.FALSE);
        this.consoleIpItem = new Label(this.navigator, "Console IP", 1);
        this.consoleIpField = new NamedTextControl(this.navigator, "Console IP");
        this.connectButton = new ValueButton(this.navigator, "Connect", 1);
        this.searchButton = new ValueButton(this.navigator, "Search", 0);
        this.offlineButton = new ValueButton(this.navigator, "Offline", 2);
        this.buyProButton = new ValueButton(this.navigator, "Buy pro", 3);
        this.itemLabel = new Label(activityNavigator, "", 1, 1);
        this.itemLabel.setFont(UiAssets.sizeTiny);
        addChild(this.mixAccessItem);
        addChild(this.summaryItem);
        addChild(this.consoleIpItem);
        addChild(this.consoleIpField);
        addChild(this.connectButton);
        addChild(this.searchButton);
        addChild(this.offlineButton);
        addChild(this.itemLabel);
        addChild(this.buyProButton);
        // Hidden from the start. showOff only places it in the layout while it is visible.
        this.buyProButton.setVisible(false);
    }

    /**
     * Replaces the mix arrays on every call and wires all four action buttons to one listener. It
     * then decides the restriction state from launcherSettings.mixAccess, and finally hands the
     * properties to the summary.
     */
    public final void applyState(ItemRecord itemRecord, LauncherSettings launcherSettings, MixerDevice mixerDevice, ClickListener clickListener) {
        this.itemLabel.setText(itemRecord.toString());
        this.consoleIpField.setLabelText(launcherSettings.defaultIpAddress);
        this.mixNames = mixerDevice.getOptions();
        // Every flag starts unticked. Only the stored entries below tick any of them.
        this.mixFlags = new Property[this.mixNames.length];
        for (int i = 0; i < this.mixFlags.length; i++) {
            this.mixFlags[i] = BaseProperty.createValue(Boolean.FALSE);
        }
        this.connectButton.clickListener = clickListener;
        this.searchButton.clickListener = clickListener;
        this.offlineButton.clickListener = clickListener;
        this.buyProButton.clickListener = clickListener;
        // An empty stored list and a list holding only -1 both mean unrestricted. Any other list
        // means specific mixes.
        if (this.mixNames.length != 0) {
            if (launcherSettings.mixAccess.size() == 0) {
                this.mixAccessEnabled.setValue(Boolean.TRUE, this);
            } else if (launcherSettings.mixAccess.size() == 1 && launcherSettings.mixAccess.get(0).intValue() == -1) {
                this.mixAccessEnabled.setValue(Boolean.TRUE, this);
            } else {
                this.mixAccessEnabled.setValue(Boolean.FALSE, this);
                // IndexMapper turns each stored value back into a position in mixNames. Positions
                // outside 0..length-1 are skipped, so stale entries tick nothing.
                IndexMapper indexMapper = new IndexMapper();
                indexMapper.setKeys(this.mixNames);
                for (Integer num : launcherSettings.mixAccess) {
                    int mapToIndex = indexMapper.mapToIndex(num.intValue());
                    if (mapToIndex >= 0 && mapToIndex < this.mixNames.length) {
                        this.mixFlags[mapToIndex].setValue(Boolean.TRUE, this);
                    }
                }
            }
        } else {
            // A device with no mixes hides the summary and its label and forces unrestricted. The
            // early return leaves the summary's names null, so its onClick and dispose do nothing.
            this.summaryItem.setVisible(false);
            this.mixAccessItem.setVisible(false);
            this.mixAccessEnabled.setValue(Boolean.TRUE, this);
            return;
        }
        // The summary shares these exact objects, so a change made in the selector reaches it
        // through its listener. The flags were set before the listeners were added, so the
        // onChanged call below draws the first text.
        RestrictionSummary restrictionSummary = this.summaryItem;
        KeyedValue<String>[] keyedValueArr = this.mixNames;
        Property<Boolean> property = this.mixAccessEnabled;
        Property<Boolean>[] propertyArr = this.mixFlags;
        restrictionSummary.names = keyedValueArr;
        restrictionSummary.allFlag = property;
        restrictionSummary.mixStates = propertyArr;
        property.addListener(restrictionSummary);
        for (Property<Boolean> property2 : propertyArr) {
            property2.addListener(restrictionSummary);
        }
        restrictionSummary.onChanged();
    }

    /**
     * Ticked mixes are returned in array order as their key, or as their position when they have
     * no key. For example, keys 5, 7 and none, with mixes 0 and 2 ticked, give [5, 2].
     */
    public final List<Integer> getSelectedIndices() {
        List<Integer> arrayList = new ArrayList<>();
        if (this.mixAccessEnabled.getValue().booleanValue()) {
            arrayList.add(-1);
            return arrayList;
        }
        for (int i = 0; i < this.mixFlags.length; i++) {
            if (this.mixFlags[i].getValue().booleanValue()) {
                KeyedValue<String> keyedValue = this.mixNames[i];
                if (keyedValue.hasKey()) {
                    arrayList.add(Integer.valueOf(keyedValue.key));
                } else {
                    arrayList.add(Integer.valueOf(i));
                }
            }
        }
        // Nothing ticked falls back to unrestricted and also sets the flag, so the panel shows the
        // same state that is returned.
        if (arrayList.size() == 0) {
            this.mixAccessEnabled.setValue(Boolean.TRUE, this);
            arrayList.add(-1);
        }
        return arrayList;
    }

    /**
     * Returns the field text only when onChanged reports true, and null otherwise, so callers must
     * accept null.
     */
    public final String getConsoleIp() {
        if (this.consoleIpField.onChanged()) {
            return this.consoleIpField.getText();
        }
        return null;
    }

    @Override
    public final void showOff() {
        // Controls take a third of the panel width and 1.4 item sizes in height. For example, a
        // width of 900 gives 300-wide controls.
        float controlWidth = this.width / 3.0f;
        float controlHeight = Layout.itemSize * 1.4f;
        // Three rows are stacked with spacing. The first two have a label group on the left and a
        // button on the right. The third holds the offline and buy-pro buttons on the right.
        LinearLayout column = new LinearLayout2(2, Layout.spacing);
        column.crossAlign = 1;
        ConstraintLayout constraintLayout = new ConstraintLayout(0.0f);
        LinearLayout mixAccessGroup = new LinearLayout2(2, 0.0f);
        mixAccessGroup.crossAlign = 2;
        mixAccessGroup.addChild(this.mixAccessItem);
        this.summaryItem.setSize(controlWidth, controlHeight);
        mixAccessGroup.addChild(this.summaryItem);
        constraintLayout.setLeft(mixAccessGroup.asLayout());
        this.searchButton.setSize(controlWidth, controlHeight);
        constraintLayout.setRight(this.searchButton);
        constraintLayout.measureHeight();
        column.addChild(constraintLayout.asLayout());
        ConstraintLayout constraintLayout2 = new ConstraintLayout(0.0f);
        LinearLayout consoleIpGroup = new LinearLayout2(2, 0.0f);
        consoleIpGroup.crossAlign = 2;
        consoleIpGroup.addChild(this.consoleIpItem);
        this.consoleIpField.setSize(controlWidth, controlHeight);
        consoleIpGroup.addChild(this.consoleIpField);
        constraintLayout2.setLeft(consoleIpGroup.asLayout());
        this.connectButton.setSize(controlWidth, controlHeight);
        constraintLayout2.setRight(this.connectButton);
        constraintLayout2.measureHeight();
        column.addChild(constraintLayout2.asLayout());
        ConstraintLayout constraintLayout3 = new ConstraintLayout(0.0f);
        LinearLayout buttonColumn = new LinearLayout2(2, Layout.spacing);
        buttonColumn.crossAlign = 1;
        buttonColumn.addChild(this.offlineButton);
        this.offlineButton.setSize(controlWidth, controlHeight);
        // Visibility is checked only here, so showOff must run again after buyProButton is shown.
        if (this.buyProButton.visible) {
            buttonColumn.addChild(this.buyProButton);
        }
        constraintLayout3.setRight(buttonColumn.asLayout());
        constraintLayout3.measureHeight();
        column.addChild(constraintLayout3.asLayout());
        // The stacked rows fill the centre and the item label is pinned to the bottom, with
        // spacing between them.
        ConstraintLayout constraintLayout4 = new ConstraintLayout(Layout.spacing);
        constraintLayout4.center = column.asLayout();
        constraintLayout4.setBottom(this.itemLabel);
        constraintLayout4.onBounds(this.x, this.y, this.width, this.height);
    }

    /**
     * The panel itself takes no pointer, and moveTo and endDrag below ignore drags.
     */
    @Override
    public final boolean hit(float x, float y, int pointer) {
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {
    }

    @Override
    public final void endDrag(float x, float y) {
    }

    /**
     * Button whose label summarizes the mix restriction. applyState fills its three fields and
     * registers it as a listener on the all flag and on each mix flag. Every change then redraws
     * the text through onChanged.
     */
    static final class RestrictionSummary extends ValueButton implements ChangeListener {
        KeyedValue<String>[] names;
        Property<Boolean> allFlag;
        Property<Boolean>[] mixStates;

        public RestrictionSummary(ActivityNavigator activityNavigator, String str) {
            super(activityNavigator, str, 0);
        }

        @Override // lorviDex.property.ChangeListener
        public final void dataChanged(Object data, Object source, Object origin) {
            onChanged();
        }

        @Override
        public final void dispose() {
            super.dispose();
            // allFlag is still null when applyState never wired this summary, for example for a
            // device with no mixes, so there are no listeners to remove.
            if (this.allFlag == null) {
                return;
            }
            this.allFlag.removeListener(this);
            for (Property<Boolean> property : this.mixStates) {
                property.removeListener(this);
            }
        }

        /**
         * Opens a new MixSelector over the same property objects, so its edits go straight into
         * the panel's state.
         */
        @Override
        public final void onClick(int i) {
            if (this.names == null) {
                return;
            }
            MixSelector mixSelector = new MixSelector(this.navigator, this.names);
            Property<Boolean> property = this.allFlag;
			Property<Boolean>[] propertyArr = this.mixStates;
            mixSelector.mixOptionFlags = propertyArr;
            mixSelector.allMixFlag = property;
            // Each mix checkbox is bound to the flag at the same index. The selector's listener
            // goes on every flag, and ticked flags are counted along the way.
            for (int index = 0; index < mixSelector.mixItems.length; index++) {
                mixSelector.mixItems[index].bindState(propertyArr[index]);
            }
            int tickedCount = 0;
            for (Property<Boolean> property2 : propertyArr) {
                property2.addListener(mixSelector.listener);
                if (property2.getValue().booleanValue()) {
                    tickedCount++;
                }
            }
            // The starting mode is picked from the current flags: 0 when all is set, 2 when more
            // than one mix is ticked, and 1 otherwise, including none ticked. This runs after both
            // selector fields are assigned, because changing mode calls the selector's
            // dataChanged, which reads them.
            if (mixSelector.allMixFlag.getValue().booleanValue()) {
                mixSelector.mixMode.setValue(0, mixSelector);
            } else if (tickedCount > 1) {
                mixSelector.mixMode.setValue(2, mixSelector);
            } else {
                mixSelector.mixMode.setValue(1, mixSelector);
            }
            mixSelector.attachRows();
        }

        /**
         * Builds the label from runs of ticked neighbours. With names A, B, C, D and flags T, T,
         * F, T, the runs are 0-1 and 3, giving "Custom\nA-B, D".
         */
        public final void onChanged() {
            if (this.allFlag.getValue().booleanValue()) {
                setLabelText("No restrictions");
                return;
            }
            ArrayList arrayList = new ArrayList();
            int runStart = -1;
            int runEnd = -1;
            int tickedCount = 0;
            int index = 0;
            // A ticked index right after runEnd extends the current run. Any gap first closes the
            // previous run into the list, then starts a new run at this index.
            while (true) {
                Property<Boolean>[] propertyArr = this.mixStates;
                if (index >= propertyArr.length) {
                    break;
                }
                if (propertyArr[index].getValue().booleanValue()) {
                    tickedCount++;
                    if (runEnd != -1) {
                        if (index - runEnd != 1) {
                            arrayList.add(rangeText(runStart, runEnd));
                            runStart = index;
                        }
                    } else {
                        runStart = index;
                    }
                    runEnd = index;
                }
                index++;
            }
            // The last run is only closed here, after the loop. runStart stays -1 when nothing is
            // ticked.
            if (runStart != -1) {
                arrayList.add(rangeText(runStart, runEnd));
            }
            // With zero or one ticked mix, the heading is "Personal monitor". With zero, the list
            // after the line break is empty.
            String modeName = tickedCount > 1 ? "Custom" : "Personal monitor";
            setLabelText(modeName + '\n' + StringUtils.join(", ", arrayList));
        }

        /**
         * Gives a single name for a one-mix run, or "first-last" joined by a hyphen.
         */
        private String rangeText(int first, int last) {
            String firstName = this.names[first].value;
            if (last == first) {
                return firstName;
            }
            return firstName + '-' + this.names[last].value;
        }
    }

    /**
     * Mix Access dialog with three mode checkboxes and one checkbox per mix in a scroll pane. The
     * mode checkboxes are exclusive because each is bound to one value of mixMode. The selector
     * listens to mixMode, and MixListener listens to each mix flag. Both fields shared with the
     * panel are assigned by RestrictionSummary.onClick after construction, so mixMode must not
     * change before then.
     */
    static final class MixSelector extends TitledPanel implements ChangeListener {
        private final CheckBox noRestrictions;
        private final CheckBox personalMonitor;
        private final CheckBox custom;
        final CheckBox[] mixItems;
        Property<Boolean>[] mixOptionFlags;
        Property<Boolean> allMixFlag;
        final MixListener listener;
        private final ScrollPane options;
        /**
         * 0 means no restrictions, 1 personal monitor, 2 custom.
         */
        final Property<Integer> mixMode;

        public MixSelector(ActivityNavigator activityNavigator, KeyedValue<String>[] keyedValueArr) {
            super(activityNavigator);
            this.noRestrictions = new CheckBox(this.navigator, "No restrictions");
            this.personalMonitor = new CheckBox(this.navigator, "Personal monitor");
            this.custom = new CheckBox(this.navigator, "Custom");
            this.options = new VerticalScrollPane(this.navigator);
            this.mixMode = BaseProperty.createValue(0);
            this.listener = new MixListener();
            setTitle("Mix Access");
            this.noRestrictions.bindState(new IntEqualsBinding(this.mixMode, 0));
            this.personalMonitor.bindState(new IntEqualsBinding(this.mixMode, 1));
            this.custom.bindState(new IntEqualsBinding(this.mixMode, 2));
            this.mixMode.addListener(this);
            this.mixItems = new CheckBox[keyedValueArr.length];
            for (int i = 0; i < this.mixItems.length; i++) {
                CheckBox checkBox = new CheckBox(activityNavigator, keyedValueArr[i].value);
                this.options.addChild(checkBox);
                this.mixItems[i] = checkBox;
            }
            addChild(this.options);
            addChild(this.noRestrictions);
            addChild(this.personalMonitor);
            addChild(this.custom);
        }

        /**
         * Runs on each mode change. allMixFlag becomes true only for mode 0. Changes here pass
         * this selector as source, so MixListener skips them.
         */
        @Override // lorviDex.property.ChangeListener
        public final void dataChanged(Object data, Object source, Object origin) {
            Integer num = (Integer) data;
            this.allMixFlag.setValue(Boolean.valueOf(num.intValue() == 0), this);
            // Mode 0 clears every mix flag and hides the mix checkboxes, so getSelectedIndices
            // returns only -1.
            if (num.intValue() == 0) {
                for (Property<Boolean> property : this.mixOptionFlags) {
                    property.setValue(Boolean.FALSE, this);
                }
                for (CheckBox checkBox : this.mixItems) {
                    checkBox.setVisible(false);
                }
                return;
            }
            // Flags F, T, T become F, T, F when switching to mode 1.
            if (num.intValue() == 1) {
                // keep only the first selected mix
                boolean keptFirst = false;
                for (Property<Boolean> property2 : this.mixOptionFlags) {
                    if (property2.getValue().booleanValue()) {
                        if (!keptFirst) {
                            keptFirst = true;
                        } else {
                            property2.setValue(Boolean.FALSE, this);
                        }
                    }
                }
            }
            // Modes 1 and 2 both reach this point and show the mix checkboxes again.
            CheckBox[] checkBoxArr = this.mixItems;
            for (CheckBox checkBox2 : checkBoxArr) {
                checkBox2.setVisible(true);
            }
        }

        /**
         * Closing is refused while the all flag is off and no mix is ticked. In that case the user
         * is told to select a mix and the dialog stays open.
         */
        @Override
        public final void dismiss() {
            if (!this.allMixFlag.getValue().booleanValue()) {
                Property<Boolean>[] propertyArr = this.mixOptionFlags;
                int length = propertyArr.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (propertyArr[i].getValue().booleanValue()) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i >= length) {
                    lorviDex.event.ParamBus.notify("Select a mix", 0);
                    return;
                }
            }
            super.dismiss();
        }

        /**
         * Removes the listener that RestrictionSummary.onClick added to each shared flag, so the
         * flags stop calling this selector after it is disposed.
         */
        @Override
        public final void dispose() {
            super.dispose();
            for (Property<Boolean> property : this.mixOptionFlags) {
                property.removeListener(this.listener);
            }
        }

        /**
         * The mode checkboxes are spread along the top. The mix checkboxes wrap inside the scroll
         * pane, which fills the centre.
         */
        @Override
        public final void layoutContent(float x, float y, float width, float height) {
            LinearLayout create = new SpreadLayout(2, Layout.spacing);
            create.addChild(this.noRestrictions);
            create.addChild(this.personalMonitor);
            create.addChild(this.custom);
            WrapLayout wrapLayout = new WrapLayout();
            for (CheckBox checkBox : this.mixItems) {
                wrapLayout.addChild(checkBox);
            }
            ConstraintLayout constraintLayout = new ConstraintLayout(Layout.spacing);
            constraintLayout.setTop(create.asLayout());
            OverlayLayout overlayLayout = new OverlayLayout(wrapLayout.asLayout(), this.options);
            overlayLayout.showOverlay = true;
            constraintLayout.center = overlayLayout;
            constraintLayout.onBounds(x, y, width, height);
        }

        /**
         * Keeps a single tick in personal monitor mode. When a flag changes from outside the
         * selector, such as a user tick, every other ticked flag is cleared. The changed property
         * arrives as origin and is kept.
         */
        final class MixListener implements ChangeListener {
            @Override // lorviDex.property.ChangeListener
            public final void dataChanged(Object data, Object source, Object origin) {
                // Clears issued by the selector itself carry it as source, so this test stops them
                // from starting another round.
                if (source != MixSelector.this && MixSelector.this.mixMode.getValue().intValue() == 1) {
                    for (Property<Boolean> property : MixSelector.this.mixOptionFlags) {
                        if (property != origin && property.getValue().booleanValue()) {
                            property.setValue(Boolean.FALSE, MixSelector.this);
                        }
                    }
                }
            }
        }
    }
}
