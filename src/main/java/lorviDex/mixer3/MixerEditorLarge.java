/*
 * Same as MixerEditor, except that createStateStore builds a SourceRoutingTree of 32 instead of
 * the default 16.
 */
package lorviDex.mixer3;

import lorviDex.channel11.Module;
import lorviDex.source2.SourceRoutingTree;

public final class MixerEditorLarge extends MixerEditor {

	public MixerEditorLarge(Module application) {
		super(application);
	}

	@Override
	protected final SourceRoutingTree createStateStore() {
		return new SourceRoutingTree(32);
	}

}
