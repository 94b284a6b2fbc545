package lorviDex.channels2;

import lorviDex.events.ValueListener;
import lorviDex.scene.Traversal;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer2.MixerModel;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.signal2.SignalSourceConverter.SignalSourceFactory;
import lorviDex.du.BoolParamStrip;
import lorviDex.ec.ChannelTracker;
import lorviDex.validation.TextValidator;
import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class ChannelDynamicsSettings extends ConfigData
{
    public ChannelDynamicsSettings(BoolParamStrip strip, String name, boolean stereo)
    {
        // This assumes the strip's mixer is a MixerModel; any other mixer makes this cast throw.
        var f=strip.target.connector;

        // Stereo strips key the name by their stereo index under "/2/", mono strips by their
        // number under "/0/".
        var path=stereo?"#chName/2/"+strip.groupIndex:"#chName/0/"+strip.number;
        // The name is limited by the shared validators, which include a length limit of 6, and is
        // wrapped with the name passed in.
        nameField=new WrappedProperty<>(f.createString(path,"",presets),name);
        // Every created property is registered with onRemoved so that it is released together with
        // the strip.
        strip.lookup.onRemoved(nameField);

        colorField=BaseProperty.createStoredRanged(null, null, 7, null, strip.context::getAccentConverter);
    }

    @Traversal(prefix="dSnake") public Property<Boolean> snake;
    @Traversal(prefix="usb") public Property<Boolean> usb;
    @Traversal(prefix="lcl.hamp") public ChannelSettings routing;

    @Traversal(level =1, prefix="hamp")
    public Property<Integer> hamp;

    @Traversal(level = 2) public ChannelTracker detector;

    /**
     * Hidden strips get no snake, usb, hamp, preSource or tracker, so those fields stay null.
     */
    public final void setup(BoolParamStrip strip, ValueListener listeners)
    {
        if(!strip.result.slot.visible) return;
        MixerBase mixer = strip.target;

        listeners.onRemoved(snake = mixer.connector.createBoolean("6/7/"+strip.number,false));
        listeners.onRemoved(usb = mixer.connector.createBoolean("6/6/"+strip.number,false));

        listeners.onRemoved(hamp=mixer.connector.createInteger("6/24/"+strip.number,strip.number));

        // preSource links the snake and usb flags into one mode value; see LinkedModeSwitch.
        preSource=new LinkedModeSwitch(snake,usb,new SignalSourceFactory(mixer,strip.result));
        detector=new ChannelTracker(strip, hamp, mixer.settings);
    }

    @Override
    public final Property<Integer> getPreSourceAdapter() {return hamp;}

    @Override
    public final Property<Integer> getRawIconAdapter() {return null;}

    public static final InputValidator[] presets=
        {new TextValidator(),new MaxLengthValidator(6)};
}
