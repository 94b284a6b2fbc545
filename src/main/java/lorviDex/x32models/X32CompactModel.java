/*
 * An X32Model whose only difference is that its constructor sets the inherited changed field to
 * true.
 */
package lorviDex.x32models;

public final class X32CompactModel extends X32Model
{
    public X32CompactModel()
    {
        changed = true;
    }
}
