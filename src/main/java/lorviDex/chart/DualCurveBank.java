/*
 * Groups two TickScale meters that share one mixer's scale, a level bar panel and a label into one
 * container. The constructor adds the bar, the two curves and then the label as children.
 * setCurveValue binds a MaxGauge to one curve. createTarget spreads the curves side by side with a
 * gap, fixes that row's height at twice the margin, and stacks label, bar and row in a scaffold
 * layout.
 */
package lorviDex.chart;

import lorviDex.annotations3.TargetMarker;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gauge.MaxGauge;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.panel2.Panel;
import lorviDex.widget.SimpleContainer;

public final class DualCurveBank extends SimpleContainer
{
	private final static int MAX = 2;
	private final Panel levelBar = new Panel(navigator);
	private final TickScale[] curves = new TickScale[MAX];
	private final Label labelBar;	

	public DualCurveBank(ActivityNavigator editor, MixerBase<?> mixer, @TargetMarker String label)
	{
		super(editor);
		addChild(levelBar);
		TickScale t;
		for(int i = 0; i < MAX; ++ i)
		{
			t = new TickScale(editor, mixer);
			curves[i] = t;
			addChild(t);
		}
		labelBar = new Label(editor, label);
		addChild(labelBar);
	}
	/**
	 * binds the level source of the curve at the given index
	 * @param index
	 * @param value
	 */
	public final void setCurveValue(int index, MaxGauge value)
	{
		// Index must be 0 or 1, since curves holds MAX entries; a null gauge hides that curve
		// rather than clearing its source.
		curves[index].setLevelSource(value);
	}
	@Override
	public final ScrollableView createTarget()
	{
		LinearLayout layout = new SpreadLayout(0, Layout.gap);
		for(TickScale c : curves)
		{
			layout.addChild(c);
		}
		layout.asLayout();
		layout.setHeight(Layout.margin * 2);
		return new ScaffoldLayout(labelBar, levelBar, layout).asLayout();
	}
}
