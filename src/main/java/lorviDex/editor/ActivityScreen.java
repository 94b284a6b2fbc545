/*
 * A libGDX Stage holding the editor's views. The ContextMenu overlay is the root's first child,
 * setTopView adds the content view, and dialog-style TitledPanels stack in views. Stage
 * hit-testing is bypassed because the input overrides never call super: touches, drags and hovers
 * go to pendingView, and to the overlay while no panel is open. Adding, opening, closing and
 * removing views run as MainThreadTasks. touchDepth counts pressed pointers, so a panel opened
 * mid-touch becomes the input target only after every pointer lifts, and the frame budget is
 * raised while touching.
 */
package lorviDex.editor;

import lorviDex.batch.RenderState;
import lorviDex.cache.CachedComponent;
import lorviDex.mn.Layout;
import lorviDex.mn.ValueListener;
import lorviDex.input.InputListener;
import lorviDex.menu4.ContextMenu;
import lorviDex.menu4.ItemSelectListener;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.MainThreadTask;
import lorviDex.session5.ConnectionSession;
import lorviDex.touch2.SlotCounter;
import lorviDex.ui2.TitledPanel;
import lorviDex.widget.Component;
import lorviDex.widget.ShapeAdapter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.Iterator;

public final class ActivityScreen extends Stage implements ValueListener
{
    /**
     * scrollX through height are set by resize, which zeroes the scroll offsets; new views are
     * positioned from them.
     */
    public int scrollX;
    public int scrollY;
    public int width;
    public int height;
    public boolean showBorders;
    /**
     * Open panels with the topmost last. The tasks and resize lock on this array while changing or
     * walking it.
     */
    public final Array<TitledPanel> views = new Array<>(1);
    /**
     * The current content component, which may be a CachedComponent wrapper around the one passed
     * to setTopView.
     */
    protected Component topView;
    protected EditorScreen owner;
    /**
     * A panel opened while a touch was in progress; it becomes pendingView on the last touchUp.
     */
    InputListener pendingTop;
    /**
     * The single component that receives forwarded input besides the overlay.
     */
    InputListener pendingView;
    public ContextMenu overlay;
    private final SlotCounter gestures = new SlotCounter(this);
    /**
     * Pointers currently down; touchUp clamps it at 0.
     */
    int touchDepth = 0;

    public ActivityScreen(EditorScreen screen, ActivityNavigator navigator, Batch batch, Input inputHub, ItemSelectListener groupListener)
    {
        // Stretch scaling to the window size at construction; resize afterwards only relays out
        // the components.
        super(new ScalingViewport(Scaling.stretch, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera()), batch);
        this.owner = screen;
        getRoot().setTransform(false);
        this.showBorders = navigator.context.settings.borders;
        // Added first, so the overlay is always child 0 and the root's second child is the next
        // view added.
        addView(this.overlay = new ContextMenu(navigator, groupListener));
        // Registers the stage itself, so every event arrives through the overrides below.
        inputHub.setInputProcessor(this);
    }

    public final void addView(Component view)
    {
        // Stage children must be Actors, so each Component is wrapped; removeView matches adapters
        // by their component.
        addActor(new ShapeAdapter(view));
    }

    /**
     * Casts every root child to ShapeAdapter, so only adapters may be added to the root. Only the
     * first match is removed, and only once the posted task runs; no match does nothing.
     */
    public final void removeView(Component component)
    {
        Group tree = getRoot();
        Iterator iterator = tree.getChildren().iterator();
        while (iterator.hasNext())
        {
            Actor node = (Actor) iterator.next();
            if (component == ((ShapeAdapter) node).component)
            {
                new RemoveViewTask(node, tree).post();
                return;
            }
        }
    }

    /**
     * A null view targets the topmost panel; force closes it even when clickToDismiss is off.
     */
    final void closeView(TitledPanel view, boolean force)
    {
        new CloseViewTask(view, force).post();
    }

    /**
     * With null, only the input target is cleared, and only while no panel is open. Otherwise the
     * caller blocks until OpenViewTask has run.
     */
    public final void setTopView(Component view)
    {
        if (view == null)
        {
            if (this.views.size == 0) this.pendingView = null;
            return;
        }
        new OpenViewTask(view).postAndWait();
    }

