/*
 * Shows or hides a list of components by testing one Gauge value against a threshold stored with
 * each component. Components are added with addEntry, and setEntryValues sets their thresholds in
 * the same order. On each draw with a source set, every component's visibility is updated and then
 * every entry is drawn. showOff passes this component's bounds to mainMeter, which must be set
 * before layout.
 */
package lorviDex.chart;

import lorviDex.annotations3.MethodMarker;
import lorviDex.annotations3.TargetMarker;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gauge.Gauge;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import java.util.ArrayList;
import java.util.List;

public final class ThresholdGroup extends Component
{
	private static final class ThresholdEntry
	{
		public final Component target;
		public float value;
		private ThresholdEntry(Component target)
		{
			this.target = target;
		}
	}
	interface Comparison
	{
		boolean test(float lhs, float rhs);
	}
	static final class LessOrEqual implements Comparison
	{
		@Override
		public final boolean test(float lhs, float rhs)
		{
			return lhs <= rhs;
		}
	}
	static final class GreaterOrEqual implements Comparison
	{
		@Override
		public final boolean test(float lhs, float rhs)
		{
			return lhs >= rhs;
		}
	}
	
	private final List<ThresholdEntry> entries = new ArrayList<>(0);
	public Gauge source;
	/**
	 * By default an entry is visible when the level is at or above its threshold.
	 */
	private Comparison comparison = new GreaterOrEqual();
	/**
	 * receives the bounds of this component on layout.
	 */
	public ScrollableView mainMeter;
	public ThresholdGroup(ActivityNavigator editor)
	{
		super(editor);
	}
	@MethodMarker
	public final void addEntry(Component target)
	{
		// A new entry's threshold starts at 0 until setEntryValues runs.
		entries.add(new ThresholdEntry(target));
	}
	@TargetMarker
	public final void useLessOrEqual()
	{
		comparison = new LessOrEqual();
	}
	@Override
	public final void draw(GroupedSpriteBatch batch, float parentAlpha)
	{
		int i, s;
		if(source != null)
		{
			float level = source.value;
			for(i = 0, s = entries.size(); i < s; ++i)
			{
				final ThresholdEntry entry = entries.get(i);
				// With level -6 and thresholds -20, -10 and 0 under the default test, the entries
				// become visible, visible and hidden.
				boolean test = comparison.test(level, entry.value);
				entry.target.setVisible(test);
			}
		}
		// Without a source, the visibility left by the last test, or the components' own, stays as
		// is.
		for(i = 0, s = entries.size(); i < s; ++i)
		{
			final ThresholdEntry entry = entries.get(i);
			Component c = entry.target;
			c.draw(batch, parentAlpha);
		}
	}
	public final void setEntryValues(float[] values)
	{
		int i, l = values.length;
		// A count mismatch leaves every threshold unchanged rather than applying part of the
		// array.
		if(l != entries.size())
		{
			return;
		}
		for(i = 0; i < l; ++i)
		{
			ThresholdEntry entry = entries.get(i);
			entry.value = values[i];
		}
	}
	
	@Override
	public final void showOff()
	{
		mainMeter.onBounds(this.x, this.y, width, height);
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
		source = null;
	}
}
