/*
 * Settings row made of a label, a content widget and a help button inside a frame. Subclasses
 * supply the content through setContent and call checkAvailable before writing a change; when
 * locked is set, it shows a notice and returns false. The help button opens a dialog with
 * helpText, and controls sort by label text.
 */
package lorviDex.widgets;

import lorviDex.channel13.ValueButton;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.label.Label;
import lorviDex.panel2.Panel;
import lorviDex.ui2.DialogPanel;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public class ControlBase<T extends Component> extends SimpleContainer implements ClickListener, Comparable {

	private final ValueButton helpButton = new ValueButton(this.navigator, "?", 0);
	private final Label label = new Label(this.navigator, "");
	private final Panel frame = new Panel(this.navigator);
	protected T content;

	public boolean locked;
	public String helpText;

	@Override
	public int compareTo(Object obj) {
		ControlBase other = (ControlBase) obj;
		return this.label.getText().compareTo(other.label.getText());
	}

	public ControlBase(ActivityNavigator context) {
		super(context);

		// This control handles the help button's clicks in onClick.
		this.helpButton.clickListener = this;

		this.addChild(this.frame);
		this.addChild(this.label);
		this.addChild(this.helpButton);
		this.position.width = Layout.cellWidth * 1.2f;
		this.position.height = Layout.textSize * 2.8f;
	}

	/**
	 * content must be set before showOff runs, because showOff lays it out without a null check.
	 */
	protected final void setContent(T c) {
		this.content = c;
		this.addChild(c);
	}

	public ControlBase<T> setLabel(String str) {
		this.label.setText(str);
		return this;
	}

	@Override
	public void onClick(int pressType) {
		DialogPanel dialog = new DialogPanel(this.navigator);
		dialog.setTitle("Help: " + this.label.getText());
		dialog.setMessage(this.helpText);
		dialog.setOkButton("Ok", null);
		dialog.attachRows();
	}

	protected final boolean checkAvailable() {
		if (this.locked) {
			ParamBus.notify("Only available in pro version", 0);
			return false;
		}
		return true;
	}

	@Override
	public final void showOff() {
		float margin = Layout.margin;
		float x = this.x + margin;
		float y = this.y;
		float height = this.height - margin * 2;
		// Of the height inside the margins, 30% goes to the label, 40% to the content and 25% to
		// the help button. Height 100 and margin 5 give 27, 36 and 22.5, with the button starting
		// at y + 68.
		float labelHeight = 0.3f * height;
		float controlHeight = 0.4f * height;

		float w = this.width - margin * 2;

		this.label.onBounds(x, y, w, labelHeight);
		y += labelHeight;
		this.content.onBounds(x, y, w, controlHeight);
		y += controlHeight + Layout.margin;

		// The button is 40% of the full width and centred horizontally.
		this.helpButton.onBounds(this.x + width * 0.5f - width * 0.2f, y, width * 0.4f, height * 0.25f);
		this.frame.onBounds(this.x, this.y, this.width, this.height);
	}
}
