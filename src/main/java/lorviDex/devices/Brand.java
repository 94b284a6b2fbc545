/*
 * Pairs a brand name with the mixer models listed under it.
 */
package lorviDex.devices;

public final class Brand {
    public final String name;
    public final MixerModel[] models;

    public Brand(String name, MixerModel[] models) {
        this.name = name;
        this.models = models;
    }
}
