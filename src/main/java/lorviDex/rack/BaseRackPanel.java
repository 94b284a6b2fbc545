/*
 * Base for rack panels holding a value bar, four TickScale rows built from the session's renderer
 * mixer and a title label, added as children in that order. setRackTitle shows a zero-based id as
 * one-based: id 0 gives "Rack 1".
 */
package lorviDex.rack;

import lorviDex.chart.TickScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.panel2.Panel;
import lorviDex.widget.SimpleContainer;

public abstract class BaseRackPanel extends SimpleContainer
{
	protected final Panel valueBar = new Panel(navigator);
	protected final Label label = new Label(navigator, "", 0);
	protected TickScale firstRow;
	protected TickScale secondRow;
	protected TickScale thirdRow;
	protected TickScale fourthRow;
	
	public BaseRackPanel(ActivityNavigator editor)
	{
		super(editor);
		// The font size is half of Layout.unit, truncated to an int.
		label.setFont((int) (Layout.unit * 0.5f));
		final MixerBase mix = session.renderer;
		firstRow = new TickScale(editor, mix);
		secondRow = new TickScale(editor, mix);
		thirdRow = new TickScale(editor, mix);
		fourthRow = new TickScale(editor, mix);
		addChild(valueBar);
		addChild(firstRow);
		addChild(secondRow);
		addChild(thirdRow);
		addChild(fourthRow);
		addChild(label);
	}
	protected final void setRackTitle(int id)
	{
		label.setText("Rack " + (id + 1));
	}
	
}
