/*
 * Lays the mixer's channels out as rows of channel strips inside a vertical scroll pane and binds
 * each strip's meter, level text, fader and controls to the matching channel. The panel and its
 * rows are built once and kept between visits. Each call to initialize binds them again: strip i
 * of row r is tied to channel r*8+i, and strips past the last channel are hidden. Clicks from the
 * rows reach onClick, which passes the id on to a CommandDispatcher that is created again on every
 * initialize.
 */
package lorviDex.screens;

import lorviDex.binding2.FloatToTextBinding;
import lorviDex.channel.Channel;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mixer.MixerBase;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.signal.MathUtils;
import lorviDex.strips.ChannelRow;
import lorviDex.strips.StripView;
import lorviDex.strips.StripControls;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

public final class DashboardPage extends Activity2 implements ClickListener
{
	private DashboardPanel panel;
	private	CommandDispatcher clickHandler;

	public DashboardPage(FrameLoop runtime)
	{
		super(runtime, 38);
	}
	
	@Override
	public void initialize()
	{
		navigator.showMessage("Dashboard");
		navigator.showError((String)null);

		// A new dispatcher is built on each visit with confirmation turned off, so onClick must
		// not be called before initialize has run.
		clickHandler = new CommandDispatcher(settings, settings.getState(), navigator);
		clickHandler.confirm = false;
		// The panel survives finish, so later visits reuse the same rows and only run the binding
		// loop below again.
		if (panel == null) {
			panel = new DashboardPanel(navigator, this);
		}
		// synchronize channel contents
		DashboardPanel panel = this.panel;
		MixerBase<?> mixer = panel.session.renderer;
		int startOffset = 0;
		for (ChannelRow row : panel.rows) {
			int numStrips = row.strips.size();
			// Channel count; any strip whose computed index reaches it has no channel and is
			// hidden in the else branch.
			int lastStrip = mixer.channels.length;
			for (int i = 0; i < numStrips; ++i) {
				// Worked example: the second row (startOffset 8) at strip 3 gives channel 11; with
				// 10 channels that strip is hidden.
				int ci = startOffset + i;
				if (ci < lastStrip) {
					StripView strip = row.strips.get(i);
					Channel c = mixer.channels[ci];
					// Sets visibility back on because a strip hidden on an earlier visit may now
					// have a channel.
					strip.visible = true;
					strip.controls.name.channelIndex = ci;
					strip.meter.setLevelSource(c.resolveOutFlow());
					strip.level.bindText(new FloatToTextBinding(c.strip.fader));
					strip.fader.bindValue(c.strip.fader);
					// controls
					StripControls controls = strip.controls;
					controls.name.bind(c, mixer);
					controls.color.bindText(new FloatToTextBinding(c.preamp.trim));
					// Mute, solo and pan are optional on a channel; when the property is null the
					// control is hidden instead of bound. Solo follows the channel's enabled
					// property.
					if (c.strip.mute != null) {
						controls.mute.bindState(c.strip.mute);
					}
					else {
						controls.mute.setVisible(false);
					}
					if (c.enabled != null) {
						controls.solo.bindState(c.enabled);
					}
					else {
						controls.solo.setVisible(false);
					}
					if (c.strip.pan != null) {
						controls.pan.bindSource(c.strip.pan);
					}
					else {
						controls.pan.setVisible(false);
					}
				}
				else {
					StripView strip = row.strips.get(i);
					strip.setVisible(false);
				}
			}
			// The offset moves on by 8 per row no matter how many strips the row holds.
			startOffset += 8;
		}
		navigator.showScreen(this.panel);
	}

	@Override
	public void finish()
	{
		// The panel reference is kept after dispose, so the next initialize reuses it.
		if (panel != null) {
			panel.dispose();
		}
	}

	@Override
	public void onClick(int id)
	{
		clickHandler.select(id);
	}

	static final class DashboardPanel extends SimpleContainer
	{
		final List<ChannelRow> rows = new ArrayList<>();
		private final VerticalScrollPane scrollContent = new VerticalScrollPane(navigator);

		DashboardPanel(ActivityNavigator navigator, ClickListener listener)
		{
			super(navigator);
			MixerBase<?> mixer = session.renderer;
			// one row per group of eight channels
			int totalRows = MathUtils.bitsToBytes(mixer.channels.length);
			for (int r = 0; r < totalRows; ++r) {
				ChannelRow row = new ChannelRow(navigator, mixer);
				row.bindClick(listener);
				rows.add(row);
				scrollContent.addChild(row);
			}
			addChild(scrollContent);
		}

		@Override
		public void showOff()
		{
			// Stacks the rows vertically with cross alignment 1 and lays the stack out at a fixed
			// height of 2000. The scroll pane itself gets only the panel's own bounds, so rows
			// below that height are reached by scrolling.
			LinearLayout2 layout = new LinearLayout2(0, Layout.spacing);
			layout.crossAlign = 1;
			for (Component c: rows) {
				layout.addChild(c);
			}
			layout.asLayout();
			layout.onBounds(x, y, width, 2000f);
			scrollContent.onBounds(x, y, width, height);
		}
	}
}
