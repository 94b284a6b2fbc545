/*
 * Builds one channel strip panel from a pan slider, a mute button, LR and M labels, a fader knob
 * and two level scales. The constructor creates and adds every widget once. refresh points those
 * same widgets at a given channel and can be called again for another channel. showOff stacks the
 * widgets top to bottom from the container's current x, y, width and height, so it needs bounds to
 * be set first.
 */
package lorviDex.signaltap;

import lorviDex.chart.SwitchView;
import lorviDex.chart.TickScale;
import lorviDex.channel.Channel;
import lorviDex.channel13.MuteButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.ProgressSlider;
import lorviDex.fader.RotaryKnob;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

public final class SendPanel extends SimpleContainer {

    private final RotaryKnob meter;
    private final TickScale levelLeft;
    private final TickScale levelRight;
    private final MuteButton muteToggle;
    private final SwitchView labelLR;
    private final SwitchView labelM;
    private final ProgressSlider panControl;

    public SendPanel(ActivityNavigator context, MixerBase<?> mixer, MixerSettings settings) {
        super(context);

        position.width = Layout.knobSize;

        meter = new RotaryKnob(context);
        // Fine mode is read from the settings only here, at construction.
        meter.setFineMode(settings.fastFaderEnabled.getValue().booleanValue());
        levelLeft = new TickScale(context, mixer);
        levelRight = new TickScale(context, mixer);
        muteToggle = new MuteButton(context);
        labelLR = new SwitchView(context, "LR");
        labelM = new SwitchView(context, "M");
        panControl = new ProgressSlider(context);
        panControl.setLayoutStyle(settings.mixerSliderSettings);

        addChild(meter);
        addChild(levelLeft);
        addChild(levelRight);
        addChild(muteToggle);
        addChild(labelLR);
        addChild(labelM);
        addChild(panControl);
    }

    @Override
    public final void showOff() {

        float targetWidth;
        float xOfs;
        float yOfs;
        float zeroOffset = Layout.gap;

        // The pan slider is inset by one gap on each side and sits two gaps below the top; the
        // mute button then spans the full width, one row height plus one gap lower.
        targetWidth = width - 2 * zeroOffset;
        panControl.onBounds(x + zeroOffset, y + 2 * zeroOffset, targetWidth, Layout.rowHeight);
        yOfs = y + 2 * zeroOffset + (Layout.rowHeight + zeroOffset);
        targetWidth = width;
        muteToggle.onBounds(x, yOfs, targetWidth, Layout.sectionHeight);
        yOfs += Layout.sectionHeight + zeroOffset;
        targetWidth = Layout.labelWidth;
        labelLR.onBounds(x + zeroOffset, yOfs, targetWidth, Layout.labelHeight);
        targetWidth = Layout.labelWidth;
        // The M label is right-aligned: its left edge is the width minus the label width minus one
        // gap.
        labelM.onBounds(x + width - targetWidth - zeroOffset, yOfs, targetWidth, Layout.labelHeight);
        yOfs += Layout.labelHeight;
        // The knob takes 70% of the width and the level meters 10%; both are centered together.
        float scaledSpace;
        float fixedSpace;
        fixedSpace = width * 0.7F;
        scaledSpace = width * 0.1F;
        // Example: with width 100 the knob gets 70 and the scales 10, so the pair starts at x + 50
        // - 40 = x + 10; the extra gap added between them shifts the scales slightly right of true
        // centre.
        float initOffset = x + width * 0.5F - (fixedSpace + scaledSpace) * 0.5F;
        // Despite its name, targetWidth holds the knob height here: what is left after the mute
        // button, pan slider, LR label and four gaps. Those heights are read from the children, so
        // their onBounds calls above must run first.
        targetWidth = height - muteToggle.height - panControl.height - labelLR.height - 4 * zeroOffset;
        meter.onBounds(initOffset, yOfs, width * 0.7F, targetWidth);
        xOfs = initOffset + (meter.width + zeroOffset);
        yOfs += zeroOffset;
        float widthRatio = 0;
        // A new two-item spread layout is built on every call and places the two scales side by
        // side in the last tenth of the width. It starts one gap right of the knob and one gap
        // lower, and is two gaps shorter than the knob.
        SpreadLayout jpts = new SpreadLayout(2, widthRatio);
        jpts.crossAlign = 1;
        jpts.addChild(levelLeft);
        jpts.addChild(levelRight);
        jpts.asLayout();
        jpts.onBounds(xOfs, yOfs, scaledSpace, targetWidth - 2 * zeroOffset);
    }

    @Override
    public final void dispose() {
        muteToggle.dispose();
        meter.dispose();
        levelLeft.dispose();
        levelRight.dispose();
        panControl.dispose();
        muteToggle.dispose();
        labelM.dispose();
        labelLR.dispose();
    }

    /**
     * Mute follows the channel's enabled state for the host loop, and the knob follows the strip
     * fader.
     */
    public final void refresh(Channel chan) {
        muteToggle.bindState(chan.bindEnabled(navigator.host.loop));
        meter.bindValue(chan.strip.fader);
        // Channels without pan hide pan and routing controls; channels with pan show them again.
        if (chan.strip.pan != null) {
            panControl.setVisible(true);
            panControl.bindProgress(chan.strip.pan, chan);
            // The LR and M labels follow the strip's enabled and stereo properties.
            labelLR.bindState(chan.strip.enabled);
            labelM.bindState(chan.strip.stereo);
        }
        else {
            panControl.setVisible(false);
            labelLR.setVisible(false);
            labelM.setVisible(false);
        }
        // The left scale reads the channel's input flow and the right scale its output flow.
        levelLeft.setLevelSource(chan.resolveInFlow());
        levelRight.setLevelSource(chan.resolveOutFlow());
    }
}
