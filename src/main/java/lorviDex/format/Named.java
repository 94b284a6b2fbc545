/*
 * Declares one accessor through which an implementing type supplies its text label.
 */
package lorviDex.format;

public interface Named {

	String getLabel();
				
}
