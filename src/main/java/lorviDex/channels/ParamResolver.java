package lorviDex.channels;

import lorviDex.config.Settings;
import lorviDex.actions.Action;

public interface ParamResolver {

	<T extends Action> T resolveName(String controllerPath);

	Action resolveSetting(Settings config);

	EntryList getEntries();

}
