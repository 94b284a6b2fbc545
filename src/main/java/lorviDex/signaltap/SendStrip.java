/*
 * Assembles the send controls for a layer: a target chooser, an optional Snd->Fader toggle, a send
 * on/off checkbox, a mute button and a Fine checkbox. The target chooser is either a SendSection
 * list or a SendTargetSelector dropdown, depending on the settings. The send checkbox is checked
 * while the layer's min parameter is -1, and clicking it swaps that parameter between -1 and the
 * value remembered in selectedValue. bindStates must follow construction to register this strip on
 * the layer's toggle parameter, and dispose removes that registration. createTarget builds a fresh
 * layout of the visible controls on every call.
 */
package lorviDex.signaltap;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.BoundCheckable;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.MuteButton;
import lorviDex.binding3.ParameterSource;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layer.LayerHost;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/**
 * Generic signal tap strip for use in a software-over-hardware controller.
 */
public final class SendStrip extends SimpleContainer implements ChangeListener, ClickListener {

    private final int mode;
    private final LayerHost context;

    // Controls
    private final Component primaryControl;
    private Component secondaryControl;
    /**
     * These field initializers run right after super(context) returns, so they can use the
     * navigator field set up by the superclass.
     */
    private final CheckBox fineControl = new CheckBox(navigator, "Fine");
    private final MuteButton muteEnable = new MuteButton(navigator, "Mute Enable");
    private final CheckBox sendControl;
    // Visible send state
    private int selectedValue = 0;

    public SendStrip(ActivityNavigator context, LayerHost layer) {
        // The host's mode decides the orientation; 1 gives a vertical layout in createTarget and
        // SendSection.
        this(context, layer, context.host.mode);
    }

    private SendStrip(ActivityNavigator context, LayerHost layer, int targetLayout) {

        super(context);

        mode = targetLayout;
        this.context = layer;

        muteEnable.setMode(3);

        MixerSettings settings = this.session.materials;

        if (settings.showSoFMixList) {
            primaryControl = new SendSection(context, settings, targetLayout, layer);
            addChild(primaryControl);
        }
        else {
            if (settings.layoutSettings.renaming.enabled) {
                CheckBox sendFader = new CheckBox(context, "Snd->Fader");
                Property<Boolean> sendsActiveProp = layer.getToggleParam();
                sendFader.bindStateWithFlag(sendsActiveProp, false);
                // With flashing sends on, the checkbox is wrapped in a BoundCheckable bound to the
                // same property. The wrapper, not the bare checkbox, then becomes the secondary
                // control.
                if (settings.flashingSendsOnFader) {
                    BoundCheckable sendActiveCtrl = new BoundCheckable(context, sendFader);
                    sendActiveCtrl.bindState(sendsActiveProp);
                    addChild(sendActiveCtrl);
                    secondaryControl = sendActiveCtrl;
                }
                else {
                    secondaryControl = sendFader;
                    addChild(sendFader);
                }
            }

            MixerBase<?> mixer = this.session.renderer;

            SendTargetSelector selectSend = new SendTargetSelector(context);
            KeyedValue<ParameterSource>[] sendInfo = mixer.slots;
            // Do not display send controls for single or non-existing send pages
            if (sendInfo.length < 2)
                selectSend.setVisible(false);
            else
                selectSend.setSlots(layer.getStepParam(), sendInfo);
            // Visibility further follows the settings
            if (selectSend.visible) {
                // The setting is applied only when the selector was made visible above, so
                // showSoFMS can hide it but can never show it when there are fewer than two slots.
                selectSend.setVisible(settings.showSoFMS);
            }

            primaryControl = selectSend;
            addChild(selectSend);
        }

        // The checkbox is labelled with the channel layer's name.
        sendControl = new CheckBox(context, layer.getChannelLayer().name);
        sendControl.clickListener = this;
        sendControl.setMode(3);
        // Checked while the send value is -1
        sendControl.bindState(new IntEqualsBinding(layer.getMinParam(), -1));
        addChild(sendControl);
        addChild(muteEnable);
        addChild(fineControl);
    }

    public final void bindStates(Property<Boolean> muteState, Property<Boolean> fineEnabled) {
        // Pair with the active state of the send page
        Property<Boolean> sendPageActive = this.context.getToggleParam();
        // setSendOn is also called right away with the current value, so the strip matches that
        // value before any change arrives.
        sendPageActive.addListener(this);
        setSendOn(sendPageActive.getValue());
        fineControl.bindState(fineEnabled);
        // Mute button
        muteEnable.bindState(muteState);
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.context.getToggleParam().removeListener(this);
    }

    @Override
    public final ScrollableView getTarget() {
        // No layout is cached: each call builds a new one.
        return this.createTarget();
    }

    @Override
    public final ScrollableView createTarget() {

        float padSpace = Layout.gap;
        LinearLayout pivotLayout;

        // Mode 1 stacks the controls vertically and other modes spread them horizontally. The
        // order is Fine, mute, the secondary control, the primary control, then the send checkbox;
        // the secondary and primary controls are skipped when they are null or hidden.
        if (mode == 1)
            pivotLayout = new LinearLayout2(0, padSpace);
        else
            pivotLayout = new SpreadLayout(0, padSpace);

        pivotLayout.addChild(fineControl);
        pivotLayout.addChild(muteEnable);
        Component midControl = this.secondaryControl;
        if (midControl != null && midControl.visible)
            pivotLayout.addChild(midControl);
        midControl = this.primaryControl;
        if (midControl != null && midControl.visible)
            pivotLayout.addChild(midControl);
        pivotLayout.addChild(sendControl);

        return pivotLayout.asLayout();
    }

    // Toggles off send when clicked on a send that is on
    @Override
    public final void onClick(int i) {
        // Example: if the value is 3, a click stores 3 in selectedValue and writes -1; the next
        // click writes 3 back. The click index is ignored.
        Property<Integer> sendValue = this.context.getMinParam();
        if (sendValue.getValue().intValue() == -1)
            sendValue.setValue(Integer.valueOf(selectedValue), this);
        else {
            selectedValue = sendValue.getValue().intValue();
            sendValue.setValue(Integer.valueOf(-1), this);
        }
    }

    @Override
    public final void dataChanged(Object value, Object oldValue, Object source) {
        // The cast expects the toggle parameter to report Boolean values.
        this.setSendOn((Boolean)value);
    }

    /**
     * Called from bindStates with the initial value and from dataChanged on each change; newValue
     * is unboxed, so it must not be null.
     */
    private void setSendOn(Boolean newValue) {
        // Restore the last send value when sends are switched off
        sendControl.setVisible(newValue.booleanValue());
        // For example, if sends go off while the value is -1 after send 2 was turned off, 2 is
        // written back.
        Property<Integer> sendValue = this.context.getMinParam();
        if (!newValue && sendValue.getValue().intValue() == -1)
            sendValue.setValue(Integer.valueOf(selectedValue), this);
    }

    /**
     * The drag callbacks are empty and hit always returns false, so the strip itself never reports
     * a hit.
     */
    @Override
    public final void endDrag(float x, float y) {}
    @Override
    public final void moveTo(float x, float y) {}
    @Override
    public final boolean hit(float stageX, float stageY, int pointer) {
        return false;
    }
}
