/*
 * Read-only binding over the card's sessionPos that yields the name of the session at that
 * one-based position, recomputed on every read.
 */
package lorviDex.urec;

import lorviDex.binding2.AbstractBinding;

/**
 * CurrentTitle class generates a title for the current session.
 */
public final class CurrentTitle extends AbstractBinding<String, Integer> {
    private final UrecCard owner;

    @Override
    public final String getValue() {
        return getCurrentTitle();
    }

    public CurrentTitle(final UrecCard owner) {
        super(owner.sessionPos);
        this.owner = owner;
    }

    /**
     * Position 1 reads sessionNames[0]; 0, a negative value or anything above the array length
     * gives the empty string.
     */
    public final String getCurrentTitle() {
        final int markerPos = source.getValue() - 1;

        if (markerPos >= 0 && markerPos < owner.sessionNames.length) {
            return owner.sessionNames[markerPos].getValue();
        }
        return "";
    }

    /**
     * Writes are discarded; the title follows sessionPos only.
     */
    @Override
    public final void setValue(final String value, final Object owner) { }
}
