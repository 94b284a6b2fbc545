/*
 * Shows the desk's input and output meters side by side as one page in a three-tab meter group.
 * initialize() creates the panel once and reuses it until finish() disposes it and clears the
 * field. The panel keeps its meters in two lists fixed at construction, and each layout pass
 * builds a new layout tree from them.
 */
package lorviDex.pages3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.gate.PairGate;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.widgets.ItemSpec;
import lorviDex.launcher2.LayoutPanel;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.widget.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity page that shows the input and output meters
 */
public final class IoMetersPage extends Activity2 {

	private IoMeters meters;

	/**
	 * Public because the channel meters page reuses this tab list; ids 51 and 7 match the two
	 * meter pages' own ids.
	 */
	public static ItemSpec[] pageTypes() {
		return new ItemSpec[] {
			new ItemSpec(51, "I/O"),
			new ItemSpec(7, "CHANNELS"),
			new ItemSpec(23, "RTA")
		};
	}

	public IoMetersPage(FrameLoop context) {
		super(context, 51);
	}

	@Override
	public final void initialize() {
		this.navigator.showMessage("Meters");
		this.navigator.showError("I/O");

		if (meters == null) {
			meters = new IoMeters(this.navigator, this.settings.renderer);
		}

		this.navigator.showScreen(meters);
	}

	@Override
	public final void finish() {
		IoMeters current = meters;
		if (current != null) {
			current.dispose();
			meters = null;
		}
	}

	static final class IoMeters extends LayoutPanel {

		private final List<PairGate> inputMeters = new ArrayList<>();
		private final List<PairGate> outputMeters = new ArrayList<>();

		public IoMeters(ActivityNavigator navigator, MixerBase<?> mixer) {
			super(navigator, IoMetersPage.pageTypes());

			ChannelBank model = mixer.model;

			// Insertion order sets the order within each column: inputs then aux on the left, and
			// mixes, mains, then matrices on the right.
			inputMeters.add(new PairGate(navigator, model.inputs, mixer));
			inputMeters.add(new PairGate(navigator, model.aux, mixer));
			outputMeters.add(new PairGate(navigator, model.mixes, mixer));
			outputMeters.add(new PairGate(navigator, model.mains, mixer));
			outputMeters.add(new PairGate(navigator, model.matrices, mixer));

			// The same gates stay in the two lists so layoutContent() can split them into columns.
			this.children.addAll(inputMeters);
			this.children.addAll(outputMeters);
		}

		@Override
		public final void layoutContent(float left, float top, float right, float bottom) {
			WeightedLayout layout = new WeightedLayout(2);

			LinearLayout column = new SpreadLayout(2, Layout.DEFAULT);
			column.crossAlign = 1;
			for (Component meter : inputMeters) {
				column.addChild(meter);
			}

			column.asLayout();
			column.setHeight(-1.0f);
			// Equal weights of 0.5 give the input and output columns the same share of the
			// weighted layout.
			layout.addChild(column, 0.5f);

			column = new SpreadLayout(2, Layout.DEFAULT);
			column.crossAlign = 1;
			for (Component meter : outputMeters) {
				column.addChild(meter);
			}

			column.asLayout();
			column.setHeight(-1.0f);
			layout.addChild(column, 0.5f);
			layout.asLayout();
			layout.onBounds(left, top, right, bottom);
		}
	}

	@Override
	public final int getStackKey() {
		return 2;
	}
}
