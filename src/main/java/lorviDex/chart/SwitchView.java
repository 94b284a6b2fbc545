/*
 * Shows a boolean Property as a coloured background with a label on top. bindState registers this
 * view as a listener and applies the current value, and each later change arrives through
 * dataChanged. updateState picks the background colour and the label's text colour from the on or
 * off style, which draw then paints. dispose removes the listener.
 */
package lorviDex.chart;

import lorviDex.assets.UiAssets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.palette2.StylePair;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.widget.Component;

public class SwitchView extends Component implements ChangeListener
{
	/**
	 * primary is used for the on state, secondary for the off state
	 */
	public StylePair<Float> colors;
	/**
	 * label drawn on top of the background
	 */
	protected final Label indicator;
	/**
	 * bound state
	 */
	private Property<Boolean> source;
	/**
	 * current background colour
	 */
	private float currentColor;
	/**
	 * inverts the bound state
	 */
	public boolean inverted;
	@Override
	public void dataChanged(Object data, Object source, Object origin)
	{
		updateState((Boolean)data);	
	}
	public SwitchView(ActivityNavigator editor, String label)
	{
		// Uses the theme's pressed-state colours by default.
		this(editor, label, theme.pressedState);
	}
	public SwitchView(ActivityNavigator editor, String label, StylePair<Float> colors)
	{
		super(editor);
		indicator = new Label(editor, label, 0, 0);
		indicator.setFont(UiAssets.sizeMin);
		this.colors = colors;
	}
	@Override
	public final void showOff()
	{
		indicator.onBounds(this.x, this.y, width, height);
	}
	@Override
	public void dispose()
	{
		// There is nothing to unregister if bindState never got a source.
		if(source == null)
		{
			return;
		}
		source.removeListener(this);
		source = null;
	}
	@Override
	public final void draw(GroupedSpriteBatch batch, float parentAlpha)
	{
		if(!visible)
		{
			return;
		}
		batch.setPackedColor(currentColor);
		batch.drawRegion(region, this.x, this.y, width, height);
		indicator.draw(batch, parentAlpha);
	}
	@Override
	public final boolean hit(float x, float y, int button)
	{
		return false;
	}
	@Override
	public final void moveTo(float x, float y)
	{
		
	}

	@Override
	public final void endDrag(float x, float y)
	{
		
	}

	public final void updateState(Boolean state)
	{
		float colorAlpha;
		if(inverted)
		{
			// The flip happens before the colour choice, so an inverted view shows the off colours
			// for true.
			state = !state;
		}
		if(state)
		{
			// The accent colour goes to the label text and the base colour to the background.
			colorAlpha = colors.primary.accent;
			currentColor = colors.primary.base;
		}
		else
		{
			//for off states
			colorAlpha = colors.secondary.accent;
			currentColor = colors.secondary.base;
		}
		indicator.setTextColor(colorAlpha);
	}
	/**
	 * hides the view when source is null
	 * @param source
	 */
	public final void bindState(Property<Boolean> source)
	{
		if(source == null)
		{
			setVisible(false);
			return;
		}	
		setVisible(true);	
		this.source = source;
		source.addListener(this);
		// Applies the current value at once so the colours are right before any change arrives;
		// until a state is applied, currentColor is 0.
		updateState(source.getValue());
	}
	
}
