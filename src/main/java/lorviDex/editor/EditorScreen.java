package lorviDex.editor;

import lorviDex.activity.Activity;
import lorviDex.mm.Blinker;
import lorviDex.assets.UiAssets;
import lorviDex.camera.BaseCamera;
import lorviDex.camera.Camera;
import lorviDex.device.Device;
import lorviDex.grid.GridPanel;
import lorviDex.menu4.ContextMenu;
import lorviDex.menu4.EditorItemSelectListener;
import lorviDex.menu4.GroupOrderComparator;
import lorviDex.menu4.MenuGroup;
import lorviDex.menu4.MenuItem;
import lorviDex.platform.Application;
import lorviDex.platform.Platform;
import lorviDex.platform.Screen;
import lorviDex.render.Painter;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.Window2;
import lorviDex.scene.Node;
import lorviDex.scene.NodeGroup;
import lorviDex.scene.PointerEvent;
import lorviDex.scene.Scene;
import lorviDex.services.Services;
import lorviDex.ui2.InfoDialog;
import lorviDex.ui2.TitledPanel;
import lorviDex.viewport.Viewport;
import lorviDex.widget.Component;
import lorviDex.widget.Container;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Pools;

import java.util.Collections;

/**
 * Screen that hosts the editor's menu scene, drives its per-frame update and draw, and owns the
 * painter, viewport and UI assets it creates.
 */
public final class EditorScreen implements Screen {
    protected final Painter batch;
    protected final Viewport viewport;
    public final FrameLoop context;
    protected final ActivityNavigator world;
    public final Blinker loop;
    protected final ActivityManager options;
    public Window2 game;
    public int mode;
    protected UiAssets canvas;
    protected ActivityScreen menu;
    protected int tool;

    public EditorScreen(FrameLoop context, ActivityManager options) {
        // The timer is stopped on pause and dispose and restarted on resume.
        this.loop = new Blinker(Services.instance.createTimer());
        this.mode = 1;
        this.tool = 1;
        this.batch = new Painter();
        this.context = context;
        this.options = options;
        Camera camera = new Camera();
        float width = Platform.graphics.getWidth();
        float height = Platform.graphics.getHeight();
        // Up is set to negative Y so screen coordinates grow downward, and the position centers
        // the camera on a width by height area scaled by zoom.
        camera.up.set(0.0F, -1.0F, 0.0F);
        camera.direction.set(0.0F, 0.0F, 1.0F);
        camera.position.set(camera.zoom * width / 2.0F, camera.zoom * height / 2.0F, 0.0F);
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        camera.update();
        this.viewport = new Viewport(camera);
        this.world = new ActivityNavigator(this, context);
    }

    public final ActivityScreen getMenu() {
        return this.menu;
    }

    public final UiAssets getCanvas() {
        return this.canvas;
    }

    public final ActivityNavigator getWorld() {
        return this.world;
    }

    @Override
    public final void initialize() {
        // The two nanoTime results are discarded, so they have no effect on state.
        System.nanoTime();
        this.canvas = new UiAssets();
        System.nanoTime();
        // The menu is built after the assets exist, so components created by the menu can use
        // them.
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
        Platform.app.dispose();
    }

    /**
     * Releases the menu, painter and assets; the menu must already exist, so initialize has to run
     * first.
     */
    @Override
    public final void dispose() {
        Activity current = this.world.current;
        if (current != null) {
            try {
                current.close();
            } catch (Exception ignored) {
                // Errors while closing the current activity are ignored during shutdown.
            }
        }

        this.loop.timer.stop();
        this.menu.dispose();
        this.batch.dispose();
        this.canvas.dispose();
    }

    /**
     * Recreates the UI assets and the menu, then releases the old assets.
     */
    public final void rebuild() {
        UiAssets previous = this.canvas;
        this.canvas = new UiAssets();
        // The new menu is created before the old assets are disposed, so nothing is drawn with
        // released assets in between.
        this.createMenu();
        previous.dispose();
        this.updateLayout();
    }

    private void createMenu() {
        ActivityScreen screen = new ActivityScreen(this, this.world, this.batch, Platform.input, new EditorItemSelectListener(this.world));
        screen.viewport = this.viewport;
        this.menu = screen;
    }

