/*
 * Slope converter labelled "HF slope", using the 1–10 range and holding its creating SmrEmtEffect.
 */
package lorviDex.modfx;

final class HfSlopeParam extends SmrEmtEffect.SmrSlopeParam
{
    final SmrEmtEffect owner;

    HfSlopeParam(SmrEmtEffect owner)
    {
        this.owner = owner;
    }

    @Override
    public final String getLabel()
    {
        return "HF slope";
    }
}
