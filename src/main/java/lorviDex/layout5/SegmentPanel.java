package lorviDex.layout5;

import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.WrapLayout;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Plain rack view for a model without its own panel: the model's name, one row per parameter
 * with its current value, and the in and out labels.
 */
public class SegmentPanel extends AbstractPanel implements ChangeListener<Float> {
    public boolean sectionsHidden;
    public final Label inPort;
    public final Label outPort;
    private final Label title;
    private Property<Float>[] params = new Property[0];
    private Label[] rows = new Label[0];

    public SegmentPanel(ActivityNavigator navigator) {
        super(navigator);
        title = new Label(navigator, "", 1);
        inPort = new Label(navigator, "In", 1);
        outPort = new Label(navigator, "Out", 2);
        addChild(title);
        addChild(inPort);
        addChild(outPort);
    }

    @Override
    public void setContent(ModuleDescriptor descriptor, ChannelState channel) {
        release();
        title.setText(descriptor.getId());
        Property<Float>[] series = sectionsHidden ? null : descriptor.getSeries();
        params = series != null ? series : new Property[0];
        rows = new Label[params.length];
        for (int i = 0; i < params.length; i++) {
            rows[i] = new Label(navigator, "", 1);
            addChild(rows[i]);
            params[i].addListener(this);
        }
        refresh();
        bindModule(descriptor, channel);
    }

    private void refresh() {
        for (int i = 0; i < params.length; i++) {
            BaseConverter converter = params[i].getConverter2();
            Float value = params[i].getValue();
            rows[i].setText(converter.getLabel() + " " + (value != null ? converter.formatWithUnit(value) : ""));
        }
    }

    @Override
    public void dataChanged(Float data, Object source, Object origin) {
        refresh();
    }

    private void release() {
        for (Property<Float> p : params) {
            p.removeListener(this);
        }
        for (Label row : rows) {
            children.remove(row);
        }
    }

    @Override
    public void dispose() {
        release();
        super.dispose();
    }

    @Override
    public void showOff() {
        WrapLayout layout = new WrapLayout();
        layout.addChild(title);
        layout.addChild(inPort);
        for (Label row : rows) {
            layout.addChild(row);
        }
        layout.addChild(outPort);
        layout.onBounds(x, y, width, height);
    }
}
