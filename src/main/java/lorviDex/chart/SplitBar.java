/*
 * Shows a Gauge value as one bar split into a filled lower part and an empty upper part. The
 * constructor takes the first and last scale values as the range. showOff resets both rectangles
 * to the component bounds with nothing filled. Each draw reads the gauge, maps it into the range
 * and moves the split before painting both parts.
 */
package lorviDex.chart;

import lorviDex.geom.Rectangle;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.ScaleInfo;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gauge.Gauge;
import lorviDex.widget.Component;

public final class SplitBar extends Component
{
	protected Gauge levelSource;
	private final Rectangle topRect = new Rectangle();
	private final Rectangle bottomRect = new Rectangle();
	private final float minLevel;
	private final float levelRange;
	public SplitBar(ActivityNavigator editor, ScaleInfo scale)
	{
		super(editor);
		float[] levels = scale.getValues();
		// Values are taken as ascending: the first is the minimum and the last the maximum.
		minLevel = levels[0];
		float maxLevel = levels[levels.length - 1];
		levelRange = maxLevel - minLevel;
	}
	@Override
	public final void showOff()
	{
		topRect.x = this.x;
		topRect.y = this.y;
		topRect.width = width;
		topRect.height = height;
		bottomRect.x = topRect.x;
		bottomRect.width = topRect.width;
		bottomRect.y = this.y;
		// Nothing is filled until a draw runs with a source set.
		bottomRect.height = 0;
	}
	public final void setLevelSource(Gauge levelSource)
	{
		if(levelSource != null)
		{
			setVisible(true);
			this.levelSource = levelSource;
			return;
		}
		setVisible(false);
	}
	@Override
	public final void dispose()
	{
		levelSource = null;
	}
	@Override
	public final void draw(GroupedSpriteBatch batch, float parentAlpha)
	{
		if(!visible)
		{
			return;
		}
		if(levelSource != null)
		{
			float level = levelSource.value;
			// The fraction is clamped to 0..1. With range -60..0 and level -15 it is 0.75, so at
			// height 200 the lower rect is 150 tall and the upper one starts at y + 150 with
			// height 50.
			float percent = Math.min(1f, Math.max(0, (level - minLevel)/levelRange));
			float hit = percent * height;
			bottomRect.height = hit;
			topRect.y = this.y + hit;
			topRect.height = height - hit;
		}
		// The upper, unfilled part uses the second icon colour and the filled part uses the first.
		batch.setPackedColor(theme.iconColors.second);
		batch.drawRegion(region, topRect.x, topRect.y, topRect.width, topRect.height);
		batch.setPackedColor(theme.iconColors.first);
		batch.drawRegion(region, bottomRect.x, bottomRect.y, bottomRect.width, bottomRect.height);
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

}
