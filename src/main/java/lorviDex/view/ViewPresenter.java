/*
 * Extends the mixer client with view control. After a channel is selected, it publishes the
 * current view id at "/state/view/id". It handles "/action/view/open" to activate a view by id and
 * "/action/view/back" to go back in a screen by id. Messages the base class accepts are never seen
 * here. When a channel is removed, any property links stored for it are disconnected before the
 * base handling runs.
 */
package lorviDex.view;

import lorviDex.editor.ActivityManager;
import lorviDex.editor.ActivityNavigator;
import lorviDex.editor.EditorScreen;
import lorviDex.message5.NamedValue;
import lorviDex.global.GlobalSettings;
import lorviDex.session5.ConnectionSession;
import lorviDex.subscription.SubscriptionValue;
import lorviDex.property.PropertyLink;
import lorviDex.remote.MixerChannel;
import lorviDex.remote.MixerClient;
import lorviDex.activity.Activity2;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Control surface client.
 */
public final class ViewPresenter extends MixerClient<ConnectionSession> {

	private ActivityManager viewState;	// currently active views
	private ActivityNavigator openedItems;

	private final Map<MixerChannel, List<PropertyLink<?>>> pendingCallbacks = new HashMap<>();


	public ViewPresenter(final GlobalSettings settings, final ConnectionSession model) {
		super(settings, model);
	}


	@Override
	public final void sendChannelSelect() {
		// The view manager and workspace are captured before binding, since handleMessage and
		// IdListProvider rely on them.
		viewState = model.context.rootView;
		openedItems = model.context.workspace.getWorld();
		bindTo(new IdListProvider(viewState), "/state/view/id");
		super.sendChannelSelect();
	}



	// handling ports...

	@Override
	public final boolean handleMessage(final NamedValue event, final InetAddress source) {
		// base
		if (super.handleMessage(event, source)) return true;

		// own actions
		// open controller to edit
		if ("/action/view/open".equals(event.name)) {
			// Only type 1 carries an id. Other types and unknown ids still return true, so the
			// message counts as handled.
			if (event.type != 1) {
				return true;
			}
			// The value is cast straight to int, so a view id must fit in an int.
			final int id = (int) event.value;
			final Activity2 view = openedItems.getActivity(id);
			if (view == null) {
				return true;
			}
			viewState.notifyActivity(view);
			return true;
		}

		// close controller
		if ("/action/view/back".equals(event.name)) {
			// Any type other than 1 is taken as handled and dropped, as in the open branch.
			if (event.type != 1) {
				return true;
			}
			final int id = (int) event.value;
			final EditorScreen page = viewState.getScreen(id);
			if (page == null) {
				return true;
			}
			page.getWorld().goBack();
			return true;
		}

		return false;
	}


	@Override
	public final void onChannelRemoved(final MixerChannel c) {
		// remove both fetches the links and clears the entry, so a second removal of the same
		// channel finds nothing.
		final List<PropertyLink<?>> pending = pendingCallbacks.remove(c);
		if (pending == null) {
			super.onChannelRemoved(c);
			return;
		}

		// unbind listeners
		for (final PropertyLink<?> link : pending) {
			link.disconnect();
		}
		super.onChannelRemoved(c);
	}


	static final class IdListProvider extends SubscriptionValue<String> {
		public IdListProvider(final ActivityManager listener) {
			super(listener, "");
		}

		@Override
		public final void onActivated() {
			final Activity2[] ids = dispatcher.getActivities();
			final StringBuilder viewIds = new StringBuilder();
			// Only the first activity is published, with a trailing comma. For example, view id 7
			// gives "7,", and a null first slot publishes an empty string.
			final Activity2 view = ids[0];
			if (view != null) {
				viewIds.append(view.id).append(',');
			}
			setValue(viewIds.toString(), this);
		}

		@Override
		public final void onActivityChanged(Activity2 view) {
			// Any activity change rebuilds and republishes the whole string.
			onActivated();
		}
	}


}
