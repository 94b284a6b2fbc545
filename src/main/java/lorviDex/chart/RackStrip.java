/*
 * Container that lays a set of BoundSlider strips out in rows of up to eight and turns a press on
 * its own area into a 0/1 click for a linked control. showOff builds nested weighted layouts each
 * time it runs. The touch overrides call the base handlers first, then the press, drag and release
 * routines, which feed the DragHandler.
 */
package lorviDex.chart;

import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.BoundSlider;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mn.ClickListener;
import lorviDex.mn.FloatListener;
import lorviDex.mn.Layout;
import lorviDex.touch2.DragHandler;
import lorviDex.widget.SimpleContainer;

public final class RackStrip extends SimpleContainer implements ClickListener, FloatListener
{
	public BoundSlider [] strips = new BoundSlider[0];
	private final DragHandler dragger = new DragHandler(this, this, null, null, this);
	private float pressY;
	/**
	 * receives 1 when the press ended beyond half of the height, otherwise 0
	 */
	public ClickListener linkedControl;
	public RackStrip(ActivityNavigator editor)
	{
		super(editor);
		dragger.sensitivity = 1f;
	}
	
	@Override
	public final void showOff()
	{
		if(strips == null)
		{
			return;
		}
		// Sliders get the opposite orientation: in a tall strip they run horizontally.
		boolean iVertical = height > width;
		int r, c, id;
		for(BoundSlider s : strips)
		{
			s.setVertical(!iVertical);
		}
		final int k = strips.length;
		id = 0;
		// Rows hold at most 8 strips: 11 strips give 2 rows of 8 and 3, each row weighted by its
		// strip count.
		r = (int) Math.ceil(k/8f);
		r = Math.max(0, r);
		final float gap = Layout.step * 3;
		WeightedLayout base = new WeightedLayout((iVertical ? 2 : 1));
		base.spacing = gap;
		for(int y = 0; y < r; ++ y)
		{
			WeightedLayout row = new WeightedLayout((iVertical ? 2 : 1));
			c = Math.min(k - id, 8);
			for(int i = 0; i < c; ++ i)
			{
				row.addChild(strips[id], 1);
				++id;
			}
			base.addChild(row.asLayout(), c);
		}
		base.asLayout().onBounds(this.x, this.y, width, height);
	}
	@Override
	public final boolean touchDown(int x, int y, int pointer, int button)
	{
		super.touchDown(x, y, pointer, button);
		pressAt(x, y, pointer, button);
		return true;
	}
	@Override
	public final boolean touchDragged(int x, int y, int pointer)
	{
		super.touchDragged(x, y, pointer);
		dragTo(x, y, pointer);
		return true;
	}
	@Override
	public final boolean touchUp(int x, int y, int pointer, int button)
	{
		super.touchUp(x, y, pointer, button);
		releaseAt(x, y, pointer);
		return true;
	}
	@Override
	public final boolean hit(float x, float y, int button)
	{
		dragger.begin(x, y, button);
		return true;
	}
	@Override
	public final void moveTo(float x, float y)
	{
		dragger.drag(x, y);
	}
	@Override
	public final void endDrag(float x, float y)
	{
		// Keeps the release y that onClick compares with half the height.
		pressY = y;
		dragger.release();
	}

	@Override
	public final void onValueChanged(float value)
	{
		
	}

	@Override
	public final void onClick(int eventData)
	{
		if(linkedControl != null)
		{
			// Compares the raw y with height/2, not y relative to this.y: with height 200, a y of
			// 150 sends 1 and a y of 100 sends 0.
			if(pressY > height/2)
			{
				linkedControl.onClick(1);
			}
			else
			{
				linkedControl.onClick(0);
			}
		}
	}

}
