package lorviDex.holder;

import lorviDex.clickable.ClickableView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.widget.Component;

/**
 * Holds one view at a fixed index; a tap on it is reported to the listener with that index.
 */
public class ViewHolder<T extends Component> extends ClickableView<T> implements ClickListener {
    public ClickListener listener;
    public final int index;

    public ViewHolder(ActivityNavigator navigator, T child, int index) {
        super(navigator, child, index);
        this.index = index;
        clickListener = this;
    }

    @Override
    public void onClick(int i) {
        if (listener != null) listener.onClick(index);
    }
}
