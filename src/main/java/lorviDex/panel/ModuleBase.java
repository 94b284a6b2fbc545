/*
 * Base for the category modules: a checkable body label, a tap gesture handler and the category
 * the module stands for. Raw touch events are passed on to the container's press, release and drag
 * handling, while hit, moveTo and endDrag feed the TapHandler. onClick reports the module's
 * category to the ModuleListener. Subclasses implement bindSignal, usually starting with supports,
 * and may draw above other content in drawOverlay.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.category.Category;
import lorviDex.channel13.CheckableLabel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public abstract class ModuleBase extends SimpleContainer implements ClickListener {
    interface ModuleListener {
        void onSelect(Category module);
    }
    ModuleListener listener;
    protected final CheckableLabel body;
    private final TapHandler gestures;
    protected final Category module;

    public ModuleBase(ActivityNavigator navigator, Category module) {
        super(navigator);
        this.body = new CheckableLabel(navigator, "");
        this.gestures = new TapHandler(this, this, null);
        // Hidden by default; ClipModule turns it back on to show its title.
        this.body.getLabel().setVisible(false);
        this.module = module;
        this.setActive(false);
        this.addChild(this.body);
    }

    public final void setActive(boolean value) {
        this.body.setChecked(value);
    }

    /**
     * Returns false and hides the module when the category has a feature test the channel fails; a
     * category without a test accepts every channel.
     */
    public final boolean supports(Channel signal) {
        Category.FeatureTest feat = this.module.feature;
        if(feat != null && !feat.hasFeature(signal)) {
            this.setVisible(false);
            return false;
        }
        return true;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return this.pressAt(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return this.releaseAt(screenX, screenY, pointer);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return this.dragTo(screenX, screenY, pointer);
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        this.gestures.press();
        return true;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.gestures.drag(x, y);
    }

    @Override
    public final void endDrag(float x, float y) {
        this.gestures.release();
    }

    @Override
    public final void update() {
        // Clears the gesture handler's state on each update call.
        this.gestures.reset();
    }

    @Override
    public void onClick(int index) {
        // The click index is ignored; only the module's category is reported.
        ModuleListener l = this.listener;
        if (l != null)
            l.onSelect(this.module);
    }

    public abstract void bindSignal(Channel signal, MixerBase<?> bus);

    /**
     * Places a small top-left box inset by the margin; example: margin 4 on a 200 by 100 module
     * gives a 60 by 28 box at x + 4, y + 4.
     */
    protected final void layoutBody(Component content) {
        float pad1 = Layout.margin;
        content.onBounds(this.x + pad1, this.y + pad1, this.width * 0.3F, this.height * 0.28F);
    }

    /**
     * Empty by default; subclasses draw labels here at full alpha, separately from draw.
     */
    public void drawOverlay(GroupedSpriteBatch renderer) {
    }
}
