package lorviDex.cardinfo;

import lorviDex.binding2.FormattedStringBinding;
import lorviDex.binding2.TimeFormatBinding;
import lorviDex.cards.Cards;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

/**
 * Session of an SD card track: session number of all sessions and the time played of the session
 * length.
 */
public final class CardInfo extends SimpleContainer {
    private final Label sessionLabel = new Label(navigator, "");
    private final Label timeLabel = new Label(navigator, "");

    public CardInfo(ActivityNavigator nav) {
        super(nav);
        this.addChild(this.sessionLabel);
        this.addChild(this.timeLabel);
    }

    public final void setTrack(Cards.Track track) {
        this.sessionLabel.bindText(new FormattedStringBinding().setFormatSources("Session %d/%d", track.sessionPosition, track.sessions));
        this.timeLabel.bindText(new FormattedStringBinding().setFormatSources("%s / %s", new TimeFormatBinding(track.elapsedTime), new TimeFormatBinding(track.sessionLength)));
    }

    @Override
    public final ScrollableView createTarget() {
        LinearLayout column = new LinearLayout2(1, Layout.spacing);
        column.addChild(this.sessionLabel);
        column.addChild(this.timeLabel);
        return column.asLayout();
    }
}
