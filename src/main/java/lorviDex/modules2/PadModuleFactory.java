/*
 * Builds PadModule panels for the channel and mixer given to configure, which must run before
 * create.
 */
package lorviDex.modules2;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.ui2.PanelFactory;
import lorviDex.ui2.ValuePanel;

public final class PadModuleFactory implements PanelFactory {
	private MixerBase<?> source;
	private Channel sourceSpec;

	public final void configure(Channel setup, MixerBase<?> source) {
		sourceSpec = setup;
		this.source = source;
	}

	@Override
	public final ValuePanel create(ActivityNavigator context) {
		var module = new PadModule(context, source);
		var channel = sourceSpec;
		module.knob.setLevelSource(channel.inFlow);
		// Creates the channel binding and registers the listener, then applies the current value
		// once so the check boxes are bound before any change arrives.
		module.player = module.source.createChannelSource(channel);
		module.player.addListener(module.listener);
		module.listener.onSettings(module.player.getValue());
		return module;
	}
}
