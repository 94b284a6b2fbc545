/*
 * Base for a device-specific factory that holds the device and compressor type and produces the
 * views a channel editor needs. Subclasses must supply the strips, layout, sliders and item
 * descriptors. The base gives defaults for the category list, the range and span descriptors, and
 * the task and codec panels. It also wraps the two sliders into reorderable writer and reader
 * controls.
 */
package lorviDex.copy2;

import lorviDex.activity.ActivityFactory;
import lorviDex.category.Category;
import lorviDex.channel14.ClickableBandView;
import lorviDex.channel14.SimpleBandView;
import lorviDex.controls.base.BaseControl;
import lorviDex.lb.CompressorType;
import lorviDex.editor.ActivityNavigator;
import lorviDex.lists.ReorderListener;
import lorviDex.layout5.LayoutPanel;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.signaltap.SignalTapBase;
import lorviDex.slider.AbstractSlider;
import lorviDex.slider.SliderWrapper;
import lorviDex.control4.SlotDescriptor;
import lorviDex.strip2.StripBase;
import lorviDex.diagram.ControlBase;
import lorviDex.diagram.ResultPanel;
import lorviDex.widget.Component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class CopyFormat {
    public final ActivityFactory device;
    public final CompressorType config;

    /**
     * Source retention means this marker is dropped at compile time and cannot be read through
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Hint {
    }

    /**
     * A new array is built on each call; the sixth entry is a named category built from the
     * compressor type, so it varies with the instance.
     */
    public Category[] getFormats() {
        return new Category[]{Category.overview(), Category.config(), Category.gate(), Category.peq(), Category.geq(), Category.named(this.config), Category.sends(), Category.main()};
    }

    public CopyFormat(ActivityFactory activityFactory, CompressorType compressorType) {
        this.device = activityFactory;
        this.config = compressorType;
    }

    public abstract CopyAction createAction();

    public abstract StripBase createStrip(ActivityNavigator activityNavigator);

    /**
     * Returns null unless overridden, so callers must handle a format with no range descriptor;
     * createSpan behaves the same way.
     */
    public SlotDescriptor<BaseControl> createRange(int type, int variant) {
        return null;
    }

    public SlotDescriptor<ControlBase> createSpan(int type, int variant) {
        return null;
    }

    public abstract SlotDescriptor<ControlBase> createItems(int type, int variant);

    public abstract StripBase createFooterStrip(ActivityNavigator activityNavigator);

    public abstract StripBase createSideStrip(ActivityNavigator activityNavigator);

    public abstract LayoutPanel createLayout(ActivityNavigator activityNavigator);

    public abstract AbstractSlider createSlider(ActivityNavigator activityNavigator);

    public abstract AbstractSlider createAltSlider(ActivityNavigator activityNavigator);

    /**
     * Mode 2 yields a disabled slider inside the clipped wrapper; every other mode value yields
     * the plain wrapper around the slider from createSlider.
     */
    public <T extends Component & ReorderListener> ReorderListener createWriter(ActivityNavigator activityNavigator, int mode) {
        AbstractSlider slider = createSlider(activityNavigator);
        if (mode == 2) {
            slider.disable();
            return new SliderWrapper.ClippedSliderWrapper(activityNavigator, slider);
        }
        return new SliderWrapper(activityNavigator, slider);
    }

    /**
     * Mode 2 gives a simple band view and any other mode a clickable one.
     */
    public <T extends Component & ReorderListener> ReorderListener createStream(ActivityNavigator activityNavigator, int mode) {
        if (mode == 2) {
            return new SimpleBandView(activityNavigator, 33);
        }
        return new ClickableBandView(activityNavigator);
    }

    /**
     * Same as createWriter, but built from createAltSlider.
     */
    public <T extends Component & ReorderListener> ReorderListener createReader(ActivityNavigator activityNavigator, int mode) {
        AbstractSlider slider = createAltSlider(activityNavigator);
        if (mode == 2) {
            slider.disable();
            return new SliderWrapper.ClippedSliderWrapper(activityNavigator, slider);
        }
        return new SliderWrapper(activityNavigator, slider);
    }

    public Component createTask(ActivityNavigator activityNavigator, MixerBase<?> mixerBase, MixerSettings mixerSettings) {
        return new SignalTapBase(activityNavigator, mixerBase, mixerSettings);
    }

    public StripBase createCodec(ActivityNavigator activityNavigator) {
        return new ResultPanel(activityNavigator);
    }
}
