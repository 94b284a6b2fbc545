/*
 * Shows a scrollable row or column of check boxes, one per non-linked entry of the host's item
 * list, each lit while the host's min parameter equals its position. Linked entries become spacers
 * and do not advance the position counter. Choosing a box opens activity 20 as a LayerEditor for
 * that position.
 */
package lorviDex.signaltap;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.idca.LayerEditor;
import lorviDex.layer.Layer;
import lorviDex.layer.LayerHost;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.ChannelLink;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.HorizontalScrollPane;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.spacing.Spacer;
import lorviDex.widget.SimpleContainer;

public final class TraceView extends SimpleContainer implements IndexChangeListener {
	private final ScrollPane renderer;
	private final LinearLayout layout;

	public TraceView(ActivityNavigator nav, LayerHost channel) {
		this(nav, channel, nav.host.mode);
	}

	private TraceView(ActivityNavigator ac, LayerHost layer, int rotation) {
		super(ac);
		int index = 0;
		// Mode 1 stacks the boxes in a vertical scroll pane; any other mode spreads them in a
		// horizontal one.
		if (rotation == 1) {
			renderer = new VerticalScrollPane(ac);
			layout = new LinearLayout2(0, Layout.gap);
		} else {
			renderer = new HorizontalScrollPane(ac);
			layout = new SpreadLayout(0, Layout.gap);
		}
		for (ChannelLink lm : layer.getItemList()) {
			if (lm.index == ChannelLink.LINKED.intValue()) {
				layout.addChild(new Spacer(ac));
			} else {
				Layer link = lm.link;
				CheckBox led = new CheckBox(ac, link.getName());
				// index counts only real links, so entries link, linked, link give the boxes
				// positions 0 and 1.
				led.value3 = index;
				led.bindState(new IntEqualsBinding(layer.getMinParam(), index));
				led.setChangeListener(this);
				renderer.addChild(led);
				layout.addChild(led);
				index++;
			}
		}
		addChild(renderer);
	}

	@Override
	public final void showOff() {
		layout.asLayout();
		// The layout gets 5000 along the scroll axis and the view's size across it; the pane then
		// takes the view's own bounds.
		if (layout instanceof LinearLayout2) {
			layout.onBounds(x, y, width, 5000.0f);
		} else {
			layout.onBounds(x, y, 5000.0f, height);
		}
		renderer.onBounds(x, y, width, height);
	}

	@Override
	public final void onIndexChanged(int index) {
		LayerEditor layer = (LayerEditor) navigator.getActivity(20);
		layer.layerId = index;
		navigator.show(layer);
	}
}
