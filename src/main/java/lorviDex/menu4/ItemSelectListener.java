/*
 * A callback that receives the integer command of a chosen menu entry.
 */
package lorviDex.menu4;

public interface ItemSelectListener {
    void select(int command);
}
