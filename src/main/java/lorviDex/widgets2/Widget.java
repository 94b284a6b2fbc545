/*
 * Base for configurable widgets. It holds placement and label geometry in absolute and percent
 * form, a value range, a margin and a visibility mode, and round-trips them through Settings.
 * setHost binds the widget to a host toggle property, and DataListener re-applies isVisible to the
 * content component whenever that toggle changes. Subclasses name their type and build their view,
 * while the bindings supply the shown label and the layer list.
 */
package lorviDex.widgets2;

import lorviDex.action.ActionHost;
import lorviDex.playlist.ActionList;
import lorviDex.widget.Component;
import lorviDex.context.Context2;
import lorviDex.geom.Extent;
import com.badlogic.gdx.math.Vector2;
import lorviDex.editor.ActivityNavigator;
import lorviDex.settings6.ActionPanel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.Settings;
import lorviDex.converter.BaseConverter;

public abstract class Widget<T extends Component> implements ActionHost {
    protected final ActionList bindings = new ActionList();
    private final DataListener listener = new DataListener();

    public final Vector2 labelOffset = new Vector2();
    public final Vector2 offset = new Vector2();
    /**
     * Percent offsets and sizes store x in width and y in height.
     */
    public final Extent offsetPercent = new Extent(0f, 0f);
    public final Extent labelOffsetPercent = new Extent(0f, 0f);
    public final Vector2 labelSize = new Vector2();
    public final Vector2 size = new Vector2();
    public final Extent sizePercent = new Extent(0f, 0f);
    public final Extent labelSizePercent = new Extent(0f, 0f);
    public int margin = 1;
    public float minValue = 0f, maxValue = 1f;
    protected String label = "[label]";
    protected T content = null;
    protected final Property<String> registry = BaseProperty.createString("");
    protected Context2 host;
    private Property<Boolean> visible;
    /**
     * 0 means always visible, 1 visible while the host toggle is true, 2 visible while it is
     * false; any other value behaves like 0.
     */
    private int visibilityMode = 0;
    private int scope = 0;

    public void load(final Settings c) {
        // A missing version reads as 0.
        final int clusterVersion = c.getInt("v", 0);
        label = c.getString("label", label);
        // Versions 0 and 1 kept the visibility mode under "vs" and nothing else.
        if (clusterVersion == 0) {
            visibilityMode = c.getInt("vs", visibilityMode);
            return;
        }
        if (clusterVersion == 1) {
            visibilityMode = c.getInt("vs", visibilityMode);
            return;
        }
        // From version 2 the key "vs" holds the scope and the mode moves to "vsc", so the same key
        // means different things by version.
        visibilityMode = c.getInt("vsc", visibilityMode);
        scope = c.getInt("vs", scope);
        offset.x = c.getFloat("px", offset.x);
        offset.y = c.getFloat("py", offset.y);
        size.x = c.getFloat("pwidth", size.x);
        size.y = c.getFloat("pheight", size.y);
        offsetPercent.width = c.getFloat("pxP", offsetPercent.width);
        offsetPercent.height = c.getFloat("pyP", offsetPercent.height);
        sizePercent.width = c.getFloat("pwidthP", sizePercent.width);
        sizePercent.height = c.getFloat("pheightP", sizePercent.height);

        labelOffset.x = c.getFloat("lx", labelOffset.x);
        labelOffset.y = c.getFloat("ly", labelOffset.y);
        labelSize.x = c.getFloat("lwidth", labelSize.x);
        labelSize.y = c.getFloat("lheight", labelSize.y);
        labelOffsetPercent.width = c.getFloat("lxP", labelOffsetPercent.width);
        labelOffsetPercent.height = c.getFloat("lyP", labelOffsetPercent.height);
        labelSizePercent.width = c.getFloat("lwidthP", labelSizePercent.width);
        labelSizePercent.height = c.getFloat("lheightP", labelSizePercent.height);
        // Margin is clamped to 0..4; for example, a stored 7 loads as 4 and a stored -2 as 0.
        margin = Math.min(4, Math.max(0, c.getInt("margin", margin)));

        // Both bounds pass through BaseConverter.clamp01 and, unlike the other keys, fall back to
        // 0 and 1 rather than the current values.
        minValue = BaseConverter.clamp01(c.getFloat("minValue", 0f));
        maxValue = BaseConverter.clamp01(c.getFloat("maxValue", 1f));
    }

