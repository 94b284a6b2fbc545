/*
 * Tracks a nesting depth and writes commas, newlines and one tab per depth level to a Writer;
 * indent and outdent must be paired around nested output for writeIndentation to line up.
 */
package lorviDex.indent;

import java.io.IOException;
import java.io.Writer;

/**
 * The default indenter.
 *
 */
public final class DefaultIndenter implements Indenter {

    private int depth = 0;

    @Override
    public final void indent() {
        depth++;
    }

    @Override
    public final void outdent() {
        depth--;
    }

    @Override
    public final void writeComma(Writer out) throws IOException {
        out.write(',');
    }

    @Override
    public final void writeNewline(Writer out) throws IOException {
        out.write('\n');
    }

    @Override
    public final void writeIndentation(Writer out) throws IOException {
        // Writes one tab per level, so depth 3 gives three tabs; a zero or negative depth writes
        // nothing.
        for (int indentation = 0; indentation < depth; indentation++) {
            out.write('\t');
        }
    }

}
