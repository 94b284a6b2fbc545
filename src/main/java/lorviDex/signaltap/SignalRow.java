/*
 * One mixer column: builds a set of strips from the strip factory and repaints them whenever the
 * routing state of the bound channel changes. setSample binds a channel and position, subscribes
 * to the ChannelState that the mixer resolves for them and calls onChanged at once; onChanged
 * repaints every strip and rebinds a SelectionBinder to the processor at that position. The binder
 * maps the processor's integer value to a NamedPort whose colours tint the marker panel and the
 * fader knob. The active flag gates drawing of the strips and touch input, and dispose undoes the
 * subscriptions and resets the id to -1.
 */
package lorviDex.signaltap;

import lorviDex.mq.ScrollableView;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.binding3.Listener;
import lorviDex.binding3.ChannelState;
import lorviDex.binding3.ParameterSource;
import lorviDex.channel.Channel;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.channelstrip.StripList;
import lorviDex.channelstrip.StripLayout;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.IndexListener;
import lorviDex.mn.Layout;
import lorviDex.mn.SelectableItem;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.FaderGroup;
import lorviDex.geom.Insets;
import lorviDex.mm.BooleanListener;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer.NamedPort;
import lorviDex.panel2.Panel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mixer6.MixerSettings;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.SimpleContainer;
import java.util.ArrayList;
import java.util.List;

public final class SignalRow extends SimpleContainer implements Listener, SelectableItem, ClickListener, IndexChangeListener {
	final List<Strip<?>> pieces = new ArrayList<>();
	private final float frameColor = theme.shadowColors.shadow.floatValue();
	private final Panel markerView;
	private SelectionBinder binder;
	private MixerBase<?> mixer;
	private Channel channel;
	private int index;
	private ChannelState pendingRequest;
	private FaderGroup fader;
	private final Insets insets = new Insets();
	private final CommandDispatcher pieceFactory;
	private boolean showFrame = false;
	public boolean active = true;
	/**
	 * Slot index of the bound channel, reported by getIndex; -1 before any channel is bound and
	 * after dispose.
	 */
	private int currentId = -1;
	/**
	 * Read once from the settings: showHeader enables port colours on the marker,
	 * highlightOnSelect makes colouring wait for the host loop, and readOnly is passed to
	 * resolveRouting.
	 */
	private final boolean showHeader, highlightOnSelect, readOnly;

	public SignalRow(ActivityNavigator nav, StripList factory, MixerSettings settings, MixerBase<?> samples, CommandDispatcher listeners) {
		super(nav);
		markerView = new Panel(navigator);
		clearMarker();
		pieceFactory = listeners;
		position.height = -1;
		position.width = Layout.stripWidth;
		showHeader = settings.soloOnFaderBg;
		highlightOnSelect = settings.flashingSendsOnFader;
		readOnly = !settings.soloOnFaderMixMute;
		boolean compactMode = settings.layoutSettings.specific;
		for (StripBase<?> source : factory.strips) {
			// In compact mode selectable strips are left out, so rows built with the same factory
			// and settings hold matching strip lists, which SignalRowList relies on when it sizes
			// every row from row 0.
			if (source.isSelectable() && compactMode) {
				continue;
			}
			Strip<?> piece = source.createStrip(nav, settings, samples, listeners);
			// If several strips hold a FaderGroup, the last one becomes the fader whose knob is
			// recoloured.
			if (piece.model instanceof FaderGroup) {
				fader = (FaderGroup) piece.model;
			}
			addChild(piece.model);
			pieces.add(piece);
		}
	}

	@Override
	public final void setChecked(boolean checked) {
		this.showFrame = checked;
	}

	@Override
	public final void setListener(IndexListener k) {
		for (Strip<?> piece : pieces) {
			piece.onChanged(k);
		}
	}

	@Override
	public final int getIndex() {
		return currentId;
	}

	@Override
	public final void onChanged(ChannelState tc) {
		super.dispose();
		SelectionBinder current = this.binder;
		// The previous binder is unbound and removed from the host loop before a new one is made,
		// so value changes on the old processor no longer recolour this row.
		if (current != null) {
			current.unbind();
			navigator.host.loop.removeListener(this.binder);
		}
		// An empty state hides the strips and ignores touches until a non-empty state arrives.
		if (tc.isEmpty()) {
			active = false;
			return;
		}
		for (Strip<?> piece : this.pieces) {
			piece.draw(channel, tc, index, mixer);
		}
		// Position -1 means no processor is tied to this row, so no binder is created; if the
		// mixer has no processor at the position, the method returns with active left at its
		// previous value.
		if (index != -1) {
			binder = new SelectionBinder(this);
			ParameterSource model = mixer.getProcessor(index);
			if (model == null) {
				return;
			}
			binder.bind(model);
			// With highlightOnSelect the binder's colours are applied only when the host loop
			// calls onValue(true) and cleared on onValue(false).
			if (highlightOnSelect) {
				navigator.host.loop.addListener(binder);
			}
		}
		active = true;
	}

	public final void setSample(Channel channel, MixerBase<?> mixer, int pos) {
		this.mixer = mixer;
		this.channel = channel;
		index = pos;
		// A null channel clears the colours and deactivates the row but keeps currentId and the
		// existing ChannelState subscription.
		if (channel == null) {
			clearMarker();
			active = false;
			return;
		}
		currentId = channel.slot.index;
		// The listener moves from the previous ChannelState to the new one so only the latest
		// routing request repaints this row; onChanged is then called directly to paint the
		// current state.
		if (pendingRequest != null) {
			pendingRequest.removeListener(this);
		}
		pendingRequest = mixer.resolveRouting(channel, pos, readOnly);
		pendingRequest.addListener(this);
		onChanged(pendingRequest);
	}

