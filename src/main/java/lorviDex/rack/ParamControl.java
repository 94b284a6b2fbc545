package lorviDex.rack;

import lorviDex.channel13.ValueButton;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.tapblink.BlinkListener;
import lorviDex.tapblink.TapBlinker;
import lorviDex.tapblink.TapRateParameter;

/**
 * Button that shows a float property as formatted text and mirrors the blinker state as its
 * checked state.
 */
public class ParamControl extends ValueButton implements BlinkListener, ChangeListener
{
	private TapBlinker valueModel = new TapBlinker();
	TapRateParameter stateModel = new TapRateParameter();
	private Property<Float> boundValue;
	
	@Override
	public void dataChanged(Object value, Object sender, Object origin)
	{
		updateLabel((Float)value);
	}

	public ParamControl(ActivityNavigator editor)
	{
		super(editor, "", 0);
		// The blinker reports back through setBlink, so this must be set before any value is
		// bound.
		valueModel.listener = this;
	}

	/**
	 * Rebinding without calling dispose first leaves this control registered as a listener on the
	 * previous property.
	 */
	public final void bindValue(Property<Float> value)
	{
		this.boundValue = value;
		valueModel.bind(value);
		stateModel.setParameter(value);
		value.addListener(this);
		// Shows the current value at once instead of waiting for the first change event.
		updateLabel(value.getValue());
	}
	@Override
	public void dispose()
	{
		valueModel.unbind();
		// Safe to call repeatedly; the second call finds boundValue null and only unbinds the blinker
		// again.
		if(boundValue != null)
		{
			boundValue.removeListener(this);
			boundValue = null;
		}
	}
	@Override
	public final void setBlink(boolean blink)
	{
		setChecked(blink);
	}
	
	public void updateLabel(Float value)
	{
		// The label text depends on the curve set by setParameter, so this must run after
		// bindValue has bound stateModel.
		final BaseConverter converter = stateModel.curve;
		float toPosition = converter.toPosition(value);
		String txt = converter.formatWithUnit(toPosition);
		setLabelText(txt);
	}
	@Override
	public boolean hit(float x, float y, int pointer)
	{
		// A tap only records a tick on the tap input and always reports the hit as consumed.
		stateModel.tapInput.recordTick();
		return true;
	}
}
