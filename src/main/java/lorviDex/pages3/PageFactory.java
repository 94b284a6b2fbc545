/*
 * Maps integer activity ids to new page instances for the navigator and passes any id it does not
 * list to the base factory. The ids here are the same ones pages pass to their own constructors
 * and the main menu passes to getActivity(). Adding a page means keeping all three in step.
 */
package lorviDex.pages3;

import lorviDex.eq2.EqCard;
import lorviDex.eq2.PostInsertCard;
import lorviDex.eq2.PreInsertCard;
import lorviDex.eq2.PreSendEqCard;
import lorviDex.fx.EffectRacksPage;
import lorviDex.routing4.OutputModule;
import lorviDex.routing4.RoutingModule;
import lorviDex.routing4.SourcePage;
import lorviDex.activity.Activity2;
import lorviDex.activity.ActivityFactory;
import lorviDex.runtime.FrameLoop;
import lorviDex.toolbar.ResizeToolbar;
import lorviDex.usb4.UsbPage;
import lorviDex.wlive.WLiveCard;

/**
 * The activity factory
 */
public final class PageFactory extends ActivityFactory {

	public PageFactory(FrameLoop g) {
		super(g);
	}

	@Override
	public final <T extends Activity2> T create(int index) {
		switch (index) {
			case 6:
				return (T) new MainMenuPage(this.context);
			case 7:
				return (T) new ChannelMetersPage(this.context);
			case 101:
				// The EQ and insert cards receive getCurrentId() as it is at the moment each card
				// is created.
				return (T) new PreInsertCard(this.context, getCurrentId());
			case 102:
				return (T) new PostInsertCard(this.context, getCurrentId());
			case 51:
				return (T) new IoMetersPage(this.context);
			case 25:
				return (T) new EffectRacksPage(this.context);
			case 26:
				return (T) new ResizeToolbar(this.context);
			case 100:
				return (T) new SourcePage(this.context);
			case 13:
				return (T) new PreSendEqCard(this.context, getCurrentId());
			case 11:
				return (T) new EqCard(this.context, getCurrentId());
			case 104:
				return (T) new OutputModule(this.context);
			case 105:
				return (T) new OscillatorPage(this.context);
			case 106:
				return (T) new ConsoleSetupPage(this.context);
			case 107:
				return (T) new UsbPage(this.context);
			case 108:
				return (T) new WLiveCard(this.context);
			case 109:
				return (T) new RoutingModule(this.context);
			default:
				return super.create(index);
		}
	}
}
