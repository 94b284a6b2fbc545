package lorviDex.layout3;

/**
 * Something that provides a layout for itself, which is then asked for
 * its size and laid out.
 */
public interface Layoutable {



    /**
     * Called before layout; implementations measure here and return the layout to place.
     */
    BaseLayout asLayout();
}
