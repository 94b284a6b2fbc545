/*
 * Edits one band of a filter band set at a time, chosen by a shared Integer property. bindSettings
 * registers the panel on that property, so each change rebinds the enabled checkbox, the
 * frequency, gain and Q knobs and the type selector to the chosen band. The two arrow controls
 * step the selection backward or forward by writing the same property, which wraps at both ends.
 * createTarget lays the controls out in a row between the arrows and overlays the result with
 * bandEnableToggle. bindSettings must run before any click or change arrives, since both read the
 * fields it sets.
 */
package lorviDex.channel14;

import lorviDex.channel13.CheckBox;
import lorviDex.channel13.InsetControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.panel2.Panel;
import lorviDex.oo.IndexDisplay;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selectors.SignalListBase;
import lorviDex.widget.SimpleContainer;

public final class FilterControlsPanel extends SimpleContainer implements ChangeListener, ClickListener {
	private final SignalListBase filterShapeSelector = new SignalListBase(navigator, "Filter");
	private final CheckBox bandTypeSelector = new CheckBox.LabeledCheckBox(navigator);
	private final ArcWidget frequencyKnob = new ArcWidget(navigator);
	private final ArcWidget gainKnob = new ArcWidget(navigator);
	private final ArcWidget qKnob = new ArcWidget(navigator);
	private final CheckBox lowCutButton = new InsetControl(navigator, -1, new IndexDisplay(navigator, 0));
	private final CheckBox highCutButton = new InsetControl(navigator, 1, new IndexDisplay(navigator, 1));
	private final Panel bandEnableToggle = new Panel(navigator);
	private Property<Integer> selectedIndex;
	private BandSet filterSettings;

	@Override
	public final void dataChanged(Object data, Object owner, Object info) {
		refreshBandControls((Integer) data);
	}

	public FilterControlsPanel(ActivityNavigator ui) {
		super(ui);
		lowCutButton.clickListener = this;
		highCutButton.clickListener = this;
		addChild(bandEnableToggle);
		addChild(frequencyKnob);
		addChild(gainKnob);
		addChild(qKnob);
		addChild(bandTypeSelector);
		addChild(filterShapeSelector);
		addChild(lowCutButton);
		addChild(highCutButton);
	}

	/**
	 * The listener is registered before the first refresh, and the refresh uses the property's
	 * current value, so the controls show the selected band immediately.
	 */
	public final void bindSettings(Property<Integer> selectedIndex, BandSet filterSettings) {
		this.selectedIndex = selectedIndex;
		this.filterSettings = filterSettings;
		selectedIndex.addListener(this);
		refreshBandControls(selectedIndex.getValue());
	}

	@Override
	public final void dispose() {
		super.dispose();
		// A panel that was never bound has no listener to remove.
		if (selectedIndex == null) {
			return;
		}
		selectedIndex.removeListener(this);
	}

	/**
	 * Every rebind first disposes the five band controls so they let go of the previous band's
	 * properties. An index inside the band array then binds them to that band, and an index at or
	 * past the band count hides them instead.
	 */
	private void refreshBandControls(Integer index) {
		filterShapeSelector.dispose();
		frequencyKnob.dispose();
		qKnob.dispose();
		gainKnob.dispose();
		bandTypeSelector.dispose();
		if (index < filterSettings.bands.length) {
			Band band = filterSettings.bands[index];
			bandTypeSelector.bindState(band.getEnabled());
			frequencyKnob.bindSource(band.getFreq());
			gainKnob.bindSource(band.getGain());
			qKnob.bindSource(band.getQ());
			filterShapeSelector.setParameter(band.getType());
		} else {
			bandTypeSelector.setVisible(false);
			frequencyKnob.setVisible(false);
			gainKnob.setVisible(false);
			qKnob.setVisible(false);
			filterShapeSelector.setVisible(false);
		}
	}

	/**
	 * onClick treats -1 as a step back and any other value as a step forward. For example, with 4
	 * bands, stepping back from 0 gives -1, which wraps to 3, and stepping forward from 3 gives 4,
	 * which wraps to 0. dataChanged does not check the owner, so the panel's own write also
	 * refreshes its controls.
	 */
	@Override
	public final void onClick(int button) {
		if (button == -1) {
			int previous = selectedIndex.getValue() - 1;
			if (previous < 0) {
				previous = filterSettings.bands.length - 1;
			}
			selectedIndex.setValue(previous, this);
		} else {
			int next = selectedIndex.getValue() + 1;
			if (next >= filterSettings.bands.length) {
				next = 0;
			}
			selectedIndex.setValue(next, this);
		}
	}

	@Override
	public final ScrollableView createTarget() {
		LinearLayout spreadLayout = new SpreadLayout(0, Layout.mediumUnit * 3);
		spreadLayout.crossAlign = 2;
		spreadLayout.addChild(lowCutButton);
		spreadLayout.addChild(new OverlayLayout(filterShapeSelector, bandTypeSelector).asLayout());
		spreadLayout.addChild(frequencyKnob);
		spreadLayout.addChild(qKnob);
		spreadLayout.addChild(gainKnob);
		spreadLayout.addChild(highCutButton);
		spreadLayout.asLayout();
		// The row is made 1.1 times as tall as the low-cut control's preferred height.
		spreadLayout.setHeight(lowCutButton.getPreferredSize().height * 1.1f);
		AlignLayout alignLayout = new AlignLayout(spreadLayout);
		return new OverlayLayout(new PaddingLayout(alignLayout).asLayout(), bandEnableToggle).asLayout();
	}

}
