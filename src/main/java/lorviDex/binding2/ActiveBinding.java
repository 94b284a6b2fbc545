package lorviDex.binding2;

import lorviDex.mixer.ChannelSettings;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;

/**
 * onInactive runs when the last listener is removed and on every clear.
 */
public abstract class ActiveBinding extends BaseProperty<ChannelSettings> {

	public ActiveBinding() {
		super(null);
	}

	@Override
	public final void removeListener(ChangeListener<ChannelSettings> changeListener) {
		super.removeListener(changeListener);
		if (0 == listeners.size()) {
			onInactive();
		}
	}

	@Override
	public final void clearListeners() {
		super.clearListeners();
		onInactive();
	}

	/**
	 * Called when no listeners remain
	 */
	protected abstract void onInactive();
}
