/*
 * Detail panel for one send of a channel: a labelled slider bound to the send level, a mute
 * switch, a pan scale, a title selector for the send's tap and two level meters fed by the
 * resolved channel's input and output flow. bindSource must be called before refresh or before
 * showing the panel: it resolves the target channel, moves the tap listener from the previous send
 * to the new one and calls refresh to bind all controls. setVisible refuses to show the panel
 * until a channel is bound. Drawing is split so the ruler and title can be painted later, above
 * other content, through drawOverlay.
 */
package lorviDex.signaltap;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel.Channel;
import lorviDex.channel2.Send;
import lorviDex.channel13.MuteSwitch;
import lorviDex.chart.TickScale;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.LabeledSlider;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.lists.ScaleControl;
import lorviDex.selectors.SignalListBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.spacing.Spacer;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.SimpleContainer;

public class SignalTapBase extends SimpleContainer {
	protected Send signalSource;
	protected int sampleIndex;
	protected final SignalListBase tapTitle = new SignalListBase(navigator, "Signal Tap");
	private final SourceChangeListener sourceListener = new SourceChangeListener();
	protected MixerBase<?> sampleSourceRef;
	protected Channel sampleRef;
	protected boolean compact = false;
	protected Channel sampleCurrent;
	public MuteSwitch markers;
	public ScaleControl ruler;
	public LabeledSlider controls;
	/**
	 * The two meters are not added as children; draw paints them and showOff places them
	 * explicitly.
	 */
	private final TickScale channelA, channelB;

	public SignalTapBase(ActivityNavigator nav, MixerBase<?> proc, MixerSettings flags) {
		super(nav);
		controls = new LabeledSlider(nav);
		// Fine mode follows the fast-fader setting as read once at construction.
		controls.setFineMode(flags.fastFaderEnabled.getValue().booleanValue());
		channelA = new TickScale(nav, proc);
		channelB = new TickScale(nav, proc);
		markers = new MuteSwitch(nav);
		ruler = new ScaleControl(nav);
		ruler.setStyle(flags.mixerSliderSettings);
		addChild(controls);
		addChild(markers);
		addChild(ruler);
		addChild(tapTitle);
	}

	@Override
	public final void setVisible(boolean visible) {
		// Until bindSource has set a channel, requests to show are ignored; requests to hide are
		// always passed on.
		if (visible && sampleRef == null)
			return;
		super.setVisible(visible);
	}

	public final void bindSource(KeyedValue<Send> layout, Channel ref,
			MixerBase<?> source) {
		this.sampleSourceRef = source;
		this.sampleRef = ref;
		sampleIndex = layout.key;
		// sampleCurrent is the channel the mixer resolves for this send index; its display name
		// labels the slider and its flows feed the meters.
		sampleCurrent = source.resolveChannel(ref, sampleIndex);
		if (signalSource != null && signalSource.tap != null) {
			signalSource.tap.removeListener(sourceListener);
		}
		signalSource = layout.value;
		if (signalSource.tap != null) {
			// Registers a listener on the tap, and dispose removes it. Calling bindSource again
			// first removes the listener from the previous tap.
			signalSource.tap.addListener(sourceListener);
		}
		refresh();
	}

	/**
	 * Rebinds every control from the current send, so signalSource and sampleCurrent must already
	 * be set; with no tap the title is hidden rather than bound.
	 */
	public void refresh() {
		markers.bind(signalSource);
		if (signalSource.tap != null) {
			tapTitle.setParameter(signalSource.tap);
		} else {
			tapTitle.setVisible(false);
		}
		ruler.bind(signalSource.pan, signalSource, sampleRef,
				sampleSourceRef);
		controls.bindLabel(sampleCurrent.config.displayName);
		// The label is bound to the display name and the value to the signal level.
		controls.bindValue(signalSource.level);
		controls.setVisible(true);
		channelA.setLevelSource(sampleCurrent.resolveInFlow());
		channelB.setLevelSource(sampleCurrent.resolveOutFlow());
	}

	@Override
	public final void dispose() {
		super.dispose();
		Send source = this.signalSource;
		if (source != null && source.tap != null) {
			this.signalSource.tap.removeListener(sourceListener);
		}
	}

	@Override
	public final void showOff() {
		ruler.setHeight(Layout.rulerHeight);
		tapTitle.setHeight(Layout.rowHeight);
		markers.setHeight(Layout.rowHeight);
		// Three bands: the ruler row on top, a weighted centre and a bottom row filled by
		// fillLayout.
		ConstraintLayout root = new ConstraintLayout(Layout.gap);
		LinearLayout row1 = new LinearLayout2(0, Layout.gap);
		row1.crossAlign = 1;
		row1.addChild(ruler);
		root.setTop(row1.asLayout());
		WeightedLayout center = new WeightedLayout(1);
		WeightedLayout scales = new WeightedLayout(1);
		scales.spacing = 0.0f;
		scales.addChild(channelA, 0.5f);
		if (channelB.visible) {
			scales.addChild(channelB, 0.5f);
		}
		// In the centre the slider takes weight 0.7, a spacer 0.05 and the meters 0.08, pushed
		// down by 20 units; the meters split their column 0.5 each, and the output meter is left
		// out of the layout when hidden.
		center.addChild(controls, 0.7f);
		center.addChild(new Spacer(navigator), 0.05f);
		PaddingLayout right = new PaddingLayout(scales.asLayout()).setPadding(0f);
		right.topPadding = Layout.unit * 20.0f;
		center.addChild(
				right.asLayout(),
				0.08f);
		root.center = center.asLayout();
		LinearLayout bottom = new LinearLayout2(0, Layout.gap);
		bottom.crossAlign = 1;
		fillLayout(bottom);
		root.setBottom(bottom.asLayout());
		root.asLayout().onBounds(x, y, width, height);
		// Compact mode doubles the ruler's width after layout, keeping its position and height.
		if (compact) {
			ruler.onBounds(ruler.x, ruler.y, ruler.width * 2.0f, ruler.height);
		}
	}

	/**
	 * Subclasses can override this to put other widgets in the bottom row.
	 */
	protected void fillLayout(LinearLayout bottom) {
		bottom.addChild(tapTitle);
		bottom.addChild(markers);
	}

	@Override
	public void draw(GroupedSpriteBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		batch.setPackedColor(theme.shadowColors.bottom.floatValue());
		batch.drawRegion(region, x, y, width, height);
		controls.draw(batch, parentAlpha);
		markers.draw(batch, parentAlpha);
		channelA.draw(batch, parentAlpha);
		channelB.draw(batch, parentAlpha);
	}

	final void drawOverlay(GroupedSpriteBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		ruler.draw(batch, parentAlpha);
		tapTitle.draw(batch, parentAlpha);
	}

	@Override
	public final boolean hit(float touchX, float touchY, int pointerId) {
		// Every touch is claimed so nothing beneath receives it; the drag callbacks do nothing.
		return true;
	}

	@Override
	public final void moveTo(float touchX, float touchY) {
	}

	@Override
	public final void endDrag(float touchX, float touchY) {
	}

	final class SourceChangeListener implements ChangeListener {
		@Override
		public final void dataChanged(Object section, Object source, Object origin) {
			// When the tap changes, the mute switch is released and rebound to the same send so it
			// reflects the new tap.
			markers.dispose();
			markers.bind(signalSource);
		}
	}
}
