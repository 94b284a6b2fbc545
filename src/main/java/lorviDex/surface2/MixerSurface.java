/*
 * Drives a mixer-style surface. createControls builds faders, knobs and buttons, each with a uid.
 * onAttach then finds those controls by uid in the session's event list and stacks parameter
 * layers and mode-assignment layers onto them. A timer started by attach and stopped by detach
 * calls onTick, which sends a note-on to the session's current controller. Incoming note-on
 * messages pass through a filter before being relayed to listeners.
 */
package lorviDex.surface2;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.timer.Timer;
import lorviDex.channel.ActionAssignChannel;
import lorviDex.channel.CurrentChannel;
import lorviDex.channel.CurrentLayer;
import lorviDex.channel.LayerSelector;
import lorviDex.channel.MuteGroupParams;
import lorviDex.channel.SelectParams;
import lorviDex.channel.SendParams;
import lorviDex.channels.ParamResolver;
import lorviDex.controller.Controller;
import lorviDex.controller.ControllerList;
import lorviDex.controls2.FaderControl;
import lorviDex.controls2.KnobControl;
import lorviDex.controls2.MixerButton;
import lorviDex.layeractions.LayerActions;
import lorviDex.context.Context2;
import lorviDex.transport3.DeviceSession;

import java.util.ArrayList;
import java.util.List;

public final class MixerSurface extends BaseSurface implements TimerListener {
    /**
     * Constructed with 1500 for both arguments. It produces onTick calls only between attach and
     * detach.
     */
    private final Timer timer = new Timer(1500, 1500);

    public MixerSurface(DeviceSession host) {
        super(host);
        // Registers this surface as the timer's listener, so ticks reach onTick.
        timer.listener = this;
    }

    public final void attach() {
        timer.start();
    }
    public final void detach() {
        timer.stop();
    }

