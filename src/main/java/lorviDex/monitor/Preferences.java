/*
 * Creates the console-wide preference properties under "cfg.", each registered with the session
 * listener through onRemoved. Clock rate is a float in hertz, mapped by a lookup converter and
 * exposed as an integer through IntToFloatBinding. Clock source and solo mode are strings exposed
 * as choices, with display labels built by clockSourceOptions and soloModeOptions. The four solo
 * tap settings are strings shown as booleans through SoloModeSwitch.
 */
package lorviDex.monitor;

import lorviDex.binding2.AbstractBinding;
import lorviDex.binding2.IntToFloatBinding;
import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

@Singleton(key = "pref")
public class Preferences {
	public final Property<Integer> clockRate;
	public final Property<Integer> clockSource;

	public final Property<Boolean> mainLink;
	public final Property<Boolean> dcaGroup;
	public final Property<Boolean> muteOverride;
	public final Property<Boolean> startMuted;

	public final Property<Integer> soloMode;
	public final Property<Boolean> soloChannelTap;
	public final Property<Boolean> soloBusTap;
	public final Property<Boolean> soloMainTap;
	public final Property<Boolean> soloMtxTap;

	public Preferences(MixerBase<?> mixer) {
		ValueListener listener = mixer.getSession();
		// The converter's entries map 48000 to "48kHz" and 44100 to "44.1kHz", and the default of
		// 48000 matches the first entry.
		Property<Float> clk = mixer.connector.createFloat("cfg.clkrate", 48000F, new LookupConverter("Clock",
				new LookupEntry[]{new LookupEntry("48kHz", 0, 48000), new LookupEntry("44.1kHz", 1, 44100)}));
		listener.onRemoved(clk);
		clockRate = new IntToFloatBinding(clk);
		// The code array lines up with the lookup entries by position, so "AES" at index 4 pairs
		// with the "AES/EBU" entry and "CRD" at index 5 pairs with "Exp card".
		clockSource = new ChoiceParam(createStringPref("cfg.clksrc", "INT", mixer, listener), new String[]{"INT", "A", "B", "C", "AES", "CRD", "MOD"}, () -> clockSourceOptions());

		mainLink = mixer.connector.createBoolean("cfg.mainlink", false);
		listener.onRemoved(mainLink);

		dcaGroup = mixer.connector.createBoolean("cfg.dcamgrp", true);
		listener.onRemoved(dcaGroup);

		muteOverride = mixer.connector.createBoolean("cfg.muteovr", true);
		listener.onRemoved(muteOverride);

		startMuted = mixer.connector.createBoolean("cfg.startmute", false);
		listener.onRemoved(startMuted);

		// "SIP" at index 2 pairs with the "SIP" entry with value 2, matching the pattern of the
		// clock source choice.
		soloMode = new ChoiceParam(createStringPref("cfg.solo.mode", "LIVE", mixer, listener),
				new String[]{"LIVE", "STUDIO", "SIP"}, () -> soloModeOptions());

		// The default "" is not "AFL", so each tap reads as false until it is first written.
		soloChannelTap = new SoloModeSwitch(createStringPref("cfg.solo.chtap", "", mixer, listener));
		soloBusTap = new SoloModeSwitch(createStringPref("cfg.solo.bustap", "", mixer, listener));
		soloMainTap = new SoloModeSwitch(createStringPref("cfg.solo.maintap", "", mixer, listener));
		soloMtxTap = new SoloModeSwitch(createStringPref("cfg.solo.mtxtap", "", mixer, listener));
	}

	private static BaseConverter clockSourceOptions() {
		return new LookupConverter("Clock source", new LookupEntry[] {
				new LookupEntry("Internal", 0, 0),
				new LookupEntry("AES50 A", 1, 1),
				new LookupEntry("AES50 B", 2, 2),
				new LookupEntry("AES50 C", 3, 3),
				new LookupEntry("AES/EBU", 4, 4),
				new LookupEntry("Exp card", 5, 5),
				new LookupEntry("Dante", 6, 6)
		});
	}

	private static BaseConverter soloModeOptions() {
		return new LookupConverter("Solo mode", new LookupEntry[]{
				new LookupEntry("Live", 0, 0),
				new LookupEntry("Studio", 1, 1),
				new LookupEntry("SIP", 2, 2)
		});
	}

	/**
	 * Each string preference goes through here, so every one has no validators and is registered
	 * with the listener before it is returned.
	 */
	private static Property<String> createStringPref(String p, String def, MixerBase<?> mixer, ValueListener listener) {
		Property<String> cfg = mixer.connector.createString(p, def, new InputValidator[0]);
		listener.onRemoved(cfg);
		return cfg;
	}

	// Exposes a "AFL"/"PFL" string setting as a boolean (true = AFL).
	static final class SoloModeSwitch extends AbstractBinding<Boolean, String> {
		public SoloModeSwitch(Property<String> data) {
			super(data);
		}

		@Override
		public final Boolean getValue() {
			// Any stored string other than "AFL", including "" and "PFL", reads as false; a null
			// stored value throws NullPointerException at equals.
			return source.getValue().equals("AFL");
		}

		@Override
		public final void setValue(Boolean value, Object sender) {
			// The second argument is forwarded unchanged to setValue; a null value throws on unboxing.
			this.source.setValue(value ? "AFL" : "PFL", sender);
		}
	}
}
