/*
 * Looks up a value of type T for a given channel.
 */
package lorviDex.parameter;

import lorviDex.channel.Channel;

public interface Resolver<T> {

    T resolve(Channel channel);

}
