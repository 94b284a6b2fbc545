/*
 * Builds the main menu and turns menu key ids into page changes. buildMenu() lists entries by id,
 * with a shorter set when the layout settings' specific flag is on. consumeKey() maps the same ids
 * to activities, notices, the selector or a disconnect. The first switch records whether it acted,
 * and the second switch runs only when it did not. An id that neither switch handles returns
 * false.
 */
package lorviDex.pages3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.menu4.EditMenuItems;
import lorviDex.menu4.MenuGroup;
import lorviDex.pages2.BasePanel;
import lorviDex.runtime.FrameLoop;

/**
 * The main menu page.
 */
public final class MainMenuPage extends BasePanel {

	public MainMenuPage(FrameLoop context) {
		super(context);
	}

	@Override
	public final boolean consumeKey(int id) {
		ActivityNavigator n = this.navigator;
		// Starts true so each matched case needs only a break; the default case clears it.
		boolean triggered = true;
		switch (id) {
			case 29: {
				ParamBus.notify("Only available in pro version", 0);
				break;
			}

			case 27: {
				n.show(n.getActivity(19));
				break;
			}

			case 56: {
				n.show(n.getActivity(46));
				break;
			}

			case 24: {
				// Meters opens activity 51, the I/O meters page, not the channel meters page.
				n.show(n.getActivity(51));
				break;
			}

			case 5: {
				n.show(n.getActivity(15));
				break;
			}

			case 19: {
				n.show(n.getActivity(24));
				break;
			}

			case 34: {
				n.show(n.getActivity(35));
				break;
			}
			// Auto EQ (57) and Mix Presets (58) from buildMenu() land here, as do 46 and 39, and
			// they only post a notice.
			case 57:
			case 58:
			case 46:
			case 39:
				ParamBus.notify("Only available in pro version", 0);
				break;

			default:
				triggered = false;
		}

		if (triggered) return true;

		switch (id) {
			case 3: {
				this.navigator.host.openSelector();
				return true;
			}
			case 20: {
				// Activity ids are PageFactory indices: 104 outputs, 25 FX, 109 channel routing,
				// 107 USB, 108 WLive, 100 sources.
				navigator.show(navigator.getActivity(104));
				return true;
			}
			case 23: {
				navigator.show(navigator.getActivity(25));
				return true;
			}
			case 26: this.navigator.show(navigator.getActivity(109)); return true;
			case 28: this.navigator.show(navigator.getActivity(107)); return true;
			case 56: this.navigator.show(this.navigator.getActivity(46)); return true;
			case 35: this.navigator.show(this.navigator.getActivity(106)); return true;
			case 36: disconnect(); return true;
			case 51: this.navigator.show(navigator.getActivity(108)); return true;
			case 52: this.navigator.show(navigator.getActivity(100)); return true;
		}

		return false;
	}

	@Override
	public final void buildMenu(MenuGroup group) {
		// Entry ids must match cases in consumeKey(); choosing an entry whose id has no case there
		// does nothing, and the key is reported unhandled.
		if (this.settings.materials.layoutSettings.specific) {
			group.addEntry(27, "Layers", 15, 0);
			group.addEntry(58, "Mix Presets", 9, 0);
			group.addEntry(5, "App", 16, 0);
			group.addEntry(36, "Disconnect", -1, 0);
		}
		else {
			group.addEntry(24, "Meters", 10, 0);
			EditMenuItems.addMuteGroups(group);
			group.addEntry(23, "FX", 11, 0);
			MenuGroup routing = group.addChildEntry("Routing", 12);
			routing.addEntry(52, "Sources", -1, 0);
			routing.addEntry(26, "Channels", -1, 0);
			routing.addEntry(20, "Outputs", -1, 0);
			routing.addEntry(56, "Channel Delay", -1, 2);
			group.addEntry(5, "Setup", 16, 1);
			group.addEntry(28, "USB Player", -1, 2);
			group.addEntry(51, "WLive", -1, 2);
			group.addEntry(35, "Console", -1, 2);
			group.addEntry(57, "Auto EQ", -1, 2);
			group.addEntry(19, "Scribble Strip", 1, 2);
			group.addEntry(36, "Disconnect", -1, 2);
		}
	}
}
