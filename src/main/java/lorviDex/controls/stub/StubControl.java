/*
 * Container without a navigator whose showOff always throws, since throw null raises a
 * NullPointerException.
 */
package lorviDex.controls.stub;

import lorviDex.widget.SimpleContainer;

public final class StubControl extends SimpleContainer {

    protected StubControl() {
        super(null);
    }

    @Override
    public final void showOff() {
        throw null;
    }
}
