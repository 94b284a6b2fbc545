/*
 * Extends MainThreadTask, and its doWork keeps an ItemListPanel's slider rows in step with a
 * parameter set. When the number of values differs from the number of rows, it detaches the old
 * rows and labels, creates fresh sliders and attaches the labels after them. Then it points each
 * row at its property, copies the current value and sets a frequency label. It writes the owner's
 * rows array and children through the owner's attachChild and removeChild, so GroupPanel's scroll
 * pane receives the rows.
 */
package lorviDex.channel14;

import lorviDex.eq.GraphicEqParams;
import lorviDex.fader.ValueSlider;
import lorviDex.property.Property;
import lorviDex.runtime.MainThreadTask;
import lorviDex.util3.Formats;

/**
 * Rebinds the panel's slider rows to the given equalizer parameters.
 */
final class UpdateTask extends MainThreadTask {
    final ItemListPanel owner;
    final GraphicEqParams data;

    UpdateTask(ItemListPanel owner, GraphicEqParams data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void doWork() {
        // Despite the name, these are band frequencies, used only for the row labels.
        float[] gains = this.data.getBandFrequencies();
        Property<Float>[] values = this.data.getValues();

        // Rebuild slider rows if count changed
        if (this.owner.rows.length != values.length) {
            // Labels come off first and go back after the new rows, so they follow every row in
            // child order.
            this.owner.removeChild(this.owner.labels);

            // Remove existing rows
            for (ValueSlider row : this.owner.rows) {
                if (row.valueSource != null) {
                    row.valueSource.removeListener(row);
                }
                this.owner.removeChild(row);
            }

            // Create new rows
            ValueSlider[] newRows = new ValueSlider[values.length];

            for (int i = 0; i < newRows.length; i++) {
                ValueSlider slider = new ValueSlider(this.owner.navigator);
                newRows[i] = slider;
                this.owner.attachChild(slider);
            }

            this.owner.attachChild(this.owner.labels);
            // Assigned after every new row is attached, so the loop below indexes an array with as
            // many entries as values.
            this.owner.rows = newRows;
        }

        // Bind values and update labels
        for (int i = 0; i < values.length; i++) {
            ValueSlider row = this.owner.rows[i];
            Property<Float> property = values[i];

            if (row.valueSource != null) {
                row.valueSource.removeListener(row);
            }
            row.valueSource = property;
            // The slider's mapper comes from this property's converter.
            row.mapper = property.getConverter2();
            // Reused rows drop their earlier listener above before the new one is added.
            property.addListener(row);
            row.updateFromValue(property.getValue(), null);

            // Unsized rows skip layout; the owner's showOff at the end positions them once it has
            // a width.
            if (row.width > 0.0f) {
                row.showOff();
            }

            // Rows beyond the frequency count get an empty label: 10 values and 8 frequencies
            // leave rows 8 and 9 blank.
            String label = i < gains.length ? Formats.formatThousands(gains[i]) : "";
            row.nameLabel.setText(label);
        }

        // The owner is shown whether or not its rows changed.
        this.owner.visible = true;
        if (this.owner.width > 0.0f) {
            this.owner.showOff();
        }
    }
}
