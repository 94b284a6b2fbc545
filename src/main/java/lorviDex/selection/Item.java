package lorviDex.selection;

import lorviDex.channel.Channel;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * A selectable entity with an integer identifier, an optional label, a color and name/mute properties.
 */
public class Item
{
    public final int itemId;
    public String label;

    /**
     * explicit color of the item; takes precedence over the color source
     */
    protected @Traversal(prefix = "color") Property<Integer> colorProperty;
    public Channel colorSource;

    public ChannelSettings fillStyle;
    public MaxGauge outline;

    public @Traversal(prefix = "name") Property<String> nameProperty;

    public @Traversal(prefix = "mute") Property<Boolean> muteProperty;

    /**
     * The explicit colorProperty wins over colorSource. Null when neither is set.
     */
    public final Property<Integer> resolveColor()
    {
        if (colorProperty != null)
        {
            return colorProperty;
        }
        if (colorSource != null)
        {
            return colorSource.config.colorField;
        }
        return null;
    }

    public Item(int itemId)
    {
        this.itemId = itemId;
    }

    public Item(int itemId, String label)
    {
        this.itemId = itemId;
        this.label = label;
    }
}
