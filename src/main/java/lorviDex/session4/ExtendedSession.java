/*
 * Session that uses a WingLayout built with 16 instead of the base 8. After the base
 * configuration, it also adds a Preferences component to the builder.
 */
package lorviDex.session4;

import lorviDex.channel11.Module;
import lorviDex.monitor.Preferences;
import lorviDex.layout.WingLayout;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer6.MixerSettings;

public class ExtendedSession extends RoutedSession {
    @Override
    public final ChannelBank createModel() {
        return createLayout();
    }

    public ExtendedSession(Module module) {
        super(module);
    }

    @Override
    public final void configure(MixerSettings mixerSettings) {
        // Base components are added first, so Preferences comes after them in the builder.
        super.configure(mixerSettings);
        this.builder.add(new Preferences(this));
    }

    @Override
    protected final WingLayout createLayout() {
        return new WingLayout(16);
    }
}
