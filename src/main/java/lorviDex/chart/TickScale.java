/*
 * Draws a meter of ticks across three ranges of the mixer's scale, each tick lit by the current
 * level of a MaxGauge, plus a separate tick marking the peak. showOff picks how many ticks fit,
 * gives the top range its fixed count, splits the rest between the mid and low ranges, and fills
 * tickLevels. draw reads the gauge, finds the tick nearest the peak when it changes, paints each
 * range in its own pair of colours and then the peak tick. showOff must run before draw, since it
 * sets the counts, steps and tick sizes that draw uses.
 */
package lorviDex.chart;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.converter.ScaleInfo;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.palette2.ButtonColors;
import lorviDex.signal.NearestIndex;
import lorviDex.widget.Component;

public class TickScale extends Component
{
	private int tickIndex;
	private float lastLevel;
	private float tickStep;
	private float midStep;
	private float lowStep;
	private int firstCount;
	private int secondCount;
	private int thirdCount;
	/**
	 * source of the current and the peak level
	 */
	private MaxGauge levelSource;
	/**
	 * in px
	 */
	private float tickSpacing = 0f;
	/**
	 * in px
	 */
	protected float tickHeight = 0f;
	/**
	 * in px
	 */
	protected float tickWidth = 0f;
	protected float currentLevel = 0;
	/**
	 * draws the peak tick when set
	 */
	protected boolean active = true;
	protected final ButtonColors<Float> colorSet = theme.iconColors;
	private PiecewiseConverter.Segment topRange;
	private PiecewiseConverter.Segment midRange;
	private PiecewiseConverter.Segment lowRange;
	private float[] tickLevels = new float[0];

	public TickScale(ActivityNavigator editor, MixerBase<?> mixer)
	{
		super(editor);
		this.position.width = 20;
		this.position.height = -1;
		if(mixer == null)
		{
			return;
		}
		// A null mixer leaves the three segments unset.
		ScaleInfo scale = mixer.levelSource.primaryScale;
		topRange = scale.getPrimarySegments();
		midRange = scale.getSecondarySegments();
		lowRange = scale.getTertiarySegments();
	}
	
	public final void setLevelSource(MaxGauge levelSource)
	{
		if(levelSource != null)
		{
			this.levelSource = levelSource;
			setVisible(true);
			return;
		}
		setVisible(false);
	}
	

	@Override
	public final void showOff()
	{
		// Tries a pitch of ten steps with gap-sized spacing; if fewer than 12 ticks fit, it falls
		// back to four steps with step-sized spacing. For example, with step 2 and height 200 only
		// 10 fit, so it uses 25.
		int c = (int) Math.floor(height / (Layout.step * 10));
		float size = Layout.gap;
		if(c < 12)
		{
			c = (int) Math.floor(height / (Layout.step * 4));
			size = Layout.step;
		}
		// Ticks left after the top range are split by the mid and low segment counts, with mid
		// rounded up. With 25 ticks, top 5, mid 3 and low 2, the ratio is 0.6, giving 12 mid and 8
		// low.
		float midRatio = (float)midRange.count / (midRange.count + lowRange.count);
		c -= topRange.count;
		int midCount = (int) Math.ceil(c * midRatio);
		int lowCount = c - midCount;
		// Steps make the first and last tick of a range land on its end and start: a low range of
		// -60..-30 over 8 ticks gives a step of 30/7.
		lowStep = (lowRange.end - lowRange.start)/ (lowCount - 1);
		midStep = (midRange.end - midRange.start)/ (midCount - 1);
		// A zero step drops that range from the total. secondCount and thirdCount are only
		// assigned when the step is nonzero; otherwise they keep their earlier value.
		if(midStep == 0)
		{
			midCount = 0;
		}
		else
		{
			secondCount = midCount;
		}
		if(lowStep == 0)
		{
			lowCount = 0;
		}
		else
		{
			thirdCount = lowCount;
		}
		
		tickStep = topRange.step;
		firstCount = topRange.count;
		
		// Total ticks, never fewer than the top range's count.
		c = Math.max(firstCount, firstCount + midCount + lowCount);
		if(c > 0)
		{
			// levels of all ticks, descending within each range
			float[] temp = new float[c];
			int i = 0, u;
			float v = topRange.end;
			for(u = 0; u < firstCount; ++ u, ++ i)
			{
				temp[i] = v;
				v -= tickStep;
			}
			v = midRange.end;
			for(u = 0; u < secondCount; ++ u, ++ i)
			{
				temp[i] = v;
				v -= midStep;
			}
			v = lowRange.end;
			for(u = 0; u < thirdCount; ++ u, ++ i)
			{
				temp[i] = v;
				v -= lowStep;
			}		
			tickLevels = temp;
		}
		tickSpacing = size;
		// Each tick gets the height left after c gaps, shared out per tick; c of zero divides by
		// zero.
		tickHeight = (height - size * c)/ c;
		tickWidth = width;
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
			currentLevel = levelSource.value;
			// The nearest tick is searched only when the peak changes.
			if(lastLevel != levelSource.maximum)
			{
				lastLevel = levelSource.maximum;
				tickIndex = NearestIndex.nearestIndex(tickLevels, lastLevel);
			}
		}
		float tickY = this.y;
		float tickX = this.x;
		float width = tickWidth;
		float height = tickHeight;
		float spacing = tickSpacing;
		// Ticks run upward from this.y in tickLevels order, top range first. Top ticks use the
		// first colour once reached and the second before; mid ticks use the third and fourth, and
		// low ticks the fifth and sixth.
		float level = topRange.end;
		int i, l;
		float color;
		for(i = 0, l = firstCount; i < l; ++i)
		{
			if(currentLevel < level)
			{
				color = colorSet.second;
			}
			else
			{
				color = colorSet.first;
			}
			batch.setPackedColor(color);
			batch.drawRegion(region, tickX, tickY, width, height);
			level -= tickStep;
			tickY += height + spacing;
		}
		level = midRange.end;
		for(i = 0, l = secondCount; i < l; ++i)
		{
			if(currentLevel < level)
			{
				color = colorSet.fourth;
			}
			else
			{
				color = colorSet.third;
			}
			batch.setPackedColor(color);
			batch.drawRegion(region, tickX, tickY, width, height);
			level -= midStep;
			tickY += height + spacing;
		}
		level = lowRange.end;
		for(i = 0, l = thirdCount; i < l; ++i)
		{
			if(currentLevel < level)
			{
				color = colorSet.sixth;
			}
			else
			{
				color = colorSet.fifth;
			}
			batch.setPackedColor(color);
			batch.drawRegion(region, tickX, tickY, width, height);
			level -= lowStep;
			tickY += height + spacing;
		}
		
		if(active == false)
		{
			return;
		}
		color = colorSet.fifth;
		// No peak tick is drawn when the peak is nearest the last tick.
		if(tickIndex == tickLevels.length - 1)
		{
			return;
		}
		// The peak colour follows the range whose start the peak reaches: top gives the first
		// colour, mid the third, and anything lower keeps the fifth.
		if(lastLevel >= topRange.start)
		{
			color = colorSet.first;
		}
		else
		{
			if(lastLevel >= midRange.start)
			{
				color = colorSet.third;
			}
		}
		// Peak position uses the same pitch as the loops above: tick height plus spacing per index.
		tickY = this.y + (height + spacing) * tickIndex;
		batch.setPackedColor(color);
		batch.drawRegion(region, tickX, tickY, width, height);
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
	@Override
	public final void dispose()
	{		
	}
}
