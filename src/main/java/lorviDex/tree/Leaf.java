/*
 * Concrete Node type whose children are Leaf nodes, adding no members.
 */
package lorviDex.tree;

public final class Leaf extends Node<Leaf> {
	
}
