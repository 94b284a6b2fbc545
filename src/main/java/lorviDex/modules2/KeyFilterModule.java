/*
 * Shows a filter section and a pad check box in one panel, and steers a DelayBinder from slot
 * selections. A change value is used as an index into slots, and if that slot holds a Channel, the
 * binder is given that channel's slot index. The constructor starts the source session's
 * controller, and dispose unbinds the binder.
 */
package lorviDex.modules2;

import lorviDex.binding3.ParameterSource;
import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.channel14.FilterSectionPanel;
import lorviDex.delay.DelayBinder;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.property.ChangeListener;
import lorviDex.ui2.TitledPanel;
import lorviDex.util3.KeyedValue;

public final class KeyFilterModule extends TitledPanel implements ChangeListener {
	public final CheckBox pad = new CheckBox.LabeledCheckBox(navigator);
	public final FilterSectionPanel filter;
	/**
	 * dataChanged indexes into this array, so it must be non-null and cover every index that can
	 * arrive.
	 */
	public KeyedValue<ParameterSource>[] slots;
	public final DelayBinder controller;

	@Override
	public final float computeHeight(float visibleHeight) {
		// Height is the smaller of five unit sizes and 85% of the visible height.
		return Math.min(visibleHeight * 0.85f, Layout.unitSize * 5f); }

	public KeyFilterModule(ActivityNavigator context, MixerBase<?> source) {
		super(context);
		setTitle("Key filter");
		filter = new FilterSectionPanel(context, source, false);
		controller = new DelayBinder(source);
		addChild(filter);
		addChild(pad);
		source.getSession().getController().start();
	}

	@Override
	public final void dispose() {
		super.dispose();
		controller.unbind();
	}

	@Override
	public final void layoutContent(float x, float y, float maxWidth, float maxHeight) {
		var layout = new ConstraintLayout(Layout.fillSize);
		var row = new LinearLayout2(4, Layout.fillSize);
		// A hidden pad check box is left out of the row, so it takes no space in the left column.
		if (pad.visible)
			row.addChild(pad);
		layout.setLeft(row.asLayout());
		layout.center = filter;
		layout.onBounds(x, y, maxWidth, maxHeight);
	}

	@Override
	public final void dataChanged(Object value, Object sender, Object origin) {
		// The value is taken as the slot index. Any other value type throws ClassCastException.
		this.onSlotChanged((Integer) value);
	}

	public final void onSlotChanged(Integer index) {
		var channel = slots[index].value;
		// A slot holding any other value type is ignored.
		if (channel instanceof Channel channel1)
			controller.setDelay(channel1.slot.index);
	}
}
