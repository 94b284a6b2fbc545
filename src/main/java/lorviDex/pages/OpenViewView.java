/*
 * Action that opens one of a fixed set of mixer views, either locally through the activity
 * navigator or over an app link by sending commands to a remote channel. attach maps the stored
 * viewId to a menu title and an activity code, then builds the state property: a GateValue on that
 * code locally, or a ChannelWatcher reading the first channel's view-id list when appLink is set.
 * isActive reads that state, handleToggle opens or leaves the view, and detach releases each
 * listener attach added.
 */
package lorviDex.pages;

import lorviDex.action.MenuItem;
import lorviDex.activity.Activity2;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fx.FxRackPage;
import lorviDex.subscription.GateValue;
import lorviDex.context.Context2;
import lorviDex.message5.ArgCodec;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.remote.ChannelListener;
import lorviDex.remote.MixerChannel;
import lorviDex.settings.Settings;
import lorviDex.util.StringUtils;
import lorviDex.view.ViewPresenter;

import java.util.Iterator;
import java.util.List;

public final class OpenViewView extends ViewBase implements ChangeListener, GateValue.Matcher2 {
	public static final String NAME = "openView";

	/**
	 * Key into the menu query values and into the code switch in attach; loadState defaults it to
	 * "home".
	 */
	public String viewId;

	/**
	 * Rack index an FxRackPage must have to pass test.
	 */
	public int param;

	public OpenViewView(Context2 host) {
		super(NAME, host);
	}

	/**
	 * Null until attach builds it; isActive then reports false and handleToggle returns false.
	 */
	protected Property<Boolean> state;

	@Override
	public String describe() {
		return null == title ? "Open View" : "Open " + title;
	}

	protected boolean appLink;

	private ViewPresenter channelList;

	private int viewCode;

	private String title;

	@Override
	public void attach() {
		super.attach();
		if (null == viewId)
			return;

		// The title is the first child of the "id" menu item whose valueFor gives a non-null
		// result for viewId; with no match title is not set, and while it is null describe falls
		// back to "Open View".
		MenuItem item = buildParameters().findByKey("id");
		List<MenuItem> items = item.children;
		int i = 0;
		while (i < items.size()) {
			MenuItem mi = items.get(i);
			String val = mi.valueFor(viewId);
			if (null != val) {
				title = val;
				break;
			}
			i++;
		}
		// activity codes of the selectable views
		String vi = viewId;
		switch (vi) {
		case "home":
			viewCode = 6;
			break;
		case "chov":
			viewCode = 8;
			break;
		case "chgate":
			viewCode = 10;
			break;
		case "chdyn":
			viewCode = 12;
			break;
		case "chpeq":
			viewCode = 11;
			break;
		case "chgeq":
			viewCode = 40;
			break;
		case "chsnd":
			viewCode = 13;
			break;
		case "scblstrp":
			viewCode = 24;
			break;
		case "layouts":
			viewCode = 31;
			break;
		case "layers":
			viewCode = 19;
			break;
		// Unknown ids get -1, which is then used as the activity code.
		default:
			viewCode = -1;
			break;
		}
		if (appLink) {
			// With no presenter, state stays null and handleToggle() returns false.
			channelList = (ViewPresenter) context.getTextures();
			if (null != channelList) {
				// The watcher's channelNumber is the view code itself, so it looks for that code
				// in the channel's view-id list.
				channelWatcher = new ChannelWatcher(viewCode);
				channelList.addListener((ChannelListener) channelWatcher);
				Iterator<MixerChannel> it = channelList.channels.iterator();
				// Only the first channel is watched.
				if (it.hasNext())
					channelWatcher.onChannelAdded(it.next());
				state = channelWatcher;
				state.addListener(this);

			}
		} else {
			state = new GateValue(model.context.rootView, viewCode, this);
			state.addListener(this);
		}
		setDirty(true);
	}

	private ChannelWatcher channelWatcher;

	/**
	 * Boolean property that is true while the bound channel's view-id list contains channelNumber;
	 * it binds to one channel at a time.
	 */
	static final class ChannelWatcher extends BaseProperty<Boolean> implements ChannelListener, ChangeListener {
		MixerChannel channel;

		@Override
		public void dataChanged(Object value, Object sender, Object origin) {
			// The value is a comma-separated id list; for example "6,13" with channelNumber 13
			// sets true.
			String siIds = (String) value;
			int[] ids = StringUtils.splitToInts(siIds, ',');

			for (int i = 0; i < ids.length; i++)
				if (ids[i] == channelNumber) {
					setValue(Boolean.TRUE, this);
					return;
				}
			setValue(Boolean.FALSE, this);
		}

		protected ChannelWatcher(int channelNumber) {
			super(Boolean.FALSE);
			this.channelNumber = channelNumber;
		}

		public final int channelNumber;

		@Override
		public void onChannelAdded(MixerChannel channel) {
			// Ignores further channels while one is bound; after onChannelRemoved releases it, the
			// next added channel is taken.
			if (null != this.channel)
				return;
			this.channel = channel;
			channel.viewIdParameter.addListener(this);
		}

