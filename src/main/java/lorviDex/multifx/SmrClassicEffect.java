/*
 * Variant of the SMR EMT reverb that keeps every parameter binding and reports the id "SMR
 * classic".
 */
package lorviDex.multifx;

import lorviDex.modfx.SmrEmtEffect;

final class SmrClassicEffect extends SmrEmtEffect
{

    final MultiEffect owner;

    /**
     * Both arguments are the same MultiEffect when built by onIndexChanged.
     */
    SmrClassicEffect( MultiEffect owner, MultiEffect effect)
    {
        super(effect);
        this.owner = owner;
    }

    @Override
    public String getId()
    {
        return "SMR classic";
    }
}