    public Settings save() {
        final var c = new Settings();
        // Always writes version 2, so a saved widget loads through the full branch of load; "type"
        // is written here but load does not read it.
        c.putInt("v", 2);
        c.putString("type", getType());
        c.putString("label", label);
        c.putInt("vsc", visibilityMode);
        c.putInt("vs", scope);
        c.putFloat("px", offset.x);
        c.putFloat("py", offset.y);
        c.putFloat("pwidth", size.x);
        c.putFloat("pheight", size.y);
        c.putFloat("pxP", offsetPercent.width);
        c.putFloat("pyP", offsetPercent.height);
        c.putFloat("pwidthP", sizePercent.width);
        c.putFloat("pheightP", sizePercent.height);

        c.putFloat("lx", labelOffset.x);
        c.putFloat("ly", labelOffset.y);
        c.putFloat("lwidth", labelSize.x);
        c.putFloat("lheight", labelSize.y);
        c.putFloat("lxP", labelOffsetPercent.width);
        c.putFloat("lyP", labelOffsetPercent.height);
        c.putFloat("lwidthP", labelSizePercent.width);
        c.putFloat("lheightP", labelSizePercent.height);
        c.putInt("margin", margin);
        c.putFloat("minValue", this.minValue);
        c.putFloat("maxValue", this.maxValue);
        return c;
    }

    public final ActionList getBindings() {
        return bindings;
    }

    public final String getLabel() {
        // When a first binding exists it formats the stored label; otherwise the label is returned
        // as stored.
        final var first = bindings.first();
        if (first == null) {
            return label;
        } else {
            return first.formatLabel(label);
        }
    }

    public final void setHost(final Context2 c) {
        host = c;
        // Visibility modes 1 and 2 ("Only SoF", "Not SoF") follow the host's sends-on-fader flag.
        visible = c.getState().getToggleParam();
        visible.addListener(listener);
    }

    public final void dispose() {

        // Bindings are released first; then this widget is removed as host from the first binding,
        // if one remains.
        bindings.releaseAll();
        final var first = bindings.first();
        if (first != null) {
            first.removeHost(this);
        }

        if (visible != null) {
            visible.removeListener(listener);
        }
        if (content != null) {
            content.dispose();
            // Once content is null, isVisible returns false and DataListener skips the component.
            content = null;
        }
    }

    public final void register() {
        // Stores this widget in the registry property under its current, binding-formatted label.
        registry.setValue(getLabel(), this);
    }

    public boolean isVisible() {
        if (content == null) return false;
        if (visibilityMode == 1) {
            return visible.getValue();
        }
        if (visibilityMode == 2) {
            return !visible.getValue();
        }
        return true;
    }

    public abstract ActionPanel createView(final ActivityNavigator context);

    public void onVisibleChanged(final boolean visible) {
    }

    public final void onStart() {
    }

    public int getDefaultWidth() {
        return 100;
    }

    public int getDefaultHeight() {
        return 5;
    }

    public abstract String getType();

    public abstract int getMinWidth();

    public abstract int getMinHeight();

    /**
     * Listener on the host toggle: every change pushes the recomputed visibility to the content
     * component.
     */
    final class DataListener implements ChangeListener {
        DataListener() {

        }

        @Override
        public final void dataChanged(final Object stateId, final Object data, final Object extra) {
            if (content != null) content.setVisible(isVisible());
        }
    }
}
