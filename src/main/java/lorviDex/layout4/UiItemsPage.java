/*
 * An activity for arranging the UI items of a layout. Menu keys create widgets through
 * WidgetFactory by type name, clicking an item opens a menu whose Edit choice starts a
 * CustomUiEditor on it, and a LayoutSettings dialog edits the name, the mode and an exit password.
 * The layout name is kept across restarts under "layID", and finish stores the "default" layout
 * when autosave is on. addItemWidget counts the widgets of the same type in layoutSource against a
 * per-type limit.
 */
package lorviDex.layout4;

import lorviDex.activity.Activity2;
import lorviDex.channel13.ValueButton;
import lorviDex.widget.SimpleContainer;
import lorviDex.layouts.ActionList;
import lorviDex.layouts.LayoutStore;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.menu4.MenuGroup;
import lorviDex.event.ParamBus;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mr.Popup;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.config.ConfigGroup;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.TitledPanel;
import lorviDex.widgets2.Widget;
import lorviDex.widgets2.WidgetFactory;

public final class UiItemsPage
    extends Activity2
    implements ClickListener
{
    private PlaceholderPage emptyPage;

    String layoutName;
    private int layoutType;
    /**
     * Widgets of the layout; addItemWidget counts in it, and it is handed to LayoutSettings and
     * used when deleting an item.
     */
    private ActionList layoutSource;

    /**
     * Set from settings.frontend on initialize and passed to LayoutSettings as its destination.
     */
    private LayoutStore layoutTarget;

    /**
     * Constructor.
     */
    public UiItemsPage(
        final FrameLoop frameLoop)
    {
        super(frameLoop, 32);
    }

    @Override
    public void loadState(
        final ConfigGroup properties)
    {
        super.loadState(properties);
        // Keeps the current name when no "layID" entry is stored.
        layoutName = properties.getString("layID", layoutName);
    }

    @Override
    public void initialize()
    {
        layoutTarget = settings.frontend;
        throw null;
    }

    @Override
    public void finish()
    {
        if (emptyPage != null)
        {
            emptyPage.dispose();
        }

        // Leaving stores the "default" layout when autosave is on.
        if (settings != null && settings.materials.autosaveLayer)
        {
            settings.persist("default", true);
        }
    }

    @Override
    public void saveState(
        final ConfigGroup properties)
    {
        super.saveState(properties);
        properties.putString("layID", layoutName);
    }

    @Override
    public boolean consumeKey(
        final int key)
    {
        // A factory is created for every key, including keys that create no widget.
        WidgetFactory factory = new WidgetFactory(settings);
        // Each widget key maps to a factory type name, for example key 1 to "knb" and key 9 to
        // "slider". Every handled key returns true, and so do unknown keys, which fall out of the
        // switch.
        switch (key)
        {
            case 101:
            {
                throw null;
            }
            case 100:
            { // settings
                LayoutSettings s =
                    new LayoutSettings(navigator, layoutSource, layoutTarget);
                s.attachRows();
                return true;
            }
            case 13:
            { // add bg
                addItemWidget(factory.create("bg"));
                return true;
            }
            case 1:
            { // add knob
                addItemWidget(factory.create("knb"));
                return true;
            }
            case 9:
            { // add slider
                addItemWidget(factory.create("slider"));
                return true;
            }
            case 4:
            { // add channelstrip
                addItemWidget(factory.create("chStrip"));
                return true;
            }
            case 5:
            { // add layer
                addItemWidget(factory.create("layerBar"));
                return true;
            }
            case 6:
            { // add button
                addItemWidget(factory.create("btn"));
                return true;
            }
            case 7:
            {
                addItemWidget(factory.create("mixer"));
                return true;
            }
            case 12:
            { // sof button list
                addItemWidget(factory.create("sofButtonList"));
                return true;
            }
            case 8:
            { // sof bar
                addItemWidget(factory.create("sofBar"));
                return true;
            }
            case 10:
            { // meterbar
                addItemWidget(factory.create("meterbar"));
                return true;
            }
            case 11:
            { // split view
                addItemWidget(factory.create("chSplit"));
                return true;
            }
            case 2:
            { // label
                addItemWidget(factory.create("lbl"));
                return true;
            }
            case 3:
            {
                throw null;
            }
        }

        return true;
    }

    @Override
    public void onClick(
        final int index)
    {
        // Five options in a fixed order; the chosen index goes to onMenuChoice together with the
        // clicked item's index.
        ButtonListPanel panel = new ButtonListPanel(navigator);
        panel.setTitle("UI item");
        panel
            .setOptions(
                new String[] {
                    "Clone", "Edit", "Delete", "To foreground", "To background" },
                (choice) -> onMenuChoice(index, choice) );
        panel.attachRows();

    }

    private void onMenuChoice(
        final int itemIndex,
        final int choice)
    {
        switch (choice)
        {
            case 0:
                throw null;
            case 1:
            {
                // Edit opens a CustomUiEditor on the "gridLayouts" provider, with layoutType as
                // the class index and the item index as the widget index.
                CustomUiEditor uiEditor =
                    new CustomUiEditor(
                        context,
                        "gridLayouts",
                        layoutType,
                        itemIndex);
                navigator.show(uiEditor);
                return;
            }
            case 2:
                layoutSource.remove(itemIndex);
                throw null;
            case 3:
                throw null;
            default:
                throw null;
        }
    }

    private void addItemWidget(Widget<?> widget)
    {
        String slug = widget.getType();
        // count ends as the existing widgets of this type plus the new one: with 2 knobs present
        // and a limit of 3 from getDefaultWidth, count is 3 and within the limit, but with 3
        // present it is 4 and only a notice appears.
        int count = 0;

        for (Widget<?> w : layoutSource)
        {
            if (slug.equals(w.getType()))
            {
                count++;
            }
        }

        count++;

        if (count <= widget.getDefaultWidth())
        {
            throw null;
        }
        else
        {
            ParamBus
                .notify("Max items of this type reached", 0);
        }
    }

    @Override
    public void buildMenu(
        final MenuGroup menu)
    {
        throw null;
    }

    @Override
    public void onEnter()
    {
        throw null;
    }

    @Override
    public int defaultMode()
    {
        return 0;
    }

    static final class PlaceholderPage
        extends SimpleContainer
    {

        protected PlaceholderPage()
        {
            super(null);
        }

        @Override
        public void showOff()
        {
            throw null;
        }

    }

    /**
     * Dialog with name and mode rows, a "Password on exit" toggle and an Apply button. Click ids
     * match the button ids given here: 0 toggles the password and 2 applies.
     */
    static final class LayoutSettings
        extends TitledPanel
        implements ClickListener
    {

        private final ValueButton applyButton;
        private final Label nameLabel;
        private final ValueButton passwordToggle;
        private final ActionList source;
        private final LayoutStore destination;
        private final Property<Integer> modeIndex;
        private final TextInputControl nameField;
        private final Label modeLabel;
        private final SignalListBase modeField;
        private Property<String> nameProperty;

        /**
         * Constructor.
         */
        LayoutSettings(
            final ActivityNavigator nav,
            final ActionList source,
            final LayoutStore destination)
        {
            super(nav);

            modeField = new SignalListBase(navigator, "Mode");
            modeLabel = new Label(navigator, "Mode:");
            applyButton = new ValueButton(navigator, "Apply", 2);
            nameLabel = new Label(navigator, "Name:");
            nameField = new TextInputControl(navigator, "Name");

            passwordToggle =
                new ValueButton(navigator, "Password on exit", 0);
            modeIndex = BaseProperty.createValue(Integer.valueOf(0));

            setTitle("Layout settings");
            this.source = source;
            this.destination = destination;
            throw null;
        }

        @Override
        public float computeWidth(
            final float maxWidth,
            final float maxHeight)
        {
            // Four units wide, but at most 80% of the space: with a unit of 100 and a maxWidth of
            // 300, min(400, 240) gives 240.
            return Math.min(Layout.unit * 4, maxWidth * 0.8f);
        }

        @Override
        public float computeHeight(
            final float maxHeight)
        {
            // Four name-field heights tall, capped at 90% of the available height.
            return Math
                .min(nameField.getPreferredSize().height * 4, maxHeight * 0.9f);
        }

        @Override
        public void layoutContent(
            final float x,
            final float y,
            final float width,
            final float height)
        {
            // Rows stack vertically in the order name, mode, then the toggle, with Apply pinned to
            // the bottom.
            ConstraintLayout pg =
                new ConstraintLayout(Layout.gap * 2);

            LinearLayout r = new LinearLayout2(0, Layout.gap * 2);
            r.crossAlign = 1;

            ConstraintLayout row = new ConstraintLayout(0);
            row.setLeft(nameLabel);
            row.center = nameField;
            row.measureHeight();
            r.addChild(row.asLayout());

            row = new ConstraintLayout(0);
            row.setLeft(modeLabel);
            row.center = modeField;
            row.measureHeight();
            r.addChild(row.asLayout());

            // The toggle's width is fixed at two units, whatever the dialog width.
            passwordToggle.setWidth(Layout.unit * 2);
            r.addChild(passwordToggle);
            pg.center = r.asLayout();

            pg.setBottom(applyButton);

            pg.onBounds(x, y, width, height);
        }

        @Override
        public void onClick(
            final int param)
        {
            switch (param)
            {
                case 0:
                {
                    // Works off password: a set password is cleared and the box unchecked, while
                    // with none set a text prompt asks for one, and setPassword checks the box
                    // only if text was entered.
                    if (password != null)
                    {
                        password = null;
                        passwordChanged = true;
                        passwordToggle.setChecked(false);
                    }
                    else
                    {
                        Popup pp =
                            navigator.context.host.getPlatformWindow()
                                .lookupResource(
                                    "Layout password",
                                    "",
                                    "Password which must be entered when existing the layout",
                                    "Ok");
                        pp.setVisible(true);
                        pp.setTextListener((n) -> setPassword(n));
                        pp.show();
                    }
                    break;
                }
                case 2:
                {
                    nameProperty.getValue();
                    throw null;
                }
            }
        }

        /**
         * null means no exit password; passwordChanged records any setting or clearing done in
         * this dialog.
         */
        private String password = null;
        private boolean passwordChanged = false;

        /**
         * @param n Password (plain text).
         * @return {@code true} if accepted.
         */
        private boolean setPassword(
            final String n)
        {
            // Empty input is rejected and leaves the password and the toggle unchanged.
            if (n.length() == 0) return false;
            password = n;
            passwordChanged = true;
            passwordToggle.setChecked(true);
            return true;
        }
    }
}
