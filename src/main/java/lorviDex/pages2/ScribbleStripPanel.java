package lorviDex.pages2;

import lorviDex.activity.Activity2;
import lorviDex.channel.Channel;
import lorviDex.runtime.FrameLoop;
import lorviDex.mn.ClickListener;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.ColorSelectPanel;
import lorviDex.ui2.PanelBuilder;

/**
 * Scribble strip of one channel: its name and colour.
 */
public final class ScribbleStripPanel extends Activity2 implements ClickListener {
	private int channelIndex;
	private Channel channel;

	public ScribbleStripPanel(FrameLoop app) {
		super(app, 24);
	}

	public final void setChannel(int index) {
		this.channelIndex = index;
	}

	@Override
	public final void initialize() {
		Channel[] channels = settings.renderer.channels;
		// An index past the channel list falls back to the first channel.
		if (channelIndex < 0 || channelIndex >= channels.length) {
			channelIndex = 0;
		}
		channel = channels[channelIndex];
		navigator.showMessage("Scribble Strip");
		navigator.showError(channel.toString());
		ButtonListPanel panel = new ButtonListPanel(navigator, channel.toString(), new String[]{"Name", "Color"}, this);
		panel.attachRows();
	}

	@Override
	public final void finish() {
		channel = null;
	}

	/** Option 0 renames the channel, any other option picks its colour. */
	@Override
	public final void onClick(int option) {
		Channel target = channel;
		if (target == null) {
			return;
		}
		if (option == 0) {
			PanelBuilder builder = new PanelBuilder(navigator, handler);
			builder.title = "Name";
			builder.subtitle = target.toString();
			builder.message = target.config.nameField.getValue();
			builder.build(name -> rename(target, name));
			return;
		}
		ColorSelectPanel panel = new ColorSelectPanel(navigator);
		panel.colorTarget = target.config.colorField;
		panel.attachRows();
	}

	private boolean rename(Channel target, String name) {
		target.config.nameField.setValue(name, this);
		return true;
	}
}
