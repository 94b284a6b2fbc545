/*
 * Lists the mute groups a channel belongs to as a small label with a fixed text colour. Each draw
 * stores the mixer, detaches the listener from the previously observed property, then observes the
 * channel group's mute property, attaches the listener, and renders the current mask. The listener
 * maps the bitmask to mixer mute groups: empty text for none, an "M1 M2 " style list for several,
 * or the group's own label for one. dispose detaches the listener.
 */
package lorviDex.channelstrip;

import lorviDex.assets.UiAssets;
import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.util.BitUtils;
import java.util.ArrayList;
import java.util.List;

public final class MuteGroupLabel extends StripBase<MuteGroupLabel.MuteGroupLabelModel> {

    public MuteGroupLabel() {
        super("mgrp", "Mute group label");
        height = Layout.labelSize/Layout.baseSize;
    }

    @Override
    public Strip<MuteGroupLabelModel> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        MuteGroupLabelModel model = new MuteGroupLabelModel(page);

        return new MuteGroupLabelInstance(model, this);
    }

    public static final class MuteGroupLabelModel extends Label {

        /**
         * Mixer from the last draw; showMuteGroupMembers reads its meters array, so draw sets it
         * before any mask is rendered.
         */
        MixerBase<?> source;

        /**
         * Property currently listened to, or null; dispose removes the listener only when this is
         * set.
         */
        Property<Integer> observed;

        /**
         * One listener per label, so the same instance can be removed and re-added across draws.
         */
        final MuteGroupListener listener = new MuteGroupListener();

        public MuteGroupLabelModel(ActivityNavigator container) {
            super(container, "");
            setFont(UiAssets.sizeTiny);
            // The text colour comes from the theme's dotColor and is not changed per group.
            setTextColor(theme.dotColor);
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
         * Bit i of the mask selects groups[i], and only bits below the array length are checked.
         * For example, mask 6 (binary 110) with 4 groups selects groups 1 and 2 and shows "M2 M3
         * ".
         */
        void showMuteGroupMembers(int members) {
            super.dispose();

            List<Integer> selected = new ArrayList<>();
            MuteGroup[] groups = source.meters;

            // If the mixer has no mute groups the text is cleared; draw still makes the label
            // visible afterwards.
            if (groups == null) {
                setText("");
                return;
            }

            for(int i=0; i<groups.length; i++) {
                if (BitUtils.testBit(members, i)) {
                    selected.add(i);
                }
            }
            // A mask with no bits in range clears the text rather than hiding the label.
            if (selected.size() == 0) {
                setText("");
                return;
            }

            if (selected.size() > 1) {
                StringBuilder groupsLabel = new StringBuilder();
                for(int v : selected) {
                    // Numbers are 1-based and each is followed by a space, so the text ends with a
                    // trailing space.
                    groupsLabel.append('M').append(v + 1).append(' ');
                }
                setText(groupsLabel.toString());
            } else {
                // A single group shows its own resolved label instead of a number.
                int pickedGroup = selected.get(0);
                setText(groups[pickedGroup].label.resolve());
            }
        }

        final class MuteGroupListener implements ChangeListener {

            @Override
            public void dataChanged(Object data, Object source, Object origin) {
                // The data carries the mask and must be an Integer.
                onMembersChanged((Integer) data);
            }

            /**
             * Also called directly by draw to render the current mask right after the listener is
             * attached.
             */
            public void onMembersChanged(Integer value) {
                showMuteGroupMembers(value);
            }
        }
    }

    static final class MuteGroupLabelInstance extends Strip<MuteGroupLabelModel> {

        public MuteGroupLabelInstance(MuteGroupLabelModel model, StripBase<?> source) {
            super(model, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            // Set first, because onMembersChanged below reads the mixer's mute groups
            // synchronously.
            model.source = mixer;

            // Detaches from the property observed in the previous draw so a reused strip stops
            // following that channel.
            if (model.observed != null) {
                model.observed.removeListener(model.listener);
            }
            // A channel without a group has no mute mask, so the label hides and no listener is
            // attached.
            if (dataContext.group == null) {
                model.setVisible(false);
                return;
            }

            Property<Integer> used = dataContext.group.mute;
            model.observed = used;

            // The group exists but has no mute property; the label hides the same way.
            if (model.observed == null) {
                model.setVisible(false);
                return;
            }
            // Adds the listener on each draw after removing it from the previously observed property.
            used.addListener(model.listener);

            // Renders the current mask now instead of waiting for the next change.
            model.listener.onMembersChanged(used.getValue());

            model.setVisible(true);
        }
    }
}
