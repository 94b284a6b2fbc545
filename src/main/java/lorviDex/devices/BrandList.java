/*
 * Holds the brands that MixerModel.allBrands builds, in the order given.
 */
package lorviDex.devices;

public final class BrandList {
    public final Brand[] brands;

    public BrandList(Brand[] brands) {
        this.brands = brands;
    }
}
