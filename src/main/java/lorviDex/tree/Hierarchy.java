/*
 * Tree access: a root Leaf plus lookup of a Binding by string.
 */
package lorviDex.tree;

import lorviDex.binding.Binding;

public interface Hierarchy {
	Binding lookup(String s);
	Leaf getRoot();
}
