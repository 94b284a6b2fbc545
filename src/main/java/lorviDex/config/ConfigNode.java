/*
 * Anything that can write itself as config text through an Indenter, such as ConfigGroup.
 */
package lorviDex.config;

import lorviDex.indent.Indenter;
import java.io.IOException;
import java.io.Writer;

public interface ConfigNode {
    void write(Writer writer, Indenter indenter) throws IOException;
}
