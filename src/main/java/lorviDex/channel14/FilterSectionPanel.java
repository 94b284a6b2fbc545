/*
 * Combines a filter band graph, a band slider overlay and the band controls panel for one mixer.
 * bindSettings gives the graph and the controls panel the same selected-index property, so both
 * follow one selection. It then sets the band set and the mixer's level source on the graph.
 */
package lorviDex.channel14;

import lorviDex.analyzer.BandSliders;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.mn.Layout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mq.ScrollableView;
import lorviDex.property.Property;
import lorviDex.widget.SimpleContainer;

public final class FilterSectionPanel extends SimpleContainer {

	private final BandSliders gainGraph = new BandSliders(navigator);
	private final FilterControlsPanel controlsPanel = new FilterControlsPanel(navigator);
	private final MixerBase<?> mixer;
	private final FilterBandView bandView;
	private boolean ready;

	public FilterSectionPanel(ActivityNavigator ui, MixerBase<?> mixer, boolean showYAxis) {
		super(ui);
		this.mixer = mixer;
		// No background, x axis shown, 80 response sample positions, colored per band from the
		// mixer model's endpoints.
		bandView = new FilterBandView(ui, false, true, showYAxis, 80, mixer.model.endpoints);
		addChild(controlsPanel);
		addChild(gainGraph);
		addChild(bandView);
	}

	public FilterSectionPanel(ActivityNavigator ui, MixerBase<?> mixer) {
		this(ui, mixer, true);
	}

	public final void applySelection() {
		Band band = bandView.getSelectedBand();
		if (band == null) {
			return;
		}
		band.apply();
	}

	public final void bindChannel(Channel channel, Property<Integer> settingIndex, MixerSettings mixerSettings) {
		bindSettings(channel.buildRouting(), settingIndex, mixerSettings);
	}

	public final void bindSettings(BandSet filterSettings, Property<Integer> settingIndex, MixerSettings mixerSettings) {
		controlsPanel.bindSettings(settingIndex, filterSettings);
		bandView.bindSelectedIndex(settingIndex);
		bandView.setFilterSettings(filterSettings, mixer.levelSource);
		gainGraph.bindCurve(mixer.monitor, mixerSettings);
		int index = settingIndex.getValue();
		// Resets an out-of-range stored index: with 5 bands, 7 becomes 0 and 2 stays 2. The
		// graph's index listener ignores only its own writes, so this write selects the band in
		// the graph.
		settingIndex.setValue(index >= filterSettings.bands.length ? 0 : index, this);
		ready = true;
	}

	@Override
	public final void showOff() {
		float unit = Layout.mediumUnit;
		float controlsHeight = controlsPanel.getPreferredSize().height;
		// Example: height 400, controls 100 and unit 10 give a 290 graph. The controls then start
		// at y + 300 with height 100, one unit past the graph. The sliders cover only the graph's
		// plotting area.
		float graphHeight = height - controlsHeight - unit;
		float controlsY = y + graphHeight + unit;
		controlsPanel.onBounds(x, controlsY,
				width, (y + height) - controlsY);
		bandView.onBounds(x, y, width, graphHeight);
		gainGraph.onBounds(bandView.originX, bandView.originY, bandView.width, bandView.height);
	}

	@Override
	public final ScrollableView createTarget() {
		return null;
	}
}
