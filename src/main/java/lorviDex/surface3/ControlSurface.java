/*
 * Defines the larger surface with driver id 2: the eight channel strips with meter style A, plus
 * transport, navigation, mode and function buttons and a ninth fader. ButtonBindings adds send
 * selection on the sixteen function buttons and layer changes on the mode, bank and channel
 * buttons to the strip bindings. The other extra buttons are created but get no binding. translate
 * rewrites the two short assign names to their button uids and passes every other uid to the
 * parent.
 */
package lorviDex.surface3;

import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.surface.ChannelButton;
import lorviDex.surface.ChannelFader;
import lorviDex.transport3.DeviceSession;

import java.util.ArrayList;
import java.util.List;

public class ControlSurface extends BaseSurface {

    public ControlSurface(DeviceSession session) {
        super(session);
    }

    @Override
    public List<Controller> createControls(Context2 ctx) {
        List<Controller> controls = new ArrayList<>();

        // The strip controls take button ids 0..31; the buttons below continue from 40.
        addStripControls(controls, ctx, surfaceTypeA);

        // Button ids run from 40 to 53 here, 54 to 69 for the function keys and 70 to 101 after
        // them, and each id is used once.
        controls.add(new ChannelButton(ctx, host, "assign-1-btn", "Assign-1", 40));
        controls.add(new ChannelButton(ctx, host, "assign-2-btn", "Assign-2", 41));
        controls.add(new ChannelButton(ctx, host, "pan-btn", "Pan", 42));
        controls.add(new ChannelButton(ctx, host, "plugins-btn", "Plugins", 43));
        controls.add(new ChannelButton(ctx, host, "eq-btn", "EQ", 44));
        controls.add(new ChannelButton(ctx, host, "inst-btn", "Instr.", 45));
        controls.add(new ChannelButton(ctx, host, "bnk-l-btn", "Bank prev", 46));
        controls.add(new ChannelButton(ctx, host, "bnk-r-btn", "Bank next", 47));
        controls.add(new ChannelButton(ctx, host, "ch-l-btn", "Ch prev", 48));
        controls.add(new ChannelButton(ctx, host, "ch-r-btn", "Ch next", 49));
        controls.add(new ChannelButton(ctx, host, "flip-btn", "Flip", 50));
        controls.add(new ChannelButton(ctx, host, "edit-btn", "Edit", 51));
        controls.add(new ChannelButton(ctx, host, "name-btn", "Name/Value", 52));
        controls.add(new ChannelButton(ctx, host, "smpte-btn", "Smpte", 53));

        // function buttons
        for (int i = 0; i < 16; i++) {
            // Uids count from 0 and labels from 1. For example, i 0 gives f-btn-0, label F1 and id
            // 54, and i 15 gives f-btn-15, F16 and id 69.
            int number = i + 1;
            controls.add(new ChannelButton(ctx, host, "f-btn-"+i, "F"+number, 54+i));
        }

        controls.add(new ChannelButton(ctx, host, "ctrl-btn", "Ctrl", 70));
        controls.add(new ChannelButton(ctx, host, "option-btn", "Option", 71));
        controls.add(new ChannelButton(ctx, host, "snap-btn", "Snapshot", 72));
        controls.add(new ChannelButton(ctx, host, "shift-btn", "Shift", 73));
        controls.add(new ChannelButton(ctx, host, "read-btn", "Read/Off", 74));
        controls.add(new ChannelButton(ctx, host, "write-btn", "Write", 75));
        controls.add(new ChannelButton(ctx, host, "undo-btn", "Undo", 76));
        controls.add(new ChannelButton(ctx, host, "save-btn", "Save", 77));
        controls.add(new ChannelButton(ctx, host, "touch-btn", "Touch", 78));
        controls.add(new ChannelButton(ctx, host, "redo-btn", "Redo", 79));
        controls.add(new ChannelButton(ctx, host, "fdr-grp-btn", "Fdr grp", 80));
        controls.add(new ChannelButton(ctx, host, "clr-solo-btn", "Clr solo", 81));
        controls.add(new ChannelButton(ctx, host, "mrkr-btn", "Marker", 82));
        controls.add(new ChannelButton(ctx, host, "mixer-btn", "Mixer", 83));
        controls.add(new ChannelButton(ctx, host, "from-l-btn", "From <-", 84));
        controls.add(new ChannelButton(ctx, host, "from-r-btn", "From ->", 85));
        controls.add(new ChannelButton(ctx, host, "end-btn", "End", 86));
        controls.add(new ChannelButton(ctx, host, "pi-btn", "Pi", 87));
        controls.add(new ChannelButton(ctx, host, "po-btn", "Po", 88));
        controls.add(new ChannelButton(ctx, host, "loop-btn", "Loop", 89));
        controls.add(new ChannelButton(ctx, host, "home-btn", "Home", 90));
        controls.add(new ChannelButton(ctx, host, "rewind-btn", "Rewind", 91));
        controls.add(new ChannelButton(ctx, host, "ff-btn", "Fast forwd", 92));
        controls.add(new ChannelButton(ctx, host, "stop-btn", "Stop", 93));
        controls.add(new ChannelButton(ctx, host, "play-btn", "Play", 94));
        controls.add(new ChannelButton(ctx, host, "rec-btn", "Record", 95));
        controls.add(new ChannelButton(ctx, host, "arr-u-btn", "Arrow Up", 96));
        controls.add(new ChannelButton(ctx, host, "arr-d-btn", "Arrow down", 97));
        controls.add(new ChannelButton(ctx, host, "arr-l-btn", "Arrow left", 98));
        controls.add(new ChannelButton(ctx, host, "arr-r-btn", "Arrow right", 99));
        controls.add(new ChannelButton(ctx, host, "zoom-btn", "Zoom", 100));
        controls.add(new ChannelButton(ctx, host, "scrub-btn", "Scrub", 101));
        // A ninth fader with index 8, after strip faders 0..7. StripBindings registers only fdr-0
        // to fdr-7, so this fader is left unbound.
        controls.add(new ChannelFader(ctx, host, 8, "fdr-8"));

        return controls;
    }

