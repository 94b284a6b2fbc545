/*
 * Runs the editor as a libGDX application listener. It sets up a y-down orthographic camera inside
 * a screen viewport and owns one sprite batch shared with the menu screen. It forwards lifecycle,
 * resize and frame callbacks to that ActivityScreen. The menu and assets stay null until create
 * runs, so the methods that touch them need create to have run first. The title, subtitle, loading
 * and group setters all write into the menu screen's overlay ContextMenu, and goBack closes the
 * topmost view before it falls back to the navigator.
 */
package lorviDex.editor;

import lorviDex.activity.Activity2;
import lorviDex.mm.Blinker;
import lorviDex.assets.UiAssets;
import lorviDex.model2.ItemRecord;
import lorviDex.menu4.ContextMenu;
import lorviDex.menu4.EditorItemSelectListener;
import lorviDex.menu4.GroupOrderComparator;
import lorviDex.menu4.MenuGroup;
import lorviDex.menu4.MenuItem;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.Window2;
import lorviDex.threads.ThreadPools;
import lorviDex.ui2.InfoDialog;
import lorviDex.ui2.MuteGroupsPanel;
import lorviDex.ui2.TitledPanel;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Collections;

public final class EditorScreen implements ApplicationListener {
    protected final GroupedSpriteBatch batch;
    protected final Viewport viewport;
    public final FrameLoop context;
    protected final ActivityNavigator world;
    public final Blinker loop;
    protected final ActivityManager options;
    /**
     * updateLayout does nothing while this is null.
     */
    public Window2 game;
    /**
     * Set to 1 or 2 by setTool from the tool number, and starts at 1.
     */
    public int mode;
    protected UiAssets assets;
    protected ActivityScreen menu;
    protected int tool;

    public EditorScreen(FrameLoop context, ActivityManager options) {
        // Its timer is stopped by pause and dispose and restarted by resume.
        this.loop = new Blinker(ThreadPools.scheduler());
        this.mode = 1;
        this.tool = 1;
        this.batch = new GroupedSpriteBatch();
        this.context = context;
        this.options = options;
        OrthographicCamera camera = new OrthographicCamera();
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        // With up pointing to -Y, y grows downward. Placing the camera at half the screen size
        // times zoom puts (0,0) at the top-left corner, so an 800x600 screen at zoom 1 gives
        // position (400,300).
        camera.up.set(0.0F, -1.0F, 0.0F);
        camera.direction.set(0.0F, 0.0F, 1.0F);
        camera.position.set(camera.zoom * width / 2.0F, camera.zoom * height / 2.0F, 0.0F);
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        camera.update();
        this.viewport = new ScreenViewport(camera);
        // The navigator receives this before create has run, so menu and assets are still null at
        // this point.
        this.world = new ActivityNavigator(this, context);
    }

    public final ActivityScreen getMenu() {
        return this.menu;
    }

    public final UiAssets getAssets() {
        return this.assets;
    }

    public final ActivityNavigator getWorld() {
        return this.world;
    }

    @Override
    public final void create() {
        System.nanoTime();
        this.assets = new UiAssets();
        System.nanoTime();
        this.createMenu();
    }

    @Override
    public final void pause() {
        this.loop.timer.stop();
    }

    @Override
    public final void resume() {
        this.loop.timer.start();
    }

    public static void disposeResources() {
        Gdx.app.exit();
    }

    @Override
    public final void dispose() {
        // The current activity is finished first, and any exception from it is swallowed so the
        // timer, menu, batch and assets are still released.
        Activity2 current = this.world.current;
        if (current != null) {
            try {
                current.finish();
            } catch (Exception ignored) {
                // Errors while closing the current activity are ignored during shutdown.
            }
        }

        this.loop.timer.stop();
        // The menu is released before the batch it was built with, and the assets go last.
        this.menu.dispose();
        this.batch.dispose();
        this.assets.dispose();
    }

    /**
     * Recreates the UI assets and the menu, then releases the old assets.
     */
    public final void rebuild() {
        UiAssets previous = this.assets;
        this.assets = new UiAssets();
        this.createMenu();
        // The old assets are disposed only after the replacement menu has been built.
        previous.dispose();
        // This is a no-op while game is null.
        this.updateLayout();
    }

    private void createMenu() {
        // Each menu screen gets its own EditorItemSelectListener, so menu commands reach the
        // navigator's current activity as keys.
        ActivityScreen screen = new ActivityScreen(this, this.world, this.batch, Gdx.input, new EditorItemSelectListener(this.world));
        screen.setViewport(this.viewport);
        this.menu = screen;
    }

