package lorviDex.channel9;

import lorviDex.channel2.Send;

/** Send bound to a bus index. */
public final class AuxSlot extends Send {
	/**
	 * The id is the absolute bus index computed by the caller.
	 */
	public AuxSlot(int id) {
		super(id);
	} }
