/*
 * HF-cut converter relabelled "HF decay", keeping the 2000–20000 range and a reference to its
 * creating SmrEmtEffect.
 */
package lorviDex.modfx;

final class HfDecayParam extends SmrEmtEffect.SmrHfCutParam
{
    final SmrEmtEffect owner;

    HfDecayParam(SmrEmtEffect owner)
    {
        this.owner = owner;
    }

    @Override
    public final String getLabel()
    {
        return "HF decay";
    }
}
