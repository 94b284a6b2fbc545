/*
 * Shows a titled popup holding a selectable list and closes it once the user clicks or selects an
 * item. The panel sets itself as both the click listener and the selection listener of its list. A
 * click is passed on to the caller's clickListener, and a selection change goes to selectListener
 * when one is set. Both paths then end in dismiss. setOptions appends items to the list and
 * replaces the click listener, so later calls add to what is already shown.
 */
package lorviDex.ui2;

import lorviDex.channel13.CheckableLabel;
import lorviDex.on.SelectableItemList;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;

public class ButtonListPanel extends TitledPanel implements ClickListener, IndexChangeListener {
    protected IndexChangeListener selectListener;
    public final SelectableItemList buttonList = new SelectableItemList(navigator);
    protected ClickListener clickListener;

    public ButtonListPanel(ActivityNavigator navigator) {
        super(navigator);
        this.buttonList.clickListener = this;
        this.buttonList.setSelectionListener(this);
        addChild(this.buttonList);
    }

    public ButtonListPanel(ActivityNavigator navigator, String title, ClickListener clickListener) {
        this(navigator);
        this.clickListener = clickListener;
        setTitle(title);
    }

    public ButtonListPanel(ActivityNavigator navigator, String title, Object[] objArr, ClickListener clickListener) {
        this(navigator);
        setTitle(title);
        setOptions(objArr, clickListener);
    }

    public final void setOptions(Object[] objArr, ClickListener clickListener) {
        this.buttonList.addItems(objArr);
        this.clickListener = clickListener;
    }

    @Override
    public final void attachRows() {
        // When no selection listener is set, every item's context menu is hidden before the base
        // class builds its title-bar rows and opens the panel.
        if (this.selectListener == null) {
            for (CheckableLabel checkableLabel : this.buttonList.getItems()) {
                checkableLabel.setContextMenuVisible(false);
            }
        }
        super.attachRows();
    }

    @Override
    protected final float computeHeight(float availableHeight) {
        // Height grows with the item count and is capped at availableHeight minus three gaps. For
        // example, 4 items want 4*cellHeight + 6*gap (4 * 1.5 gaps) unless that exceeds the cap.
        float size = this.buttonList.getItems().size();
        return Math.min((Layout.cellHeight * size) + (size * Layout.gap * 1.5f), availableHeight - (Layout.gap * 3.0f));
    }

    @Override
    protected final void layoutContent(float x, float y, float width, float height) {
        this.buttonList.onBounds(x, y, width, height);
    }

    @Override
    public void onClick(int i) {
        // The caller's listener receives the index before dismiss closes the panel.
        this.clickListener.onClick(i);
        dismiss();
    }

    @Override
    public final void onIndexChanged(int i) {
        // With no selectListener, a selection change still closes the panel.
        if (this.selectListener != null) {
            this.selectListener.onIndexChanged(i);
        }
        dismiss();
    }

    public final void setSelectedIndex(int i) {
        this.buttonList.selectItem(i);
    }
}
