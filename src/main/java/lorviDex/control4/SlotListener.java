/*
 * Told before each content swap, then asked to place the view.
 */
package lorviDex.control4;

import lorviDex.widget.Component;

public interface SlotListener<T extends Component> {
    void onSourceBound(Component target);

    void onChanged();
};
