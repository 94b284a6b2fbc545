/*
 * Insert page for a channel. It binds an insert layout to the channel's insert data and keeps the
 * layout's rack view matched to the rack chosen as insert source. initialize finds the insert
 * data, stops the session controller, listens to the insert source and binds the layout. Each
 * source change runs updateRack, which moves the rack listener to the matching effect-chain entry
 * and posts a task that builds or removes the rack view. detach drops both listeners, and finish
 * resets the controller.
 */
package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.binding2.CachedBinding;
import lorviDex.channel.Channel;
import lorviDex.strategy.Controller;
import lorviDex.ui2.DialogPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.layout5.AbstractPanel;
import lorviDex.model.ChannelState;
import lorviDex.strip2.StripBase;
import lorviDex.channel13.CheckBox;
import lorviDex.util3.KeyedValue;
import lorviDex.selectors.SignalListBase;
import lorviDex.selectors.RackSelector;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

/**
 * Base page for a channel's insert rack.
 */
public abstract class InsertPageBase extends ChannelPanel implements ChangeListener {
	/**
	 * Effect-chain entry currently watched by rackListener. It is null when no rack is chosen or
	 * the position falls outside the chain.
	 */
	private Property<ModuleDescriptor> rackSource;
	private InsertData insertTarget;
	private Controller rackRefresher;
	private final RackListener rackListener = new RackListener();

	/**
	 * Channel state and default index for the chosen rack. updateRack sets them, and the rack
	 * listener reads them when it posts the view task.
	 */
	ChannelState insertItem;
	int insertPosition;

	public InsertPageBase(FrameLoop app, int flags, int pageId) {
		super(app, flags, pageId);
	}

	@Override
	protected String getTitle() {
		return "Insert";
	}

	@Override
	public final int defaultMode() {
		return 0;
	}

	@Override
	protected final StripBase createStrip() {
		return new InsertLayout(navigator);
	}

	@Override
	public final void initialize() {
		super.initialize();

		insertTarget = findInsertData(currentItem);
		// With no insert data, nothing is bound and no rack view is built.
		if (insertTarget == null) {
			return;
		}
		rackRefresher = settings.renderer.getSession().getController();
		// The controller stays stopped while the page is open. finish resets it.
		rackRefresher.stop();
		insertTarget.insertSource.addListener(this);
		((InsertLayout)layout).bindItem(insertTarget, mixerState);

		// This first call uses the current value, so the rack view matches before any change
		// arrives.
		updateRack(insertTarget.insertSource.getValue());
	}

	@Override
	public final void detach() {
		super.detach();
		if (rackSource != null) {
			rackSource.removeListener(rackListener);
		}
		if (insertTarget != null) {
			insertTarget.insertSource.removeListener(this);
		}
	}

	@Override
	public final void finish() {
		super.finish();
		if (rackRefresher != null) {
			rackRefresher.reset();
		}
	}

	/** Gets the appropriate insert data for channel */
	protected InsertData findInsertData(Channel item) {return item.insert;}

	@Override
	protected boolean isEligible(Channel channel) {
		return channel.insert != null;
	}

	@Override
	public void dataChanged(Object value, Object source, Object extra) {
		// The insert source's value is cast to Integer and drives the rack update.
		updateRack((Integer) value);
	}

	private void updateRack(Integer value) {
		// The listener is taken off the old entry first, so only one rack property drives the
		// view.
		if (rackSource != null) {
			rackSource.removeListener(rackListener);
		}
		// previousIndex maps the source value to a chain position. A result of -1 means no rack
		// and clears the view.
		int pos = insertTarget.previousIndex(value);
		if (pos == -1) {
			rackSource = null;
			((InsertLayout)layout).onRackSelected(null, null, 0);
			return;
		}
		insertPosition = insertTarget.getDefaultIndex(value);

		ModuleRegistry chain = settings.renderer.effectChain;
		// A position past the end of the chain's groups is treated the same as no rack.
		if (pos >= chain.groups.length) {
			rackSource = null;
			((InsertLayout)layout).onRackSelected(null, null, 0);
			return;
		}
		rackSource = chain.groups[pos];
		insertItem = chain.buildState(pos, settings.renderer);


		rackSource.addListener(rackListener);
		// Calling the listener directly builds the view for the current rack without waiting for a
		// change.
		rackListener.onRackChanged(rackSource.getValue());
	}

	/**
	 * A controller that shows attachment options related to an insert (item, slot).
	 */
	public static final class InsertLayout extends StripBase implements ChangeListener {
		private final CheckBox checkBox = new CheckBox.LabeledCheckBox(navigator);
		private final SignalListBase positionList = new SignalListBase(navigator, "Insert position");
		private final RackSelector rackSelector = new RackSelector(navigator);
		private final Panel spacer = new Panel(navigator);
		/**
		 * Cached binding on the insert source that the rack selector edits. The value is written
		 * back to the source only after dataChanged accepts it.
		 */
		protected CachedBinding<Integer> rackChoice;
		protected Property<Integer> rackSourceValue;

