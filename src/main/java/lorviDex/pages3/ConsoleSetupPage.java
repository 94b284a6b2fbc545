/*
 * Presents the desk-wide settings page and wires its controls to mixer properties each time it is
 * entered. initialize() fetches the routing matrix and preferences from the mixer's builder,
 * creates the panel if absent, rebinds each selector and button, then shows it. finish() disposes
 * the panel. The oscillator page shares the tab list from pageTypes(), and its id 105 sits beside
 * this page's 106.
 */
package lorviDex.pages3;

import lorviDex.binding2.NotBinding;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.input.RoutingMatrix;
import lorviDex.mixer.MixerBase;
import lorviDex.monitor.Preferences;
import lorviDex.widgets.ItemSpec;
import lorviDex.property.Property;
import lorviDex.launcher2.LayoutPanel;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.wing.ClockSoloPanel;
import lorviDex.wing.CueSelectPanel;

/**
 * An activity page that shows the global desk settings
 */
public final class ConsoleSetupPage extends Activity2 {

	private ConsoleSetupPanel panel;

	/**
	 * Builds a new array on each call, so callers never share one array.
	 */
	static ItemSpec[] pageTypes() {
		return new ItemSpec[] {
			new ItemSpec(106, "GENERAL"),
			new ItemSpec(105, "OSCILLATOR")
		};
	}

	public ConsoleSetupPage(FrameLoop context) {
		super(context, 106);
	}

	@Override
	public final void initialize() {
		navigator.showMessage("Console setup");
		navigator.showError((String) null);

		MixerBase<?> mc = this.settings.renderer;
		RoutingMatrix routing = mc.builder.get(RoutingMatrix.class);
		Preferences preferences = mc.builder.get(Preferences.class);
		// Without preferences the page leaves at once, so no panel is created on this path.
		if (preferences == null) {
			ParamBus.notify("Update your firmware to use this feature", 1);
			this.navigator.goBack();
			return;
		}

		// The panel is built on each visit, since finish() disposes it and clears the field.
		if (this.panel == null) {
			this.panel = new ConsoleSetupPanel(this.navigator);
		}

		ConsoleSetupPanel mixerView = this.panel;
		mixerView.mixer.clockSelector.setParameter(preferences.clockRate);
		mixerView.mixer.syncSelector.setParameter(preferences.clockSource);
		// mainButton gets the NotBinding of altSwitch while altButton gets altSwitch itself, so
		// the two buttons work as a pair driven by one boolean.
		mixerView.mixer.mainButton.bindState(new NotBinding(routing.altSwitch));
		mixerView.mixer.altButton.bindState(routing.altSwitch);
		mixerView.mixer.mainBusLink.onButton.bindState(preferences.mainLink);
		mixerView.mixer.dcaMutegroups.onButton.bindState(preferences.dcaGroup);
		mixerView.mixer.mutegroupSipOverride.onButton.bindState(preferences.muteOverride);
		mixerView.mixer.startupMainMute.onButton.bindState(preferences.startMuted);
		mixerView.mixer.soloSelector.setParameter(preferences.soloMode);

		bindToggle(mixerView.mixer.channelSoloButton, preferences.soloChannelTap);
		bindToggle(mixerView.mixer.busSoloButton, preferences.soloBusTap);
		bindToggle(mixerView.mixer.mainSoloButton, preferences.soloMainTap);
		bindToggle(mixerView.mixer.matrixSoloButton, preferences.soloMtxTap);

		this.navigator.showScreen(this.panel);
	}

	@Override
	public final void finish() {
		ConsoleSetupPanel mixer = this.panel;
		if (mixer != null) mixer.dispose();
		this.panel = null;
	}

	static final class ConsoleSetupPanel extends LayoutPanel {

		final ClockSoloPanel mixer;

		public ConsoleSetupPanel(ActivityNavigator navigator) {
			super(navigator, pageTypes());
			mixer = new ClockSoloPanel(navigator);
			addChild(mixer);
		}

		@Override
		public final void layoutContent(float left, float top, float right, float bottom) {
			mixer.onBounds(left, top, right, bottom);
		}
	}

	/**
	 * Uses the same pairing as the main/alt buttons: pfl gets the NotBinding of the tap property
	 * and afl gets the property itself. initialize() applies it to the channel, bus, main and
	 * matrix solo panels.
	 */
	static void bindToggle(CueSelectPanel cueSelectPanel, Property<Boolean> bool) {
		cueSelectPanel.pflButton.bindState(new NotBinding(bool));
		cueSelectPanel.aflButton.bindState(bool);
	}
}
