/*
 * Graphic EQ page: a channel panel whose strip shows the channel's GEQ graph beside an optional
 * column of RTA controls. Key 39 flips the shared GEQ fullscreen flag and posts a task that
 * rebuilds the graph view. Key 17 asks for confirmation before resetting the current channel's
 * GEQ. A delay binder over the mixer state is created on initialize, pointed at the current
 * channel index, and released on finish.
 */
package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;
import lorviDex.delay.DelayBinder;
import lorviDex.channel.Channel;
import lorviDex.ui2.DialogPanel;
import lorviDex.eq.EqHelper;
import lorviDex.channel14.ContainerPanel;
import lorviDex.label.Label;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.menu4.EditMenuItems;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.strip2.StripBase;
import lorviDex.channel13.CheckBox;
import lorviDex.selectors.SignalSourceView;

/**
 * Graphic EQ page.
 */
public final class GeqPage extends ChannelPanel {
	/**
	 * Created on the first initialize and reused on later ones, with its target set again each
	 * time. finish unbinds it and drops it, so the next initialize makes a fresh one.
	 */
	private DelayBinder geqRefresher;

	public GeqPage(FrameLoop app, int arg) {
		super(app, 40, arg);
	}

	@Override
	protected final String getTitle() {
		return "GEQ";
	}

	@Override
	public final void buildMenu(MenuGroup menu) {
		menu.addEntry(39, "Resize", 39, 0);
		EditMenuItems.addReset(menu);
		super.buildMenu(menu);
	}

	@Override
	public final boolean consumeKey(int key) {
		if (key == 39) {
			// The flag lives in shared settings, so it outlasts this page. The view rebuild runs
			// as a posted main-thread task.
			settings.materials.geqFullscreen = !settings.materials.geqFullscreen;
			// The cast relies on layout being the GeqLayout that createStrip returns.
			GeqLayout geq = (GeqLayout) layout;
			new GeqRefreshTask(geq).post();
			return true;
		} else if (key == 17) {
			DialogPanel confirm = new DialogPanel(navigator);
			confirm.setTitle("Reset GEQ?");
			confirm.setMessage("Reset the GEQ to 0dB?");
			GeqPage home = this;
			// Only the Yes button triggers the reset. No is given no callback.
			confirm.setOkButton("Yes", home::resetGeq);
			confirm.setCancelButton("No", null);
			confirm.attachRows();
			return true;
		}
		return super.consumeKey(key);
	}

	private void resetGeq(int i) {
		// The button index is ignored. The reset applies to whichever channel is current when Yes
		// is pressed.
		EqHelper.refreshGeq(currentItem);
	}

	@Override
	public final void initialize() {
		super.initialize();

		if (geqRefresher == null) {
			geqRefresher = new DelayBinder(mixerState);
		}
		geqRefresher.setDelay(channelIndex);
	}

	@Override
	public final void finish() {
		super.finish();

		if (geqRefresher != null) {
			geqRefresher.unbind();
			geqRefresher = null;
		}
	}

	@Override
	protected final StripBase createStrip() {
		return new GeqLayout(navigator);
	}

	/**
	 * Strip showing the GEQ graph together with the RTA controls.
	 */
	static final class GeqLayout extends StripBase {
		/** Panel showing current GEQ view */
		ContainerPanel rtaView = new ContainerPanel(navigator);
		private final CheckBox gainView = new CheckBox.LabeledCheckBox(navigator);
		private final Label rtaLabel = new Label(navigator, "RTA");
		private final SignalSourceView peakView = new SignalSourceView(navigator);
		private final CheckBox postView = new CheckBox(navigator, navigator.context.scene.config.getLabel());
		private final CheckBox preView = new CheckBox(navigator, "Post");

		GeqLayout(ActivityNavigator navigator) {
			super(navigator);
			addChild(gainView);
			addChild(rtaLabel);
			addChild(peakView);
			addChild(postView);
			addChild(preView);
			addChild(rtaView);
		}

		@Override
		public final void onClick(ClickListener event) {
		}

		@Override
		public final void update(Channel channel, MixerBase<?> mixer) {
			// A channel without an fx group leaves the strip bound to whatever it showed before.
			if (channel.fxGroup == null) {
				return;
			}

			rtaView.setSource(channel);
			gainView.bindState(channel.fxGroup.enabled);

			// When the mixer has no monitor, the three RTA controls are hidden and left unbound.
			if (mixer.monitor == null) {
				peakView.setVisible(false);
				postView.setVisible(false);
				preView.setVisible(false);
				return;
			}

			peakView.setParameter(mixer.monitor.delayIndex);
			postView.bindState(mixer.monitor.enabled);
			preView.bindState(mixer.monitor.visible);
		}

		@Override
		public final void onBounds(float x, float y, float width, float height) {
			float pad = Layout.padding;
			float labelWidth = Layout.labelWidth;
			float buttonHeight = Layout.rowHeight;
			float cx = x + pad;
			float cy = y + pad;
			// The left column is laid out only when the gain or post checkbox is visible.
			// Otherwise the RTA view gets the whole strip.
			if (gainView.visible || postView.visible) {
				gainView.onBounds(cx, cy, labelWidth, buttonHeight);
				// Row height for the three bottom controls is the height left after three button
				// rows and two paddings, divided by four and capped at one button height. Example:
				// height 400, button height 40 and padding 8 give (400-120-16)/4 = 66, which is
				// capped to 40.
				float rh = height-3*buttonHeight - 2*pad;
				rh = Math.min(buttonHeight, rh / 4);
				// The controls stack upward from the bottom edge: pre, then post, then peak. Each
				// sits one row height plus padding above the one before.
				float end = y + height - rh - pad;
				preView.onBounds(cx, end, labelWidth, rh);
				end -= rh + pad;
				postView.onBounds(cx, end, labelWidth, rh);
				end -= rh + pad;
				peakView.onBounds(cx, end, labelWidth, rh);
				// The RTA label is placed half a button height above the top of the peak view.
				float labelTop = end - buttonHeight * 0.5f;
				rtaLabel.onBounds(cx, labelTop, labelWidth, Layout.labelHeight);
				cx += labelWidth + pad;
			}
			// The view takes the width to the right of cx. Without the column, cx is x + pad, so
			// the view starts pad in and is width - pad wide.
			rtaView.onBounds(cx, y, width - cx + x, height);
		}
	}
}
