/*
 * Draws a column of level bars from a ScaleInfo, with optional text labels; each bar is coloured
 * by whether a Gauge value has reached its level. The constructor reads the levels and builds
 * labels either from the scale's label strings or from every second level. showOff shares the
 * height between bars and gaps and places the labels. draw reads the gauge each frame and paints
 * the bars, then the labels.
 */
package lorviDex.chart;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.ScaleInfo;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gauge.Gauge;
import lorviDex.label.Label;
import lorviDex.palette2.ButtonColors;
import lorviDex.util3.Formats;
import lorviDex.widget.Component;

public class LevelScale extends Component
{
	/**
	 * in px
	 */
	protected float barHeight = 0;
	protected float barWidth = 0;	
	
	/**
	 * current level linked from source
	 */
	protected float currentLevel = 0;
	/**
	 * level of each bar
	 */
	protected float[] levels;
	/**
	 * in px
	 */
	private float barGap = 0;
	private Gauge levelSource;
	protected final ButtonColors<Float> colorSet = theme.iconColors;
	private Label[] labels;
	
	/**
	 * bars per label
	 */
	private int labelCount;
	public LevelScale(ActivityNavigator editor, ScaleInfo scale)
	{
		this(editor, scale, false);
	}
	public LevelScale(ActivityNavigator editor, ScaleInfo scale, boolean useLabels)
	{
		super(editor);
		this.position.width = 20;
		this.position.height = -1;
		if(scale == null)
		{
			return;
		}
		levels = scale.getValues();
		if(useLabels == false)
		{
			return;
		}
		String [] l = scale.getLabels();
		if(l == null)
		{
			// label every second level
			labelCount = 2;
			// With 7 levels this makes 3 labels, showing levels[1], levels[3] and levels[5]; an
			// odd last level gets no label.
			labels = new Label[levels.length/2];
			for(int i = 0; i < labels.length; ++i)
			{
				String s = Formats.formatDecimal(levels[(i << 1) + 1], 0, false);
				labels[i] = new Label(navigator, s, 0, 1);
			}
		}
		else
		{
			labels = new Label[l.length];
			for(int i = 0; i < l.length; ++i)
			{
				labels[i] = new Label(navigator, l[i], 0, 1);
			}
			// Bars per label is levels over labels, rounded: 10 levels with 3 labels gives 3.
			labelCount = (int) Math.round((double)levels.length/l.length);
		}
	}
	
	public final void setBarGap(float barGap)
	{
		// showOff overwrites barGap with a fifth of each row, so this value holds only until the
		// next layout.
		this.barGap = barGap;
	}
	public final void setLevelSource(Gauge levelSource)
	{
		if(levelSource != null)
		{
			this.levelSource = levelSource;
			setVisible(true);
			return;
		}
		// A null source hides the scale but keeps any earlier source.
		setVisible(false);
	}
	@Override
	public final void dispose()
	{
		if(levelSource != null)
		{
			levelSource = null;
		}
	}

	@Override
	public final void showOff()
	{
		// Each level gets an equal row, split 80% bar and 20% gap: height 100 with 5 levels gives
		// bars of 16 and gaps of 4.
		float h = height / levels.length;
		barGap = h * 0.2f;
		barHeight = h * 0.8f;
		barWidth = width;
		if(labels != null)
		{
			float dt = (barHeight + barGap) * labelCount;
			float x = this.x;
			// The first label sits on row labelCount - 1 and each next one labelCount rows higher.
			// With labelCount 2, labels land on rows 1, 3 and 5, beside the levels they show.
			float y = this.y + (barHeight + barGap) * (labelCount - 1);
			for(int i = 0; i < labels.length; ++i)
			{
				labels[i].onBounds(x, y, barWidth, barHeight);
				y += dt;
			}
		}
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
		}
		float currentY = this.y;
		float barX = this.x;
		for(int i = 0; i < levels.length; ++i)
		{
			float level = levels[i];
			float color;
			// Bars are drawn upward from this.y in level order. A bar whose level is above the
			// current value takes the first colour; a reached one takes the second.
			if(currentLevel < level)
			{
				color = colorSet.first;
			}
			else
			{
				color = colorSet.second;
			}
			batch.setPackedColor(color);
			batch.drawRegion(region, barX, currentY, barWidth, barHeight);
			currentY += barHeight + barGap;
		}
		if(labels != null)
		{
			for(int i = 0; i < labels.length; ++i)
			{
				labels[i].draw(batch, parentAlpha);
			}
		}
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
