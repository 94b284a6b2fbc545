/*
 * Base page for showing one mixer channel. It keeps the shown channel index in step with a shared
 * counter property, mirrors the channel name in the title, and handles utility and navigation
 * keys. initialize calls attach, which picks the channel and syncs the counter, then sets the
 * controller level and listens to the name; detach undoes the name listener and the level. Channel
 * switches from keys 11 and 12, or from another writer of the counter, run detach, set the index
 * and initialize again.
 */
package lorviDex.pages2;

import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel.Channel;
import lorviDex.copy2.CopyController;
import lorviDex.menu4.EditMenuItems;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.session.SessionListener;

/** Base activity that can display a channel or bus from the mixer. */
public abstract class MixerItemPage extends Activity2 {
	public int channelIndex;
	public MixerBase<?> mixerState;
	public Channel currentItem;

	/** Property that determines channel index */
	private Property<Integer> itemListener;
	/** Listener to update the title display on change */
	private final NameListener nameListener = new NameListener();
	/** Listener to change channel on change */
	private final ChangeListener<Integer> indexListener = new IndexListener();
	/** Whether this page is restricted in this version */
	protected boolean unavailable = false;

	public MixerItemPage(FrameLoop app, int pageId) {super(app, pageId);}

	@Override
	public void buildMenu(MenuGroup menu) {
		if (unavailable) return;

		MixerBase mixer = settings.renderer;
		SessionListener so = mixer.mapper;
		if (so != null) {
			MenuGroup lo = menu.addChildEntry("Utility", 9);

			if (so.isMuted()) {
				lo.addEntry(44, "Move", -1, 2);
			}
			if (so.isActive()) {
				EditMenuItems.addCopy(lo);
				EditMenuItems.addPaste(lo);
			}

			if (so.isLocked()) {
				lo.addEntry(2, "Mixer presets", -1, 0);
			}
			// The Local presets key, 58, is answered in consumeKey with a notice.
			lo.addEntry(58, "Local presets", 42, 0);
		}
		EditMenuItems.addPrevious(menu);
		EditMenuItems.addMuteGroups(menu);
		EditMenuItems.addNext(menu);
	}

