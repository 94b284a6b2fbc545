package lorviDex.channels;

import lorviDex.action.Action;
import lorviDex.channel.ActionAssignChannel;
import lorviDex.channel.ActionLayerChange;
import lorviDex.channel.AppSettings;
import lorviDex.channel.BandSelector;
import lorviDex.channel.BusMasterChannel;
import lorviDex.channel.ClearSolo;
import lorviDex.channel.CurrentChannel;
import lorviDex.channel.CurrentLayer;
import lorviDex.channel.DummyChannel;
import lorviDex.channel.DynChannelSelect;
import lorviDex.channel.FixedChannel;
import lorviDex.channel.HeadampChannel;
import lorviDex.channel.LayerSelector;
import lorviDex.channel.MidiLabelRef;
import lorviDex.channel.MidiScrollLayer;
import lorviDex.channel.MuteGroupParams;
import lorviDex.channel.PkHoldReset;
import lorviDex.channel.SelectParams;
import lorviDex.channel.SendParams;
import lorviDex.context.Context2;
import lorviDex.settings.Settings;
import lorviDex.tree.Hierarchy;

/**
 * The actions every mixer offers (channels, layers, selection, app functions), found by the key
 * they save under. A mixer's own resolver extends this with its modules.
 */
public class ChannelRegistry implements ParamResolver {

	protected final Context2 host;
	private final Hierarchy channelTable;

	public ChannelRegistry(Context2 host) {
		this.host = host;
		channelTable = host.getRenderer().createRenderer(host.getCounters());
	}

	@Override
	public Action resolveName(String name) {
		switch (name) {
		case "fixedCH": return new FixedChannel(host, channelTable);
		case "currentChannel": return new CurrentChannel(host, channelTable);
		case "currentLayer": return new CurrentLayer(host, channelTable);
		case "busMasterCh": return new BusMasterChannel(host, channelTable);
		case "selectCh": return new SelectParams(host);
		case "sendsOnFader": return new SendParams(host);
		case "mutegroup": return new MuteGroupParams(host);
		case "selectLayer": return new LayerSelector(host);
		case "dynChSelect": return new DynChannelSelect(host);
		case "headamps": return new HeadampChannel(host);
		case "CurrentPeqBand": return new BandSelector(host);
		case "clrSolo": return new ClearSolo(host);
		case "pkHoldReset": return new PkHoldReset(host);
		case "appCfg": return new AppSettings(host);
		case "actionLayerChange": return new ActionLayerChange(host);
		case "actionAssign": return new ActionAssignChannel(host);
		case "midiScrollLayer": return new MidiScrollLayer(host);
		case "midiLabelRef": return new MidiLabelRef(host);
		case "dummy": return new DummyChannel(host);
		default: return null;
		}
	}

	@Override
	public final Action resolveSetting(Settings config) {
		return resolveName(config.getString("key", ""));
	}

	@Override
	public EntryList getEntries() {
		EntryList list = new EntryList();
		list.add(new NamedEntry("Channel", "fixedCH"));
		list.add(new NamedEntry("Selected channel", "currentChannel"));
		list.add(new NamedEntry("Layer strip", "currentLayer"));
		list.add(new NamedEntry("Bus master", "busMasterCh"));
		list.add(new NamedEntry("Select channel", "selectCh"));
		list.add(new NamedEntry("Sends on fader", "sendsOnFader"));
		list.add(new NamedEntry("Mute group", "mutegroup"));
		list.add(new NamedEntry("Select layer", "selectLayer"));
		list.add(new NamedEntry("Headamps", "headamps"));
		list.add(new NamedEntry("PEQ band", "CurrentPeqBand"));
		list.add(new NamedEntry("Clear solo", "clrSolo"));
		list.add(new NamedEntry("Peak hold reset", "pkHoldReset"));
		list.add(new NamedEntry("App settings", "appCfg"));
		return list;
	}
}