    @Override
    public final String translate(String uid) {
        // Only the two assign names are rewritten.
        if ("assign-1".equals(uid)) {
            return "assign-1-btn";
        }
        if ("assign-2".equals(uid)) {
            return "assign-2-btn";
        }
        return super.translate(uid);
    }

    @Override
    public ElementBindings createBindings(Context2 ctx) {
        return new ButtonBindings(host, ctx);
    }

    @Override
    public int getDriverId() {
        return 2;
    }

    final static class ButtonBindings extends StripBindings {

        public ButtonBindings(DeviceSession session, Context2 ctx) {
            super(session, ctx);
        }

        @Override
        protected final void registerBindings() {
            // The strip entries go in first, so refresh assigns them before the button entries.
            super.registerBindings();

            for (int i = 0; i < 16; i++) {
                // Function button i selects send i, matching the f-btn numbering used in
                // createControls.
                bindingMap.put("f-btn-"+i, new SendSelectBinding(this, i));
            }
            var thiz = this;
            // Pan, Plugins, Instr. and Assign-1 switch the knob action layer to choices 0 to 3 in
            // that order. Assign-2 and the transport buttons are not registered.
            bindingMap.put("pan-btn", controller -> thiz.handlePan(controller));
            bindingMap.put("plugins-btn", controller -> thiz.handlePlugins(controller));
            bindingMap.put("inst-btn", controller -> thiz.handleInstr(controller));
            bindingMap.put("assign-1-btn", controller -> thiz.handleAssign1(controller));
            // The bank buttons pass -127 and -128 to selectLayer; the channel buttons pass -4 for
            // right and +4 for left to scrollMidiLayer.
            bindingMap.put("bnk-l-btn", controller -> thiz.handleBankLeft(controller));
            bindingMap.put("bnk-r-btn", controller -> thiz.handleBankRight(controller));
            bindingMap.put("ch-r-btn", controller -> thiz.handleChRight(controller));
            bindingMap.put("ch-l-btn", controller -> thiz.handleChLeft(controller));
        }

        /**
         * Each handler adds one layer, built from the shared mixer model, to the button's
         * controller.
         */
        private void handlePan(Controller controller) {
            controller.addLayer(mixerModel.changeActionLayer("Ch knob-", 0));
        }

        private void handlePlugins(Controller controller) {
            controller.addLayer(mixerModel.changeActionLayer("Ch knob-", 1));
        }

        private void handleInstr(Controller controller) {
            controller.addLayer(mixerModel.changeActionLayer("Ch knob-", 2));
        }

        private void handleAssign1(Controller controller) {
            controller.addLayer(mixerModel.changeActionLayer("Ch knob-", 3));
        }

        private void handleBankLeft(Controller controller) {
            controller.addLayer(mixerModel.selectLayer(-127));
        }

        private void handleBankRight(Controller controller) {
            controller.addLayer(mixerModel.selectLayer(-128));
        }

        private void handleChRight(Controller controller) {
            controller.addLayer(mixerModel.scrollMidiLayer(-4));
        }

        private void handleChLeft(Controller controller) {
            controller.addLayer(mixerModel.scrollMidiLayer(+4));
        }

    }

}
