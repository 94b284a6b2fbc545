package lorviDex.action;

import lorviDex.activity.Activity2;
import lorviDex.channels.EntryList;
import lorviDex.channels.ParamResolver;
import lorviDex.config.ConfigGroup;
import lorviDex.layers.LayerGroup;
import lorviDex.layers.LayerList;
import lorviDex.mn.ClickListener;
import lorviDex.runtime.FrameLoop;
import lorviDex.ui2.ButtonListPanel;

/**
 * Activity that picks the action of one slot of a layer list (a MIDI controller or a custom UI
 * widget), addressed by layer group key, list index and action index (-1 adds a new action).
 */
public final class ActionEditor extends Activity2 implements ClickListener {

	public boolean createMode = true;
	private String groupKey;
	private int listIndex;
	private int actionIndex;
	private int inputKind;
	private int outputKind;
	private ParamResolver resolver;
	private EntryList entries;
	private ButtonListPanel panel;

	public ActionEditor(FrameLoop context, String groupKey, int listIndex, int actionIndex, int inputKind, int outputKind) {
		super(context, 34);
		this.groupKey = groupKey;
		this.listIndex = listIndex;
		this.actionIndex = actionIndex;
		this.inputKind = inputKind;
		this.outputKind = outputKind;
	}

	@Override
	public void loadState(ConfigGroup properties) {
		groupKey = properties.getString("prKy", groupKey);
		listIndex = properties.getInt("lI", listIndex);
		actionIndex = properties.getInt("aI", actionIndex);
		inputKind = properties.getInt("iK", inputKind);
		outputKind = properties.getInt("oK", outputKind);
	}

	@Override
	public void saveState(ConfigGroup properties) {
		properties.putString("prKy", groupKey);
		properties.putInt("lI", listIndex);
		properties.putInt("aI", actionIndex);
		properties.putInt("iK", inputKind);
		properties.putInt("oK", outputKind);
	}

	@Override
	public void initialize() {
		resolver = settings.createFor(settings);
		entries = resolver.getEntries();
		String[] names = new String[entries.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = entries.get(i).name;
		}
		Action current = actionIndex < 0 ? null : getList().getLayer(actionIndex);
		String title = current == null || createMode && actionIndex < 0 ? "New action" : current.getTitle();
		panel = new ButtonListPanel(navigator, title, names, this);
		panel.attachRows();
	}

	LayerList getList() {
		LayerGroup group = settings.getSettings().find(groupKey);
		return group.getLayerLists().get(listIndex);
	}

	@Override
	public void onClick(int index) {
		if (index < 0 || index >= entries.size()) return;
		Action action = resolver.resolveName(entries.get(index).value);
		if (action == null) return;
		LayerList list = getList();
		if (actionIndex < 0) {
			actionIndex = list.addLayer(action);
		} else {
			list.insertLayer(action, actionIndex);
		}
		navigator.goBack();
	}

	@Override
	public void finish() {
		panel = null;
	}
}
