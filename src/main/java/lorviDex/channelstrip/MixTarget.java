/*
 * Labels the output a strip's index is routed to, prefixed with "-> ". On draw, the mixer is asked
 * for the ParameterSource at the channelIndex argument. The label hides if there is none;
 * otherwise it shows the source's resolved name and takes colours from the source's value and the
 * mixer ports.
 */
package lorviDex.channelstrip;

import lorviDex.assets.UiAssets;
import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.binding3.ParameterSource;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.StyledLabel;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer.NamedPort;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;

public final class MixTarget extends StripBase<MixTarget.MixTargetModel> {

    public MixTarget() {
        super("mixTarget", "Mix target");
        height = Layout.labelSize/Layout.baseSize;
    }

    @Override
    public Strip<MixTargetModel> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        MixTargetModel model = new MixTargetModel(page);

        return new MixTargetInstance(model, this);
    }

    public static final class MixTargetModel extends StyledLabel {

        public MixTargetModel(ActivityNavigator container) {
            super(container, "");
            // Uses the tiny font size.
            setFont(UiAssets.sizeTiny);
        }

        /**
         * Every text passes through this prefix, so callers give only the name: "Main" is shown as
         * "-> Main".
         */
        @Override
        public void setText(String text) {
            super.setText("-> " + text);
        }
    }

    static final class MixTargetInstance extends Strip<MixTargetModel> {

        public MixTargetInstance(MixTargetModel model, StripBase<?> source) {
            super(model, source);
        }

        @Override
        public void draw(Channel channelContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            MixTargetModel model = this.model;

            // Looks up by the channelIndex argument of draw, not by the channel's slot index.
            ParameterSource output = mixer.getProcessor(channelIndex);

            // No processor at this index hides the label.
            if (output == null) {
                model.setVisible(false);
                return;
            }

            NamedPort[] channels = mixer.model.ports;

            // The name is resolved once per draw; no listener is attached, so it changes only on
            // the next draw.
            model.setText(output.getName().resolve());
            model.bindColors(output.getValue(), channels);
            // Made visible again, since an earlier draw may have hidden it.
            model.setVisible(true);
        }
    }
}
