/*
 * Base for actions that drive one parameter of a mixer channel, where the parameter is chosen by a
 * path string. setPath turns the path into a Binding through channelTable and works out a display
 * name from the parameter menu. Subclasses choose the channel in updateChannel and pass it to
 * attach, which binds the resolver to that channel. loadValue then wraps the resolved property in
 * a PropertyBinding for Boolean values, or in a LevelBinding for Float values and for Integer
 * values passed through FloatToIntBinding. Level, index, speed and toggle calls go to that binding
 * and do nothing while it is null. When sof is set, the source index follows the state's max
 * param, and each change to it reloads the value.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.binding.Binding;
import lorviDex.binding.ParameterPaths;
import lorviDex.binding2.FloatToIntBinding;
import lorviDex.context.Context2;
import lorviDex.converter.BaseConverter;
import lorviDex.engine.ChannelEngine;
import lorviDex.engine.LevelBinding;
import lorviDex.engine.PropertyBinding;
import lorviDex.engine.ValueBinding;
import lorviDex.mixer.MixerBase;
import lorviDex.tree.Hierarchy;
import lorviDex.tree.Leaf;
import lorviDex.tree.Message;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.Settings;
import lorviDex.channel.Channel;

public abstract class BaseChannel extends Action implements Binding.Notifier, ChangeListener {
    /**
     * Listens to the current channel's name field; it is subscribed on first use in formatLabel.
     */
    final Subscriber listener = new Subscriber();
    /**
     * Channel number that subclasses read in updateChannel; it is saved under "source".
     */
    public int source;
    /**
     * When true, onEnable follows the state's max param as the source index.
     */
    public boolean sof;
    Channel channel;
    protected final Hierarchy channelTable;
    /**
     * Display name found in the parameter menu; null when the path cannot be resolved.
     */
    private String pathName;
    /**
     * The path exactly as it was given; it is saved and reloaded under "path".
     */
    private String path = "";
    private Binding resolver;
    /**
     * Binding to the resolved property; null while there is no channel, no property, or the
     * property type is not supported.
     */
    private ChannelEngine value;
    private Property<Integer> sourceValue;
    /**
     * Fallback short name, set on first use from pathName or path; loadState clears it so it is
     * worked out again.
     */
    private String cachedName;

    public BaseChannel(String type, Context2 context2, Hierarchy table) {
        super(type, context2);
        this.channelTable = table;
    }

    /**
     * Names are joined as follows: null parent with "gain" gives "gain", parent "eq" gives
     * "eq.gain", and parent "eq*3*" ends with "*" so the result is "eq*3*gain".
     */
    private static MenuItem buildTree(Leaf entry, String parent) {
        if (entry.name != null) {
            if (parent == null) parent = entry.name;
            else if (parent.endsWith("*")) parent = parent + entry.name;
            else parent = parent + "." + entry.name;
        }
        // A leaf with messages becomes an expandable item with one child per message; for example,
        // path "mix.on" with code 5 gives "mix.on*5".
        if (entry.children.size() == 0) {
            if (entry.messages.size() > 0) {
                MenuItem leaf = MenuItem.create(entry.label);
                leaf.key = "path";
                leaf.expandable = true;
                for (Message m : entry.messages) {
                    String mParent = parent + "*" + m.code;
                    MenuItem mItem = MenuItem.create(entry.label);
                    mItem.path = mParent;
                    mItem.mode = entry.depth;
                    leaf.addChild(mItem);
                }
                return leaf;
            }
            // A leaf with no messages appears only when it is dirty; otherwise null is returned
            // and the parent skips it.
            if (entry.dirty) {
                MenuItem leaf = MenuItem.create(entry.label);
                leaf.path = parent;
                leaf.mode = entry.depth;
                return leaf;
            }
            return null;
        }
        MenuItem node = MenuItem.create(entry.label);
        node.key = "path";
        node.expandable = true;
        // When an entry has both messages and children, each child is built under every message
        // prefix. The tree therefore grows with the message count times the subtree size; only
        // visible children with a non-null result are added.
        if (entry.messages.size() > 0 && entry.children.size() > 0) {
            // one group per message, each holding a copy of the whole child tree
            node.grouped = true;
            for (Message m : entry.messages) {
                int grCode = m.code;
                String grName = m.text;
                MenuItem mItem = new MenuItem(grName, null, 0, 1);
                mItem.index = grCode;
                mItem.key = "path";
                mItem.expandable = true;
                node.addChild(mItem);
                String mParent = parent + "*" + m.code + "*";
                for (Leaf child : entry.children) {
                    if (child.visible) {
                        MenuItem childItem = buildTree(child, mParent);
                        if (childItem != null) mItem.children.add(childItem);
                    }
                }
            }
            return node;
        }
        // A node with no messages passes the same prefix to each visible child.
        for (Leaf child : entry.children) {
            if (child.visible) {
                MenuItem childItem = buildTree(child, parent);
                if (childItem != null) node.addChild(childItem);
            }
        }
        return node;
    }

    protected final void attach(Channel newChannel) {
        // Unsubscribing uses the current channel field, so it must run before that field is
        // replaced.
        listener.unsubscribe();
        this.channel = newChannel;
        // The old binding is released and the old value cleared before the new channel is bound.
        releaseResolver();
        clearValue();
        if (resolver != null && channel != null) {
            MixerBase mixer = context.getRenderer();
            // getSourceIndex returns -1 unless sof is on and a source value is present.
            resolver.bind(channel, mixer, getSourceIndex(), this);
        }
        loadValue();
        // A missing or inactive value still gets a full update, so the display shows the change.
        if (!isEnabled()) update(true, true);
    }

    public final void setPath(String newPath) {
        this.path = newPath;
        // A null path clears only the display name.
        if (newPath == null) {
            this.pathName = null;
            return;
        }
        // The raw text is tried first; on a miss the text is converted with ParameterPaths.toPath
        // and looked up again, and if that also fails the name becomes null.
        resolver = channelTable.lookup(newPath);
        if (resolver == null) {
            newPath = ParameterPaths.toPath(newPath);
            resolver = channelTable.lookup(newPath);
            if (resolver == null || newPath == null) {
                this.pathName = null;
                return;
            }
        }
        // The name comes from the first child of the menu's "path" item that resolves the path; if
        // none does, the name becomes null.
        MenuItem menu = buildParameters();
        MenuItem pathItem = menu.findByKey("path");
        for (MenuItem child : pathItem.children) {
            String name = child.resolvePath(newPath);
            if (name != null) {
                this.pathName = name;
                return;
            }
        }
        this.pathName = null;
    }

    @Override
    public void onEnable() {
        // With sof on, the listener is added before updateChannel, so the first binding already
        // uses the followed index.
        if (resolver == null) updateChannel();
        else {
            if (sof) {
                sourceValue = context.getState().getMaxParam();
                sourceValue.addListener(this);
            }
            updateChannel();
        }
    }

    @Override
    public void onDisable() {
        // Undoes onEnable: the source listener is removed, the binding released, the value cleared
        // and the name listener dropped.
        if (sourceValue != null) {
            sourceValue.removeListener(this);
            sourceValue = null;
        }
        releaseResolver();
        clearValue();
        listener.unsubscribe();
    }

    @Override
    public final Object getChannel() {
        return channel;
    }

    @Override
    public final BaseConverter getOutput() {
        return value == null ? null : value.getConverter();
    }

    /**
     * The first expansion that has a channel subscribes to that channel's name, so later name
     * changes refresh labels. The subscribed flag keeps this to a single subscription.
     */
    @Override
    public final String formatLabel(String text) {
        String label = super.formatLabel(text);
        // [shortLabel] is replaced before [chname] is handled.
        if (label.contains("[shortLabel]")) label = label.replace("[shortLabel]", getShortName());
        if (channel != null) {
            Subscriber subscriber = listener;
            if (!subscriber.subscribed) {
                channel.config.nameField.addListener(subscriber);
                subscriber.subscribed = true;
            }
            // Without a channel, [chname] is replaced by an empty string.
            return label.replace("[chname]", channel.toString());
        } else return label.replace("[chname]", "");
    }

    @Override
    public final String getTitle() {
        return "CH " + this.getShortName();
    }

    private String getShortName() {
        // The name is chosen in this order: the converter label, then pathName, then the raw path;
        // the first non-null choice is cached.
        BaseConverter info = getOutput();
        if (info != null) return info.getLabel();
        if (cachedName == null) cachedName = pathName;
        if (cachedName == null) cachedName = path;
        return cachedName;
    }

    @Override
    public final String getValueText() {
        if (value == null) return "";
        // Boolean properties are shown as toggle text; others are formatted by their converter,
        // including the unit.
        if (value instanceof PropertyBinding) return formatToggle();
        BaseConverter info = value.getConverter();
        if (info == null) return "";
        return info.formatWithUnit(getLevel());
    }

    private void loadValue() {
        if (resolver != null) {
            if (channel != null) {
                MixerBase mixer = context.getRenderer();
                int itemIndex = getSourceIndex();
                Property item = null;
                // An index error from the resolver is treated the same as a missing property.
                try {
                    item = resolver.get(mixer, channel, itemIndex);
                } catch (IndexOutOfBoundsException ignored) {
                }
                // No property: the action is marked dirty and fully updated, while value stays
                // null.
                if (item == null) {
                    setDirty(true);
                    update(true, true);
                    return;
                }
                Object value = item.getValue();
                ValueBinding binding;
                // Types other than Boolean, Float and Integer return here and leave value null.
                if (value instanceof Boolean) binding = new PropertyBinding(this);
                else if (value instanceof Float) binding = new LevelBinding(this);
                else if (value instanceof Integer) {
                    // integer parameters are driven through an adapter so they act as levels
                    item = new FloatToIntBinding(item);
                    binding = new LevelBinding(this);
                } else return;
                // value is set before bind, so it is not null while the binding attaches.
                this.value = binding;
                binding.bind(item);
                setDirty(true);
            }
        }
    }

    private void releaseResolver() {
        if (resolver != null) {
            resolver.unbind();
        }
    }

    /**
     * setDirty(false) comes before detach. value is null after this, so the null checks elsewhere
     * no longer see the old binding.
     */
    private void clearValue() {
        if (value == null) return;
        setDirty(false);
        value.detach();
        value = null;
    }

    @Override
    public MenuItem buildParameters() {
        // The root item of the tree is not used; its children go under the "Value" item.
        MenuItem pathRoot = buildTree(channelTable.getRoot(), null);

        MenuItem root = MenuItem.create();
        MenuItem pathItem = MenuItem.create("Value");
        pathItem.key = "path";
        pathItem.expandable = true;
        pathItem = pathItem.setChildren(pathRoot.children);
        root = root.addChild(pathItem);
        MenuItem sof = MenuItem.create("Follow SoF", "SoF");
        sof.mode = 0;
        root = root.addChild(sof);
        return root;
    }

    @Override
    public final void saveState(Settings settings) {
        // Only path, source and SoF are written; the superclass state is not saved here.
        settings.put("path", path);
        settings.put("source", source);
        settings.put("SoF", sof);
    }

    @Override
    public final void loadState(Settings settings) {
        // The current fields act as defaults. The path is applied last through setPath, so the
        // resolver and display name follow the loaded value.
        source = settings.get("source", source);
        sof = settings.get("SoF", sof);
        cachedName = null;
        setPath(settings.get("path", path));
    }

    @Override
    public final boolean isEnabled() {
        return value != null && value.isActive();
    }

    @Override
    public final float getLevel() {
        return value == null ? 0f : value.getLevel();
    }

    @Override
    public final void setLevel(float level) {
        if (value == null) return;
        value.setLevel(level);
    }

    @Override
    public final boolean handleToggle(boolean on) {
        // Returns false in every case.
        if (value == null) return false;
        value.handleToggle(on);
        return false;
    }

    @Override
    public final void setIndex(int by) {
        if (value == null) return;
        value.setIndex(by);
    }

    @Override
    public final void setSpeed(int by) {
        if (value == null) return;
        value.setSpeed(by);
    }

    @Override
    public final void toggle() {
        if (value == null) return;
        value.pulse();
    }

    protected int getSourceIndex() {
        // -1 means no followed index.
        if (sof && sourceValue != null) return sourceValue.getValue();
        return -1;
    }

    @Override
    public final void onChanged() {
        // Reloads the value on the same resolver and channel.
        clearValue();
        loadValue();
    }

    @Override
    public void dataChanged(Object data, Object source, Object origin) {
        // Only reacts when sof is on; the value is then reloaded with the new source index.
        if (sof) {
            clearValue();
            loadValue();
            if (!isEnabled()) update(true, true);
        }
    }

    protected abstract void updateChannel();

    /**
     * Watches the name of the current channel and turns any of its changes into a change
     * notification.
     */
    final class Subscriber implements ChangeListener {
        /**
         * True while the listener is registered on the channel's name field.
         */
        boolean subscribed = false;

        final void unsubscribe() {
            if (channel == null) return;
            // Removes the listener from whichever channel is current at this point.
            channel.config.nameField.removeListener(listener);
            subscribed = false;
        }

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            // A name change refreshes labels without a full update.
            update(false, true);
        }
    }
}
