/*
 * Menu page that binds its boolean value to one of the renderer AutomixHandler's flags, xEnabled
 * or yEnabled, chosen by a stored mode. The mode is saved and loaded under the key "src", and it
 * picks both the title and the flag that attach binds.
 */
package lorviDex.page;

import lorviDex.action.MenuItem;
import lorviDex.action.ValueAction;
import lorviDex.automix.AutomixHandler;
import lorviDex.engine.PropertyBinding;
import lorviDex.context.Context2;
import lorviDex.settings.Settings;

public final class AutomixPage extends ValueAction<Boolean> {
    /**
     * 0 selects X; any other value selects Y, in getTitle and attach alike.
     */
    private int mode = 0;

    public AutomixPage(Context2 context) {
        super("automix", context);
    }

    @Override
    public final MenuItem buildParameters() {
        MenuItem item = MenuItem.create();
        MenuItem items;

        items = MenuItem.create("Enable");
        items.key = "src";

        MenuItem cx = MenuItem.create("X").setIndex(0);
        cx.level = 1;
        MenuItem withX = items.addChild(cx);

        MenuItem cy = MenuItem.create("Y").setIndex(1);
        cy.level = 1;

        item.addChild(withX.addChild(cy));

        return item;
    }

    @Override
    public final void saveState(Settings settings) {
        settings.putInt("src", mode);
    }

    @Override
    public final void loadState(Settings settings) {
        mode = settings.getInt("src", mode);
    }

    @Override
    public final String getTitle() {
        if (mode == 0) {
            return "Enable X";
        } else {
            return "Enable Y";
        }
    }

    @Override
    public final void attach() {
        AutomixHandler channel = context.getRenderer().builder.get(AutomixHandler.class);

        binding = new PropertyBinding<>(this);
        // mode is read only here, so a loadState after attach changes the title but not the bound
        // flag until the next attach.
        if(mode == 0) {
            binding.bind(channel.xEnabled);
        } else {
            binding.bind(channel.yEnabled);
        }

        super.attach();
    }
}
