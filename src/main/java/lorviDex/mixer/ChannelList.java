/*
 * Display rows for channels, each entry a title with a list of string values, all filled in by
 * callers.
 */
package lorviDex.mixer;

import java.util.ArrayList;
import java.util.List;

public final class ChannelList {
    public final List<ChannelEntry> entries = new ArrayList<>();

    public static final class ChannelEntry {
        public String title;
        public final List<String> values = new ArrayList<>();
    }
}
