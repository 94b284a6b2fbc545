/*
 * Receives the checked channel indices and the chosen option mask once a paste is confirmed.
 */
package lorviDex.pastepanel;

import java.util.List;

public interface PasteListener {
    void pasteConfirmed(List<Integer> list, int i);
}
