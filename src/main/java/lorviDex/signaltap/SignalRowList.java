/*
 * Lays out one SignalRow per layer slot side by side and keeps each row bound to the channel item
 * at the same position in the host's current layer. The constructor creates the first rows and
 * registers three listeners on the host's parameters; each listener path disposes all rows with
 * resetRows and then rebinds them with refreshRows. Rows are only added, never removed in this
 * class; surplus rows are hidden. dispose removes the same three listeners the constructor
 * registers.
 */
package lorviDex.signaltap;

import lorviDex.mq.ScrollableView;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.StripLayout;
import lorviDex.channelstrip.StripList;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gate.Panel;
import lorviDex.layer.Layer;
import lorviDex.layer.LayerHost;
import lorviDex.mixer.MixerBase;
import lorviDex.node.Item;
import lorviDex.property.ChangeListener;
import lorviDex.mp.SelectionGroup;
import lorviDex.mixer6.MixerSettings;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;
import java.util.ArrayList;
import java.util.List;

public final class SignalRowList extends SimpleContainer implements ChangeListener {
	final LayerHost model;
	private Panel header;
	private final List<SignalRow> rows = new ArrayList<>();
	private final MixerBase<?> sampleSource;
	private final MixerSettings style;
	private final StripList rowFactory;
	private final SelectionGroup rowLayout;
	private final CommandDispatcher rowSource;
	private final RowRefresher rowRefresher = new RowRefresher();
	private final EnableListener enableListener = new EnableListener();
	private int lastCount = 0;

	public SignalRowList(ActivityNavigator ac, LayerHost model) {
		this(ac, model, (byte) 0);
	}

	public SignalRowList(ActivityNavigator ac, LayerHost model, byte flags) {
		super(ac);
		this.model = model;
		sampleSource = session.renderer;
		style = session.materials;
		rowFactory = session.stripList;
		rowSource = new CommandDispatcher(session, model, ac);
		rowLayout = new SelectionGroup(session.counters.first);
		// The first row count comes from the host's offset; refreshRows adds more later when
		// getSize exceeds the number of rows.
		addRows(model.getOffset());
		model.getMinParam().addListener(this);
		model.getStepParam().addListener(enableListener);
		model.getToggleParam().addListener(rowRefresher);
	}

	public final void refresh() {
		refreshRows();
		if (header != null) {
			throw null;
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
		model.getMinParam().removeListener(this);
		model.getStepParam().removeListener(enableListener);
		model.getToggleParam().removeListener(rowRefresher);
		rowLayout.dispose();
	}

	private void refreshRows() {
		Layer layer = model.getCurrentLayer();
		int layerCount = model.getSize();
		int selectedIndex = model.getSelectedIndex();
		// The row list grows before the item loop so a row exists for every layer slot.
		if (layerCount > rows.size()) {
			addRows(layerCount - rows.size());
		}
		List<Item> items = layer.getItems();
		int itemCount = layer.size();
		for (int i = 0; i < rows.size(); i++) {
			SignalRow row = rows.get(i);
			// Rows past the layer's item count are hidden, not disposed, so a later refresh can
			// reuse them.
			if (i < itemCount) {
				Item item = items.get(i);
				int chIdx = item.getValue();
				// -99 stands for the currently selected channel
				if (chIdx == -99)
					chIdx = selectedIndex;
				row.setSample(item.source, sampleSource, chIdx);
				row.setVisible(true);
			} else {
				row.setVisible(false);
			}
		}
		// Layout runs again only when the slot count changes and the list already has a width, so
		// repeated refreshes with the same count keep the existing bounds.
		if (layerCount != lastCount) {
			lastCount = layerCount;
			if (width > 0) {
				showOff();
			}
		}
		// The selection group is resynced only after every row has its new channel.
		rowLayout.syncFromSource();
	}

	private void addRows(int count) {
		for (int i = 0; i < count; i++) {
			SignalRow row = new SignalRow(navigator, rowFactory, style, sampleSource, rowSource);
			rowLayout.addItem(row);
			rows.add(row);
			addChild(row);
		}
	}

	final void resetRows() {
		// Disposing a row drops its ChannelState listener and binder, so an old channel cannot
		// repaint it before refreshRows binds the new one.
		for (Component row : rows) {
			row.dispose();
		}
	}

	@Override
	public final void showOff() {
		// Columns share the width equally after gaps of 0.8 units; e.g. width 310, 3 columns and
		// unit 5 give a gap of 4 and a column width of (310 - 8) / 3, about 100.67.
		float gap = Layout.unit * 0.8f;
		float rowWidth = width;
		int count = lastCount;
		float colWidth = (rowWidth - (count - 1) * gap) / count;
		float cellX = x;
		float cellY = y;
		if (header != null) {
			float headerHeight = Layout.headerHeight;
			header.onBounds(cellX, cellY, width, headerHeight);
			cellY += headerHeight + Layout.gap;
		}
		// Rows fill the height left below the optional header.
		float rowHeight = y + height - cellY;
		if (lastCount == 0)
			return;
		StripLayout layout = new StripLayout();
		// Sizes come from row 0 only; every row was built from the same factory and settings, so
		// they hold matching strips.
		layout.computeSizes(rows.get(0).pieces, rowHeight);
		for (int i = 0; i < lastCount; i++) {
			rows.get(i).placeAndDraw(layout, cellX, cellY, colWidth, rowHeight);
			cellX += colWidth + gap;
		}
	}

	@Override
	public final void dataChanged(Object cookie, Object newValue, Object oldValue) {
		resetRows();
		refreshRows();
	}

	final class EnableListener implements ChangeListener {
		@Override
		public final void dataChanged(Object cookie, Object newValue, Object oldValue) {
			// Step changes reset and rebind the rows only while the toggle parameter is true;
			// toggle changes themselves always do, through RowRefresher.
			boolean enabled = model.getToggleParam().getValue();
			if (enabled) {
				resetRows();
				refreshRows();
			}
		}
	}

	final class RowRefresher implements ChangeListener {
		@Override
		public final void dataChanged(Object ctx, Object newVal, Object oldVal) {
			resetRows();
			refreshRows();
		}
	}

	@Override
	public final ScrollableView createTarget() {
		return null;
	}
}