    public final void setTool(int tool) {
        this.tool = tool;
        // Tools 5 and 6 switch mode to 2; every other tool gives mode 1.
        this.mode = tool != 5 && tool != 6 ? 1 : 2;
        ActivityNavigator navigator = this.world;
        // The current activity is refreshed only when it is inactive or the navigator stack has an
        // entry on top.
        if (navigator.current != null && (!navigator.current.isActive() || navigator.stack.top() != null)) {
            navigator.current.refresh(true);
        }
    }

    public final void setVisible(Container panel) {
        this.menu.setPopup(panel);
    }

    final void clearSelection() {
        this.menu.setPopup(null);
    }

    /**
     * Rebuilds the context menu's items from the children of the group, sorted by sort order.
     * Children with sort order 2 are counted as hidden, so layout moves them into the overflow
     * item.
     */
    public final void setGroups(MenuGroup group) {
        ContextMenu contextMenu = this.menu.contextMenu;
        int size = contextMenu.children.size();

        for (int i = 0; i < size; ++i) {
            contextMenu.children.get(i).release();
        }

        // The scroll list and overflow item are re-added first, because the context menu layout
        // expects them at indices 0 and 1.
        contextMenu.children.clear();
        contextMenu.children.add(contextMenu.scrollList);
        contextMenu.children.add(contextMenu.rootItem);
        // This sorts the caller's list in place.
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

        contextMenu.layout();
    }

    public final void openMenu(TitledPanel panel) {
        ActivityScreen screen = this.menu;
        screen.new PanelOpener(panel, (byte) 0).open();
    }

    public final void showDialog(TitledPanel panel, boolean visible) {
        this.menu.showPanel(panel, visible);
    }

    /**
     * A null title hides the label instead of showing empty text.
     */
    public final void setTitle(String title) {
        ContextMenu contextMenu = this.menu.contextMenu;
        if (title == null) {
            contextMenu.titleLabel.setVisible(false);
            return;
        }
        contextMenu.titleLabel.setText(title);
        contextMenu.titleLabel.setVisible(true);
    }

    public final void setSubtitle(String subtitle) {
        ContextMenu contextMenu = this.menu.contextMenu;
        if (subtitle == null) {
            contextMenu.subtitleLabel.setVisible(false);
            return;
        }
        contextMenu.subtitleLabel.setText(subtitle);
        contextMenu.subtitleLabel.setVisible(true);
    }

    public final void setLoading(boolean loading) {
        ContextMenu contextMenu = this.menu.contextMenu;
        contextMenu.scrollbar.setVisible(loading);
        contextMenu.scrollList.setVisible(loading);
    }

    /**
     * Back first dismisses the top open panel; the navigator goes back only when no panel is open.
     */
    public final void goBack() {
        ActivityScreen screen = this.menu;
        boolean closed;
        if (screen.panelStack.count != 0) {
            screen.panelStack.get(screen.panelStack.count - 1).dismiss();
            screen.showPanel(null, false);
            closed = true;
        } else {
            closed = false;
        }

        if (!closed) {
            this.world.navigateBack();
        }
    }

    public final void showInfo() {
        Device device = this.context.getDevice();
        if (device != null && device.info != null) {
            new InfoDialog(this.world, device.info).show();
        }
    }

    /**
     * Does nothing until a window has been assigned to game.
     */
    public final void updateLayout() {
        if (this.game == null) {
            return;
        }
        this.resize(Platform.graphics.getWidth(), Platform.graphics.getHeight());
    }

    @Override
    public final void resize(int width, int height) {
        this.viewport.update(width, height);
        this.menu.resize(width, height);
    }

