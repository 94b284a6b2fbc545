/*
 * A channel with no owner that always reports itself as an input.
 */
package lorviDex.channel4;

import lorviDex.channel.Channel;

final public class DefaultChannel extends Channel
{
    public DefaultChannel()
    {
        owner = null;
    }

    @Override
    public boolean isInput()
    {
        return true;
    }
}
