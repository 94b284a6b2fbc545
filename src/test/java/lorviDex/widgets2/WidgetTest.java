package lorviDex.widgets2;

import lorviDex.context.Context2;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layer.LayerHost;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.runtime.StartLauncher;
import lorviDex.settings.Settings;
import lorviDex.settings6.ActionPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WidgetTest {

    @Test
    public void onlySofFollowsTheHostsSendsOnFaderFlag() throws Exception {
        ActivityNavigator navigator = new StartLauncher().loop().workspace.getWorld();
        Property<Boolean> sendsOnFader = BaseProperty.createValue(Boolean.TRUE);
        LayerHost layers = (LayerHost) Proxy.newProxyInstance(LayerHost.class.getClassLoader(),
                new Class<?>[] {LayerHost.class}, (p, m, a) -> m.getName().equals("getToggleParam") ? sendsOnFader : null);
        Context2 host = (Context2) Proxy.newProxyInstance(Context2.class.getClassLoader(),
                new Class<?>[] {Context2.class}, (p, m, a) -> m.getName().equals("getState") ? layers : null);
        Widget<Label> widget = new Widget<Label>() {
            { content = new Label(navigator, "Knob"); }
            @Override public ActionPanel createView(ActivityNavigator context) { return null; }
            @Override public String getType() { return "knb"; }
            @Override public int getMinWidth() { return 1; }
            @Override public int getMinHeight() { return 1; }
        };
        widget.setHost(host);
        Settings settings = new Settings();
        settings.putInt("v", 2);
        settings.putInt("vsc", 1);
        widget.load(settings);

        assertTrue(widget.isVisible());
        sendsOnFader.setValue(Boolean.FALSE, null);
        assertFalse(widget.isVisible());
    }
}