	@Override
	public boolean consumeKey(int key) {
		if (key == 58) {
			ParamBus.notify("Only available in pro version", 0);
			return true;
		}
		if (key == 44) {
			ParamBus.notify("Only available in pro version", 0);
			return true;
		} else if (key == 47) {
			SessionListener so = settings.renderer.mapper;
			// Copying to the clipboard needs an active session listener. The current channel index
			// is handed to it.
			if (so == null || !so.isActive()) {
				ParamBus.notify("Not supported by the mixer", 0);
				return true;
			}

			int pos = channelIndex;
			so.setTrack(pos);
			ParamBus.notify("Copied to clipboard", 0);
			return true;
		} else if (key == 1) {
			SessionListener so = settings.renderer.mapper;
			if (so != null && so.isActive()) {
				ActivityNavigator window = navigator;
				// The page's slot count is passed to the copy controller. It is zero here unless a
				// subclass overrides it.
				int send = getSlotCount();

				CopyController copyController = new CopyController(so, window);
				copyController.startCopy(send, settings.renderer, channelIndex);
			} else {
				ParamBus.notify("Not supported by the mixer", 0);
				return true;
			}
			return true;
		} else if (key == 2) {
			MixerBase mixer = settings.renderer;
			SessionListener so = mixer.mapper;

			// Without a locked listener a notice is shown. The key is consumed either way.
			if (!so.isLocked()) {
				ParamBus.notify("Not supported by the mixer", 0);
			}
			return true;
		} else if (key == 3) {
			navigator.host.openSelector();
			return true;
		} else if (key == 11) {
			// The search starts after the current channel. In layer mode the render state steps
			// forward until a channel is eligible. Otherwise the array is scanned for a visible,
			// eligible channel and wraps to 0 at the end. Example: with 8 channels, current 7 and
			// only channel 2 eligible, i reaches 8, wraps to 0 and stops at 2.
			int i = channelIndex + 1;
			if (settings.materials.useLayersForChannelSwitching && settings.renderState.isValid()) {
				do {
					i = settings.renderState.next();
				} while (!isEligible(settings.renderer.channels[i]));
			} else {
				channelSearch:
				while (true) {
					for (int len = mixerState.channels.length; i < len; i++) {
						Channel item = mixerState.channels[i];
						if (item.slot.visible && isEligible(item)) {
							break channelSearch;
						}
					}
					i = 0;
				}
			}
			selectChannel(i);
			return true;
		} else if (key == 12) {
			// Same search backwards, wrapping to the last channel below 0. Example: current 0 with
			// 8 channels makes i -1, which becomes 7, and the scan walks down from there.
			int i = channelIndex - 1;
			if (settings.materials.useLayersForChannelSwitching && settings.renderState.isValid()) {
				do {
					i = settings.renderState.previous();
				} while (!isEligible(settings.renderer.channels[i]));
			} else {
				while (true) {
					if (i < 0) {
						i = mixerState.channels.length - 1;
					} else {
						Channel item = mixerState.channels[i];
						if (item.slot.visible && isEligible(item)) {
							break;
						}
						i--;
					}
				}
			}
			selectChannel(i);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the current channel index.
	 */
	public final void setChannelIndex(int i) {
		// Without settings the call is ignored and the index stays as it was.
		if (settings == null) {
			return;
		}
		// The render state seeks to the new index within the zone given by the pipeline's minimum
		// parameter, before the field itself is set.
		int zone = settings.pipeline.getMinParam().getValue();
		settings.renderState.seek(zone, i);
		this.channelIndex = i;
	}

	@Override
	public void initialize() {
		attach();
		// The level is set after attach, so it uses any index that attach reset.
		settings.renderer.getSession().getController().setLevel(channelIndex);

		currentItem.getName().addListener(nameListener);
		nameListener.updateTitle();
	}

	@Override
	public void finish() {
		detach();
		if (itemListener != null) {
			itemListener.removeListener(indexListener);
			itemListener = null;
		}
	}

	protected final void attach() {
		MixerBase mixer = mixerState = settings.renderer;
		// Out-of-range indices fall back to channel 0. Example: index 12 on a 10-channel mixer
		// becomes 0.
		if (this.channelIndex < 0 || this.channelIndex >= mixer.channels.length) {
			this.channelIndex = 0;
		}

		currentItem = mixerState.channels[channelIndex];

		// Initialize listener
		if (itemListener == null) {
			itemListener = settings.counters.first;
			itemListener.addListener(indexListener);
			unavailable = settings.materials.layoutSettings.specific;
		}
		// The page passes itself as the source, so IndexListener can recognise its own write and
		// skip it.
		if (channelIndex != itemListener.getValue()) {
			itemListener.setValue(channelIndex, this);
		}
	}

	private void selectChannel(int index) {
		// A restricted page never switches channels.
		if (unavailable) {
			return;
		}

		detach();
		this.channelIndex = index;
		initialize();
	}

	public void detach() {
		if (currentItem != null) {
			currentItem.getName().removeListener(nameListener);
		}
		// Level -1 pairs with the setLevel(channelIndex) call in initialize.
		if (settings != null && settings.renderer != null) {
			settings.renderer.getSession().getController().setLevel(-1);
		}
	}

	/** Whether the channel can be shown on this page. */
	protected boolean isEligible(Channel channel) {return channel.slot.visible;}

	protected int getSlotCount() {
		return 0;
	}

	@Override
	public int getStackKey() {
		return 1;
	}

	final class NameListener implements ChangeListener {
		@Override
		public final void dataChanged(Object value, Object sender, Object origin) {
			updateTitle();
		}

		public final void updateTitle() {
			navigator.showMessage(currentItem.toString());
		}
	}

	final class IndexListener implements ChangeListener {
		@Override
		public final void dataChanged(Object value, Object source, Object extra) {
			Integer index = (Integer) value;
			// Writes made by this page, and values equal to the shown index, are ignored, so
			// attach writing the counter does not re-enter initialize.
			if (source != MixerItemPage.this && channelIndex != index) {
				detach();
				channelIndex = index;
				initialize();
			}
		}
	}
}
