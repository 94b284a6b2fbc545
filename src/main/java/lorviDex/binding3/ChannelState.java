/*
 * Holds one channel's gain, mute, trim and processing references and reports status through a
 * parent link. getIndex and getLinkedStatus defer to that parent, so it must be supplied by the
 * constructor or setMuteAndParent before they are called; listener registration does nothing here
 * and is filled in by SourceListener.
 */
package lorviDex.binding3;

import lorviDex.channel.ChannelStatus;
import lorviDex.channel2.Send;
import lorviDex.channels.ChannelLink;
import lorviDex.property.Property;

public class ChannelState implements ChannelLink, ChannelStatus {
	private ChannelLink parent;
	public Property<Float> gain;
	public Property<Boolean> mute;
	public final Property<Float> trim;
	public final Send processing;

	public final void setMuteAndParent(Property<Boolean> prop, ChannelLink sc) {
		mute = prop;
		parent = sc;
	}

	@Override
	public final Property<Boolean> getMute() {
		return mute;
	}

	@Override
	public int getIndex() {
		return parent.getIndex();
	}

	/**
	 * Returns 0 only when a mute property exists and reads false; a null mute or a true value both
	 * give 3.
	 */
	@Override
	public int getState() {
		return mute != null && !mute.getValue() ? 0 : 3;
	}

	/**
	 * Falls back to this object when the parent is null or does not implement ChannelStatus.
	 */
	@Override
	public final ChannelStatus getLinkedStatus() {
		return parent instanceof ChannelStatus ? (ChannelStatus) parent : this;
	}

	public static ChannelState createEmpty() {
		return new ChannelState(null, null, null, null, null);
	}

	public ChannelState(ChannelLink parent, Property<Float> gain, Property<Boolean> mute, Property<Float> trim, Send processing) {
		this.parent = parent;
		this.gain = gain;
		this.mute = mute;
		this.trim = trim;
		this.processing = processing;
	}

	/**
	 * The parent is not checked, so an instance from createEmpty that was later given a parent
	 * still counts as empty.
	 */
	public final boolean isEmpty() {
		return this.gain == null && this.mute == null && this.trim == null && processing == null;
	}

	public void addListener(Listener lst) {
	}

	public void removeListener(Listener lst) {
	}
}
