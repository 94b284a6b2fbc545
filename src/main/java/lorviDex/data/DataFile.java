package lorviDex.data;

import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonArray;
import lorviDex.config.DevsonEncodeException;
import lorviDex.indent.DefaultIndenter;
import lorviDex.indent.Indenter;
import lorviDex.settings.ArrayNode;
import lorviDex.settings.Node;
import lorviDex.settings.Settings;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Settings tree stored as a devson file: groups stay groups, lists are written in brackets.
 */
public final class DataFile {
    public final Settings root;
    public final SettingsWriter property = new SettingsWriter();

    public DataFile(Settings root) {
        this.root = root;
    }

    public static Settings read(File file) throws IOException {
        try {
            return toSettings(ConfigIo.Loader.parseFile(file));
        } catch (DevsonEncodeException e) {
            throw new IOException(e);
        }
    }

    private static ConfigGroup toGroup(Settings settings) {
        ConfigGroup group = new ConfigGroup();
        for (Map.Entry<String, Node> entry : settings.nodes.entrySet()) {
            Node node = entry.getValue();
            if (node instanceof Settings) {
                group.putGroup(entry.getKey(), toGroup((Settings) node));
            } else if (node instanceof ArrayNode) {
                ArrayNode list = (ArrayNode) node;
                DevsonArray value = new DevsonArray();
                for (Settings item : list.items) {
                    value.addObject(toGroup(item));
                }
                for (String s : list.strings) {
                    value.addString(s);
                }
                if (!list.items.isEmpty() || list.strings.size() != 1) {
                    value.setArrayFlag();
                }
                group.putValue(entry.getKey(), value);
            }
        }
        return group;
    }

    private static Settings toSettings(ConfigGroup group) {
        Settings settings = new Settings();
        for (Map.Entry<String, DevsonArray> entry : group.entries.entrySet()) {
            DevsonArray value = entry.getValue();
            if ((value.flags & 0x80) == 0 && value.size() == 1 && value.values.get(0) instanceof ConfigGroup) {
                settings.putChild(entry.getKey(), toSettings(value.getObject(0)));
                continue;
            }
            ArrayNode list = new ArrayNode();
            for (Object o : value.values) {
                if (o instanceof ConfigGroup) {
                    list.add(toSettings((ConfigGroup) o));
                } else {
                    list.add(String.valueOf(o));
                }
            }
            settings.putList(entry.getKey(), list);
        }
        return settings;
    }

    public static final class SettingsWriter {
        public final void write(OutputStream stream, Settings root, Indenter indenter) throws IOException {
            Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
            toGroup(root).write(writer, indenter != null ? indenter : new DefaultIndenter());
            writer.flush();
        }
    }
}
