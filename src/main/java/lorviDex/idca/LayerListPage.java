/*
 * Shows the layer pipeline as a draggable list of layers and spacers, with a selector for channels
 * per layer above it. Picking a count stores it in the pipeline and, unless it is the "Auto" value
 * 200, offers to apply it to all layers. Applying resizes from the list width when Auto is stored.
 * Menu keys add a spacer or a layer, open save/load, or reset layers; dragging reorders links and
 * saves, and clicking a row offers delete or edit. Most edits rebuild the page through finish then
 * initialize.
 */
package lorviDex.idca;

import lorviDex.activity.Activity2;
import lorviDex.appsettings.SettingsSaveLoad;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layer.Layer;
import lorviDex.layer.LayerPipeline;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.ChannelLink;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.pages4.ChannelPanel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.on.DraggableListPanel;
import lorviDex.util3.KeyedValue;
import lorviDex.util3.ListUtils;
import lorviDex.widget.SimpleContainer;

final public class LayerListPage extends Activity2 implements
	ChangeListener,
	IndexChangeListener,
	ScrollPositionListener
{
	private ChannelPanel<LayerListContent> layerList;
	/**
	 * Channels-per-layer value that visibleField is bound to; 200 is the value of the "Auto"
	 * option.
	 */
	private final Property<Integer>
		channelCount = BaseProperty.createValue(8);

	@Override
	public final void dataChanged (Object oldValue, Object newValue, Object source) {
		Integer count = (Integer) oldValue;
		if (newValue == this) {
			return;
		}
		settings.pipeline.channelsPerLayer = count;
		if (count.intValue() != 200) {
			new DialogPanel(navigator, "Update layers?")
				.setMessage("Do you want to update all layers to match the selected channel count?")
				.setOkButton("Yes", choice -> this.onUpdateConfirmed(choice))
				.setCancelButton("No", null)
				.attachRows();
		}
	}
	
	public LayerListPage (FrameLoop deprecated)
	{
		super(deprecated, 19);
		channelCount.addListener(this);
	}

	@Override
	public final void initialize() {
		navigator.showMessage("App Layers");
		navigator.showError("Overview");

		LayerListContent c = new LayerListContent(navigator, settings.pipeline, this, this);
		layerList = new ChannelPanel<>(navigator, c);
		channelCount.setValue(settings.pipeline.channelsPerLayer, this);
		Property<Integer> count = channelCount;
		// Builds 30 options: "Auto" (200), then i+3 for i from 1 to 29, which gives 4 up to 32,
		// the same bounds that applyLayerCount clamps to.
		int i = 1, l = 30;
		KeyedValue[] vals = new KeyedValue[l];
		vals[0] = KeyedValue.of("Auto", 200);
		while (i < l) {
			int v = i + 3;
			vals[i] = KeyedValue.of(String.valueOf(v), v);
			i += 1;
		}
		c.visibleField.bindOptions(count, vals);

		navigator.showScreen(layerList);
	}
	
	@Override
	public final void finish() {
		if (layerList != null) {
			layerList.dispose();
			layerList = null;
		}
		if (settings != null) {
			if (settings.materials.autosaveLayer) {
				settings.persist("default", true);
			}
		}
	}
	
	@Override
	public final boolean consumeKey (int which) {
		if (which == 6) {
			// A spacer is a link built from the LINKED index; the page is then rebuilt so that the
			// list shows it.
			settings.pipeline.addLink(new ChannelLink(ChannelLink.LINKED.intValue()));
			finish();
			initialize();
			return true;
		}
		else if (which == 37) {
			LayerPipeline layers = settings.pipeline;
			Layer l = layers.source.createLayer();
			layers.addLink(new ChannelLink(l));
			// The new link is appended, so the editor opens the new layer at count() - 1, the last
			// position.
			LayerEditor editor = new LayerEditor(context, settings.pipeline.count() - 1);
			navigator.show(editor);
			return true;
		}
		else if (which == 10) {
			SettingsSaveLoad s = (SettingsSaveLoad) context.lookupComponent(18);
			s.selectedIds.add(0);
			navigator.show(s);
			return true;
		}
		else if (which == 38) {
			DialogPanel diag = new DialogPanel(navigator, "Reset all layers to default?");
			diag.setTitle("Reset layers?");
			diag.setOkButton("Yes", choice -> this.onResetConfirmed(choice));
			diag.setCancelButton("No", null);
			diag.attachRows();
		}
		return true;
	}
	
	private void onResetConfirmed (int which) {
		applyLayerCount();
	}
	
	@Override
	public final void buildMenu (MenuGroup menu) {
		MenuGroup sub = menu.addChildEntry("Add", 19);
		sub.addEntry(37, "Layer", -1, 0);
		sub.addEntry(6, "Spacer", -1, 0);
		menu.addEntry(10, "Save/Load", 9, 0);
		menu.addEntry(38, "Restore Default", 5, 0);
	}
	
	private void onUpdateConfirmed (int which) {
		applyLayerCount();
	}
	
	/**
	 * For Auto, rows = ceil(width / rowHeight) clamped to 4..32. For example, width 900 with
	 * rowHeight 60 gives 15, width 100 gives 2 and so 4, and width 3000 gives 50 and so 32. Any
	 * other count goes through applyChanges, and both paths rebuild the page.
	 */
	private void applyLayerCount () {
		if (settings.pipeline.channelsPerLayer == 200) {
			int r = Math.max(4, (int) Math.ceil(layerList.width / Layout.rowHeight));
			r = Math.min(32, r);
			settings.pipeline.resize(r);
		}
		else {
			settings.pipeline.applyChanges();
		}
		finish();
		initialize();
	}
	
	@Override
	public final void onScroll (int from, int to) {
		LayerPipeline layers = settings.pipeline;
		ListUtils.moveItem(layers.links, from, to);
		layers.save();
	}
	
	@Override
	public final void onIndexChanged (int index) {
		ButtonListPanel options = new ButtonListPanel(navigator);
		int which = index;
		ChannelLink link = settings.pipeline.links.get(which);
		if (link.index == ChannelLink.LINKED.intValue()) {
			options.setTitle("Spacer");
			options.setOptions(new String[] {
				"Delete"
			}, choice -> this.onDeleteChosen(which, choice));
			options.attachRows();
			return;
		}
		options.setTitle(link.link.getName());
		if (settings.pipeline.count() == 1) {
			options.setOptions(new String[] {
				"Edit"
			}, choice -> this.onEditChosen(which, choice));
		}
		else {
			options.setOptions(new String[] {
				"Delete",
				"Edit"
			}, choice -> this.onLayerMenuChoice(which, choice));
		}
		options.attachRows();
	}

	private void onDeleteChosen (int which, int choice) {
		deleteLayer(which);
	}

	private void onEditChosen (int which, int choice) {
		openLayerEditor(which);
	}

	private void onLayerMenuChoice (int which, int choice) {
		if (choice == 0) {
			deleteLayer(which);
		}
		else {
			openLayerEditor(which);
		}
	}

	private void openLayerEditor (int which) {
		LayerPipeline layers = settings.pipeline;
		Layer toFind = layers.links.get(which).link;
		// layerIndex stays -1 when the link's layer is not among the layers.
		int layerIndex = -1;
		// Compares by identity, so only the exact layer object of the link matches.
		for (int i = 0; i < layers.getCount(); ++i) {
			if (layers.getLayer(i) == toFind) {
				layerIndex = i;
				break;
			}
		}
		LayerEditor list = new LayerEditor(context, layerIndex);
		navigator.show(list);
	}

	/**
	 * Only a link whose index is NO_LINK has its layer's items cleared; any other link is just
	 * removed before the save and the rebuild.
	 */
	private void deleteLayer (int which) {
		LayerPipeline layers = settings.pipeline;
		ChannelLink link = layers.links.remove(which);
		if (link.index == ChannelLink.NO_LINK.intValue()) {
			link.link.clearItems();
		}
		layers.save();
		finish();
		initialize();
	}

	@Override
	public final int defaultMode() {
		return 0;
	}

	/**
	 * Rows follow model.links in order, so the row index the picker reports is the link index that
	 * the page uses.
	 */
	static final class LayerListContent extends SimpleContainer
	{
		private final Label channelsLabel = new Label(navigator, "Channels per layer:");
		final SignalListBase visibleField = new SignalListBase(navigator, "Visible channels per layer");
		private final DraggableListPanel layerPicker;

		public LayerListContent (ActivityNavigator navigator, LayerPipeline model, ScrollPositionListener scrollListener, IndexChangeListener clickListener) {
			super(navigator);
			addChild(channelsLabel);
			addChild(visibleField);
	
			layerPicker = new DraggableListPanel(navigator, scrollListener);
			for (ChannelLink link : model.links) {
				if (link.index == ChannelLink.LINKED.intValue()) {
					layerPicker.addItem("Spacer");
				}
				else {
					layerPicker.addItem(link.link.getName());
				}
			}
			layerPicker.setCallback(clickListener);
			addChild(layerPicker);
		}
		
		@Override
		public final void showOff () {
			float sep = Layout.padding;
			float w = Layout.cellWidth * 3.0f;
			ConstraintLayout layout = new ConstraintLayout(sep);
			LinearLayout topLine = new SpreadLayout(0, sep);
			channelsLabel.setWidth(w);
			topLine.addChild(channelsLabel);
			topLine.addChild(visibleField);
			layout.setTop(topLine.asLayout());
			layout.center = layerPicker;
			layout.onBounds(x, y, width, height);
		}
	}
}
