/*
 * Builds an editing form for an Action's parameters, with one row per top-level item of the tree
 * built by the action. Each row has a label and an editor bound to the Settings object returned by
 * the action's save method. setData builds the rows and lays them out, and dispose hands the
 * settings back through applySettings. showOff stacks the rows in a WeightedLayout using per-row
 * weights.
 */
package lorviDex.levels;

import lorviDex.mn.Layout;
import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.panel2.Panel;
import lorviDex.prefs.BooleanPreference;
import lorviDex.prefs.StringPreference;
import lorviDex.settings.Settings;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LevelsPanel extends SimpleContainer {

    private Action source;
    private Settings levelsColor;
    private final List<Component> levelViews = new ArrayList<>();
    private final List<Label> labels = new ArrayList<>();
    private final List<Panel> meters = new ArrayList<>();
    private float[] weights = new float[0];

    public LevelsPanel(ActivityNavigator navigator) {
        super(navigator);
        this.position.width = Layout.unitWidth;
        this.position.height = -1;
    }

    /**
     * Clears the children and rebuilds the rows from the action's parameter tree after applying
     * tabId to its root and expanding it.
     */
    public final void setData(Action data, int tabId) {
        children.clear();
        source = data;
        levelsColor = data.save();
        MenuItem root = data.buildParameters();
        root.setLevel(tabId);
        root.expand();
        // Every row starts with weight 1; choice rows are raised to their column count, so a tree
        // with 3 columns weighs 3 against a checkbox's 1.
        float[] weights = new float[root.children.size()];
        Arrays.fill(weights, (float) 1);
        this.weights = weights;
        for (MenuItem c : root.children) {
            // Every item gets a Panel, which showOff overlays with that row's editor.
            Panel panel = new Panel(navigator);
            meters.add(panel);
            addChild(panel);
            // type 2: on/off option, type 3: text option, type 1: nested choice
            if (c.type == 2) {
                Label label = new Label(navigator, c.label);
                labels.add(label);
                addChild(label);

                CheckBox checkBox = new CheckBox(navigator, c.label);
                // The checkbox state is kept in levelsColor under the item's key, so dispose can
                // apply it.
                checkBox.bindState(new BooleanPreference(c.key, levelsColor));
                levelViews.add(checkBox);
                addChild(checkBox);
            } else if (c.type == 3) {
                Label label = new Label(navigator, c.label);
                labels.add(label);
                addChild(label);

                TextInputControl tic = new TextInputControl(navigator, c.label);
                tic.bindTextSource(new StringPreference(c.key, levelsColor));
                levelViews.add(tic);
                addChild(tic);
            } else if (c.type == 1) {
                Label label = new Label(navigator, c.label);
                labels.add(label);
                addChild(label);

                // The tree reads and writes its selections in the same levelsColor object.
                ChoiceTree list = new ChoiceTree(navigator, levelsColor, c);
                weights[levelViews.size()] = (float) list.levelLists.size();
                levelViews.add(list);
                addChild(list);
            }
        }
        showOff();
    }

    @Override
    public final void dispose() {
        Action data = source;
        if (data != null) {
            // Applies the settings that setData read back to the action before the lists are dropped.
            data.applySettings(levelsColor);
        }
        levelViews.clear();
        labels.clear();
        meters.clear();
    }

    @Override
    public final void showOff() {
        // Row i combines labels[i], levelViews[i] and meters[i] with weights[i], so these lists
        // are expected to stay index-aligned.
        WeightedLayout list = new WeightedLayout(1);
        for (int i = 0; i < levelViews.size(); i++) {
            LinearLayout2 layout = new LinearLayout2(0, Layout.smallGap);
            layout.crossAlign = 1;
            layout.addChild(labels.get(i));
            layout.addChild(new OverlayLayout(new PaddingLayout(levelViews.get(i)).asLayout(), meters.get(i)).asLayout());
            layout.asLayout();
            list.addChild(layout, weights[i]);
        }
        list.asLayout().onBounds(x, y, width, height);
    }
}
