/*
 * Base page that follows the selected level of a layer pipeline, shows the selected source's name
 * in the header, and asks before disconnecting when closed. dataChanged feeds each level value to
 * updateLevel, which sets or clears a hold on exclusive layers and shows loading while holding. A
 * close request first releases any hold. Without a hold, it opens a confirmation dialog.
 */
package lorviDex.pages2;

import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.property.ChangeListener;
import lorviDex.channel.Channel;
import lorviDex.ui2.DialogPanel;
import lorviDex.threading.ui.UiDispatcher;
import lorviDex.layer.Layer;
import lorviDex.layer.LayerPipeline;
import lorviDex.mixer.UpdateListener;
import lorviDex.event.ParamBus;
import lorviDex.binding3.ParameterSource;
import lorviDex.mixer7.BaseScreen;

/**
 * Base page that follows the selected layer and asks before disconnecting.
 */
public abstract class MixerPageBase extends Activity2 implements ChangeListener, UpdateListener {
	/** Listener to update layout on refresh */
	protected final RefreshListener refreshListener = new RefreshListener();
	/** Current layer set */
	protected LayerPipeline levelSource;
	/** If the user is holding level */
	protected boolean holding;

	public MixerPageBase(FrameLoop app, int pageId) {
		super(app, pageId);
	}

	@Override
	public void dataChanged(Object value, Object source, Object extra) {
		updateLevel((Integer) value);
	}

	@Override
	public final void onEnter() {
		// Entering runs finish and then initialize, so the page rebuilds from scratch each time.
		finish();
		initialize();
	}

	@Override
	public final boolean isFinished() {
		// While holding, a close request only releases the hold in the pipeline. The holding field
		// itself is cleared only in updateLevel.
		if (holding) {
			levelSource.setHold(false);
			return true;
		}
		// Confirm disconnect
		return confirmDisconnect();
	}

	protected boolean confirmDisconnect() {
		MixerPageBase home = this;
		DialogPanel builder = new DialogPanel(navigator);
		builder.setMessage("Do you want to disconnect / close the app?");
		builder.setOkButton("Yes", home::disconnect);
		builder.setCancelButton("No", null);
		builder.setTitle("Disconnect?");
		builder.attachRows();
		// Returns true at once. The disconnect happens only from the dialog's Yes button.
		return true;
	}

	private void disconnect(int button) {
		// Yes shows the activity that the navigator holds at index 1.
		BaseScreen nextPage = (BaseScreen) navigator.getActivity(1);
		navigator.show(nextPage);
	}

	public final void updateLevel(Integer level) {
		Layer layer = levelSource.getLayer(level);
		if (layer == null) {
			return;
		}

		// An exclusive layer starts the hold once, and repeated exclusive levels during the hold
		// are ignored. A non-exclusive layer ends any hold, and an empty one also shows a hint.
		if (layer.isExclusive()) {
			if (holding) {
				return;
			}
			holding = true;
			navigator.setLoading(true);
		} else {
			if (holding) {
				holding = false;
				navigator.setLoading(false);
			}
			if (layer.size()==0) {
				ParamBus.notify("Hold to edit layer", 0);
			}
		}
	}

	/** Shows the name of the selected source in the header. */
	protected void buildLayout() {
		Layer layer = levelSource.getCurrentLayer();
		// When linking is off and the current layer is not dirty, the header shows a fixed label
		// instead of a source name.
		if (!levelSource.getLinkProperty().getValue()) {
			if (!layer.isDirty()) {
				navigator.showError("LR Mix");
				return;
			}
		}

		int position = levelSource.getSelectedPosition();
		ParameterSource source = settings.renderer.getProcessor(position);
		if (source == null) {
			navigator.showError("N/A");
			return;
		}
		String name;
		// In stereo mode the source is cast to a channel, and both paired channel names are shown
		// joined by a slash.
		if (levelSource.stereo) {
			Channel[] channels = settings.renderer.getPairedChannels((Channel) source);
			name = channels[0].toString() + " / " + channels[1].toString();
		} else {
			name = source.getName().getValue();
		}
		navigator.showError(name);
	}

	@Override
	public final int defaultMode() {
		return 0;
	}

	@Override
	public final boolean shouldRetain() {
		return false;
	}

	final class RefreshListener implements ChangeListener {
		@Override
		public final void dataChanged(Object value, Object sender, Object origin) {
			// Rebuilding is posted to the UI dispatcher, so refresh notifications update the
			// header there.
			UiDispatcher.post(MixerPageBase.this::buildLayout);
		}
	}
}
