/*
 * Builds the common item-settings screen: label text, margin, two visibility selectors, and a
 * draggable list of the item's actions with an Add Action button. The constructor registers every
 * child once. bind runs after ActionPanel.bind has snapshotted the item into currentAction, and it
 * wires each control to a preference keyed in that snapshot, which ActionPanel.dispose loads back
 * into the item. populate refills the action list, and showOff arranges the rows supplied by
 * createRows and createExtraRows, which subclasses extend to add or replace controls.
 */
package lorviDex.settings6;

import lorviDex.action.Action;
import lorviDex.channel13.ValueButton;
import lorviDex.on.DraggableListPanel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.label.Label;
import lorviDex.layout3.BaseLayout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.panel2.Panel;
import lorviDex.prefs.IntegerPreference;
import lorviDex.prefs.StringPreference;
import lorviDex.mq.ScrollableView;
import lorviDex.selectors.SignalListBase;
import lorviDex.widgets.SizedWidget;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.util3.KeyedValue;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ScrollPositionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for a common action panel
 */
public class BaseSettings extends ActionPanel implements ScrollPositionListener {

    /**
     * Field initializers run after the superclass constructor returns, so navigator is already set
     * when these widgets are created.
     */
    private final Label layoutTitle = new Label(navigator, "Layout");
    private final Label labelTitle = new Label(navigator, "Label");
    private final TextInputControl labelField = new TextInputControl(navigator, "Label");

    private final Label visibilityTitle = new Label(navigator, "Visibility");
    private final SignalListBase sofVisibilitySelector = new SignalListBase(navigator);
    private final SignalListBase orientationVisibilitySelector = new SignalListBase(navigator);

    protected final Label marginTitle = new Label(navigator, "Margin");
    protected final SignalListBase marginSelector = new SignalListBase(navigator);

    private final DraggableListPanel actionsEditor = new DraggableListPanel(navigator, this);
    private final Label actionsTitle = new Label(navigator, "Actions");
    private final ValueButton addActionButton = new ValueButton(navigator, "Add Action", -1);
    private final Label behaviourTitle = new Label(navigator, "Behaviour");

    private final Panel headerSpacer = new Panel(navigator);
    private final Panel actionsSpacer = new Panel(navigator);
    private final Panel behaviourSpacer = new Panel(navigator);

    public BaseSettings(ActivityNavigator context) {
        super(context);
        addChild(actionsSpacer);
        addChild(behaviourSpacer);
        addChild(headerSpacer);
        addChild(actionsTitle);
        addChild(addActionButton);
        addChild(actionsEditor);

        addChild(layoutTitle);
        addChild(labelField);
        addChild(labelTitle);

        addChild(sofVisibilitySelector);
        addChild(orientationVisibilitySelector);
        addChild(visibilityTitle);
        addChild(behaviourTitle);

        addChild(marginTitle);
        addChild(marginSelector);

        // Gives the multiline label input room for two and a half text baselines; a baseline of 20
        // yields a height of 50.
        labelField.setHeight(labelField.getLabel().baseline * 2.5f);
        labelField.multiline = true;
    }

    @Override
    public void bind(Widget<?> item, ClickListener callback, IndexChangeListener index, ScrollPositionListener listener) {
        super.bind(item, callback, index, listener);

        // Items with a positive default height get an actions editor wired to the caller's click
        // and index listeners. Otherwise the editor is hidden, and showOff then leaves out the
        // whole actions section because it checks actionsEditor.visible.
        if (item.getDefaultHeight() > 0) {
            actionsEditor.list.clickListener = callback;
            actionsEditor.setCallback(index);

            addActionButton.clickListener = callback;
            populate(item);
        } else {
            actionsEditor.setVisible(false);
        }

        // Offers four margin choices labelled 0 to 3, bound to the "margin" key of the snapshot.
        marginSelector.bindParameter(new IntegerPreference("margin", currentAction), new String[]{"0", "1", "2", "3"});

        labelField.bindTextSource(new StringPreference("label", currentAction));

        // Stored values are the numbers paired with each label, so choosing "Only SoF" saves 1
        // under "vsc".
        sofVisibilitySelector.bindOptions(new IntegerPreference("vsc", currentAction),
                new KeyedValue[]{KeyedValue.of("Always", 0),
                KeyedValue.of("Only SoF", 1),
                KeyedValue.of("Not SoF", 2)});

        // Orientation visibility follows the same scheme under "vs": 0 for always, 1 for
        // landscape, 2 for portrait.
        orientationVisibilitySelector.bindOptions(new IntegerPreference("vs", currentAction),
                new KeyedValue[]{KeyedValue.of("Always", 0),
                KeyedValue.of("Landscape", 1),
                KeyedValue.of("Portrait", 2)});
    }

    @Override
    public void populate(Widget<?> item) {
        // Rebuilds the list from scratch so repeated calls do not duplicate entries. Titles appear
        // in the item's binding order, and an item without bindings leaves the list empty.
        actionsEditor.list.children.clear();
        for (Action binding : item.getBindings()) {
            actionsEditor.addItem(binding.getTitle());
        }
        actionsEditor.relayoutIfReady();
    }

