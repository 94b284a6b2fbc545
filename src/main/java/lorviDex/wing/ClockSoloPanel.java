/*
 * Builds a settings page made of framed sections: audio clock (clock and sync selectors), input
 * select (Main and Alt checkboxes), a preferences list of labelled on/off rows, and solo options
 * that pair captions with cue selectors. The constructor creates every widget once and registers
 * each one as a child. createTarget then wraps those same widgets in a fresh tree of layout
 * objects, and showOff runs that tree over the panel's current bounds. createTarget reads the
 * final fields, so it relies on the constructor having filled them, and each call builds a new
 * tree instead of reusing an earlier one.
 */
package lorviDex.wing;

import lorviDex.channel13.CheckBox;
import lorviDex.widget.SimpleContainer;
import lorviDex.mn.Layout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.selectors.SignalListBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.spacing.Spacer;
import lorviDex.label.Label;
import lorviDex.mq.ScrollableView;

public final class ClockSoloPanel extends SimpleContainer {
    /**
     * Frame and title pairs like this one are not placed as layout children. createTarget hands
     * them to a ScaffoldLayout as its frame and title.
     */
    public final Panel audioClockFrame;
    public final Label audioClockLabel;
    public final Panel clockFrame;
    public final Label clockLabel;
    /**
     * The clock and sync selectors both sit inside the audio clock section, each in its own framed
     * sub-section.
     */
    public final SignalListBase clockSelector;
    public final Panel syncFrame;
    public final Label syncLabel;
    public final SignalListBase syncSelector;
    public final Panel inputSelectFrame;
    public final Label inputSelectLabel;
    /**
     * Main and Alt are laid out side by side under the input select title.
     */
    public final CheckBox mainButton;
    public final CheckBox altButton;
    public final Panel preferencesFrame;
    public final Label preferencesLabel;
    /**
     * Preference rows; each ToggleLabel carries its own fixed-width label and its own On checkbox.
     */
    public final ToggleLabel mainBusLink;
    public final ToggleLabel dcaMutegroups;
    public final ToggleLabel mutegroupSipOverride;
    public final ToggleLabel startupMainMute;
    public final Panel soloFrame;
    public final Label soloLabel;
    /**
     * The five solo captions get the same fixed width. At density 1.5 each caption is 150 units
     * wide, so every solo row has an equal caption column.
     */
    public final Label soloMode;
    public final SignalListBase soloSelector;
    public final Label channelSolo;
    /**
     * Each cue selector is paired with the caption declared just before it, in one row in
     * createTarget.
     */
    public final CueSelectPanel channelSoloButton;
    public final Label busSolo;
    public final CueSelectPanel busSoloButton;
    public final Label mainSolo;
    public final CueSelectPanel mainSoloButton;
    public final Label matrixSolo;
    public final CueSelectPanel matrixSoloButton;

