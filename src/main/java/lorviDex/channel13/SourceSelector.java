/*
 * LevelControl whose bar colours follow an integer source property. Each index is mapped through
 * the property converter's tag to a NamedPort. That port's colours become both the primary and the
 * secondary setting and are loaded at once.
 */
package lorviDex.channel13;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mixer.NamedPort;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Theme;

public class SourceSelector extends LevelControl {
    private Property<Integer> source;
    private final SourceListener listener = new SourceListener();

    public SourceSelector(ActivityNavigator navigator, String text) {
        super(navigator, text);
    }

    public final void setSource(Property<Integer> source) {
        // A null source clears both settings and zeroes level. peak and any current binding stay
        // as they are.
        if (source == null) {
            primarySetting = null;
            secondarySetting = null;
            level = 0;
            return;
        }
        // Any earlier source is detached first, so only one property ever drives the listener.
        unbindSource();
        this.source = source;
        source.addListener(listener);
        // Pushes the current value right away, so the bar is coloured before the first change.
        listener.onSourceIndexChanged(this.source.getValue());
    }

    @Override
    public void dispose() {
        super.dispose();
        unbindSource();
    }

    public final void unbindSource() {
        if (source != null) {
            source.removeListener(listener);
            source = null;
        }
    }

    final class SourceListener implements ChangeListener {
        @Override // ChangeListener
        public final void dataChanged(Object index, Object source, Object origin) {
            onSourceIndexChanged((Integer) index);
        }

        public final void onSourceIndexChanged(Integer index) {
            // The property needs a converter whose tag for this index is a NamedPort, otherwise
            // the call throws.
            NamedPort namedPort = (NamedPort) source.getConverter2().getTag(index);
            // Primary and secondary share one triple, so toggling the check box leaves the colours
            // unchanged.
            primarySetting = secondarySetting = Theme.toFloatTriple(namedPort);
            loadSettings(primarySetting);
        }
    }
}
