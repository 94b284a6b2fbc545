/*
 * Presents a scrollable list of check-box items, one per entry of values, each labelled with the
 * configs entry at the same index, and reports which one is clicked. Each item is wrapped in a
 * ClickableView carrying its index, so onClick receives that index. It writes the index to
 * onSelect when that is set, then closes the panel.
 */
package lorviDex.modules2;

import java.util.ArrayList;
import java.util.List;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.clickable.ClickableView;
import lorviDex.toggles.CheckBoxView;
import lorviDex.spacing.Spacer;
import lorviDex.property.Property;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.ScrollPaneImpl;
import lorviDex.ui2.TitledPanel;
import lorviDex.util3.KeyedValue;

public final class ModelModule extends TitledPanel implements ClickListener {
	/**
	 * Holds the same items as the scroll pane's children, in order, for pairing into rows during
	 * layout.
	 */
	private final List<ClickableView<?>> pads = new ArrayList<>();
	private final ScrollPane chain;
	public Property<Integer> onSelect;

	public ModelModule(ActivityNavigator context, KeyedValue<String>[] values, String[] configs) {
		super(context);
		this.chain = new ScrollPaneImpl(context);
		setTitle("Model");
		for (int i = 0; i < values.length; i++) {
			// configs must be at least as long as values, or this throws
			// ArrayIndexOutOfBoundsException.
			var text = configs[i];
			var button = new CheckBoxView(context, text, values[i].value);
			button.setMarkEmphasis(false);
			button.setHeight(Layout.unitSize * 2f);
			var item = new ClickableView<>(context, button, i);
			item.clickListener = this;
			chain.addChild(item);
			pads.add(item);
		}
		addChild(chain);
	}

	@Override
	public final float computeWidth(float maxSize, float pos) {
		// Width is the smaller of six wide sizes and 90% of the available size.
		return Math.min(Layout.wideSize * 6f, maxSize * 0.9f); }

	@Override
	public final void layoutContent(float x, float y, float maxWidth, float maxHeight) {
		var cols = new LinearLayout2(0, Layout.fillSize);
		cols.crossAlign = 1;
		// two items per row; an odd last item is paired with a view of the first item
		for (int i = 0; i < pads.size();) {
			if (i + 1 < pads.size()) {
				var rows = new SpreadLayout(2, Layout.fillSize);
				rows.addChild(pads.get(i));
				rows.addChild(pads.get(i + 1));
				cols.addChild(rows.asLayout());
				i += 2;
			}
			else {
				var rows = new SpreadLayout(2, Layout.fillSize);
				rows.addChild(pads.get(i));
				// With five items, the rows are (0,1), (2,3) and (4, spacer), the spacer taking
				// item 0 as its reference.
				rows.addChild(new Spacer(navigator, pads.get(0)));
				cols.addChild(rows.asLayout());
				++i;
			}
		}
		// The rows are laid out against a height of 5000 rather than maxHeight; only the scroll
		// pane gets the panel's real bounds.
		cols.asLayout().onBounds(x, y, maxWidth, 5000f);
		chain.onBounds(x, y, maxWidth, maxHeight);
	}

	@Override
	public final void onClick(int index) {
		if (onSelect != null)
			onSelect.setValue(index, this);
		dismiss();
	}
}
