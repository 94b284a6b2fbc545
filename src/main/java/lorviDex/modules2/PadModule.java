/*
 * Combines a level scale with two check boxes that show a channel's phantom and phantom-default
 * states. PadModuleFactory sets the level source and the ActiveBinding player after construction.
 * The inner Listener rebinds both check boxes whenever the player reports new ChannelSettings, and
 * dispose detaches it.
 */
package lorviDex.modules2;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.PhantomPowerButton;
import lorviDex.chart.TickScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.property.ChangeListener;
import lorviDex.ui2.ValuePanel;

public final class PadModule extends ValuePanel {
	final MixerBase<?> source;
	/**
	 * Null until the factory assigns it, hence the check in dispose.
	 */
	ActiveBinding player;
	/**
	 * Bound by the listener to settings.getPhantom().
	 */
	final CheckBox dryPad = new PhantomPowerButton(navigator);
	/**
	 * Bound by the listener to settings.getPhantomDefault().
	 */
	final CheckBox wetPad = new CheckBox(navigator, "Pad");
	final TickScale knob;
	/**
	 * A single instance, so the object added to the player is the same one removed in dispose.
	 */
	final Listener listener = new Listener();

	public PadModule(ActivityNavigator context, MixerBase<?> source) {
		super(context);
		this.source = source;
		knob = new TickScale(context, source);
		addChild(knob);
		addChild(dryPad);
		addChild(wetPad);
	}

	@Override
	public final void dispose() {
		super.dispose();
		if (player != null)
			player.removeListener(listener);
	}

	@Override
	public final void layoutContent(float x, float y, float maxWidth, float maxHeight) {
		var constraint = new ConstraintLayout(0f);
		// The inherited control, padded horizontally by four gaps, fills the center.
		constraint.center = new PaddingLayout(control).setHorizontalPadding(Layout.gapSize * 4.f).asLayout();

		// The left side holds the two check boxes stacked, followed by the knob with three gaps of
		// right padding.
		var spread = new SpreadLayout(0, Layout.fillSize);
		spread.crossAlign = 1;
		var col = new LinearLayout2(0, Layout.fillSize);
		col.addChild(dryPad);
		col.addChild(wetPad);
		spread.addChild(col.asLayout());
		var knobLayout = new PaddingLayout(knob);
		knobLayout.rightPadding = Layout.gapSize * 3.f;
		spread.addChild(knobLayout.asLayout());
		constraint.setLeft(spread.asLayout());
		constraint.asLayout().onBounds(x, y, maxWidth, maxHeight);
	}

	final class Listener implements ChangeListener {
		@Override
		public final void dataChanged(Object value, Object sender, Object origin) {
			// The value must be ChannelSettings. Each change rebinds both check boxes to the new
			// settings.
			onSettings((ChannelSettings) value);
		}

		public final void onSettings(ChannelSettings settings) {
			dryPad.bindState(settings.getPhantom());
			wetPad.bindState(settings.getPhantomDefault());
		}
	}
}
