/*
 * Binding handed out for hidden, linked or bypassed channels; it keeps the session and does
 * nothing when inactive.
 */
package lorviDex.session4;

import lorviDex.binding2.ActiveBinding;

final class SessionTask extends ActiveBinding {
    final SessionBase session;

    SessionTask(SessionBase sessionBase) {
        this.session = sessionBase;
    }

    @Override
    public final void onInactive() {
    }
}