    /**
     * Widgets are created in display order, and each is added as a child right after it is
     * created. This child registration is separate from the layout tree that createTarget builds
     * later.
     */
    public ClockSoloPanel(ActivityNavigator navigator) {
        super(navigator);
        audioClockFrame = new Panel(navigator);
        addChild(audioClockFrame);

        audioClockLabel = new Label(navigator, "Audio clock");
        addChild(audioClockLabel);

        clockFrame = new Panel(navigator);
        addChild(clockFrame);

        clockLabel = new Label(navigator, "Clock");
        addChild(clockLabel);

        clockSelector = new SignalListBase(navigator);
        addChild(clockSelector);

        syncFrame = new Panel(navigator);
        addChild(syncFrame);

        syncLabel = new Label(navigator, "Sync");
        addChild(syncLabel);

        syncSelector = new SignalListBase(navigator);
        addChild(syncSelector);

        inputSelectFrame = new Panel(navigator);
        addChild(inputSelectFrame);

        inputSelectLabel = new Label(navigator, "Input select");
        addChild(inputSelectLabel);
        mainButton = new CheckBox(navigator, "Main");
        addChild(mainButton);

        altButton = new CheckBox(navigator, "Alt");
        addChild(altButton);

        preferencesFrame = new Panel(navigator);
        addChild(preferencesFrame);
        preferencesLabel = new Label(navigator, "Preferences");
        addChild(preferencesLabel);

        mainBusLink = new ToggleLabel(navigator, "Main bus link");
        addChild(mainBusLink);

        dcaMutegroups = new ToggleLabel(navigator, "DCA mutegroups");
        addChild(dcaMutegroups);

        mutegroupSipOverride = new ToggleLabel(navigator, "Mutegrp / SIP override");
        addChild(mutegroupSipOverride);

        startupMainMute = new ToggleLabel(navigator, "Startup main mute");
        addChild(startupMainMute);

        soloFrame = new Panel(navigator);
        addChild(soloFrame);

        soloLabel = new Label(navigator, "Solo");
        addChild(soloLabel);

        soloMode = new Label(navigator, "Solo mode");
        soloMode.setWidth(100.0f * Layout.density);
        soloMode.setAlign(1);
        addChild(soloMode);

        soloSelector = new SignalListBase(navigator);
        addChild(soloSelector);

        channelSolo = new Label(navigator, "Channel solo");
        channelSolo.setWidth(100.0f * Layout.density);
        channelSolo.setAlign(1);
        addChild(channelSolo);

        channelSoloButton = new CueSelectPanel(navigator);
        addChild(channelSoloButton);

        busSolo = new Label(navigator, "Bus solo");
        busSolo.setWidth(100.0f * Layout.density);
        busSolo.setAlign(1);
        addChild(busSolo);

        busSoloButton = new CueSelectPanel(navigator);
        addChild(busSoloButton);

        mainSolo = new Label(navigator, "Main solo");
        mainSolo.setWidth(100.0f * Layout.density);
        mainSolo.setAlign(1);
        addChild(mainSolo);

        mainSoloButton = new CueSelectPanel(navigator);
        addChild(mainSoloButton);

        matrixSolo = new Label(navigator, "Matrix solo");
        matrixSolo.setWidth(100.0f * Layout.density);
        matrixSolo.setAlign(1);
        addChild(matrixSolo);

        matrixSoloButton = new CueSelectPanel(navigator);
        addChild(matrixSoloButton);
    }

