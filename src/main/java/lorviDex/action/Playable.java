package lorviDex.action;

/**
 * Something a control drives like a single action: a level, an on/off state and steps.
 */
public interface Playable {
    float getLevel();

    void setLevel(float value);

    boolean isActive();

    void pulse();

    void setIndex(int index);

    void setSpeed(int speed);

    boolean handleToggle(boolean on);
}