	final void updateSample(NamedPort o) {
		// The marker takes the port's base colour at alpha 120 plus its accent colour only when
		// showHeader is set; otherwise both colours fall back to the theme's bottom shadow.
		if (o.base != null && showHeader) {
			markerView.setInsets(ColorUtil.packRgba(o.base.red(), o.base.green(), o.base.blue(), 120), ColorUtil.toFloatColor(o.accent));
		} else {
			markerView.setInsets(theme.shadowColors.bottom.floatValue(), theme.shadowColors.bottom.floatValue());
		}
		if (fader != null) {
			// The knob uses the port's target colour when present, otherwise the theme accent for
			// both colours.
			if (o.target != null) {
				fader.knob.setColors(ColorUtil.toFloatColor(o.target), theme.accentColor);
			} else {
				fader.knob.setColors(theme.accentColor, theme.accentColor);
			}
		}
	}

	final void clearMarker() {
		markerView.setInsets(theme.shadowColors.bottom.floatValue(), theme.shadowColors.bottom.floatValue());
		FaderGroup current = fader;
		if (current != null) {
			current.knob.setColors(theme.accentColor, theme.accentColor);
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
		ChannelState tcsub = this.pendingRequest;
		if (tcsub != null) {
			tcsub.removeListener(this);
		}
		clearMarker();
		currentId = -1;
		SelectionBinder binder = this.binder;
		if (binder != null) {
			binder.unbind();
			navigator.host.loop.removeListener(this.binder);
			this.binder = null;
		}
	}

	/**
	 * Called by SignalRowList with one StripLayout shared by all rows, so strip sizes are computed
	 * once for the whole list; showOff builds its own layout for a row placed on its own.
	 */
	public final void placeAndDraw(StripLayout helper, float originX, float originY, float availWidth, float availHeight) {
		x = originX;
		y = originY;
		width = availWidth;
		height = availHeight;
		applyBounds();
		helper.placeStrips(this.pieces, originX, originY, availWidth, availHeight);
	}

	@Override
	public final void showOff() {
		applyBounds();
		StripLayout layout = new StripLayout();
		layout.computeSizes(this.pieces, height);
		layout.placeStrips(this.pieces, x, y, width, height);
	}

	private void applyBounds() {
		float gap = Layout.unit;
		// insets holds the frame for drawBorder: left and top are the origin, right is the width
		// plus one unit and bottom is the height minus one unit, e.g. with unit 2 a 100 by 400 row
		// gives 102 and 398.
		insets.left = x;
		insets.top = y;
		insets.right = width + gap;
		insets.bottom = height - gap;
		markerView.x = x;
		markerView.y = y;
		markerView.width = width;
		markerView.height = height;
		markerView.spacing = Layout.unit * 3.0f;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		if (!active) {
			return false;
		}
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		// The marker is painted even when the row is inactive; strips only when active, and the
		// frame only after setChecked(true).
		markerView.draw(batch, parentAlpha);
		if (active) {
			int count = children.size();
			for (int i = 0; i < count; i++) {
				children.get(i).draw(batch, parentAlpha);
			}
		}
		if (showFrame) {
			batch.setPackedColor(frameColor);
			drawBorder(batch, insets.left, insets.top, insets.right, insets.bottom, Layout.unit);
		}
	}

	@Override
	public final void onIndexChanged(int index) {
	}

	@Override
	public final void onClick(int button) {
		// The clicked button index goes straight to the dispatcher's sendCopy.
		pieceFactory.sendCopy(button);
	}

	@Override
	public final ScrollableView createTarget() {
		return null;
	}

	/**
	 * Tracks the processor's integer property and maps each value to a NamedPort through the tag
	 * of the property's converter.
	 */
	static final class SelectionBinder implements ChangeListener, BooleanListener {
		private NamedPort port;
		private Property<Integer> index;
		private final SignalRow owner;

		@Override
		public final void dataChanged(Object data, Object source, Object origin) {
			setIndex((Integer) data);
		}

		SelectionBinder(SignalRow owner) {
			this.owner = owner;
		}

		private void setIndex(Integer value) {
			port = (NamedPort) index.getConverter2().getTag(value.intValue());
			// The port is always updated, but with highlightOnSelect it is applied only from
			// onValue, so a value change alone does not recolour the row.
			if (owner.highlightOnSelect) {
				return;
			}
			applySelection();
		}

		private void applySelection() {
			owner.updateSample(port);
		}

		@Override
		public final void onValue(boolean boolValue) {
			if (boolValue) {
				applySelection();
				return;
			}
			owner.clearMarker();
		}

		public final void bind(ParameterSource cb) {
			Property<Integer> value = cb.getValue();
			index = value;
			// A source without a value property clears the colours and leaves index null, which
			// makes unbind do nothing; otherwise the current value is read and applied at once
			// through onValue(true).
			if (value == null) {
				owner.clearMarker();
				return;
			}
			value.addListener(this);
			setIndex(index.getValue());
			onValue(true);
		}

		public final void unbind() {
			Property<Integer> value = index;
			if (value == null) {
				return;
			}
			value.removeListener(this);
		}
	}
}
