package lorviDex.diagram;

import lorviDex.mn.ToggleListener;
import lorviDex.mq.ScrollableView;

/** A panel layer that can be toggled, laid out and filled from channel parameters. */
public interface DiagramLayer extends ToggleListener, ScrollableView, Renderer {
}
