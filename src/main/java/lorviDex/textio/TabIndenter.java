/*
 * Indenter that writes one tab byte per nesting level. depth starts at 0 and changes only through
 * indent and outdent, which callers must pair.
 */
package lorviDex.textio;

import java.io.IOException;
import java.io.OutputStream;

public final class TabIndenter implements Indenter {
    private int depth = 0;

    @Override
    public final void indent() {
        this.depth++;
    }
    @Override
    public final void outdent() {
        this.depth--;
    }
    @Override
    public final void writeIndent(OutputStream output) throws IOException {
        for(int i = 0; i < this.depth; i++) {
            output.write('\t');
        }
    }
}
