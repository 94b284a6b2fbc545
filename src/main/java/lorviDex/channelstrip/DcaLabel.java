/*
 * Shows the DCA groups a channel belongs to as a small label. Each draw stores the mixer and its
 * ports, detaches the listener from the previously observed Integer property, then observes the
 * channel group's dca property. It attaches the shared listener and renders the current mask at
 * once. The listener turns every mask change into text: empty for no DCA, a "D1 D3 " style list
 * for several, or the single DCA channel's name and colours for one. dispose detaches the listener
 * from the observed property.
 */
package lorviDex.channelstrip;

import lorviDex.assets.UiAssets;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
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
import lorviDex.property.Property;
import lorviDex.util.BitUtils;
import java.util.ArrayList;
import java.util.List;

public final class DcaLabel extends StripBase<DcaLabel.DcaLabelModel> {

    public DcaLabel() {
        super("dca", "DCA label");
        height = Layout.labelSize/Layout.baseSize;
    }

    @Override
    public Strip<DcaLabelModel> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        DcaLabelModel model = new DcaLabelModel(page);

        return new DcaLabelInstance(model, this);
    }

    public static final class DcaLabelModel extends StyledLabel {

        /**
         * Mixer from the last draw; showDcaMembers reads its dcas group and channel array, so draw
         * has to set it before any mask is rendered.
         */
        MixerBase<?> source;

        /**
         * Property currently listened to, or null; dispose and draw only remove the listener when
         * this is set.
         */
        Property<Integer> observed;

        /**
         * Port list from the mixer model, passed to bindColors when a single DCA supplies the
         * colours.
         */
        NamedPort[] channels;

        /**
         * One listener per label, so the same instance can be removed and re-added across draws.
         */
        final DcaLabelListener listener = new DcaLabelListener();

        public DcaLabelModel(ActivityNavigator container) {
            super(container, "");

            setFont(UiAssets.sizeTiny);
        }

        @Override
        public void dispose() {
            if (observed != null) {
                observed.removeListener(listener);
                observed = null;
            }
            super.dispose();
        }

        /**
         * Bit i of the mask selects DCA i, and only bits below group.count are checked. For
         * example, mask 5 (binary 101) with 8 DCAs selects DCAs 0 and 2 and shows "D1 D3 ".
         */
        void showDcaMembers(int members) {
            super.dispose();

            List<Integer> selected = new ArrayList<>();
            ChannelGroup group = source.model.dcas;

            for(int i=0; i<group.count; i++) {
                if (BitUtils.testBit(members, i)) {
                    selected.add(i);
                }
            }
            // A mask with no DCA bits in range clears the text rather than hiding the label.
            if (selected.size() == 0) {
                super.setText("");
                return;
            }

            if (selected.size() > 1) {
                StringBuilder groups = new StringBuilder();
                for(int dca : selected) {
                    // Numbers shown are 1-based and each is followed by a space, so the text ends
                    // with a trailing space.
                    groups.append('D').append(dca + 1).append(' ');
                }
                super.setText(groups.toString());
            } else {
                // single DCA: take the label from that DCA's own channel
                int leader = group.start + selected.get(0);
                Channel dca = source.channels[leader];
                setText(dca.config.nameField.resolve());
                bindColors(dca.config.colorField, channels);
            }
        }

        @Override
        public void setText(String text) {
            super.setText(text);
        }

        final class DcaLabelListener implements ChangeListener {

            /**
             * A non-Integer value fails at this cast, and a null value fails when it is unboxed to
             * int for showDcaMembers.
             */
            @Override
            public void dataChanged(Object data, Object source, Object origin) {
                // The data carries the mask and must be an Integer.
                onMembersChanged((Integer) data);
            }

            /**
             * Also called directly by draw to render the current mask once, right after the
             * listener is attached.
             */
            public void onMembersChanged(Integer value) {
                showDcaMembers(value);
            }
        }
    }

    static final class DcaLabelInstance extends Strip<DcaLabelModel> {

        public DcaLabelInstance(DcaLabelModel model, StripBase<?> source) {
            super(model, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            // These are stored first because onMembersChanged, further down, reads them
            // synchronously.
            model.channels = mixer.model.ports;
            model.source = mixer;
            // Detaching here keeps a reused strip from reacting to the DCA mask of the channel it
            // showed before.
            if (model.observed != null) {
                model.observed.removeListener(model.listener);
                model.observed = null;
            }

            // A channel without a group has no DCA mask, so the label is hidden and no listener is
            // attached.
            if (dataContext.group == null) {
                model.setVisible(false);
                return;
            }

            Property<Integer> used = dataContext.group.dca;
            model.observed = used;

            // The group exists but has no dca property; the label hides the same way.
            if (model.observed == null) {
                model.setVisible(false);
                return;
            }
            // Adds the listener on each draw; the earlier one is removed above and by dispose.
            used.addListener(model.listener);

            // Renders the current mask immediately instead of waiting for the next change.
            model.listener.onMembersChanged(used.getValue());

            model.setVisible(true);
        }
    }
}