		@Override
		public void onChannelRemoved(MixerChannel channel) {
			// Only the bound channel is released; removals of other channels are ignored.
			if (this.channel == channel) {
				channel.viewIdParameter.removeListener(this);
				this.channel = null;
			}
		}

		@Override
		public void onChannelUpdated(MixerChannel channel) {
		}
	}

	@Override
	public void detach() {
		if (state != null)
			state.removeListener(this);
		// Removes the watcher from the presenter before unbinding its channel, so the presenter
		// cannot bind a new channel to it after detach.
		if (null != channelList)
			channelList.removeListener((ChannelListener) channelWatcher);
		if (null != channelWatcher)
			if (null != channelWatcher.channel)
				channelWatcher.onChannelRemoved(channelWatcher.channel);
		super.detach();
	}

	@Override
	public MenuItem buildParameters() {
		// Tree of choices: a View item keyed "id" holding a Channel group of per-channel pages
		// plus top-level entries, then an App-Link toggle; attach reads this same tree to find the
		// title.
		MenuItem item = MenuItem.create();
		MenuItem view = MenuItem.create("View");
		view.idKey = "id";
		item.addChild(view);
		{
			MenuItem chan = MenuItem.create("Channel");
			chan.idKey = "id";
			chan.indent = 1;
			{
				MenuItem chov = MenuItem.create("Overview");
				chov.queryValue = "chov";
				chan.addChild(chov);
				MenuItem chgate = MenuItem.create("Gate");
				chgate.queryValue = "chgate";
				chan.addChild(chgate);
				MenuItem chpeq = MenuItem.create("PEQ");
				chpeq.queryValue = "chpeq";
				chan.addChild(chpeq);
				MenuItem chgeq = MenuItem.create("GEQ");
				chgeq.queryValue = "chgeq";
				chan.addChild(chgeq);
				MenuItem chdyn = MenuItem.create("Dynamics");
				chdyn.queryValue = "chdyn";
				chan.addChild(chdyn);
				MenuItem chsnd = MenuItem.create("Sends");
				chsnd.queryValue = "chsnd";
				chan.addChild(chsnd);
			}
			view.addChild(chan);
			MenuItem main = MenuItem.create("Home / Mixer");
			main.queryValue = "home";
			main.indent = 1;
			view.addChild(main);
			MenuItem scrblstr = MenuItem.create("Scribble Strip");
			scrblstr.queryValue = "scblstrp";
			scrblstr.indent = 1;
			view.addChild(scrblstr);
			MenuItem lyus = MenuItem.create("Layouts");
			lyus.queryValue = "layouts";
			lyus.indent = 1;
			view.addChild(lyus);
			MenuItem chmm = MenuItem.create("Layers");
			chmm.queryValue = "layers";
			chmm.indent = 1;
			view.addChild(chmm);

		}
		MenuItem al = MenuItem.create("Open via App-Link", "appLink");
		item.addChild(al);
		return item;
	}

	@Override
	public String getTitle() {
		return describe();
	}

	@Override
	public void saveState(Settings settings) {
		settings.putString("id", viewId);
		settings.putInt("param", param);
		settings.putBoolean("appLink", appLink);
	}

	@Override
	public void loadState(Settings settings) {
		// A missing id defaults to "home", and null or "sidebars" becomes "layouts"; param keeps
		// its current value when absent.
		viewId = settings.getString("id", "home");
		param = settings.getInt("param", param);
		appLink = settings.getBoolean("appLink", false);
		if (viewId == null || viewId.equals("sidebars"))
			viewId = "layouts";
	}

	@Override
	public boolean isActive() {
		return state != null && state.getValue();
	}

	@Override
	public boolean handleToggle(boolean on) {
		if (model == null)
			return false;
		if (null == state)
			return false;
		// Opening over the app link sends the view code to the bound channel and fails without
		// one; locally it shows the activity for that code and fails when none exists.
		if (on) {
			int code = viewCode;
			if (appLink) {
				if (null == channelWatcher.channel)
					return false;
				channelWatcher.channel.sendBytes(ArgCodec.encodeInt("/action/view/open", code));
				return true;
			}
			Activity2 activity = model.getActivity(code);
			if (null == activity)
				return false;
			model.show(activity);
			return true;
		}
		// Closing does nothing for home or an inactive view; over the app link it sends the
		// watcher's channelNumber, which equals the view code, and locally it only clears the
		// state.
		if (isActive() && !"home".equals(viewId))
			if (appLink) {
				if (channelWatcher != null && channelWatcher.channel != null)
					channelWatcher.channel
							.sendBytes(ArgCodec.encodeInt("/action/view/back", channelWatcher.channelNumber));
			} else
				state.setValue(Boolean.FALSE, this);
		return true;
	}

	@Override
	public boolean test(Activity2 activity) {
		// FX rack pages pass only for rack index param; every other activity passes.
		if (activity instanceof FxRackPage) {
			FxRackPage fxRack = (FxRackPage) activity;
			return fxRack.getRackIndex() == param;
		}
		return true;
	}

	@Override
	public void dataChanged(Object value, Object sender, Object origin) {
		update(true, true);

	}

}
