/*
 * Channel for DCAs that keeps its builder and reports itself as an input.
 */
package lorviDex.channeltypes;

final class DcaRoute extends lorviDex.channel6.Channel {
    final DcaChannel owner;

    DcaRoute(DcaChannel owner) { this.owner = owner; }

    @Override
    public final boolean isInput() { return true; }
}
