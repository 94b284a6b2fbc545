/*
 * Connects a recorder card to either a read-only label or a transport button. In label mode (mode
 * 0), attach registers a listener on the title helper or on the session-position or record-time
 * property. Each change then calls update(false, true) so the text from getValueText is refreshed.
 * In button mode the shared driver is bound to a test on the card's recorder state or to its
 * add-marker property, and level, state, pulse and toggle calls pass through it. detach undoes
 * both paths and clears the card reference.
 */
package lorviDex.modules;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.engine.PropertyBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.context.Context2;
import lorviDex.util3.Formats;
import lorviDex.property.ChangeListener;
import lorviDex.settings.Settings;
import lorviDex.urec.CurrentTitle;
import lorviDex.urec.UrecCard;

public final class XLiveModule extends Action implements ChangeListener
{
	private final PropertyBinding driver;
	private int mode = 0; // 0 = labels, 1 = buttons
	private int source = 0; // labels: title, elapsed, remaining; buttons: stop, play, rec, mark
	private UrecCard liveData;
	private CurrentTitle timer;

	public XLiveModule(final Context2 context)
	{
		super("xLive", context);
		// One driver serves the action's whole lifetime; detach releases it before the base
		// detach.
		this.driver = new PropertyBinding(this);
	}

	@Override
	public String describe()
	{
		if (mode == 0)
		{
			switch (source)
			{
				case 0:
					return "Title";
				case 1:
					return "ETime";
				case 2:
					return "RTime";
			}
		}
		else
		{
			switch (source)
			{
				case 0:
					return "Stop";
				case 1:
					return "Play";
				case 2:
					return "Rec";
				case 3:
					return "Add Mark";
			}
		}
		// Sources outside the listed cases fall through to an empty name in either mode.
		return "";
	}

	@Override public String getValueText()
	{
		// Without a card, which only a successful attach sets, there is no text to show.
		if (liveData == null) return "";
		
		if (mode == 0)
		{
			switch (source)
			{
				case 0:
					return timer.getCurrentTitle();
				case 1:
					// Session position and record time are rendered as hours, minutes and seconds
					// by the shared formatter.
					return Formats.formatHoursMinutesSeconds(liveData.sessionPosition.getValue());
				case 2:
					return Formats.formatHoursMinutesSeconds(liveData.recordTime.getValue());
			}
		}
		// Button mode has no value text.
		return "";
	}

	@Override
	public void attach()
	{
		final UrecCard cd = context.getRenderer().builder.get(UrecCard.class);
		this.liveData = cd;
		// The card reference is stored even when null, so getValueText and detach see the failed
		// lookup; the action then stays unattached.
		if (liveData == null) return;

		if (mode == 0)
		{
			switch (source)
			{
				case 0:
					this.timer = new CurrentTitle(liveData);
					// The title uses a separate inner listener and is cleaned up through
					// timer.clearListeners in detach.
					timer.addListener(new XLiveListener());
					break;
				case 1:
					liveData.sessionPosition.addListener(this);
					break;
				case 2:
					liveData.recordTime.addListener(this);
					break;
			}

			super.attach();
			return; // LABEL-MODE
		}

		switch (source)
		{
			case 0:
				// Stop matches state 0, Play matches state 2 and Rec matches state 3; the mark
				// button binds the card's addMarker property directly.
				driver.bind(new IntEqualsBinding(liveData.urecState, 0));
				break;
			case 1:
				driver.bind(new IntEqualsBinding(liveData.urecState, 2));
				break;
			case 2:
				driver.bind(new IntEqualsBinding(liveData.urecState, 3));
				break;
			case 3:
				driver.bind(cd.addMarker);
				break;
		}
		super.attach();
	}

	@Override
	public void detach()
	{
		driver.detach();
		super.detach();

		if (timer != null)
		{
			timer.clearListeners();
			timer = null;
		}
		if (liveData == null) return;
		
		// Both listeners are removed without checking which one attach added.
		liveData.recordTime.removeListener(this);
		liveData.sessionPosition.removeListener(this);
		liveData = null;
	}

	@Override
	public MenuItem buildParameters()
	{
		final MenuItem result = MenuItem.root();
		final MenuItem modeling = MenuItem.create("X-Live");
		modeling.key = "type";
		final MenuItem labels = MenuItem.create("Labels").setValue(0);
		labels.key = "src";
		final MenuItem title = MenuItem.create("Title").setValue(0);
		title.group = 0;
		final MenuItem elapsed = MenuItem.create("Elapsed Time").setValue(1);
		elapsed.group = 0;
		final MenuItem remaining = MenuItem.create("Remaining Time").setValue(2);
		remaining.group = 0;
		modeling.addChild(labels.addChild(title).addChild(elapsed).addChild(remaining));

		final MenuItem buttons = MenuItem.create("Buttons").setValue(1);
		buttons.key = "src";
		// The button order here differs from the numbers; the value, not the order, becomes the
		// stored source.
		final MenuItem play = MenuItem.create("Play").setValue(1);
		play.group = 1;
		final MenuItem stop = MenuItem.create("Stop").setValue(0);
		stop.group = 1;
		final MenuItem rec = MenuItem.create("Rec").setValue(2);
		rec.group = 1;
		final MenuItem mark = MenuItem.create("Mark").setValue(3);
		mark.group = 1;

		return result.addChild(modeling.addChild(buttons.addChild(play).addChild(stop).addChild(rec).addChild(mark)));
	}

	@Override
	public void saveState(final Settings settings)
	{
		settings.putInt("type", this.mode);
		settings.putInt("src", this.source);
	}

	@Override
	public void loadState(final Settings settings)
	{
		this.mode = settings.getInt("type", mode);
		this.source = settings.getInt("src", source);
	}

	@Override
	public float getLevel()
	{
		return driver.getLevel();
	}

	@Override
	public boolean isActive()
	{
		return driver.isActive();
	}

	@Override
	public void pulse()
	{
		driver.pulse();
	}

	@Override
	public boolean handleToggle(final boolean pressed)
	{
		driver.handleToggle(pressed);
		return false;
	}

	@Override
	public void setLevel(final float value)
	{
	}

	@Override
	public void setIndex(final int key)
	{
	}

	@Override
	public void setSpeed(final int speed)
	{
	}

	@Override public void dataChanged(final Object value, final Object sender, final Object origin)
	{
		update(false, true);
	}
	
	/**
	 * Keeps the title refresh separate from this action's own listener role, calling update(false,
	 * true) just as dataChanged does.
	 */
	final class XLiveListener implements ChangeListener
	{
		@Override public void dataChanged(final Object value, final Object sender, final Object origin)
		{
			update(false, true);
		}
	}
}
