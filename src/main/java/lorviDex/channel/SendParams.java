package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.context.Context2;
import lorviDex.layer.LayerHost;

/**
 * Button action for sends on fader: pressing it shows the sends of mix index on the faders, or
 * leaves sends on fader when it already shows that mix. Index -1 only leaves sends on fader.
 */
public final class SendParams extends Action {
    public int index = -1;

    public SendParams(Context2 context) {
        super("sendsOnFader", context);
    }

    @Override
    public final boolean isActive() {
        LayerHost host = context.getState();
        return host.getToggleParam().getValue() && (index == -1 || host.getStepParam().getValue() == index);
    }

    @Override
    public final boolean handleToggle(boolean on) {
        if (!on) return false;
        LayerHost host = context.getState();
        if (index == -1 || isActive()) {
            host.getToggleParam().setValue(Boolean.FALSE, this);
        } else {
            host.getStepParam().setValue(index, this);
            host.getToggleParam().setValue(Boolean.TRUE, this);
        }
        update(true, false);
        return true;
    }
}
