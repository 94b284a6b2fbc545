/*
 * Maps numeric icon ids to the region names used in the packed asset atlas, with one switch case
 * per id; the order of the cases has no effect.
 */
package lorviDex.assets;

/**
 * class translating icon id to packer asset name
 */
public final class IconNameTable {

	public static String iconName(final int id) {

		switch (id) {
			case 12:
				return "import_export";
			case 34:
				return "stereo";
			case 33:
				return "mono";
			case 32:
				return "led_base";
			case 17:
				return "layout";
			case 3:
				return "save";
			case 37:
				return "cloud";
			case 42:
				return "preset";
			case 15:
				return "layers";
			case 14:
				return "trash";
			case 40:
				return "copy";
			case 43:
				return "chs";
			case 6:
				return "back";
			case 38:
				return "unlocked";
			case 1:
				return "ic_action_labels";
			case 9:
				return "folder";
			case 10:
				return "metering";
			case 13:
				return "lock";
			case 2:
				return "buttons";
			case 5:
				return "undo";
			case 11:
				return "fx";
			case 7:
				return "next";
			case 27:
				return "card";
			case 16:
				return "gear";
			case 18:
				return "midi";
			case 19:
				return "new";
			case 39:
				return "resize";
			case 31:
				return "sig_ret";
			case 30:
				return "sig_gen";
			case 20:
				return "xlr_in";
			case 22:
				return "aux_in";
			case 21:
				return "xlr_out";
			case 23:
				return "xlr_aes";
			case 24:
				return "xlr_ether";
			case 25:
				return "ether";
			case 41:
				return "paste";
			case 29:
				return "usb_stick";
			case 26:
				return "sc";
			case 28:
				return "usb_b";
			case 36:
				return "eq";
			case 35:
				return "mid_side";

		}

		// Ids with no case, such as 0, 4, 8, negatives and anything above 43, fall through to here
		// and give null rather than a name.
		return null;
	}
}