    @Override
    public final void render() {
        Platform.gl.clearColor(Component.theme.backgroundRed, Component.theme.backgroundGreen, Component.theme.backgroundBlue);
        Platform.gl.clear();
        Scene scene = this.menu;
        // Delta is capped at about 1/30 s, so a long frame advances animations by at most one 30
        // fps step.
        float delta = Math.min(Platform.graphics.getDeltaTime(), 0.033333335F);
        int length = scene.hoveredNodes.length;
        for (int pointer = 0; pointer < length; pointer++) {
            Node lastHovered = scene.hoveredNodes[pointer];
            // When a pointer is released, its last hovered node gets one exit event and the slot
            // is cleared; while it is down, hover is tracked each frame.
            if (!scene.pointerDown[pointer]) {
                if (lastHovered != null) {
                    scene.hoveredNodes[pointer] = null;
                    scene.toSceneCoordinates(scene.tempPoint.set(scene.pointerX[pointer], scene.pointerY[pointer]));
                    // The event comes from a shared pool and is returned right after firing, so
                    // listeners must not keep a reference to it.
                    PointerEvent event = Pools.obtain(PointerEvent.class);
                    event.kind = PointerEvent.Kind.exit;
                    event.scene = scene;
                    event.sceneX = scene.tempPoint.x;
                    event.sceneY = scene.tempPoint.y;
                    event.relatedNode = lastHovered;
                    event.pointer = pointer;
                    lastHovered.fire(event);
                    Pools.free(event);
                }
            } else {
                scene.hoveredNodes[pointer] = scene.updateHover(lastHovered, scene.pointerX[pointer], scene.pointerY[pointer], pointer);
            }
        }
        // The mouse is tracked for hovering only on platforms that have one.
        int type = Platform.app.getType();
        if (type == Application.Type.DESKTOP || type == Application.Type.APPLET || type == Application.Type.WEB) {
            // Pointer index -1 marks the mouse, as distinct from touch pointers.
            scene.mouseHovered = scene.updateHover(scene.mouseHovered, scene.mouseX, scene.mouseY, -1);
        }
        scene.root.act(delta);
        Scene drawScene = this.menu;
        BaseCamera camera = drawScene.viewport.camera;
        camera.update();
        if (drawScene.root.visible) {
            com.badlogic.gdx.graphics.g2d.a spriteBatch = drawScene.batch;
            spriteBatch.a(camera.combined);
            spriteBatch.b();
            drawScene.root.draw(spriteBatch, 1.0F);
            spriteBatch.c();
            if (Scene.debug) {
                if (drawScene.debugShapes == null) {
                    drawScene.debugShapes = new ShapeRenderer();
                    drawScene.debugShapes.autoShapeType = true;
                }
                if (!drawScene.debugUnderMouse && !drawScene.debugParentUnderMouse && drawScene.debugGridUnderMouse == GridPanel.DebugMode.NONE) {
                    if (drawScene.debugAll) {
                        drawScene.root.debugAll();
                    }
                } else {
                    drawScene.toSceneCoordinates(drawScene.tempPoint.set(Platform.input.getX(), Platform.input.getY()));
                    Node target = drawScene.hit(drawScene.tempPoint.x, drawScene.tempPoint.y);
                    // With no node under the mouse, the debug overlay is skipped for this frame
                    // but the painter is still flushed.
                    if (target == null) {
                        this.batch.flush();
                        return;
                    }
                    if (drawScene.debugParentUnderMouse && target.parent != null) {
                        target = target.parent;
                    }
                    if (drawScene.debugGridUnderMouse == GridPanel.DebugMode.NONE) {
                        target.setDebug(true);
                    } else {
                        // Walks up the parents to the nearest GridPanel; if there is none, the
                        // overlay is skipped.
                        for (; target != null && !(target instanceof GridPanel); target = target.parent) {}
                        if (target == null) {
                            this.batch.flush();
                            return;
                        }
                        ((GridPanel) target).setDebugMode(drawScene.debugGridUnderMouse);
                    }
                    if (drawScene.debugAll && target instanceof NodeGroup) {
                        ((NodeGroup) target).debugAll();
                    }
                    drawScene.clearDebug(drawScene.root, target);
                }
                // 3042 is GL_BLEND
                Platform.gl.enable(3042);
                ShapeRenderer shapes = drawScene.debugShapes;
                Matrix4 combined = drawScene.viewport.camera.combined;
                shapes.c.a(combined);
                shapes.b = true;
                ShapeRenderer debugShapes = drawScene.debugShapes;
                // The shape renderer is created with autoShapeType true above, so this check fails
                // only if that flag was changed elsewhere.
                if (!debugShapes.autoShapeType) {
                    throw new IllegalStateException("autoShapeType must be true to use this method.");
                }
                debugShapes.a(ShapeRenderer.ShapeType.Line);
                drawScene.root.drawDebug(drawScene.debugShapes);
                drawScene.debugShapes.b();
                Platform.gl.disable(3042);
            }
        }
        this.batch.flush();
    }
}
