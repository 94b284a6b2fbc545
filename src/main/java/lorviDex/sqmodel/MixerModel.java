package lorviDex.sqmodel;

import lorviDex.channel11.Module;
import lorviDex.channel5.EqSectionExtended;
import lorviDex.delay.TimingOptions;
import lorviDex.devices.MixerDevice;
import lorviDex.eq.ParametricEq;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer3.MixerEditor;
import lorviDex.mixer3.MixerEditorLarge;
import lorviDex.mixer3.MixerEditorMedium;
import lorviDex.preset.PresetSender;
import lorviDex.sqchannels.ChannelKey;
import lorviDex.tracking.SelectionState;
import lorviDex.version.Version;

/**
 * One console of the SQ family: its fader count (16, 24 or 32) picks the editor. The console
 * reports no firmware version, so the module lists none and is taken for any.
 */
public final class MixerModel extends Module {

	private final String name;
	private final int faders;

	public MixerModel(MixerDevice device, String name, int faders) {
		super(device);
		this.name = name;
		this.faders = faders;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final MixerBase getDescriptor() {
		if (faders >= 32) {
			return new MixerEditorLarge(this);
		}
		if (faders >= 24) {
			return new MixerEditorMedium(this);
		}
		return new MixerEditor(this);
	}

	@Override
	public final Version[] getInputs() {
		return new Version[0];
	}

	public final TimingOptions createProtocolPart(MixerEditor<?> editor) {
		return new SelectionState();
	}

	public final PresetSender createSender(MixerEditor<?> editor) {
		return new PresetSender(editor);
	}

	public final ParametricEq createLinkHandler(ChannelKey key) {
		return new EqSectionExtended(key);
	}
}