    public final void resize(int width, int height)
    {
        // Only a 0 by 0 size is ignored; a single zero dimension is still applied.
        if (width == 0 && height == 0) return;
        this.scrollY = 0;
        this.scrollX = 0;
        this.width = width;
        this.height = height;
        // Example: at a UI scale of 1 the overlay gets 46 units and the content view gets the
        // height minus 46.
        float topMargin = Layout.scale * 46;
        this.overlay.onBounds(0, 0, width, topMargin);
        SnapshotArray<Actor> children = getRoot().getChildren();
        if (children.size > 1)
        {
            Actor node = children.get(1);
            // The root's second child gets the area from topMargin onward. Example: height 800 at
            // scale 2 gives a margin of 92 and a content height of 708.
            node.setBounds(0 + 0, topMargin + 0, width, height - topMargin);
        }
        synchronized (this.views)
        {
            for (int i = 0; i < this.views.size; i++)
            {
                // Panels take the full size, overlay area included.
                this.views.get(i).onBounds(0, 0, width, height);
            }
        }
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        this.touchDepth++;
        // Raised on every press and restored in touchUp once no pointer remains down.
        FrameLoop.frameBudgetNanos = FrameLoop.FRAME_NANOS_60;
        // Consuming the press resets the gesture counter, so it cannot count toward a tap.
        if (this.views.size == 0 && this.overlay.touchDown(screenX, screenY, pointer, button))
        {
            this.gestures.reset();
            return true;
        }
        if (this.pendingView != null && this.pendingView.touchDown(screenX, screenY, pointer, button))
        {
            this.gestures.reset();
            return true;
        }
        SlotCounter counter = this.gestures;
        // A press no view consumed is recorded in the gesture counter as state 1 for this pointer.
        if (counter.setSlot(pointer, 1) && counter.slotA == 1 && counter.slotB == 1)
        {
            counter.gate.isDoubleTap();
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer)
    {
        if (this.views.size == 0) this.overlay.touchDragged(x, y, pointer);
        return this.pendingView != null && this.pendingView.touchDragged(x, y, pointer);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button)
    {
        int depth = --this.touchDepth;
        // Captured before the pendingTop promotion, so the release reaches the view that received
        // the press.
        InputListener target = this.pendingView;
        if (depth <= 0)
        {
            // Reset to 0 so an unmatched release cannot leave the count negative.
            this.touchDepth = 0;
            FrameLoop.frameBudgetNanos = FrameLoop.FRAME_NANOS_30;
            if (this.pendingTop != null)
            {
                this.pendingView = this.pendingTop;
                this.pendingTop = null;
            }
        }

        SlotCounter counter = this.gestures;
        boolean gateReleased = false;
        // When both slots reach state 3, they are set to 2, and a true confirmTap consumes the
        // release before any view sees it.
        if (counter.setSlot(pointer, 3) && counter.slotA == 3 && counter.slotB == 3)
        {
            counter.slotA = 2;
            counter.slotB = 2;
            gateReleased = counter.gate.confirmTap();
        }
        if (gateReleased)
        {
            return true;
        }
        // The overlay gets the release whenever no panel is open; its result does not affect the
        // return value.
        if (this.views.size == 0) this.overlay.touchUp(x, y, pointer, button);
        return target != null && target.touchUp(x, y, pointer, button);
    }

    @Override
    public final boolean mouseMoved(int x, int y)
    {
        if (this.views.size == 0) this.overlay.onHover(x, y);
        return this.pendingView != null && this.pendingView.onHover(x, y);
    }

    /**
     * The value is ignored; any notification rebuilds the owner when the session enables
     * faderTwoTapAction.
     */
    @Override
    public final void onValue(int value)
    {
        EditorScreen owner = this.owner;
        ConnectionSession window = owner.context.getSession();
        if (window != null && window.materials.faderTwoTapAction)
        {
            owner.rebuild();
        }
    }

    static final class RemoveViewTask extends MainThreadTask
    {
        private final Actor view;
        private final Group stage;

        RemoveViewTask(Actor view, Group stage)
        {
            this.view = view;
            this.stage = stage;
        }

        @Override
        public final void doWork()
        {
            // Runs on the main thread, so the actor stays in the root until this task executes.
            this.stage.removeActor(this.view);
        }
    }

    final class AddViewTask extends MainThreadTask
    {
        private final TitledPanel view;

        AddViewTask(TitledPanel view, byte ignored)
        {
            this(view);
        }

        private AddViewTask(TitledPanel panel)
        {
            this.view = panel;
        }

        @Override
        public final void doWork()
        {
            synchronized (ActivityScreen.this.views)
            {
                // Before the first resize the size is unknown, so the panel gets 200 by 200 at the
                // scroll offsets.
                if (ActivityScreen.this.width > 0 && ActivityScreen.this.height > 0)
                {
                    this.view.onBounds(ActivityScreen.this.scrollX, ActivityScreen.this.scrollY, ActivityScreen.this.width, ActivityScreen.this.height);
                } else
                {
                    this.view.onBounds(ActivityScreen.this.scrollX, ActivityScreen.this.scrollY, 200.0F, 200.0F);
                }
                ActivityScreen.this.views.add(this.view);
                ActivityScreen.this.addView(this.view);
                // During a touch, the new panel waits in pendingTop so the gesture in progress
                // finishes on its old target.
                if (ActivityScreen.this.touchDepth > 0)
                {
                    ActivityScreen.this.pendingTop = this.view;
                } else
                {
                    ActivityScreen.this.pendingView = this.view;
                }
            }
        }
    }

    final class CloseViewTask extends MainThreadTask
    {
        private final TitledPanel view;
        private final boolean force;

        CloseViewTask(TitledPanel view, boolean force)
        {
            this.view = view;
            this.force = force;
        }

        @Override
        public final void doWork()
        {
            synchronized (ActivityScreen.this.views)
            {
                TitledPanel panel;
                if (this.view == null)
                {
                    if (ActivityScreen.this.views.size == 0)
                        return;

                    panel = ActivityScreen.this.views.get(ActivityScreen.this.views.size - 1);
                    // Refuses to close unless the panel allows click dismissal or the close is
                    // forced.
                    if (!panel.clickToDismiss && !this.force) return;
                    panel.dispose();
                    ActivityScreen.this.removeView(panel);
                    // The top panel is popped here; its actor removal is only posted by
                    // removeView.
                    ActivityScreen.this.views.pop();
                } else
                {
                    panel = this.view;
                    if (!panel.clickToDismiss && !this.force) return;
                    panel.dispose();
                    // An explicitly named panel is also reset and may sit anywhere in the array.
                    panel.reset();
                    ActivityScreen.this.views.removeValue(panel, true);
                    ActivityScreen.this.removeView(panel);
                }
                SnapshotArray<Actor> children = ActivityScreen.this.getRoot().getChildren();
                // Input moves to the new topmost panel, otherwise to the component of the root's
                // second child, and otherwise stays as it was.
                if (ActivityScreen.this.views.size > 0)
                {
                    ActivityScreen.this.pendingView = ActivityScreen.this.views.get(ActivityScreen.this.views.size - 1);
                    return;
                } else if (children.size > 1)
                {
                    ShapeAdapter node = (ShapeAdapter) children.get(1);
                    ActivityScreen.this.pendingView = node.component;
                }
            }
        }
    }

    final class OpenViewTask extends MainThreadTask
    {
        private Component view;

        OpenViewTask(Component view)
        {
            this.view = view;
        }

        @Override
        public final void doWork()
        {
            // Reopening the current content only retargets input, and only when no panel is open.
            if (this.view == topView)
            {
                setTopIfEmpty(this.view);
                return;
            }
            if (RenderState.cacheListener != null)
            {
                // Once wrapped, topView holds the wrapper rather than the component that was
                // passed in.
                this.view = new CachedComponent(Component.region, this.view);
            }
            // The overlay's current height; content is placed below it and shortened by it.
            float topMargin = ActivityScreen.this.overlay.height;
            if (ActivityScreen.this.width > 0 && ActivityScreen.this.height > 0)
            {
                this.view.onBounds(ActivityScreen.this.scrollX, ActivityScreen.this.scrollY + topMargin, ActivityScreen.this.width, ActivityScreen.this.height - topMargin);
            } else
            {
                // Before the first resize the content gets 400 by 300 minus the overlay height.
                this.view.onBounds(ActivityScreen.this.scrollX, ActivityScreen.this.scrollY + topMargin, 400.0F, 300.0F - topMargin);
            }
            if (ActivityScreen.this.topView != null)
            {
                ActivityScreen.this.topView.reset();
                // The old content is reset, and its removal is posted, while the new adapter is
                // added directly in this task.
                ActivityScreen.this.removeView(ActivityScreen.this.topView);
            }
            ActivityScreen.this.topView = this.view;
            getRoot().addActor(new ShapeAdapter(this.view));
            setTopIfEmpty(this.view);
        }

        private void setTopIfEmpty(Component view)
        {
            synchronized (ActivityScreen.this.views)
            {
                // An open panel keeps input; the content becomes the target only when no panel is
                // open.
                if (ActivityScreen.this.views.size == 0) ActivityScreen.this.pendingView = view;
            }
        }
    }
}
