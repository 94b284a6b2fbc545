/*
 * Pairs a property factory with a packet registry, both fixed at construction in final private
 * fields.
 */
package lorviDex.holder2;

public final class WingHandle
{
    private final lorviDex.property.PropertyFactory provider;
    private final lorviDex.registry2.PacketRegistry profile;

    public WingHandle(lorviDex.property.PropertyFactory p, lorviDex.registry2.PacketRegistry params)
    {
        provider = p;
        profile = params;
    }
}
