/*
 * Variant of the SMR EMT reverb that keeps every parameter binding and reports the id "SMR live".
 */
package lorviDex.multifx;

import lorviDex.modfx.SmrEmtEffect;

final class SmrLiveEffect extends SmrEmtEffect
{

    final MultiEffect owner;

    /**
     * Both arguments are the same MultiEffect when built by onIndexChanged.
     */
    SmrLiveEffect( MultiEffect owner, MultiEffect effect)
    {
        super(effect);
        this.owner = owner;
    }

    @Override
    public String getId()
    {
        return "SMR live";
    }
}
