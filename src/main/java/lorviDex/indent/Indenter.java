package lorviDex.indent;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes separators, line breaks and indentation for nested output.
 */
public interface Indenter {

    /**
     * Raises the nesting depth by one; each call should be matched by a later outdent.
     */
    void indent();

    void writeComma(Writer out) throws IOException;

    void outdent();

    void writeNewline(Writer out) throws IOException;

    void writeIndentation(Writer out) throws IOException;
}
