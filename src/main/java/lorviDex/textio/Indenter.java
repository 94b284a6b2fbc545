/*
 * Keeps a nesting depth and writes matching indentation to a byte stream.
 */
package lorviDex.textio;

import java.io.IOException;
import java.io.OutputStream;

public interface Indenter {
    void indent();
    void outdent();
    void writeIndent(OutputStream output) throws IOException;
}
