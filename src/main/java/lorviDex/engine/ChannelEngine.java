package lorviDex.engine;

import lorviDex.converter.BaseConverter;

/**
 * What an action's controls act on: a level in 0..1 and an on/off state.
 */
public abstract class ChannelEngine {
    public abstract float getLevel();

    public abstract void setLevel(float level);

    public abstract boolean isActive();

    public abstract boolean handleToggle(boolean on);

    public abstract void pulse();

    public abstract void detach();

    public BaseConverter getConverter() {
        return null;
    }

    public void setIndex(int index) {
    }

    public void setSpeed(int speed) {
    }
}
