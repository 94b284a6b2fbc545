/*
 * Groups network preferences into LAN, access point and station parsers, each registering a
 * KeyListener on its own /-prefs prefix and turning parsed text items into property values. All
 * three are built in the constructor with the same listener and mixer, alongside an update-mode
 * integer at /-action/updnet.
 */
package lorviDex.settings3;

import lorviDex.gt.IpAddress;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.ld.InputValidator;
import lorviDex.ld.LengthValidator;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

@Singleton(key = "netSet")
public final class NetworkSettings {

	public final Property<Integer> updateMode;
	public final LanSettings lan;
	public final ApSettings ap;
	public final StationSettings station;

	public NetworkSettings(ValueListener valueListener, MixerBase<?> mixerBase) {
		// Unlike the nested settings' properties, this one is created without being passed to
		// valueListener.
		this.updateMode = mixerBase.connector.createInteger("/-action/updnet", 0);
		this.lan = new LanSettings(valueListener, mixerBase);
		this.ap = new ApSettings(valueListener, mixerBase);
		this.station = new StationSettings(valueListener, mixerBase);
	}

	/**
	 * Parses only item 1 of /-prefs/lan into mode: STATIC is 0, DHCP is 1 and DHCPS is 2.
	 */
	public static final class LanSettings implements ItemParser {

		public Property<Integer> mode;
		public IpAddress addr;
		public IpAddress mask;
		public IpAddress gateway;

		public LanSettings(ValueListener valueListener, MixerBase<?> mixerBase) {
			super();
			// The KeyListener is registered before mode is assigned, so itemParsed relies on
			// parsing happening after construction.
			valueListener.onRemoved(new KeyListener("/-prefs/lan", this));
			this.mode = mixerBase.connector.createInteger("/-prefs/lan/mode", 0);
			valueListener.onRemoved(this.mode);
			this.addr = new IpAddress("/-prefs/lan/addr",valueListener,mixerBase);
			this.mask = new IpAddress("/-prefs/lan/mask",valueListener,mixerBase);
			this.gateway = new IpAddress("/-prefs/lan/gateway",valueListener,mixerBase);
		}

		@Override
		public final void itemParsed(int i, String string) {
			if (i != 1) {
				return;
			}
			// Matching is exact and case-sensitive. Any other text, such as "dhcp", leaves mode at
			// its previous value.
			if (string.equals("STATIC")) {
				this.mode.setValue(Integer.valueOf(0), null);
			} else {
				if (string.equals("DHCP")) {
					this.mode.setValue(Integer.valueOf(1), null);
				} else {
					if (string.equals("DHCPS")) {
						this.mode.setValue(Integer.valueOf(2), null);
					}
				}
			}
		}
	}

	/**
	 * Access point settings under /-prefs/ap. Item 1 sets security, 2 sets ssid, 3 sets key and 4
	 * sets channel, which defaults to 1.
	 */
	public static final class ApSettings implements ItemParser {

		public Property<Integer> security;
		public Property<String> ssid;
		public Property<String> key;
		public Property<Integer> channel;

		public ApSettings(ValueListener valueListener, MixerBase<?> mixerBase) {
			super();
			valueListener.onRemoved(new KeyListener("/-prefs/ap", this));
			this.security = mixerBase.connector.createInteger("/-prefs/ap/security", 0);
			valueListener.onValue(this.security, true);
			this.ssid = mixerBase.connector.createString("/-prefs/ap/ssid", "", new InputValidator[0]);
			valueListener.onValue(this.ssid, true);
			// The key alone carries a LengthValidator(5,13). The ssid has no validators.
			this.key = mixerBase.connector.createString("/-prefs/ap/key", "", new LengthValidator(5,13));
			valueListener.onValue(this.key, true);
			this.channel = mixerBase.connector.createInteger("/-prefs/ap/channel", 1);
			valueListener.onValue(this.channel, true);
		}

		@Override
		public final void itemParsed(int i, String string) {
			switch (i) {
				case 1: {
					// Only the first character matters: "WEP" and "WPA" both give 1, and "NONE"
					// gives 0. An empty string throws StringIndexOutOfBoundsException.
					if (string.charAt(0) == 'W') {
						this.security.setValue(Integer.valueOf(1), null);
					} else {
						this.security.setValue(Integer.valueOf(0), null);
					}
					break;
				}
				case 2: {
					this.ssid.setValue(string, null);
					break;
				}
				case 3: {
					this.key.setValue(string, null);
					break;
				}
				case 4: {
					// Non-numeric text throws NumberFormatException, and channel is left
					// unchanged.
					this.channel.setValue(Integer.valueOf(Integer.parseInt(string)), null);
					break;
				}
			}
		}
	}

	/**
	 * Station settings under /-prefs/is. These are security, ssid, key and address mode, plus
	 * three IP address objects at their own paths.
	 */
	public static final class StationSettings implements ItemParser {

		public final Property<Integer> security;
		public final Property<String> ssid;
		public final Property<String> key;
		public final Property<Integer> mode;
		public final IpAddress addr;
		public final IpAddress mask;
		public final IpAddress gateway;

		public StationSettings(ValueListener valueListener, MixerBase<?> mixerBase) {
			super();
			valueListener.onRemoved(new KeyListener("/-prefs/is", this));
			this.security = mixerBase.connector.createInteger("/-prefs/is/security", 0);
			valueListener.onValue(this.security, true);
			this.ssid = mixerBase.connector.createString("/-prefs/is/ssid", "", new InputValidator[0]);
			valueListener.onValue(this.ssid, true);
			this.key = mixerBase.connector.createString("/-prefs/is/key", "", new InputValidator[0]);
			valueListener.onValue(this.key, true);
			this.mode = mixerBase.connector.createInteger("/-prefs/is/mode", 0);
			valueListener.onValue(this.mode, true);
			this.addr = new IpAddress("/-prefs/is/addr", valueListener, mixerBase);
			this.mask = new IpAddress("/-prefs/is/mask", valueListener, mixerBase);
			this.gateway = new IpAddress("/-prefs/is/gateway",valueListener,mixerBase);
		}

		@Override
		public final void itemParsed(int i, String string) {
			switch (i) {
				case 1: {
					// "WAP" gives 1, "WPA" gives 2 and "WPA2" gives 3. Any other value, including
					// null, gives 0, since each constant-first equals check tolerates null.
					if ("WAP".equals(string)) {
						this.security.setValue(Integer.valueOf(1), null);
					} else {
						if ("WPA".equals(string)) {
							this.security.setValue(Integer.valueOf(2), null);
						} else {
							if ("WPA2".equals(string)) {
								this.security.setValue(Integer.valueOf(3), null);
							} else {
								this.security.setValue(Integer.valueOf(0), null);
							}
						}
					}
					break;
				}
				// Placing default before cases 2 to 4 does not change dispatch, because Java
				// switch selects by label and not by position.
				default: {
					break;
				}
				case 2: {
					this.ssid.setValue(string, null);
					break;
				}
				case 3: {
					this.key.setValue(string, null);
					break;
				}
				case 4: {
					// Unlike LanSettings, an unrecognised mode resets to 0. "DHCP" gives 1, while
					// "STATIC" or "dhcp" give 0.
					if ("DHCP".equals(string)) {
						this.mode.setValue(Integer.valueOf(1), null);
					} else {
						this.mode.setValue(Integer.valueOf(0), null);
					}
					break;
				}
			}
		}
	}
}
