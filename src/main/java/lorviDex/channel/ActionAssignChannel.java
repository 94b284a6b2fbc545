/*
 * Lets one chosen action of a MIDI controller take over as that controller's selected action, and
 * gives the selection back to the previous action afterwards. onEnable looks up the action at
 * position overrideAction and starts listening to the property of every action in the controller's
 * list. handleToggle(true) stores the first other selected action in activeIndex, clears it and
 * selects the override. handleToggle(false) clears the override and selects the stored action
 * again. isEnabled is true only when the first active action in the list is the override, and
 * notifications whose source is this object are ignored.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.catalog.NamedRegistry;
import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.layers.LayerGroup;
import lorviDex.layers.LayerList;
import lorviDex.midimap.MidiManager;
import lorviDex.property.ChangeListener;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;
import java.util.List;

public final class ActionAssignChannel extends AbstractMidiAction implements ChangeListener {
    /**
     * Position of the action that was selected before the override took over; -1 means nothing is
     * stored, and turning the override off then does nothing.
     */
    private int activeIndex = 0;
    private Action action;
    /**
     * Position in the controller's action list, matching the child indices in the menu; it is
     * saved under "overrideAction" and loads as 0 when missing.
     */
    public int overrideAction;

    public ActionAssignChannel(Context2 context2) {
        super("actionAssign", context2);
    }

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        onAssignChanged(source);
    }

    @Override
    public final String getTitle() {
        // The disabled title uses only stored numbers, so it still works when there is no
        // controller.
        if (isEnabled()) return "Enable " + controller.name + ": " + action.getTitle();
        else return "Enable action " + overrideAction + " in ctrl " + controllerIdx;
    }

    @Override
    public final void onEnable() {
        super.onEnable();
        if (controller == null) return;
        // Cleared on each enable so that an old stored position is not restored into a different
        // list.
        activeIndex = -1;
        List<Action> list = controller.getActions();
        // If the index is out of range, no action is chosen and no listeners are added.
        if (overrideAction >= 0 && overrideAction < list.size()) {
            action = list.get(overrideAction);
            // Every action is watched, not only the override, because selecting any of them can
            // change what isEnabled returns.
            for (Action action : list) action.property.addListener(this);
            super.onEnable();
            onAssignChanged(null);
        }
    }

    @Override
    public final void onDisable() {
        if (controller != null) {
            List<Action> list = controller.getActions();
            for (Action action : list) action.property.removeListener(this);
            // With controller null, isEnabled and handleToggle both return false until a
            // controller is set again.
            controller = null;
        }
        super.onDisable();
    }

    @Override
    public final MenuItem buildParameters() {
        MidiManager midiManager = context.getInput();
        NamedRegistry<LayerGroup> registry = context.getSettings();

        MenuItem root = MenuItem.create();
        MenuItem controller = MenuItem.create("Midi controller action");
        MenuItem port;
        controller.key = "midiDevice";
        // With no MIDI manager, an empty root is returned and the controller item built above is
        // dropped.
        if (midiManager == null) return root;

        int i = 0, j;
        for (DeviceSession session : midiManager.ports) {
            port = MenuItem.create(session.name).setIndex(i);
            port.key = "controllerIdx";
            LayerGroup group = registry.find(session.context.name);
            // A single port with no matching layer group replaces the whole menu with one notice
            // item.
            if (group == null) return MenuItem.create().addChild(MenuItem.create("Only for midi devices"));
            j = 0;
            for (LayerList list : group.getLayerLists()) {
                // Only Controller lists are counted, so "Pos j" is the position among controllers,
                // not among all layer lists.
                if (!(list instanceof Controller)) continue;
                Controller midiController = (Controller) list;
                MenuItem ctrl = MenuItem.create("Pos " + j + ": " + midiController.name).setIndex(j);
                ctrl.key = "overrideAction";
                int k = 0;
                for (Action action : midiController.getActions()) {
                    // Child index k is the action's position in getActions, which is the value
                    // that ends up in overrideAction.
                    ctrl.addChild(MenuItem.create(action.getTitle()).setIndex(k));
                    k++;
                }
                port.addChild(ctrl);
                j++;
            }
            i++;
            controller.addChild(port);
        }
        root.addChild(controller);
        return root;
    }

    @Override
    public final void saveState(Settings settings) {
        super.saveState(settings);
        settings.put("overrideAction", overrideAction);
    }

    @Override
    public final void loadState(Settings settings) {
        super.loadState(settings);
        overrideAction = settings.get("overrideAction", 0);
    }

    @Override
    public final Object getChannel() {
        return action;
    }

    @Override
    public final boolean isEnabled() {
        if (controller == null) return false;
        List<Action> actions = controller.getActions();
        for (int i = 0; i < actions.size(); i++) {
            // Only the first active action counts. For example, with actions 0 and 2 active and
            // overrideAction 2, this returns false because action 0 is found first.
            if (actions.get(i).isActive()) return i == overrideAction;
        }
        return false;
    }

    @Override
    public final void toggle() {
        setActive(!isEnabled());
    }

    @Override
    public final boolean handleToggle(boolean on) {
        if (controller == null) return false;
        List<Action> actions = controller.getActions();
        if (on) {
            for (int i = 0; i < actions.size(); i++) {
                // Finds the first selected action other than the override. If none is found,
                // activeIndex keeps the value it already had.
                if (!actions.get(i).property.getValue()) continue;
                if (i != overrideAction) {
                    activeIndex = i;
                    break;
                }
            }
            // With activeIndex -1, clearItem returns at once because of its range check.
            clearItem(actions, activeIndex);
            // selectItem sets the given index true and all the others false; an index out of range
            // leaves every action false.
            selectItem(actions, overrideAction);
            update(true, false);
        } else {
            // Nothing was stored, so there is nothing to restore.
            if (activeIndex == -1) return false;
            clearItem(actions, overrideAction);
            selectItem(actions, activeIndex);
            update(true, false);
        }
        return false;
    }

    private void clearItem(List<Action> list, int index) {
        if (index < 0 || index >= list.size()) return;
        Action item = list.get(index);
        item.property.setValue(Boolean.FALSE, this);
    }

    private void selectItem(List<Action> list, int index) {
        for (int i = 0; i < list.size(); i++) {
            Action item = list.get(i);
            boolean target = i == index;
            // Only values that differ are written, so unchanged actions send no notifications.
            if (item.property.getValue() != target) item.property.setValue(target, this);
        }
    }

    private void onAssignChanged(Object sender) {
        // Skips changes that this object made itself, which would otherwise cause a second update.
        if (sender == this) return;
        update(true, false);
    }

    @Override
    public final String getValueText() {
        return "";
    }

    /**
     * This action has no level, index or speed, so these hooks do nothing and getLevel returns 0.
     */
    @Override
    public final void setLevel(float value) {

    }

    @Override
    public final void setIndex(int by) {

    }

    @Override
    public final void setSpeed(int by) {

    }

    @Override
    public final float getLevel() {
        return 0f;
    }
}
