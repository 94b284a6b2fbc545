/*
 * Settings screen that lets the user limit an action's value to a minimum and a maximum.
 * BaseSettings.bind calls populate only for items with a positive default height. populate reads
 * the first bound action's converter and binds the two value controls to "minValue" and "maxValue"
 * in the snapshot. When that is impossible, it instead links the controls to the panel, whose
 * click handler posts an explanatory message.
 */
package lorviDex.settings6;

import lorviDex.action.Action;
import lorviDex.bind.Bindings;
import lorviDex.event.ParamBus;
import lorviDex.converter.BaseConverter;
import lorviDex.settings.Settings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.panel2.Panel;
import lorviDex.prefs.FloatPreference;
import lorviDex.mq.ScrollableView;
import lorviDex.ui.channel.DelayValueControl;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

import java.util.List;

public class RangeSettings extends BaseSettings {

    /**
     * Holds the two range controls and the message that a click on either linked control reports
     * through ParamBus.
     */
    final static class RangeSettingsPanel extends SimpleContainer implements ClickListener {
        String message;

        private final Label rangeTitle = new Label(navigator, "Value range");

        final DelayValueControl minField = new DelayValueControl(navigator, "Minimum value");
        final DelayValueControl maxField = new DelayValueControl(navigator, "Maximum value");

        private final Panel spacer = new Panel(navigator);

        RangeSettingsPanel(ActivityNavigator context) {
            super(context);
            addChild(spacer);
            addChild(minField);
            addChild(maxField);
            addChild(rangeTitle);
        }

        @Override
        public void dispose() {
            // Clearing the links detaches the controls from this panel, so a later populate starts
            // unlinked.
            super.dispose();
            minField.linkedTarget = null;
            maxField.linkedTarget = null;
        }

        @Override
        public ScrollableView createTarget() {
            LinearLayout target = new SpreadLayout(0, Layout.gap);
            target.addChild(minField);
            target.addChild(maxField);

            return new ScaffoldLayout(rangeTitle, spacer, target.asLayout()).asLayout();
        }

        @Override
        public void onClick(int id) {
            // Posts whichever message the last failing populate stored, regardless of which
            // control was clicked.
            ParamBus.notify(message, 0);
        }

        /**
         * Delegates to another converter but reports a fixed default position.
         */
        final static class RangeProxy extends BaseConverter {

            private final BaseConverter source;
            private final float fixedValue;

            private RangeProxy(BaseConverter source, float fixedValue) {
                // Keeps the wrapped converter's step so that stepping matches the action.
                super(source.step);
                this.source = source;
                this.fixedValue = fixedValue;
            }

            @Override
            public float getDefaultPosition() {
                return fixedValue;
            }

            @Override
            public float toNormalized(float value) {
                return source.toNormalized(value);
            }

            @Override
            public float toValue(float value) {
                return source.toValue(value);
            }

            @Override
            public String formatWithUnit(float value) {
                return source.formatWithUnit(value);
            }

            @Override
            public String formatNumber(float value) {
                return source.formatNumber(value);
            }

            @Override
            public String getLabel() {
                return source.getLabel();
            }
        }
    }

    private final RangeSettingsPanel rangeEditor = new RangeSettingsPanel(navigator);

    public RangeSettings(ActivityNavigator context) {
        super(context);
        addChild(rangeEditor);
    }

    @Override
    public final void populate(Widget<?> item) {
        super.populate(item);
        // Resets links left over from a previous bind before deciding how to set up the controls.
        rangeEditor.dispose();

        RangeSettingsPanel editor = rangeEditor;
        Settings source = currentAction;

        if (item.getBindings().size() == 0) {
            editor.message = "Assign an action first";
            editor.minField.linkedTarget = editor;
            editor.maxField.linkedTarget = editor;
            return;
        }

        Action action = item.getBindings().get(0);
        // A disabled action is attached only for the getOutput call and then detached again, so
        // reading its converter leaves its state as it was.
        boolean bind = !action.isEnabled();
        if (bind) action.attach();
        BaseConverter converter = action.getOutput();
        if (bind) action.detach();

        if (converter == null) {
            editor.message = "Action has no value";
            editor.minField.linkedTarget = editor;
            editor.maxField.linkedTarget = editor;
            return;
        }

        // Each limit is stored through a proxy with a fixed default position, 0 for the minimum
        // and 1 for the maximum, while values and labels still come from the action's converter.
        // The preference defaults are likewise 0 and 1.
        Bindings.DelegatingBinding minBinding = new Bindings.DelegatingBinding<>(new FloatPreference("minValue", source, 0f), new RangeSettingsPanel.RangeProxy(converter, 0f));
        Bindings.DelegatingBinding maxBinding = new Bindings.DelegatingBinding<>(new FloatPreference("maxValue", source, 1f), new RangeSettingsPanel.RangeProxy(converter, 1f));
        editor.minField.bindSourceDefault(minBinding);
        editor.maxField.bindSourceDefault(maxBinding);
    }

    @Override
    protected List<ScrollableView> createRows() {
        // The range control row follows the three base rows.
        List<ScrollableView> result = super.createRows();
        result.add(rangeEditor);
        return result;
    }
}
