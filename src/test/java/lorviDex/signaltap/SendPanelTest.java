package lorviDex.signaltap;

import lorviDex.channel.Channel;
import lorviDex.channel2.ChannelStrip;
import lorviDex.dynamics8.MixParam;
import lorviDex.fader.RotaryKnob;
import lorviDex.mixer6.MixerSettings;
import lorviDex.property.BaseProperty;
import lorviDex.runtime.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SendPanelTest {

    @Test
    public void aStepOnTheKnobReachesTheFader() {
        SendPanel panel = new SendPanel(new StartLauncher().loop().workspace.getWorld(), null, new MixerSettings());
        Channel channel = new Channel.InputChannel();
        channel.strip = new ChannelStrip() { };
        channel.strip.enabled = BaseProperty.createValue(true);
        channel.strip.fader = BaseProperty.createNumber(0.5f, new MixParam());
        channel.strip.meterLevel = BaseProperty.createNumber(0.2f, new MixParam());
        panel.refresh(channel);
        RotaryKnob knob = (RotaryKnob) panel.children.get(0);
        knob.onBounds(0, 0, 100, 400);
        List<Object> writers = new ArrayList<>();
        channel.strip.fader.addListener((value, origin, source) -> writers.add(origin));
        knob.hit(1, 1, 0);
        knob.endDrag(1, 1);
        assertEquals(Collections.singletonList(knob), writers);
    }
}
