/*
 * Callback given the entered text, returning a boolean to its caller.
 */
package lorviDex.mr;

public interface TextEntryListener {
  boolean onTextEntered(String entry);
}