		private MixerBase<?> currentSource;
		private InsertData currentItemRef;
		/**
		 * Current rack view, placed in the center of the layout. AssignRackTask replaces it and
		 * RemoveRackTask clears it.
		 */
		AbstractPanel rackTask;

		public InsertLayout(ActivityNavigator navigator) {
			super(navigator);
			addChild(spacer);
			addChild(checkBox);
			addChild(positionList);
			addChild(rackSelector);
			rackSelector.setWidth(rackSelector.getPreferredSize().width * 2);
		}

		public final void bindItem(InsertData item, MixerBase<?> mixer) {
			currentSource = mixer;
			currentItemRef = item;
			rackSourceValue = item.insertSource;
			ModuleRegistry<?> chain = mixer.effectChain;
			KeyedValue<String>[] values = item.buildRackOptions(chain);

			rackChoice = new CachedBinding<>(item.insertSource);
			rackChoice.addListener(this);
			checkBox.bindState(item.insertOn);
			positionList.bindOptions(item.insertPos, mixer.buildLabels());
			rackSelector.bindRack(chain, item, rackChoice, values);
			// Layout is rebuilt at once only when the strip already has a width.
			if (width > 0) {
				showOff();
			}
		}

		@Override
		public final void dispose() {
			super.dispose();
			if (rackChoice != null) {
				rackChoice.removeListener(this);
			}
		}

		@Override
		public final void showOff() {
			// Nothing is laid out until bindItem has supplied a mixer.
			if (currentSource == null) {
				return;
			}

			ConstraintLayout group = new ConstraintLayout(Layout.padding);
			LinearLayout lo = new SpreadLayout(0, Layout.padding);
			lo.addChild(checkBox);
			// A hidden position list is left out of the top row.
			if (positionList.visible) {
				lo.addChild(positionList);
			}
			lo.addChild(rackSelector);
			PaddingLayout padding = new PaddingLayout(lo.asLayout());
			// The padded row of controls is overlaid on the spacer panel.
			group.setTop(new OverlayLayout(padding.asLayout(), spacer));
			if (rackTask != null) {
				group.center = rackTask;
			}
			// The whole group starts one padding below the strip's top and is shortened by the
			// same amount.
			group.onBounds(x, y + Layout.padding, width, height - Layout.padding);
		}

		@Override
		public final void onClick(ClickListener e) {
		}

		@Override
		public final void dataChanged(Object value, Object source, Object extra) {
			Integer selected = (Integer) value;
			// Changes from any source other than the rack selector are ignored.
			if (source == rackSelector) {
				int rackIndex = selected;
				// Index 0 skips the in-use check and is written straight back.
				if (rackIndex != 0) {
					int rackId = rackSourceValue.getValue();
					if (rackId == rackIndex) {
						// Return if same
						return;
					}

					MixerBase<?> mixer = currentSource;
					// Check if source is already linked. If it's linked, ask if we should relink it to the channel.
					for (Channel channel : mixer.channels) {
						Property rackSource = currentItemRef.getMatchingSource(channel, rackIndex);
						if (rackSource != null) {
							DialogPanel confirm = new DialogPanel(navigator);
							confirm.setMessage("The rack " + rackIndex + " is already in use by " + channel.toString() + ".\nAssign anyways?");
							// Yes first sets that channel's matching source to 0, then writes the
							// new choice, so the other channel lets go of the rack before this one
							// takes it.
							confirm.setOkButton("Yes", i -> assignRack(rackSource, i));
							// No refreshes the cached binding from its source instead of writing
							// the choice.
							confirm.setCancelButton("No", this::clearRack);
							confirm.setTitle("Rack already in use");
							confirm.attachRows();
							return;
						}
					}
				}
				rackChoice.writeToSource(this);
			}
		}

		private void assignRack(Property rackSource, int i) {
			rackSource.setValue(0, this);
			rackChoice.writeToSource(this);
		}

		private void clearRack(int i) {
			rackChoice.refresh();
		}

		@Override
		public final void update(Channel b, MixerBase<?> mixer) {
		}

		/**
		 * Both outcomes are posted as main-thread tasks, so the view changes run there and not
		 * inside the listener callback.
		 */
		final void onRackSelected(ModuleDescriptor rack, ChannelState rackRef, int slot) {
			if (rack == null) {
				new RemoveRackTask(this).post();
				return;
			}
			new AssignRackTask(this, rack, rackRef, slot).post();
		}
	}

	/**
	 * Being an inner class, it reads the page's current insertItem and insertPosition at call
	 * time. updateRack sets both before the listener fires.
	 */
	final class RackListener implements ChangeListener {
		@Override
		public final void dataChanged(Object value, Object source, Object extra) {
			onRackChanged((ModuleDescriptor) value);
		}

		public final void onRackChanged(ModuleDescriptor rack) {
			((InsertLayout) layout).onRackSelected(rack, insertItem, insertPosition);
		}
	}
}
