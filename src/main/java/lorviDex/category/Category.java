package lorviDex.category;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.lb.CompressorType;
import lorviDex.panel.ModuleBase;

public abstract class Category {

    public final int level;

    public final int span;

    public final String title;

    public final FeatureTest feature;

    /**
     * Defaults to span 8 and level 6 with no feature test; only OverviewCategory uses this
     * constructor.
     */
    public Category(String title) {
        this(8, 6, title, (FeatureTest) null);
    }

    public Category(int span, int level, String title, FeatureTest predicate) {
        this.span = span;
        this.level = level;
        this.title = title;
        feature = predicate;
    }

    public static Category overview() {
        return new OverviewCategory("OVERVIEW");
    }

    public static Category config() {
        // The config and main categories both test the channel slot's visible flag.
        return new ConfigCategory("CONFIG", channel -> isHidden(channel));
    }

    private static boolean isHidden(Channel channel) {
        return channel.slot.visible;
    }

    public static Category gate() {
        return new GateCategory("GATE", Channel::hasPrimarySend);
    }

    public static Category peq() {
        return new PeqCategory("PEQ", Channel::hasAuxGroup);
    }

    public static Category geq() {
        return new GeqCategory("GEQ", Channel::hasFxGroup);
    }

    public static Category named(CompressorType compressorType) {
        // The title is the compressor type's suffix for argument 1, upper-cased, so it varies with
        // the mixer's capabilities.
        return new NamedCategory(compressorType.getSuffix(1).toUpperCase(), Channel::hasSecondarySend);
    }

    public static Category sends() {
        return new SendsCategory("SENDS", Channel::hasLinks);
    }

    public static Category main() {
        return new MainCategory("MAIN", channel -> isVisible(channel));
    }

    private static boolean isVisible(Channel channel) {
        return channel.slot.visible;
    }

    public abstract ModuleBase createView(ActivityNavigator navigator);

    /**
     * Filter on a channel, passed as method references such as Channel::hasLinks.
     */
    public interface FeatureTest {

        boolean hasFeature(Channel channel);
    }
}
