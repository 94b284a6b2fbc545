/*
 * Looks up actions by name or by a settings key, and lists the available entries.
 */
package lorviDex.channels;

import lorviDex.settings.Settings;
import lorviDex.action.Action;

public interface ParamResolver {

	<T extends Action> T resolveName(String controllerPath);

	Action resolveSetting(Settings config);

	EntryList getEntries();

}
