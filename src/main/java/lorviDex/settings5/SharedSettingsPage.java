/*
 * Implements a titled dialog listing the user's shared settings or presets, with two tab
 * checkboxes, a logout button and a table. selectedTab drives both checkboxes through bindings,
 * and through this page's own listener it chooses which list the table shows. showTab does nothing
 * until the caller has set both settings and presets. Selecting a row downloads it through the
 * SharedItemManager; logout clears the stored session, saves, and closes the page.
 */
package lorviDex.settings5;

import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.ValueButton;
import lorviDex.global.GlobalSettings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.rows.TableRow;
import lorviDex.sharing.SharedItemManager;
import lorviDex.widgets.SizedWidget;
import lorviDex.table.TableListener;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.TitledPanel;

import java.io.IOException;
import java.util.List;

import org.dranevik.protocols.web.backend.dto.AppSettingDto;
import org.dranevik.protocols.web.backend.dto.AppSettingsDto;
import org.dranevik.protocols.web.backend.dto.PresetDto;
import org.dranevik.protocols.web.backend.dto.PresetsDto;
import org.dranevik.protocols.web.backend.dto.SharedItemDto;

public final class SharedSettingsPage extends TitledPanel implements ChangeListener, ClickListener, TableListener {

    private final SharedItemsList itemList;
    private final CheckBox settingsButton;
    private final CheckBox presetsButton;
    private final ValueButton logoutButton;
    /**
     * Must be set, together with presets, before showTab fills the table.
     */
    public AppSettingsDto settings;
    public PresetsDto presets;
    public Property<Integer> selectedTab = BaseProperty.createValue(0);
    private final SharedItemManager controller;
    /**
     * Passed on to downloadPreset when a preset row is selected.
     */
    public Runnable onDone;

    public SharedSettingsPage(ActivityNavigator navigator, SharedItemManager controller) {
        super(navigator);
        this.itemList = new SharedItemsList(navigator);
        // The -1 given here is the button id that onClick checks for.
        this.logoutButton = new ValueButton(navigator, "Logout", -1);
        this.settingsButton = new CheckBox(navigator, "Settings");
        this.presetsButton = new CheckBox(navigator, "Presets");
        this.controller = controller;
        setTitle("My settings");
        addChild(itemList);
        addChild(logoutButton);
        addChild(settingsButton);
        addChild(presetsButton);
        // Each tab checkbox is bound to selectedTab with its own tab index, 0 for settings and 1
        // for presets.
        settingsButton.bindState(new IntEqualsBinding(this.selectedTab, 0));
        presetsButton.bindState(new IntEqualsBinding(this.selectedTab, 1));
        selectedTab.addListener(this);
        logoutButton.clickListener = this;
        logoutButton.setHeight(Layout.unitHeight * 0.6f);
    }

    @Override
    public final void layoutContent(float x, float y, float width, float height) {
        ConstraintLayout root = new ConstraintLayout(Layout.gap);
        root.horizontalMode = 1;
        LinearLayout tabs = new LinearLayout2(0, Layout.gap);
        tabs.addChild(settingsButton);
        tabs.addChild(presetsButton);
        root.setLeft(tabs.asLayout());
        // The SizedWidget fills the bar ahead of the logout button.
        LinearLayout bar = new SpreadLayout(4, Layout.gap);
        bar.addChild(new SizedWidget(navigator));
        bar.addChild(logoutButton);
        root.setTop(bar.asLayout());
        root.center = itemList;
        root.asLayout().onBounds(x, y, width, height);
    }

    @Override
    public final void onClick(int button) {
        if (button == -1) {
            SharedItemManager controller = this.controller;
            // The stored session gets a zero expiry and an empty id, and the live session id is
            // cleared before the settings are saved.
            GlobalSettings.Session session = controller.settings.settings.draneVik;
            session.expireTime = 0L;
            session.sessionId = "";
            controller.session.setSessionId((String) null);
            try {
                controller.settings.settings.save(controller.settings.fileSource.getRoot());
            } catch (IOException e) {
                // failing to persist the cleared session is ignored
            }
            // Dismisses even when saving failed.
            dismiss();
        }
    }

    public final void showTab(Integer newValue) {
        if (presets == null || settings == null) {
            return;
        }
        // Values other than 0 and 1 leave the table unchanged.
        if (newValue == 0) {
            List<? extends AppSettingDto> l = settings.settings;
            itemList.setItems(l, this);
        } else if (newValue == 1) {
            List<? extends PresetDto> l = presets.items;
            itemList.setItems(l, this);
        }
    }

    @Override
    public final void dataChanged(Object source, Object oldValue, Object newValue) {
        // The first argument carries the new tab index.
        showTab((Integer) source);
    }

    @Override
    public final float computeWidth(float availWidth, float availHeight) {
        // The page takes 85% of the available width and 70% of the available height.
        return availWidth * 0.85f;
    }

    @Override
    public final float computeHeight(float availHeight) {
        return availHeight * 0.7f;
    }

    @Override
    public final void onItemClick(int btn, Object data) {
    }

    @Override
    public final void onColumnAction(int action, int column) {
    }

    @Override
    public final void onItemSelected(int btn, Object data) {
        // The row's item is the DTO stored by SharedItemsList.setItems.
        TableRow<SharedItemDto> row = (TableRow<SharedItemDto>) data;
        SharedItemDto target = row.item;
        try {
            // The settings tab downloads with the current renderer environment, and any other tab
            // downloads a preset and passes onDone. IOException from either is shown in an error
            // dialog.
            if (selectedTab.getValue() == 0) {
                controller.downloadItem(target, navigator.context.getSession().renderer.getEnvironment());
            } else {
                controller.downloadPreset(target, onDone);
            }
        } catch (IOException e) {
            DialogPanel.createErrorDialog(navigator, "IO error", e.getMessage()).attachRows();
        }
    }
}