    /**
     * Looks up controls by uid, so it relies on createControls having added them already, as
     * refreshControls does. The layer objects come from a resolver by name and are cast to the
     * expected class.
     */
    @Override
    public final void onAttach(Context2 c) {
        final ParamResolver rso = c.createResolver();
        final LayerActions actions = new LayerActions(c);
        final ControllerList controls = host.context.events;

        for(int i = 0; i < 8; i++) {
            // Faders 0 to 7 each get the mix level action for their own index.
            controls.findByUid("fdr-"+i).addLayer(actions.mixLevel(i));
        }

        // Only knobs 0 to 7 get layers here, though createControls builds twelve. Each knob stacks
        // five layers in this order: head-amp gain, gate threshold, dynamics threshold, send
        // level, pan.
        for(int i = 0; i < 8; i++) {
            final Controller knb = controls.findByUid("knb-"+i);
            {
            final CurrentLayer gain = (CurrentLayer)rso.resolveName("currentLayer");
            gain.source = i;
            gain.setPath("headamp.gain");
            // Source and path are set before onEnable, the order every layer in this method
            // follows.
            gain.onEnable();
            knb.addLayer(gain);
            }
            {
            final CurrentLayer gateThr = (CurrentLayer)rso.resolveName("currentLayer");
            gateThr.source = i;
            gateThr.setPath("gate.thr");
            gateThr.onEnable();
            knb.addLayer(gateThr);
            }
            {
            final CurrentLayer compThr = (CurrentLayer)rso.resolveName("currentLayer");
            compThr.source = i;
            compThr.setPath("dyn.thr");
            compThr.onEnable();
            knb.addLayer(compThr);
            }
            {
            final CurrentChannel sendLvl = (CurrentChannel)rso.resolveName("currentChannel");
            // The path embeds the knob index: for i = 2 it is "mix.sends*2*lvl". This layer has no
            // source set.
            sendLvl.setPath("mix.sends*"+i+"*lvl");
            sendLvl.onEnable();
            knb.addLayer(sendLvl);
            }
            {
            final CurrentLayer pan = (CurrentLayer)rso.resolveName("currentLayer");
            pan.source = i;
            pan.setPath("mix.pan");
            pan.onEnable();
            knb.addLayer(pan);
            }

            final Controller sol = controls.findByUid("solo-"+i);
            {
            // Solo button i gets the mix-on action for its index, followed by a sends-on-fader
            // layer with its property set to false.
            sol.addLayer(actions.mixOn(i));
            final SendParams pan = (SendParams)rso.resolveName("sendsOnFader");
            pan.index = i;
            pan.property.setValue(Boolean.FALSE, this);
            pan.onEnable();
            sol.addLayer(pan);
            }

            final Controller mut = controls.findByUid("mute-"+i);
            {
            final SelectParams pan = (SelectParams)rso.resolveName("selectCh");
            // The mute button's first layer selects channel i with mode 1.
            pan.mode = 1;
            pan.index = i;
            pan.onEnable();
            mut.addLayer(pan);
            }
            {
            final SendParams pan = (SendParams)rso.resolveName("sendsOnFader");
            // The index is offset by 8, so mute-3 gets index 11. Solo buttons use indices 0 to 7
            // and mute buttons 8 to 15.
            pan.index = i+8;
            pan.property.setValue(Boolean.FALSE, this);
            pan.onEnable();
            mut.addLayer(pan);
            }
        }

        {
        final Controller prev = controls.findByUid("btn-prev-ch");
        final LayerSelector loop = (LayerSelector)rso.resolveName("selectLayer");
        // Prev uses layer -127 and Next uses -128. These selectors call attach rather than
        // onEnable.
        loop.layer = -127;
        loop.attach();
        prev.addLayer(loop);
        }
        {
        // The uid includes the trailing " >" so that it matches the string used in createControls.
        final Controller next = controls.findByUid("btn-next-ch >");
        final LayerSelector loop = (LayerSelector)rso.resolveName("selectLayer");
        loop.layer = -128;
        loop.attach();
        next.addLayer(loop);
        }
        {
        final Controller mutein = controls.findByUid("btn-in");
        final MuteGroupParams loop = (MuteGroupParams) rso.resolveName("mutegroup");
        // btn-in drives mute group 0 and btn-out drives group 1.
        loop.group = 0;
        loop.onEnable();
        mutein.addLayer(loop);
        }
        {
        final Controller muteout = controls.findByUid("btn-out");
        final MuteGroupParams loop = (MuteGroupParams) rso.resolveName("mutegroup");
        loop.group = 1;
        loop.onEnable();
        muteout.addLayer(loop);
        }

        {
            final Controller qPunch = controls.findByUid("btn-q.Punch");
            final SendParams params = (SendParams)rso.resolveName("sendsOnFader");
            // Index -1, with the property left as it is, unlike the solo and mute layers.
            params.index = -1;
            params.onEnable();
            qPunch.addLayer(params);
        }

        //each mode button assigns an action to every knob
        {
        final Controller mixBtn = controls.findByUid("btn-mix");
        final Controller editBtn = controls.findByUid("btn-edit");
        final Controller transpBtn = controls.findByUid("btn-transp");
        final Controller memLocBtn = controls.findByUid("btn-memLoc");
        final Controller altBtn = controls.findByUid("btn-alt V");

        for(int uid = 0; uid < 8; uid++) {
            // The position of the knob in the event list, which each assignment layer stores as
            // its target.
            final int idx = controls.indexOfUid("knb-"+uid);
            {
            final ActionAssignChannel mix = new ActionAssignChannel(c);
            mix.controllerIdx = idx;
            // Each of the five mode buttons gets one layer per knob with a fixed override action:
            // mix 0, edit 1, transp 2, memLoc 3, alt 4. Each button therefore holds eight layers,
            // one for each of knb-0 to knb-7.
            mix.overrideAction = 0;
            mix.onEnable();
            mixBtn.addLayer(mix);
            final ActionAssignChannel edit = new ActionAssignChannel(c);
            edit.controllerIdx = idx;
            edit.overrideAction = 1;
            edit.onEnable();
            editBtn.addLayer(edit);
            final ActionAssignChannel transp = new ActionAssignChannel(c);
            transp.controllerIdx = idx;
            transp.overrideAction = 2;
            transp.onEnable();
            transpBtn.addLayer(transp);
            final ActionAssignChannel mem = new ActionAssignChannel(c);
            mem.controllerIdx = idx;
            mem.overrideAction = 3;
            mem.onEnable();
            memLocBtn.addLayer(mem);
            final ActionAssignChannel alt = new ActionAssignChannel(c);
            alt.controllerIdx = idx;
            alt.overrideAction = 4;
            alt.onEnable();
            altBtn.addLayer(alt);
            }
        }
        }
    }