    @Override
    public final void showOff() {
        float gap = Layout.gap;

        // A placeholder widget with weight 1 reserves the settings area. When the actions editor
        // is visible, the actions section is added after it with weight 0.5. The placeholder's
        // resulting bounds later frame the settings content.
        WeightedLayout target = new WeightedLayout(1);
        SizedWidget proto = new SizedWidget(navigator);
        target.addChild(proto, 1f);
        // Actions header and list, only while the actions editor is shown
        if (actionsEditor.visible) {
            ConstraintLayout actionsHeader = new ConstraintLayout(gap * 2f);
            {
                LinearLayout actionsHeaderContent = new LinearLayout2(0, gap);
                actionsHeaderContent.crossAlign = 1;
                actionsHeaderContent.addChild(actionsTitle);
                actionsHeaderContent.addChild(addActionButton);
                actionsHeaderContent.asLayout();
                actionsHeader.setTop(actionsHeaderContent);
            }
            {
                PaddingLayout lhsPadding = new PaddingLayout(actionsEditor);
                OverlayLayout lhsPaddingAdvanced = new OverlayLayout(lhsPadding.asLayout(), headerSpacer);
                actionsHeader.center = lhsPaddingAdvanced.asLayout();
            }
            actionsHeader.asLayout();
            target.addChild(actionsHeader, .5f);
        }

        target.asLayout();
        // Laying out the weighted container first is what gives proto its width and height, which
        // the lines below read.
        target.onBounds(x, y, width - gap, height - gap);

        float xLeft = x + gap;
        float yTop = y;
        // Insets the content by one gap on each horizontal side and trims one gap at the bottom; a
        // proto 400 wide with a gap of 8 gives w = 384.
        float w = proto.width - gap * 2;
        float h = proto.height - gap;

        float whiteSpaceDecoration = Layout.gap;

        LinearLayout content = new LinearLayout2(2, 0f);
        content.crossAlign = 1;

        SpreadLayout cells = new SpreadLayout(0, 4f * whiteSpaceDecoration);
        cells.crossAlign = 2;

        LinearLayout appearanceContent = new LinearLayout2(0, 0f);

        appearanceContent.addChild(layoutTitle);
        // Collect the settings options
        List<ScrollableView> cellButtons = createRows();
        // Arrange the cells in rows of four
        double n = cellButtons.size();
        // Groups the rows into lines of four, with i << 2 being i * 4. With 5 rows, rows = 2: the
        // first line takes indices 0 to 3, and the second, at offset 4 with spread min(4, 1) = 1,
        // takes index 4.
        int rows = (int) Math.ceil(n / 4d);
        LinearLayout cellColumns = new LinearLayout2(0, Layout.gap);
        for (int i = 0; i < rows; i++) {
            SpreadLayout rowLayout = new SpreadLayout(0, whiteSpaceDecoration * 4f);
            rowLayout.crossAlign = 2;
            int offset = i << 2;
            int spread = Math.min(4, cellButtons.size() - offset);
            for (int j = 0; j < spread; j++) {
                rowLayout.addChild(cellButtons.get(j + offset));
            }
            cellColumns.addChild(rowLayout.asLayout());
        }
        PaddingLayout approearanceContentPadded = new PaddingLayout(cellColumns.asLayout());
        OverlayLayout approearanceContentAdvanced = new OverlayLayout(approearanceContentPadded.asLayout(), actionsSpacer);
        appearanceContent.addChild(approearanceContentAdvanced.asLayout());

        content.addChild(appearanceContent.asLayout());

        SpreadLayout behaviourContentNested = new SpreadLayout(0, 4f * whiteSpaceDecoration);
        behaviourContentNested.crossAlign = 2;

        LinearLayout behaviourContent = new LinearLayout2(0, 0f);
        behaviourContent.addChild(behaviourTitle);

        // Collect the settings options for Behaviour
        List<ScrollableView> trackButtons = createExtraRows();

        // Unlike the appearance rows, behaviour rows all go into a single spread line with no
        // grouping into fours.
        for (ScrollableView button : trackButtons) {
            behaviourContentNested.addChild(button);
        }

        PaddingLayout behaviourContentNestedPadded = new PaddingLayout(behaviourContentNested.asLayout());
        OverlayLayout behaviourContentNestedAdvanced = new OverlayLayout(behaviourContentNestedPadded.asLayout(), behaviourSpacer);
        behaviourContent.addChild(behaviourContentNestedAdvanced.asLayout());

        // The base list is empty, so the Behaviour heading and its rows appear only for subclasses
        // whose createExtraRows returns at least one row.
        if (trackButtons.size() > 0) {
            // Add the Behaviour area to the main container
            content.addChild(behaviourContent.asLayout());
        }

        content.asLayout().onBounds(xLeft, yTop, w, h);
    }

    /**
     * Default rows in display order are label, then margin, then both visibility selectors in one
     * row. Subclasses append to this list or build their own.
     */
    protected List<ScrollableView> createRows() {
        List<ScrollableView> target = new ArrayList<>();
        target.add(row(labelTitle, labelField));
        target.add(row(marginTitle, marginSelector));
        target.add(row(visibilityTitle, sofVisibilitySelector, orientationVisibilitySelector));
        return target;
    }

    /**
     * Hook for the Behaviour section, empty here.
     */
    protected List<ScrollableView> createExtraRows() {
        return new ArrayList<>();
    }

    /**
     * Puts the title first and then each field in argument order, in one linear layout with no
     * spacing.
     */
    protected static BaseLayout row(ScrollableView title, ScrollableView... fields) {
        LinearLayout target = new LinearLayout2(0, 0f);
        target.addChild(title);
        for (ScrollableView field : fields) {
            target.addChild(field);
        }
        return target.asLayout();
    }

    /**
     * The null check covers a scroll that arrives before bind has run, or a bind that passed a
     * null listener.
     */
    @Override public final void onScroll(int x, int y) {
        if (listener != null) listener.onScroll(x, y);
    }
}