    /**
     * Builds a new layout tree on every call and applies the panel's x, y, width and height to it.
     * Nothing from an earlier call is kept.
     */
    @Override
    public final void showOff() {
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        // Outer row, in order: an opening spacer, the audio clock and input column, preferences,
        // solo, and a closing spacer.
        SpreadLayout spreadLayout = new SpreadLayout(2, Layout.density * 1.0f);
        spreadLayout.addChild(new Spacer(navigator));

        // Left column that stacks the audio clock section above the input select section, with one
        // density unit between them.
        LinearLayout2 linearLayout = new LinearLayout2(0, Layout.density * 1.0f);
        linearLayout.crossAlign = 0;
        ScaffoldLayout scaffoldLayout = new ScaffoldLayout();
        scaffoldLayout.frame = audioClockFrame;
        scaffoldLayout.title = audioClockLabel;

        // Inner column that holds the clock and sync scaffolds inside the audio clock frame.
        LinearLayout2 linearLayout2 = new LinearLayout2(0, Layout.density * 1.0f);
        ScaffoldLayout scaffoldLayout2 = new ScaffoldLayout();
        scaffoldLayout2.frame = clockFrame;
        scaffoldLayout2.title = clockLabel;
        scaffoldLayout2.addChild(clockSelector);
        // Each layout here is finished in the same order: set frame and title, add children, call
        // asLayout, then add it to its parent.
        scaffoldLayout2.asLayout();
        linearLayout2.addChild(scaffoldLayout2);
        ScaffoldLayout scaffoldLayout3 = new ScaffoldLayout();
        scaffoldLayout3.frame = syncFrame;
        scaffoldLayout3.title = syncLabel;
        scaffoldLayout3.addChild(syncSelector);
        scaffoldLayout3.asLayout();
        linearLayout2.addChild(scaffoldLayout3);
        linearLayout2.asLayout();
        scaffoldLayout.addChild(linearLayout2);
        scaffoldLayout.asLayout();
        linearLayout.addChild(scaffoldLayout);

        ScaffoldLayout scaffoldLayout4 = new ScaffoldLayout();
        scaffoldLayout4.frame = inputSelectFrame;
        scaffoldLayout4.title = inputSelectLabel;
        // Main and Alt share one horizontal group with a one-unit gap.
        SpreadLayout spreadLayout2 = new SpreadLayout(0, Layout.density * 1.0f);
        spreadLayout2.addChild(mainButton);
        spreadLayout2.addChild(altButton);
        spreadLayout2.asLayout();
        scaffoldLayout4.addChild(spreadLayout2);
        scaffoldLayout4.asLayout();
        linearLayout.addChild(scaffoldLayout4);
        linearLayout.asLayout();
        spreadLayout.addChild(linearLayout);

        ScaffoldLayout scaffoldLayout5 = new ScaffoldLayout();
        scaffoldLayout5.frame = preferencesFrame;
        scaffoldLayout5.title = preferencesLabel;

        // Preference rows stack with a gap of 10 density units, which is 20 units at density 2.
        LinearLayout2 linearLayout3 = new LinearLayout2(0, Layout.density * 10.0f);
        linearLayout3.crossAlign = 1;
        linearLayout3.addChild(mainBusLink);
        linearLayout3.addChild(dcaMutegroups);
        linearLayout3.addChild(mutegroupSipOverride);
        linearLayout3.addChild(startupMainMute);
        linearLayout3.asLayout();
        scaffoldLayout5.addChild(linearLayout3);
        scaffoldLayout5.asLayout();

        spreadLayout.addChild(scaffoldLayout5);
        ScaffoldLayout scaffoldLayout6 = new ScaffoldLayout();
        scaffoldLayout6.frame = soloFrame;
        scaffoldLayout6.title = soloLabel;

        LinearLayout2 linearLayout4 = new LinearLayout2(0, Layout.density * 10.0f);
        linearLayout4.crossAlign = 1;
        // Each solo row puts a caption next to its control with no gap. The first row holds the
        // solo mode selector, and the other four hold cue selectors.
        SpreadLayout spreadLayout3 = new SpreadLayout(2, Layout.density * 0.0f);
        spreadLayout3.addChild(soloMode);
        spreadLayout3.addChild(soloSelector);
        spreadLayout3.asLayout();
        linearLayout4.addChild(spreadLayout3);

        SpreadLayout spreadLayout4 = new SpreadLayout(2, Layout.density * 0.0f);
        spreadLayout4.addChild(channelSolo);
        spreadLayout4.addChild(channelSoloButton);
        spreadLayout4.asLayout();
        linearLayout4.addChild(spreadLayout4);
        SpreadLayout spreadLayout5 = new SpreadLayout(2, Layout.density * 0.0f);
        spreadLayout5.addChild(busSolo);
        spreadLayout5.addChild(busSoloButton);
        spreadLayout5.asLayout();
        linearLayout4.addChild(spreadLayout5);
        SpreadLayout spreadLayout6 = new SpreadLayout(2, Layout.density * 0.0f);
        spreadLayout6.addChild(mainSolo);
        spreadLayout6.addChild(mainSoloButton);
        spreadLayout6.asLayout();
        linearLayout4.addChild(spreadLayout6);
        SpreadLayout spreadLayout7 = new SpreadLayout(2, Layout.density * 0.0f);
        spreadLayout7.addChild(matrixSolo);
        spreadLayout7.addChild(matrixSoloButton);
        spreadLayout7.asLayout();
        linearLayout4.addChild(spreadLayout7);
        linearLayout4.asLayout();
        scaffoldLayout6.addChild(linearLayout4);
        scaffoldLayout6.asLayout();
        spreadLayout.addChild(scaffoldLayout6);
        // A closing spacer matches the opening one, so the three sections sit between two spacers.
        spreadLayout.addChild(new Spacer(navigator));
        spreadLayout.asLayout();

        return spreadLayout;
    }
}
