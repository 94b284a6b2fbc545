/*
 * Creates ten /config/solo properties, registers each with the value listener, and parses items
 * from /config/solo through a lambda KeyListener. Float items are parsed, then mapped through the
 * property's own converter before storing, so stored values are in normalized form. The
 * MonitorControls getters expose these same properties, so parsed values and interface readers
 * share one state.
 */
package lorviDex.settings3;

import lorviDex.channel12.MonitorControls;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public class SoloSettings implements MonitorControls {

	public Property<Float> level;
	public Property<Float> dimAtt;
	public Property<Boolean> dim;
	public Property<Float> sourceTrim;
	public Property<Boolean> mono;
	public Property<Integer> source;
	public Property<Boolean> chMode;
	public Property<Boolean> busMode;
	public Property<Boolean> mute;
	public Property<Boolean> dimPfl;

	public SoloSettings(MixerBase<?> mixerBase, ValueListener valueListener) {
		// Each float property gets a different converter from levelSource: colorConverter for
		// level, highConverter for dimAtt and levelConverter for sourceTrim. Parsed values are
		// normalized through whichever converter the property holds.
		valueListener.onValue(this.level = mixerBase.connector.createFloat("/config/solo/level", 0.0f, mixerBase.levelSource.colorConverter), true);
		valueListener.onValue(this.dimAtt = mixerBase.connector.createFloat("/config/solo/dimatt", 0.0f, mixerBase.levelSource.highConverter), true);
		valueListener.onValue(this.dim = mixerBase.connector.createBoolean("/config/solo/dim", false), true);
		valueListener.onValue(this.sourceTrim = mixerBase.connector.createFloat("/config/solo/sourcetrim", 0.0f, mixerBase.levelSource.levelConverter),true);
		valueListener.onValue(this.mono = mixerBase.connector.createBoolean("/config/solo/mono", false), true);
		valueListener.onValue(this.source = mixerBase.connector.createInteger("/config/solo/source", 4), true);
		valueListener.onValue(this.chMode = mixerBase.connector.createBoolean("/config/solo/chmode", false), true);
		valueListener.onValue(this.busMode = mixerBase.connector.createBoolean("/config/solo/busmode", true), true);
		valueListener.onValue(this.mute = mixerBase.connector.createBoolean("/config/solo/mute", false), true);
		valueListener.onValue(this.dimPfl = mixerBase.connector.createBoolean("/config/solo/dimpfl", false), true);
		// The lambda reaches the properties through this local rather than through the fields
		// directly.
		SoloSettings soloSettings = this;
		valueListener.onRemoved(new KeyListener("/config/solo", (i, string) -> {
			switch (i) {
				case 1: {
					// The text is parsed with KeyListener.parseLevel and then normalized by the
					// property's converter before it is stored.
					soloSettings.level.setValue(Float.valueOf(soloSettings.level.getConverter2().toNormalized(KeyListener.parseLevel(string))),null);
					break;
				}
				case 2: {
					// Prefixes are tested in order, so longer forms must come before shorter ones.
					// "LRPFL" gives 2 only because it is checked before "LR", which gives 1. A
					// string matching none of the prefixes leaves source unchanged.
					if (string.startsWith("O")) {
						soloSettings.source.setValue(Integer.valueOf(0),null);
						break;
					}
					if (string.startsWith("LRPFL")) {
						soloSettings.source.setValue(Integer.valueOf(2),null);
						break;
					}
					if (string.startsWith("LRAFL")) {
						soloSettings.source.setValue(Integer.valueOf(3),null);
						break;
					}
					// Plain "LR" and names such as "LRX" reach this branch and give 1.
					if (string.startsWith("LR")) {
						soloSettings.source.setValue(Integer.valueOf(1),null);
						break;
					}
					if (string.startsWith("AUX")) {
						soloSettings.source.setValue(Integer.valueOf(4),null);
						break;
					}
					if (string.startsWith("USB")) {
						soloSettings.source.setValue(Integer.valueOf(5),null);
						break;
					}
					if (string.startsWith("Bus12")) {
						soloSettings.source.setValue(Integer.valueOf(12),null);
						break;
					}
					if (string.startsWith("Bus34")) {
						soloSettings.source.setValue(Integer.valueOf(13),null);
						break;
					}
					if (string.startsWith("Bus34")) {
						soloSettings.source.setValue(Integer.valueOf(13),null);
						break;
					}
					if (string.startsWith("Bus56")) {
						soloSettings.source.setValue(Integer.valueOf(14),null);
						break;
					}
					// Generic buses add 5 to the number after "Bus": "Bus1" gives 6 and "Bus4"
					// gives 9. A non-numeric suffix such as "BusX" throws NumberFormatException.
					if (string.startsWith("Bus")) {
						int v = Integer.parseInt(string.substring(3));
						soloSettings.source.setValue(Integer.valueOf(5 + v),null);
						break;
					}
					break;
				}
				case 3: {
					Property<Float> property = soloSettings.sourceTrim;
					// The text must be a plain float. It is normalized by the levelConverter
					// attached at creation.
					property.setValue(Float.valueOf(property.getConverter2().toNormalized(Float.parseFloat(string))),null);
					break;
				}
				case 4: {
					// Any text starting with "A" sets true. Everything else, including empty text,
					// sets false.
					soloSettings.chMode.setValue(Boolean.valueOf(string.startsWith("A")),null);
					break;
				}
				case 5: {
					soloSettings.busMode.setValue(Boolean.valueOf(string.startsWith("A")),null);
					break;
				}
				case 6: {
					soloSettings.dimAtt.setValue(Float.valueOf(soloSettings.dimAtt.getConverter2().toNormalized(Float.parseFloat(string))),null);
					break;
				}
				case 7: {
					soloSettings.dim.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
					break;
				}
				case 8: {
					soloSettings.mono.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
					break;
				}
				case 9: {
					soloSettings.mute.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
					break;
				}
				case 10: {
					soloSettings.dimPfl.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
					break;
				}
			}
		}));
	}

	/**
	 * The MonitorControls getters return solo properties under other names. Enabled is mono, level
	 * is level, muted is dim, gain is dimAtt, threshold is sourceTrim and solo is mute.
	 */
	@Override
	public final Property<Boolean> getEnabled() {
		return this.mono;
	}

	@Override
	public final Property<Float> getLevel() {
		return this.level;
	}

	@Override
	public final Property<Boolean> getMuted() {
		return this.dim;
	}

	@Override
	public final Property<Float> getGain() {
		return this.dimAtt;
	}

	@Override
	public final Property<Float> getThreshold() {
		return this.sourceTrim;
	}

	@Override
	public final Property<Boolean> getSolo() {
		return this.mute;
	}
}
