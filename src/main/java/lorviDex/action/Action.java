package lorviDex.action;

import lorviDex.context.Context2;
import lorviDex.converter.BaseConverter;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.settings.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A user action behind a menu entry, a layout control or a MIDI controller. It is saved by its
 * name under "key" plus its own state, and tells its hosts when its value or label changes.
 */
public abstract class Action {
    private final String name;
    protected final Context2 context;
    public final Property<Boolean> property = BaseProperty.createValue(false);
    private final List<ActionHost> hosts = new ArrayList<>();
    private boolean enabled;
    protected boolean dirty;

    public Action(String name, Context2 context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public String describe() {
        return name;
    }

    public String getTitle() {
        return describe();
    }

    public String getValueText() {
        return "";
    }

    public String formatLabel(String label) {
        return label.replace("[label]", describe()).replace("[value]", getValueText());
    }

    public MenuItem buildParameters() {
        return MenuItem.create();
    }

    public void saveState(Settings settings) {
    }

    public void loadState(Settings settings) {
    }

    public Settings save() {
        Settings settings = new Settings();
        settings.put("key", name);
        saveState(settings);
        return settings;
    }

    public final void applySettings(Settings settings) {
        loadState(settings);
    }

    public void attach() {
        enabled = true;
        onEnable();
    }

    public void detach() {
        if (!enabled) return;
        enabled = false;
        onDisable();
    }

    public final void attach(ActionHost host) {
        addHost(host);
    }

    public final void detach(ActionHost host) {
        removeHost(host);
    }

    public void release() {
        detach();
    }

    public void clear() {
        hosts.clear();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAssigned() {
        return true;
    }

    public boolean hasTarget() {
        return true;
    }

    public boolean isActive() {
        return Boolean.TRUE.equals(property.getValue());
    }

    public void setActive(boolean active) {
        property.setValue(active, this);
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    protected final String formatToggle() {
        return isActive() ? "On" : "Off";
    }

    public float getLevel() {
        return 0f;
    }

    public void setLevel(float value) {
    }

    public void pulse() {
    }

    public void toggle() {
    }

    public void setIndex(int index) {
    }

    public void setSpeed(int speed) {
    }

    public boolean handleToggle(boolean on) {
        return false;
    }

    public BaseConverter getOutput() {
        return null;
    }

    public Object getChannel() {
        return null;
    }

    public final void addHost(ActionHost host) {
        if (!hosts.contains(host)) hosts.add(host);
    }

    public final void removeHost(ActionHost host) {
        hosts.remove(host);
    }

    /**
     * Tells the hosts that the value (toggled) or the shown label (changed) moved.
     */
    public final void update(boolean toggled, boolean changed) {
        for (ActionHost host : new ArrayList<>(hosts)) {
            if (toggled) host.onToggle(isActive());
            if (changed) host.onChange();
        }
    }
}
