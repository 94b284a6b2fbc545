/*
 * Shows a channel's selected input as a label: the group label, a space, then the item label,
 * coloured by the item's resolved colour. Each draw hands the mixer ports to the listener,
 * detaches it from the previous SelectionBinding, and asks the mixer for a new binding. If one is
 * returned, the listener is attached and the current value is rendered. The listener hides the
 * label on a null selection and shows it otherwise. dispose removes the listener from the last
 * binding.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.StyledLabel;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer.NamedPort;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.property.ChangeListener;
import lorviDex.selection.Group;
import lorviDex.selection.Item;
import lorviDex.selection.SelectionBinding;
import lorviDex.util.Pair;

public final class InputSource extends StripBase<InputSource.InputSourceModel> {

    public InputSource() {
        super("inSrc", "Input source");
        height = Layout.labelSize/Layout.baseSize;
    }

    @Override
    public Strip<InputSourceModel> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        InputSourceModel model = new InputSourceModel(page);

        return new InputSourceInstance(model, this);
    }

    public static final class InputSourceModel extends StyledLabel {

        /**
         * Binding from the last draw, or null when the mixer returned none.
         */
        SelectionBinding source;

        /**
         * One listener per label, so it can be removed from the old binding and added to the new
         * one.
         */
        final InputSourceListener listener = new InputSourceListener();

        public InputSourceModel(ActivityNavigator container) {
            super(container, "");
        }

        @Override
        public void dispose() {
            super.dispose();
            if (source != null) {
                source.removeListener(listener);
            }
        }

        final class InputSourceListener implements ChangeListener {
            /**
             * Ports used for bindColors; draw sets them before calling onInputChanged.
             */
            NamedPort[] channels;

            @Override
            public void dataChanged(Object data, Object source, Object origin) {
                // Only the Pair type is checked by this cast at runtime; the Group and Item
                // element types are not.
                onInputChanged((Pair<Group, Item>) data);
            }

            public void onInputChanged(Pair<Group, Item> selection) {
                // A null selection hides the label and leaves its text and colours unchanged.
                if (selection == null) {
                    InputSourceModel.this.setVisible(false);
                    return;
                }
                bindColors(selection.second.resolveColor(), channels);
                String label = selection.first.label;
                // With group label "IN" and item label "5" the text is "IN 5"; a null group label
                // shows just "5".
                if (label != null) {
                    setText(label + " " + selection.second.label);
                } else {
                    setText(selection.second.label);
                }
                InputSourceModel.this.setVisible(true);
            }
        }
    }

    static final class InputSourceInstance extends Strip<InputSourceModel> {

        public InputSourceInstance(InputSourceModel model, StripBase<?> source) {
            super(model, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            InputSourceModel model = this.model;

            // Set first, because onInputChanged below uses these ports for colouring.
            model.listener.channels = mixer.model.ports;

            // Removes the listener from the previous channel's binding before replacing it.
            if (model.source != null) {
                model.source.removeListener(model.listener);
            }
            model.source = mixer.createSelectionBinding(dataContext);

            // If the mixer returns no binding, nothing is attached or rendered, and the label
            // keeps its previous text and visibility.
            if (model.source != null) {
                model.source.addListener(model.listener);
                model.listener.onInputChanged(model.source.getValue());
            }
        }
    }
}
