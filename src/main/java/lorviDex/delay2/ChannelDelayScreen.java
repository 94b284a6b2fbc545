/*
 * Shows a per-channel delay editor. initialize picks the mixer channels whose delay block is
 * present, then fills one band per channel with the channel's name, delay time, delay-on flag and
 * an optional send gate. The panel is built only on the first initialize, with as many bands as
 * channels were found at that time. Later calls rebind those same bands, and finish disposes the
 * panel.
 */
package lorviDex.delay2;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.bands.MultiBandPanel;
import lorviDex.property.Property;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.widget.SimpleContainer;

public final class ChannelDelayScreen extends Activity2 {
	private ChannelDelayPanel panel;

	public ChannelDelayScreen(FrameLoop ctx) {
		super(ctx, 46);
	}

	@Override
	public final void initialize() {
		navigator.showMessage("Delay setup");
		navigator.showError("Channels");
		final Channel[] channels = settings.renderer.filterChannels(
				ChannelDelayScreen::channelGroup);
		if(panel == null)
			panel = new ChannelDelayPanel(navigator, channels.length);
		panel.table.updateChannels(channels);
		navigator.showScreen(panel);
	}

	/**
	 * Filter passed to filterChannels: it keeps only channels that have a delay block, so
	 * updateChannels can use channel.delay without a null check.
	 */
	private static boolean channelGroup(Channel channel) {
		return channel.delay != null;
	}

	@Override public final void finish() {
		if(panel != null) panel.dispose();
	}

	static final class ChannelDelayPanel extends SimpleContainer {
		final ChannelDelayTable table;

		ChannelDelayPanel(ActivityNavigator navigator, int numOutputs) {
			super(navigator);
			table = new ChannelDelayTable(navigator, numOutputs);
			addChild(table);
		}

		@Override public final void showOff() {
			// Gives the band table the container's full bounds.
			table.onBounds(x, y, width, height);
		}
	}
	static final class ChannelDelayTable
			extends MultiBandPanel {
		public ChannelDelayTable(ActivityNavigator navigator, int count) {
			super(navigator, count);
		}

		public final void updateChannels(Channel[] channels) {
			// Loops over bands rather than over channels, so channels must hold at least
			// bands.length entries.
			for(int i = 0; i<bands.length; i++) {
				final Channel channel = channels[i];
				final Band band = bands[i];
				band.setLabel(channel.config.nameField.resolve());
				// A channel without a primary send passes a null gate to bindSources.
				final Property<Boolean> gate =
						channel.primarySend != null? channel.primarySend.getEnabled(): null;
				band.bindSources(channel.delay.delayTime, channel.delay.delayOn, gate);
				band.bindTrack(channel);
			}
		}
	}
}
