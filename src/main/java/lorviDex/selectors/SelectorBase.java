/*
 * Base for a tappable field that shows one option of an integer parameter and edits it through a
 * popup. A parameter change arrives in dataChanged, passes through the optional converter and the
 * index mapper in applyValue and selectItem, and puts the option text in the content label. A tap
 * opens the popup. The chosen row returns through selectIndex, which maps it to its key, applies
 * the converter and writes the parameter with this selector as source. Subclasses change the
 * popup, the label or the value display by overriding these steps.
 */
package lorviDex.selectors;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel13.CheckableLabel;
import lorviDex.lookup.LookupEntry;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Insets;
import lorviDex.label.Label;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.shape.TabMeshBuilder;
import lorviDex.touch2.TapHandler;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.util3.IndexMapper;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.Component;

public class SelectorBase<T extends CheckableLabel> extends Component
implements ChangeListener, ClickListener, IndexChangeListener
{
	protected final T content;
	/**
	 * Receives the touch events from hit, moveTo and endDrag, and is reset in update.
	 */
	private final TapHandler inputHandler = new TapHandler(this, this, this);

	protected String title = "";
	private final SelectorBase<T>.ItemsObserver itemsObserver = new ItemsObserver();
	protected Property<Integer> parameter;
	protected KeyedValue<String>[] items;
	protected int selectedIndex;
	/**
	 * Maps parameter values to row positions in items and back; it is rebuilt whenever the options
	 * change.
	 */
	protected final IndexMapper indexMapper = new IndexMapper();
	protected BaseConverter converter;
	private Property<KeyedValue[]> optionsParameter;

	private final float lineWidth;
	private PolygonRegion icon;

	@Override
	public void dataChanged(Object val, Object src, Object arg)
	{
		this.applyValue((Integer) val, src, arg);
	}

	public SelectorBase(ActivityNavigator context, String title, T cfBox)
	{
		super(context);
		this.title = title;
		this.content = cfBox;
		this.lineWidth = lorviDex.mn.Layout.lineWidth;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * A null parameter hides the selector. If the parameter's converter offers options, they
	 * replace items and the converter is kept; otherwise items and any earlier converter stay as
	 * they were. The value is shown only once items exist.
	 */
	public void setParameter(Property<Integer> param) {
		if (this.parameter != null) {
			this.parameter.removeListener(this);
		}
		this.parameter = param;
		if (param == null) {
			this.setVisible(false);
			return;
		}
		this.setVisible(true);
		param.addListener(this);
		BaseConverter converter = param.getConverter2();
		if (converter != null) {
			LookupEntry[] options = converter.getOptions();
			if (options != null) {
				this.indexMapper.setKeys(options);
				this.items = options;
				this.converter = converter;
			}
		}
		if (this.items != null) {
			this.applyValue(param.getValue(), null, null);
		}
	}

	public void bindParameter(Property<Integer> parameter, String[] options) {
		this.bindOptions(parameter, SelectorBase.toOptions(options));
	}

	/**
	 * Options are set before the listener is added, so the first display comes from setOptions and
	 * not from a change event.
	 */
	public final void bindOptions(Property<Integer> parameter, KeyedValue<String>[] options) {
		if (this.parameter != null) {
			this.parameter.removeListener(this);
		}
		this.parameter = parameter;
		if (parameter == null) {
			this.setVisible(false);
			return;
		}
		this.setVisible(true);
		this.setOptions(options);
		parameter.addListener(this);
	}

	public final void setItemNames(String[] options) {
		this.setOptions(SelectorBase.toOptions(options));
	}

	public final void setOptions(KeyedValue<String>[] values) {
		this.items = values;
		this.indexMapper.setKeys(values);
		if (this.parameter != null) {
			this.applyValue(this.parameter.getValue(), null, null);
		}
	}

	@Override
	public void showOff() {
		// The icon size is the smaller of 35% of the height and 20% of the width. For 40 by 200
		// that gives 14, with a 2.8 gap at the right edge, and the label is narrowed by 16.8 plus
		// padding so it does not run under the icon.
		float size = Math.min(this.height * 0.35f, this.width * 0.2f);
		float off = size * 0.2f;
		this.content.onBounds(this.x, this.y, this.width, this.height);
		Insets padding = this.content.createPadding();
		float x = this.x + padding.left;
		float w = this.width - padding.left - padding.right - size - off;
		this.positionContent(x, w);
		// The icon is 1.4 times as tall as it is wide, and starting it 0.7 sizes below the centre
		// line centres it vertically.
		this.icon = TabMeshBuilder.buildTab(
			region,
			this.x + this.width - size - off,
			this.y + this.height * 0.5f - size * 0.7f,
			size,
			size * 1.4f,
			0
		);
	}

	protected void positionContent(float x, float width) {
		Label label = this.content.getLabel();
		label.onBounds(x, label.y, width, label.height);
	}

	public void applyValue(Integer value, Object src, Object arg) {
		BaseConverter converter = this.converter;
		if (converter != null) {
			// The round trip through position snaps the value to what the converter can represent
			// before it is used as a key.
			value = Integer.valueOf(Math.round(converter.toValue(converter.toPosition(value))));
		}
		this.selectItem(value.intValue());
	}

	protected KeyedValue<String> selectItem(int idx) {
		// If the mapped index falls outside items, this returns null and selectedIndex and the
		// label keep their old state. items must be set before this runs.
		idx = this.indexMapper.mapToIndex(idx);
		if (idx < 0 || idx >= this.items.length) {
			return null;
		}
		this.selectedIndex = idx;
		KeyedValue<String> item = this.items[idx];
		this.content.setLabelText(item.value);
		return item;
	}

	@Override
	public void dispose()
	{
		// Removing the listeners stops the properties from calling back into a disposed selector.
		this.content.dispose();
		if (this.parameter != null) {
			this.parameter.removeListener(this);
			this.parameter = null;
		}
		if (this.optionsParameter != null) {
			this.optionsParameter.removeListener(this.itemsObserver);
			this.optionsParameter = null;
		}
	}

	@Override
	public final boolean onHover(int x, int y) {
		return this.content.onHover(x, y);
	}

	@Override
	public final boolean acceptsChildren() {
		return this.content.acceptsChildren();
	}

	@Override
	public final void setFocused(boolean focused) {
		this.content.setFocused(focused);
	}



	@Override
	public final boolean hit(float x, float y, int touchState){
		// Always claims the touch, so the rest of the gesture comes here.
		this.inputHandler.startPress(touchState);
		return true;
	}

	@Override
	public final void moveTo(float x, float y){
		this.inputHandler.drag(x, y);
	}

	@Override
	public final void endDrag(float x, float y){
		this.inputHandler.release();
	}

	@Override
	public final void update() {
		this.inputHandler.reset();
	}

	@Override
	public final void draw(GroupedSpriteBatch batch, float alpha) {
		if (!this.visible) {
			return;
		}
		this.content.draw(batch, alpha);
		if (this.icon != null) {
			batch.setPackedColor(this.lineWidth);
			batch.draw(this.icon, 0.0f, 0.0f);
		}
	}

	@Override
	public void onClick(int pressType) {
		// With no options there is nothing to offer, so the tap is ignored.
		if (this.items == null) {
			return;
		}
		this.openPopup(this.selectedIndex);
	}

	protected void openPopup(int selectedIndex) {
		ButtonListPanel dialog = new ButtonListPanel(this.navigator, this.title, this.items, this::selectIndex);
		dialog.setSelectedIndex(this.selectedIndex);
		dialog.attachRows();
	}

	public void selectIndex(int idx) {
		// Runs as the popup's result callback with the chosen row position.
		this.setFocused(false);
		if (this.parameter != null) {
			// Reverses applyValue: the row becomes a key through the mapper, then passes through
			// the converter's normalized and raw scales when a converter is set. The write names
			// this selector as its source.
			idx = this.indexMapper.keyOf(idx);
			if (this.converter != null) {
				idx = (int) this.converter.toRaw(this.converter.toNormalized(idx));
			}
			this.parameter.setValue(Integer.valueOf(idx), this);
		}
	}

	@Override
	public void onIndexChanged(int dir) {
	}

	private static KeyedValue<String>[] toOptions(String[] names) {
		// Each name becomes a KeyedValue through KeyedValue.of, so {"Off", "On"} gives two options
		// in that order.
		KeyedValue[] items = new KeyedValue[names.length];
		for (int idx = 0; idx < names.length; ++idx) {
			items[idx] = KeyedValue.of(names[idx]);
		}
		return items;
	}

	public final boolean hasParameter() {
		return parameter != null;
	}

	/**
	 * Replaces the options whenever the observed options property changes, and is detached in
	 * dispose.
	 */
	final class ItemsObserver implements ChangeListener {

		@Override
		public final void dataChanged(Object val, Object src, Object arg) {
			KeyedValue[] values = (KeyedValue[]) val;
			SelectorBase.this.setOptions(values);
		}
	}
}