    /**
     * Builds 94 controls in a fixed order: 8 faders, 12 knobs, then 8 each of solo, mute,
     * rec-ready and select buttons, then 42 named buttons. Strip buttons pass the strip index
     * followed by a per-row constant, and their labels count from 1, so solo-0 is labelled Solo-1.
     */
    public final List<Controller> createControls(Context2 c) {
        final List<Controller> ret = new ArrayList<>();
        for(int i = 0; i < 8; i++) {
            ret.add(new FaderControl(c, host, i, "fdr-"+i));
        }
        for(int i = 0; i < 12; i++) {
            ret.add(new KnobControl(c, host, i, "knb-"+i));
        }
        for(int i = 0; i < 8; i++) {
            ret.add(new MixerButton(c, host, i, 3, "solo-"+i, "Solo-"+(i+1)));
        }
        for(int i = 0; i < 8; i++) {
            ret.add(new MixerButton(c, host, i, 2, "mute-"+i, "Mute-"+(i+1)));
        }
        for(int i = 0; i < 8; i++) {
            ret.add(new MixerButton(c, host, i, 1, "recrdy-"+i, "RecRdy-"+(i+1)));
        }
        for(int i = 0; i < 8; i++) {
            ret.add(new MixerButton(c, host, i, 7, "sel-"+i, "Select-"+(i+1)));
        }
        // The named buttons are grouped by their first number, and each one in a group has a
        // distinct second number.
        ret.add(new MixerButton(c, host, 24, 3, "btn-off", "Off"));
        ret.add(new MixerButton(c, host, 24, 2, "btn-read", "Read"));
        ret.add(new MixerButton(c, host, 24, 4, "btn-write", "Write"));
        ret.add(new MixerButton(c, host, 24, 5, "btn-touch", "Touch"));
        ret.add(new MixerButton(c, host, 24, 1, "btn-latch", "Latch"));
        ret.add(new MixerButton(c, host, 24, 0, "btn-trim", "Trim"));

        ret.add(new MixerButton(c, host, 23, 2, "btn-fader", "Fader"));
        ret.add(new MixerButton(c, host, 23, 5, "btn-mutes", "Mutes"));
        ret.add(new MixerButton(c, host, 23, 1, "btn-pans", "Pans"));
        ret.add(new MixerButton(c, host, 23, 4,"btn-sends", "Sends"));
        ret.add(new MixerButton(c, host, 23, 3, "btn-s.Mute", "S.Mute"));
        ret.add(new MixerButton(c, host, 23, 0, "btn-plugin", "Plugin"));

        ret.add(new MixerButton(c, host, 26, 0, "btn-paste", "Paste"));
        ret.add(new MixerButton(c, host, 26, 1, "btn-cut", "Cut"));
        ret.add(new MixerButton(c, host, 26, 3, "btn-delete", "Delete"));
        ret.add(new MixerButton(c, host, 26, 4,"btn-copy", "Copy"));

        ret.add(new MixerButton(c, host, 11, 7, "btn-mix", "Mix"));
        ret.add(new MixerButton(c, host, 11, 6, "btn-edit", "Edit"));
        ret.add(new MixerButton(c, host, 11, 5, "btn-transp", "Transp"));
        ret.add(new MixerButton(c, host, 11, 4, "btn-memLoc", "MemLoc"));

        ret.add(new MixerButton(c, host, 9, 0, "btn-send A", "Send A"));
        ret.add(new MixerButton(c, host, 9, 1, "btn-send B", "Send B"));
        ret.add(new MixerButton(c, host, 9, 2, "btn-send C", "Send C"));
        ret.add(new MixerButton(c, host, 9, 3, "btn-send D", "Send D"));
        ret.add(new MixerButton(c, host, 11, 2, "btn-alt V", "Alt V"));

        ret.add(new MixerButton(c, host, 8, 3, "btn-pref", "Pref"));
        ret.add(new MixerButton(c, host, 14, 5, "btn-q.Punch", "Q.Punch"));
        ret.add(new MixerButton(c, host, 9, 5, "btn-pan", "Pan"));
        ret.add(new MixerButton(c, host, 9, 4, "btn-undo", "Undo"));
        ret.add(new MixerButton(c, host, 15, 4, "btn-rec", "Rec"));

        // onAttach looks up these uids by their exact strings, including "btn-next-ch >".
        ret.add(new MixerButton(c, host, 10, 1, "btn-prev-ch", "Prev Ch "));
        ret.add(new MixerButton(c, host, 10, 3, "btn-next-ch >", "Next Ch"));
        ret.add(new MixerButton(c, host, 10, 0, "btn-prev-bank", "Prev Bank"));
        ret.add(new MixerButton(c, host, 10, 2, "btn-next-bank", "Next Bank"));

        ret.add(new MixerButton(c, host, 14, 1, "btn-in", "In"));
        ret.add(new MixerButton(c, host, 14, 2, "btn-out", "Out"));
        ret.add(new MixerButton(c, host, 16, 2, "btn-left", "Left"));
        ret.add(new MixerButton(c, host, 16, 3, "btn-right", "Right"));

        ret.add(new MixerButton(c, host, 14, 3, "btn-rtz", "Rtz"));
        ret.add(new MixerButton(c, host, 14, 4, "btn-rt End", "Rt End"));
        ret.add(new MixerButton(c, host, 15, 0, "btn-stop", "Stop"));
        ret.add(new MixerButton(c, host, 15, 1, "btn-play", "Play"));
        return ret;
    }

    public final int getDriverId() {
        // Distinguishes this surface from EmptySurface, which returns 0.
        return 1;
    }

    public final boolean isActive() {
        return false;
    }


    @Override
    public final void onTick() {
        // Calls noteOn with three zero arguments on the session's current controller.
        host.currentController.noteOn(0, 0, 0);
    }

    @Override
    public final void noteOn(int port, int type, int midiStatus, int layer) {
        // messages with status 0 and value 127 are ignored
        if(midiStatus == 0) {
            if(layer == 127) {
                return;
            }
        }
        super.noteOn(port, type, midiStatus, layer);
    }
}
