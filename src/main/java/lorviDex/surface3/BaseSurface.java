/*
 * Builds the shared layout of eight channel strips and ties each control to mixer actions.
 * Subclasses supply the control list and an ElementBindings. onAttach builds the bindings and
 * calls refresh, which clears, re-registers and assigns every binding. refreshControls reconciles
 * a device's mapped events with the layout, then applies bindings only to the controls it added.
 * The meter list built by addStripControls is state shared with tick, which sends each meter's
 * level on every call.
 */
package lorviDex.surface3;

import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.controller.ControllerList;
import lorviDex.converter.BaseConverter;
import lorviDex.gauge.Gauge;
import lorviDex.layeractions.LayerActions;
import lorviDex.midimap.MidiDevice;
import lorviDex.surface.ChannelButton;
import lorviDex.surface.ChannelFader;
import lorviDex.surface.ChannelKnob;
import lorviDex.surface.ChannelKnobPress;
import lorviDex.surface.LcdDisplay;
import lorviDex.surface.MeterControl;
import lorviDex.transport3.DeviceSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSurface extends lorviDex.surface2.BaseSurface {

    /**
     * Meter styles passed to each LcdDisplay by addStripControls; ControlSurface passes A and
     * ChannelSurface passes B.
     */
    public static byte surfaceTypeA = 20;
    public static byte surfaceTypeB = 21;

    /**
     * Meters read by tick. addStripControls replaces this list with the meters it just built, so
     * each createControls call points tick at the newest meters.
     */
    protected List<MeterControl> controls = new ArrayList<>();

    public BaseSurface(DeviceSession session) {
        super(session);
    }

    @Override
    public final void onAttach(Context2 ctx) {
        // Bindings are rebuilt on every attach, so each registered uid is assigned to the
        // controller currently in the session's event list.
        createBindings(ctx).refresh();
    }

    protected abstract ElementBindings createBindings(Context2 ctx);

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void refreshControls(lorviDex.surface2.BaseSurface surface, MidiDevice dev, boolean external) {
        var driverId = surface.getDriverId();
        // Only surfaces with driver id 2 or 3 are reconciled here; other ids use the parent
        // implementation.
        if (driverId == 2 || driverId == 3) {
            // Building the layout also replaces the meter list that tick reads, because both
            // subclasses call addStripControls here.
            var controls = this.createControls(dev.driver);

            // drop mapped events whose uid this layout does not provide
            List<Integer> remove = new ArrayList<>();
            // Indices are collected first and removed from the end, so each removal leaves the
            // lower indices still to be removed valid. An event with a null uid never matches and
            // is always dropped.
            int index = 0;
            for (var mapping : dev.events) {
                var uid = mapping.getUid();
                boolean found = false;
                if (uid != null) {
                    for (var control : controls) {
                        if (uid.equals(control.getUid())) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    remove.add(index);
                }
                index++;
            }
            for (index = remove.size()-1; index >= 0; index--) {
                dev.removeEvent(remove.get(index));
            }

            // add the layout's controls that are not mapped yet
            List<String> appliedBindings = new ArrayList<>();
            // A control with a null uid never counts as mapped, so it is added and its null uid
            // reaches applyBinding, where no binding is found because registerBindings only uses
            // non-null uids.
            for (var control : controls) {
                var uid = control.getUid();
                boolean found = false;
                if (uid != null) {
                    for (var mapping : dev.events) {
                        if (uid.equals(mapping.getUid())) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    dev.addEvent(control);
                    appliedBindings.add(uid);
                }
            }

            // The bindings are built after the events were added, so their knob positions match
            // the updated list. Only the newly added uids are assigned, and existing mappings are
            // left as they were.
            var bindings = this.createBindings(dev.driver);
            for (String binding : appliedBindings) {
                bindings.applyBinding(binding);
            }
            return;
        }

        super.refreshControls(surface, dev, external);
    }

    @Override
    public final void tick() {
        for (int i = 0, length = controls.size(); i < length; ++i) {
            var meter = controls.get(i);
            var accessor = meter.sender;
            if (accessor != null) {
                // A meter without a gauge reports its minimum, which maps to level 0.
                float value = meter.minValue;
                Gauge ref = meter.gauge;
                if (ref != null) {
                    value = ref.value;
                }
                // The normalised value is scaled to 0..13 and truncated. For example, minValue 0,
                // range 2 and value 1 give 0.5*13 = 6.5, sent as 6; strip 3 at level 6 sends the
                // byte 0x36.
                int level = (int) (BaseConverter.clamp01((value - meter.minValue) / meter.range) * 13);
                // strip index in the high nibble, meter level in the low nibble
                accessor.sendRaw(0x0d0, 0x0d0, (((meter.index) & 0x0f) << 4) | (level & 0x0f), 0);
            }
        }
    }

    /**
     * Adds nine controllers for each of strips 0..7, 72 in all. The four buttons use ids index,
     * +8, +16 and +24, so rec-ready takes 0..7, solo 8..15, mute 16..23 and select 24..31. The
     * uids built here are the keys ElementBindings looks up.
     */
    protected final void addStripControls(List<Controller> controls, Context2 ctx, byte meterStyle) {
        List<MeterControl> meters = new ArrayList<>();

        for (int index=0; index < 8; ++index) {
            controls.add(new ChannelKnob(ctx, host, index, "knb-"+index));
            controls.add(new ChannelKnobPress(ctx, host, index, "knb-btn-"+index));
            controls.add(new ChannelButton(ctx, host, "rec-rdy-"+index, "Rec Ready-"+(index+1), index));
            controls.add(new ChannelButton(ctx, host, "solo-"+index, "Solo-"+(index+1), index+8));
            controls.add(new ChannelButton(ctx, host, "mute-"+index, "Mute-"+(index+1), index+16));
            controls.add(new ChannelButton(ctx, host, "sel-"+index, "Select-"+(index+1), index+24));
            controls.add(new ChannelFader(ctx, host, index, "fdr-"+index));
            controls.add(new LcdDisplay(ctx, host, index, "lcd-"+index, meterStyle));
            var meter = new MeterControl(ctx, host, (byte) index, "meter-"+index);
            meters.add(meter);
            controls.add(meter);
        }
        // Only meters go into the tick list; the other controllers live only in the caller's list.
        this.controls = meters;
    }

    public static abstract class ElementBindings {
        /**
         * Insertion order is kept, so refresh assigns bindings in the order registerBindings added
         * them, and entries a subclass puts after super.registerBindings come last.
         */
        protected Map<String, Binding> bindingMap = new LinkedHashMap<>();
        protected final int trackIndex;
        protected final LayerActions mixerModel;
        protected final ControllerList parameters;
        protected final int[] knobIds;

        public ElementBindings(DeviceSession session, Context2 ctx) {
            var param = session.context;
            // Position of this session's port among the manager's ports; LcdBinding passes it to
            // the label as its device.
            this.trackIndex = param.manager.ports.indexOf(param.port);
            this.mixerModel = new LayerActions(ctx);
            this.parameters = session.context.events;
            // Position of each strip knob's uid in the event list, taken once at construction;
            // LcdBinding uses it as the label's controller index.
            this.knobIds = new int[8];
            for (int i=0; i < this.knobIds.length; ++i) {
                this.knobIds[i] = this.parameters.indexOfUid("knb-"+i);
            }
        }

        protected abstract void registerBindings();

        /**
         * Clears and re-registers before assigning, so bindings from an earlier refresh are never
         * reused. Each uid is looked up in the event list and its controller is passed to the
         * binding.
         */
        public void refresh() {
            bindingMap.clear();
            registerBindings();
            for (var binding : bindingMap.entrySet()) {
                var item = parameters.findByUid(binding.getKey());
                binding.getValue().assign(item);
            }
        }

        /**
         * A fresh instance has an empty map and registers its bindings on first use. A uid with no
         * registered binding is ignored.
         */
        public void applyBinding(String uid) {
            if (bindingMap.size() == 0) {
                registerBindings();
            }
            var binding = bindingMap.get(uid);
            if (binding == null) {
                return;
            }
            binding.assign(parameters.findByUid(uid));
        }

    }

    /**
     * Binds the fader, mute, solo, select, meter, knob and LCD of strips 0..7. The rec-ready and
     * knob-press controls get no entry, so refresh leaves them unassigned.
     */
    protected static class StripBindings extends ElementBindings {

        public StripBindings(DeviceSession session, Context2 ctx) {
            super(session, ctx);
        }

        /**
         * These arrays are indexed by strip and filled by field initialisers, which run only after
         * the ElementBindings constructor returns. Null slots are still passed on by
         * PanKnobBinding; for example, strip 3 gets null for both gate and dyn.
         */
        final String[] gateParams = {
                "gate.thr", "gate.range", null, null, "gate.attack", "gate.hold", "gate.release", null
        };

        final String[] dynParams = {
                "dyn.thr", "dyn.ratio", "dyn.gain", null, "dyn.attack", "dyn.hold", "dyn.release", null
        };

        final String[] headampParams = {
                "headamp.gain", "headamp.gain", "headamp.gain", "headamp.gain", "headamp.gain", "headamp.gain", "headamp.gain", "headamp.gain"
        };

        @Override
        protected void registerBindings() {
            for (int i=0; i < 8; ++i) {
                bindingMap.put("fdr-"+i, new FaderBinding(this, i));
                bindingMap.put("mute-"+i, new MuteBinding(this, i));
                bindingMap.put("solo-"+i, new SoloBinding(this, i));
                bindingMap.put("sel-"+i, new SelectBinding(this, i));
                bindingMap.put("meter-"+i, new DynChSelectBinding(this, i));
                bindingMap.put("knb-"+i, new PanKnobBinding(this, i));
                bindingMap.put("lcd-"+i, new LcdBinding(this, i));
            }
        }
    }

    /**
     * Holds the strip or button number that a binding acts on, fixed at construction.
     */
    public static abstract class IndexedBinding implements Binding {

        final int index;

        IndexedBinding(int index) {
            this.index = index;
        }

    }

    /**
     * Runs a delegate's bindings before its own. registerBindings adds nothing here, so a subclass
     * adds its entries by overriding it.
     */
    public static class CompositeBindings extends ElementBindings {
        protected final ElementBindings delegate;

        public CompositeBindings(DeviceSession session, Context2 ctx, ElementBindings delegate) {
            super(session, ctx);
            this.delegate = delegate;
        }

        @Override
        public void registerBindings() {
            // extend
        }

        @Override
        public final void refresh() {
            // The delegate runs first, so its layers go onto a shared controller before this
            // instance's layers.
            delegate.refresh();
            super.refresh();
        }

        @Override
        public final void applyBinding(String uid) {
            delegate.applyBinding(uid);
            // While its own map stays empty, super.applyBinding calls registerBindings again on
            // every call before it looks up the uid.
            super.applyBinding(uid);
        }
    }

    /**
     * Receives the controller found for its uid and attaches layers or settings to it.
     */
    public interface Binding {
        void assign(Controller controller);
    }

}
