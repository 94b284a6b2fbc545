package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.context.Context2;
import lorviDex.mutegroups.MuteGroup;

/**
 * Button action that switches mute group number group on and off.
 */
public final class MuteGroupParams extends Action {
    public int group;

    public MuteGroupParams(Context2 context) {
        super("mutegroup", context);
    }

    private MuteGroup find() {
        MuteGroup[] groups = context.getRenderer().meters;
        return groups == null || group < 0 || group >= groups.length ? null : groups[group];
    }

    @Override
    public final boolean isActive() {
        MuteGroup target = find();
        return target != null && Boolean.TRUE.equals(target.mute.getValue());
    }

    @Override
    public final boolean handleToggle(boolean on) {
        MuteGroup target = find();
        if (!on || target == null) return false;
        target.mute.setValue(!isActive(), this);
        update(true, false);
        return true;
    }
}