    public final void setTool(int tool) {
        this.tool = tool;
        // Tools 5 and 6 select mode 2 and every other value selects mode 1, so setTool(5) gives
        // mode 2 and setTool(3) gives mode 1.
        this.mode = tool != 5 && tool != 6 ? 1 : 2;
        ActivityNavigator navigator = this.world;
        // The current activity is told to update its mode only when it is not pausable or the
        // navigator's stack has entries; with no current activity nothing happens.
        if (navigator.current != null && (!navigator.current.isPausable() || !navigator.stack.stack.isEmpty())) {
            navigator.current.updateMode(true);
        }
    }

    public final void setVisible(SimpleContainer panel) {
        this.menu.setTopView(panel);
    }

    final void clearSelection() {
        // Passing null removes the top view.
        this.menu.setTopView(null);
    }

    public final void setGroups(MenuGroup group) {
        ContextMenu contextMenu = this.menu.overlay;
        // Every current child is disposed, including the scroll list and the overflow item. These
        // two are then re-added at indexes 0 and 1, which is the layout showOff expects.
        int size = contextMenu.children.size();

        for (int i = 0; i < size; ++i) {
            contextMenu.children.get(i).dispose();
        }

        contextMenu.children.clear();
        contextMenu.children.add(contextMenu.scrollList);
        contextMenu.children.add(contextMenu.rootItem);
        // This sorts the caller's child list in place by ascending sortOrder, so orders 0, 2, 1
        // become 0, 1, 2 and hiddenCount ends at 1.
        Collections.sort(group.children, new GroupOrderComparator(contextMenu));
        contextMenu.hiddenCount = 0;

        for (MenuGroup child : group.children) {
            if (child.sortOrder == 2) {
                ++contextMenu.hiddenCount;
            }

            MenuItem item = new MenuItem(contextMenu.navigator, child);
            item.selectListener = contextMenu;
            contextMenu.children.add(item);
        }

        contextMenu.showOff();
    }

    public final void openMenu(TitledPanel panel) {
        ActivityScreen screen = this.menu;
        // The panel is added through a posted AddViewTask instead of being added directly to the
        // screen.
        screen.new AddViewTask(panel, (byte) 0).post();
    }

    public final void closeDialog(TitledPanel panel, boolean force) {
        this.menu.closeView(panel, force);
    }

    public final void setTitle(String title) {
        ContextMenu contextMenu = this.menu.overlay;
        // A null title hides the label and leaves its old text in place.
        if (title == null) {
            contextMenu.titleLabel.setVisible(false);
            return;
        }
        contextMenu.titleLabel.setText(title);
        contextMenu.titleLabel.setVisible(true);
    }

    public final void setSubtitle(String subtitle) {
        ContextMenu contextMenu = this.menu.overlay;
        if (subtitle == null) {
            contextMenu.subtitleLabel.setVisible(false);
            return;
        }
        contextMenu.subtitleLabel.setText(subtitle);
        contextMenu.subtitleLabel.setVisible(true);
    }

    public final void setLoading(boolean loading) {
        ContextMenu contextMenu = this.menu.overlay;
        // One flag shows or hides both the accent bar and the scroll list.
        contextMenu.scrollbar.setVisible(loading);
        contextMenu.scrollList.setVisible(loading);
    }

    public final void goBack() {
        ActivityScreen screen = this.menu;
        boolean closed;
        // When any view is open, the topmost one is notified and closed. Only when no views are
        // open is the navigator asked to resume its current activity.
        if (screen.views.size != 0) {
            screen.views.get(screen.views.size - 1).notifyClose();
            screen.closeView(null, false);
            closed = true;
        } else {
            closed = false;
        }

        if (!closed) {
            this.world.resumeCurrent();
        }
    }

    public final void openSelector() {
        new MuteGroupsPanel(this.world, this.context.getSession().renderer).attachRows();
    }

    public final void showInfo() {
        ItemRecord device = this.context.host.getSettings();
        // The dialog opens only when the settings record and its name are both non-null; otherwise
        // nothing is shown.
        if (device != null && device.name != null) {
            new InfoDialog(this.world, device.name).attachRows();
        }
    }

    public final void updateLayout() {
        if (this.game == null) {
            return;
        }
        this.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public final void resize(int width, int height) {
        this.viewport.update(width, height);
        this.menu.resize(width, height);
    }

    @Override
    public final void render() {
        // Each frame is cleared to the theme's colour at full opacity.
        Gdx.gl.glClearColor(Component.theme.redComponent, Component.theme.greenComponent, Component.theme.blueComponent, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ActivityScreen scene = this.menu;
        // The frame time is capped at 0.033333335 seconds, so a 0.1-second stall advances the menu
        // by only about 0.0333 seconds.
        float delta = Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F);
        scene.act(delta);
        scene.draw();
        // The grouped batch is flushed after the scene has drawn so that every queued sprite
        // reaches the screen.
        this.batch.flushAll();
    }
}
