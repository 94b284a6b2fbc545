/*
 * Named source that returns a widget provider for a given int type.
 */
package lorviDex.widgets2;

import lorviDex.catalog.Named;

public interface WidgetProviderSource extends Named {
    WidgetProvider getProvider(int type);
}
