/*
 * Edits one IDCA mix bus taken from a layer. initialize finds the bus by layerId and channelId,
 * then builds a panel with a name field, a colour-bound strip, a target-mix selector and a grid
 * holding one toggle per mixer channel. Each toggle adds or removes its mixer channel from the
 * bus's channel references, and removal detaches the matching observers from the bus's level,
 * automation and send controls. A change of the target-mix selector asks for confirmation, then
 * resets the bus, reroutes its sends to the chosen mix and resyncs every toggle. loadState and
 * saveState persist the two ids, and finish drops the panel so that the next initialize rebuilds
 * it.
 */
package lorviDex.idca;

import lorviDex.activity.Activity2;
import lorviDex.channel.Channel;
import lorviDex.channel13.BoundChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layer.Layer;
import lorviDex.lists.GroupList;
import lorviDex.mixbus.BusLevelControl;
import lorviDex.mixbus.BusRouting;
import lorviDex.mixbus.BusSend;
import lorviDex.mixbus.ChannelRef;
import lorviDex.mixbus.MixBus;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.node.Item;
import lorviDex.observe.ObservableValue;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.ui2.ColorSelectPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.PanelBuilder;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.SimpleContainer;

final public class IdcaChannelPage extends Activity2 implements 
	ChangeListener,
	ClickListener
{
	private IdcaPanelContent layout;
	private MixBus channel;
	private Item layer;
	
	public int channelId = 0;
	public int layerId;
	
	/**
	 * Target-mix selector that mixControl is bound to; -99 is the value of the prepended "Any"
	 * option, and -1 is only the start value before initialize.
	 */
	private final BaseProperty<Integer> channelSelector
		= BaseProperty.createValue(-1);

	/**
	 * Runs on every change of channelSelector and does nothing when the new value is null.
	 * Otherwise a dialog opens: Yes applies the value passed here as oldValue to the bus, while No
	 * and dismissing both call refresh, which puts the selector back to the bus's current mixId.
	 */
	@Override
	public final void dataChanged (Object oldValue, Object newValue, Object source) {
		Integer chIdx = (Integer) oldValue;
		if (newValue == null) {
			return;
		}
		DialogPanel diag = new DialogPanel(navigator, "This will deselect all channels, continue?");
		diag.setTitle("Warning");
		diag.setCancelButton("No", choice -> this.onDeselectConfirmed(choice));
		diag.setOkButton("Yes", choice -> setChannelValue(chIdx, choice));
		diag.setDismissListener(() -> refresh());
		diag.attachRows();
	}
	
	public IdcaChannelPage(FrameLoop deprecated, int layerId)
	{
		super(deprecated, 22);
		this.layerId = layerId;
		channelSelector.addListener(this);
	}
	
	@Override
	public final void loadState (ConfigGroup config) {
		layerId = config.removeInt("layerId", layerId);
		channelId = config.removeInt("chId", channelId);
	}

	@Override
	public final void initialize() {
		navigator.showMessage("IDCA Setup");
		// Sets the selector to the "Any" value with a null source before the bus is known; refresh
		// at the end replaces it with the bus's mixId.
		channelSelector.setValue(-99, null);
		Layer layer = settings.pipeline.getLayer(layerId);
		// Takes the first item whose id equals channelId and whose source reports bypassed; that
		// source must be a MixBus for the cast below to succeed.
		for (Item item : layer.getItems()) {
			if (item.id != channelId || !item.source.isBypassed()) {
				continue;
			}
			this.channel = (MixBus) item.source;
			this .layer =  item;
			break;
		}
		if (this.channel == null) {
			// no matching IDCA channel on this layer; leave the page
			navigator.goBack();
			return;
		}
		navigator.showError(layer.getName());
		// The panel is built only when absent, and finish disposes it and nulls it, so each
		// initialize after a finish gets a fresh one.
		if (layout == null) {
			layout = new IdcaPanelContent(navigator, new NameEditListener());
		}
		IdcaPanelContent c = layout;
		MixBus channel = this.channel;
		BaseProperty<Integer> channelSelector = this.channelSelector;
		MixerBase<?> mixer = settings.renderer;

		// Each toggle starts from whether the bus already holds that mixer channel, because the
		// ChannelToggle constructor calls syncState.
		int chCount = mixer.channels.length;
		c.toggles = new ChannelToggle[chCount];
		for (int i = 0; i < chCount; ++i) {
			c.toggles[i] = new ChannelToggle(mixer, channel, i);
		}
		c.channelGrid.updateStates(c.toggles);
		c.nameField.bindTextSource(channel.config.nameField);
		c.channelSlider.setIndexSource(channel.config.colorField, mixer.model.ports);
		
		// The options are the mixer labels shifted one place behind "Any" (-99). For example, with
		// 3 labels nmp has 4 entries and label k lands at index k+1.
		KeyedValue[] opt = mixer.getLabels();
		KeyedValue[] nmp = new KeyedValue[opt.length + 1];
		nmp[0] = KeyedValue.of("Any", -99);
		System.arraycopy(opt, 0, nmp, 1, opt.length);
		c.mixControl.bindOptions(channelSelector, nmp);

		navigator.showScreen(layout);
		
		refresh();
	}
	
	@Override
	public final void finish() {
		// Refreshes the layer item so that it shows the edits, then releases the panel.
		if (layer != null) {
			layer.refresh();
		}
		if (layout != null) {
			layout.dispose();
			layout = null;
		}
		// This removes every listener; this page's own one from the constructor is added back.
		channelSelector.clearListeners();
		channelSelector.addListener(this);
	}
	
	@Override
	public final void saveState (ConfigGroup config) {
		config.putInt("layerId", layerId);
		config.putInt("chId", channelId);
	}
	
	/**
	 * Click listener of channelSlider, passed in when the panel is built.
	 */
	private class NameEditListener implements ClickListener {
		@Override
		public final void onClick (int which) {
			// Index 0 opens the rename panel. Any other index opens a ColorSelectPanel aimed at
			// the bus colour property.
			if (which == 0) {
				PanelBuilder p = new PanelBuilder(navigator, handler);
				p.title = "IDCA name";
				p.subtitle = "Name of the IDCA channel";
				p.message = channel.config.nameField.getValue();
				p.build(name -> renameChannel(name));
				return;
			}
			Property<Integer> target = channel.config.colorField;
			ColorSelectPanel p = new ColorSelectPanel(navigator);
			p.colorTarget = target;
			p.attachRows();
		}
		
		/**
		 * Receives the text from the rename panel and stores it with this listener as the source;
		 * it returns true in every case.
		 */
		private boolean renameChannel (String newName) {
			channel.config.nameField.setValue(newName, this);
			return true;
		}
	}
	
	/**
	 * Boolean property behind one grid cell, tied to one mixer channel index. setValue goes
	 * through applyToggle, so a write with a non-null source changes the bus, while a null source
	 * only updates the shown value.
	 */
	private static final class ChannelToggle extends BaseProperty
	{
		private final MixerBase<?> specs;
		private final MixBus channel;
		private final int index;
		
		@Override
		public final void setValue (Object newValue, Object source) {
			applyToggle((Boolean) newValue, source);
		}
		
		ChannelToggle (MixerBase<?> mixerSpecs, MixBus channel, int index) {
			super(false);
			specs = mixerSpecs;
			this.channel = channel;
			this.index = index;
			syncState();
		}
		
		/**
		 * Stores the value first. For a user write, the bus's current membership decides the
		 * action: a present channel is removed and an absent one is added, and the passed boolean
		 * plays no part in that choice.
		 */
		private void applyToggle (Boolean on, Object origin) {
			super.setValue(on, origin);
			if (origin == null) {
				return;
			}
			if (channel.containsChannel(index)) {
				MixBus bus = channel;
				int mixCh = index;
				int count  = bus.channelRefs.size();
				// The position i of the matching reference is also the observer index removed from
				// the fader, the gain automation and every send, so those observer lists must stay
				// in the same order as channelRefs.
				for (int i = 0; i < count; ++i) {
					if (bus.channelRefs.get(i).channelIndex != mixCh) {
						continue;
					}
					// channel found, remove part
					BusRouting routing = (BusRouting) bus.strip;
					BusLevelControl fl = routing.levelControl;
					fl.levelFader.removeObserver(i);
					// Gain automation is dropped once its last observer is gone, and
					// routing.enabled is then set to follow it, including when it becomes null.
					if (fl.gainAutomation != null) {
						ObservableValue<?> v = fl.gainAutomation;
						v.removeObserver(i);
						if (v.count() == 0) {
							fl.gainAutomation = null;
						}
					}
					
					routing.enabled = routing.levelControl.gainAutomation;
					// The routing is released once no fader observer remains.
					if (routing.levelControl.levelFader.isEmpty()) {
						routing.release();
					}
					if (bus.strip.sends != null) {
						Send[] sends = bus.strip.sends;
						int sc = sends.length;
						for (int j = 0; j < sc; ++j) {
							BusSend bs = (BusSend) sends[j];
							ObservableValue<?> level = (ObservableValue<?>) bs.level;
							level.removeObserver(i);
							if (bs.enabled != null) {
								@SuppressWarnings("unchecked")
								ObservableValue<Boolean> v = (ObservableValue<Boolean>) bs.enabled;
								v.removeObserver(i);
								if (v.count() == 0) {
									bs.enabled = null;
								}
							}
						}
					}

					// The reference is removed last, after the observers at the same index, so i
					// still pointed at the right entries above.
					bus.channelRefs.remove(i);
					return;
				}
				// not found, cannot remove it
			}
			else {
				// The channel is not yet on the bus, so the mixer channel at this index is added.
				Channel moddable = specs.channels[index];
				channel.addChannel(specs, moddable);
			}
		}
		
		/**
		 * Re-reads membership with a null source, so nothing on the bus changes.
		 */
		public final void syncState () {
			applyToggle(channel.containsChannel(index), null);
		}
	}
	
	private void onDeselectConfirmed (int which) {
		refresh();
	}
	
	/**
	 * With a mixId that differs, the routing is released and rebuilt with one updateSend per
	 * referenced channel. For example, references to channels 2 and 5 give two calls aimed at
	 * mixIdx. mixId is written in either case.
	 */
	private void setChannelValue (Integer newMixIndex, int which) {
		MixBus bus = channel;
		bus.reset();
		{
			MixerBase<?> mixer = settings.renderer;
			int mixIdx = newMixIndex;
			if (bus.mixId != mixIdx) {
				BusRouting routing = (BusRouting) bus.strip;
				routing.release();
				for (ChannelRef r : bus.channelRefs) {
					routing.updateSend(mixer.channels[r.channelIndex], mixIdx, mixer);
				}
			}
			bus.mixId = mixIdx;
		}
		for (ChannelToggle toggle : layout.toggles) {
			// refresh the toggle states from the bus
			toggle.syncState();
		}
	}
	
	private void refresh () {
		channelSelector.setValue(channel.mixId, null);
	}

	@Override
	public final int defaultMode() {
		return 0;
	}

	@Override
	public final void onClick(int which) {
	}
	
	/**
	 * Widgets of the page; initialize fills toggles, and channelGrid shows them.
	 */
	static final class IdcaPanelContent extends SimpleContainer
	{
		ChannelToggle[] toggles;
		final GroupList channelGrid = new GroupList(navigator, session.renderer);
		final SignalListBase mixControl = new SignalListBase(navigator);
		private final Label targetMixLabel = new Label(navigator, "Target Mix:");
		
		final TextInputControl nameField;
		private final Label nameLabel;
		final BoundChannelStrip channelSlider;
	
		IdcaPanelContent (ActivityNavigator navigator, ClickListener nameListener) {
			super(navigator);
			nameField = new TextInputControl(navigator, "IDCA Name");
			nameLabel = new Label(navigator, "Name:");
			channelSlider = new BoundChannelStrip(navigator, 1);
			channelSlider.clickListener = nameListener;
			
			addChild(nameField);
			addChild(nameLabel);
			addChild(channelSlider);
			addChild(mixControl);
			addChild(targetMixLabel);
			addChild(channelGrid);
		}
		
		@Override
		public final void showOff() {
			// first row: name controls | mix control
			float systemY, gridY;
			float x = this.x;
			float rx = x + Layout.padding;
			systemY = y + Layout.padding;
			nameLabel.onBounds(rx, systemY, Layout.cellWidth, Layout.cellHeight);
			rx += Layout.cellWidth;
			nameField.onBounds(rx, systemY, Layout.cellWidth, Layout.cellHeight);
			rx += Layout.cellWidth;
			channelSlider.onBounds(rx, systemY, Layout.cellWidth, Layout.cellHeight);
			rx += (width < (Layout.cellWidth * 6)
					? Layout.cellWidth + (Layout.padding * 2)
					: Layout.cellWidth * 2);
			
			float mcX = rx;
			targetMixLabel.onBounds(mcX, systemY, Layout.cellWidth, Layout.cellHeight);
			mcX += Layout.cellWidth;
			mixControl.onBounds(mcX, systemY, Layout.cellWidth, Layout.cellHeight);
			
			// second row: channel grid
			gridY = (systemY + Layout.cellHeight) + (Layout.padding * 5);
			// The grid spans the full width and all height left below the first row plus five
			// paddings. For example, with y 0, height 600, padding 10 and cellHeight 40, systemY
			// is 10, gridY is 100 and the grid is 500 tall.
			channelGrid.onBounds(x, gridY, width, (y + height) - gridY);
		}
	}
}
