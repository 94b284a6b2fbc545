package lorviDex.options;

/**
 * One on/off option a mixer offers, stored under its key in the mixer's extra settings.
 */
public class SettingItem {
	public final String key;
	public final String label;
	public final String description;
	public boolean visible = true;
	public boolean readOnly;

	public SettingItem(String key, String label, String description) {
		this.key = key;
		this.label = label;
		this.description = description;
	}
}
