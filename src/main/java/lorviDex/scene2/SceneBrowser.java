/*
 * Lists the scenes stored in the cache folder and lets the user save the current mixer state as a
 * scene, or load, rename or delete one. initialize opens the SceneStore, reads the scene list on
 * the background executor, and posts refreshList to the UI dispatcher to fill a two-column table.
 * Saving and renaming also run in the background and post refreshList when they succeed; failures
 * are reported through ParamBus. Selecting a row asks whether to load it, and clicking a row opens
 * a menu handled by SceneMenuListener. A name collision goes through a Yes/No overwrite dialog
 * before any background work starts.
 */
package lorviDex.scene2;

import lorviDex.threads.ThreadPools;
import lorviDex.threading.ui.UiDispatcher;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonEncodeException;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.validation.TextValidator;
import lorviDex.label.Label;
import lorviDex.lc.StorageException;
import lorviDex.lc.StorageSet;
import lorviDex.mn.ClickListener;
import lorviDex.menu4.MenuGroup;
import lorviDex.rows.RowList;
import lorviDex.rows.TableRow;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.scene.LoadTask;
import lorviDex.scene.SceneInfo;
import lorviDex.scene.SceneLoader;
import lorviDex.scene.SceneStore;
import lorviDex.sync4.SyncController;
import lorviDex.table.ColumnSpec;
import lorviDex.table.DataTable;
import lorviDex.table.HighlightTable;
import lorviDex.table.TableListener;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.LabelPanel;
import lorviDex.ui2.PanelBuilder;
import lorviDex.widget.SimpleContainer;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public final class SceneBrowser
	extends Activity2 implements TableListener {
	/**
	 * Shared by the background loader and the UI refresh. loadScenes replaces its contents, doSave
	 * and deleteScene add or remove single entries, and refreshList reads it.
	 */
	private final List<SceneInfo> scenes = new ArrayList<>();
	private SceneListPanel panel;
	/**
	 * Set in initialize. If storage is not ready, it stays null and the activity goes back before
	 * any list work begins.
	 */
	private SceneStore sceneStore;

	public SceneBrowser(FrameLoop ctx) {
		super(ctx, 35);
	}

	@Override public final void onColumnAction(int index, int direction) {}

	/**
	 * Opens a four-entry menu whose entries map, in order, to cases 0 to 3 of
	 * SceneMenuListener.onClick.
	 */
	@Override public final void onItemClick(int index, Object tag) {
		final SceneInfo scene = (SceneInfo) ((TableRow) tag).item;
		new ButtonListPanel(navigator, "Scene "+scene.name,
				new String[]{"Save", "Load", "Rename", "Delete"},
				new SceneMenuListener(scene)).attachRows();
	}

	@Override public final int defaultMode() { return 0; }

	/**
	 * Selecting a row goes straight to the load confirmation, just like the Load menu entry.
	 */
	@Override public final void onItemSelected(int index, Object tag) {
		final SceneInfo scene = (SceneInfo) ((TableRow) tag).item;
		confirmLoad(scene);
	}

	@Override public final void initialize() {
		navigator.showMessage("Offline Scenes");
		navigator.showError((String) null);

		// If the cache folder storage is not ready, the error message is posted and the activity
		// leaves through goBack without building a panel.
		try {
			sceneStore = new SceneStore(StorageSet.requireReady(context.fileSource.cacheFolder));
		} catch(StorageException ex) {
			ParamBus.notify(ex.getMessage(), 0);
			navigator.goBack();
			return;
		}

		panel = new SceneListPanel(navigator);
		// The scene list is read off the UI thread, and loadScenes posts refreshList once the list
		// is filled. Until then the panel shows its loading label.
		ThreadPools.backgroundExecutor().submit((Runnable) this::loadScenes);
		navigator.showScreen(panel);
	}

	private void loadScenes() {
		scenes.clear();
		scenes.addAll(sceneStore.listScenes());
		UiDispatcher.post((Runnable) this::refreshList);
	}

	/**
	 * Rebuilds the table rows from scenes on every call, hides the loading label and registers
	 * this activity as the table listener. Save, rename and delete reuse it to show the updated
	 * list.
	 */
	private void refreshList() {
		panel.dispose();
		final SceneListPanel panel1 = panel;
		final List<SceneInfo> list = scenes;
		final DateFormat dateFormatter = DateFormat.getDateInstance(
				DateFormat.SHORT, Locale.getDefault());

		panel1.loadingIndicator.setVisible(false);
		panel1.sceneTable.listener = this;

		final RowList<SceneInfo> adapter = new RowList<>();

		for(SceneInfo scene : list) {
			adapter.add(
					scene, scene.name,
					scene.time == 0? "": dateFormatter.format(scene.time));
		}

		panel1.sceneTable.setProvider(adapter);
		// Lays the panel out again only when the table already has a nonzero width, so a refresh
		// that comes before the first layout skips showOff.
		if(panel1.sceneTable.width > 0) panel1.showOff();
	}

	@Override public final void finish() {
		if(panel != null) panel.dispose();
	}

	@Override public final void buildMenu(MenuGroup menu) {
		// Entry id 1 matches the key that consumeKey treats as New.
		menu.addEntry(1, "New", 19, 0);
	}

	/**
	 * Key 1 opens the New Scene dialog. Every key, including ones that do nothing, is reported as
	 * consumed.
	 */
	@Override public final boolean consumeKey(int key) {
		if(key == 1) this.showSaveDialog(null, 0);
		return true;
	}

	/**
	 * Mode 0 is a new scene with only a title. Mode 1 overwrites the given scene, puts its name in
	 * the message, and requires scene to be non-null. Any other mode leaves both title and message
	 * unset.
	 */
	private void showSaveDialog(SceneInfo scene, int mode) {
		final PanelBuilder itemListBuilder = new PanelBuilder(navigator, handler);
		itemListBuilder.addItemWidget(new TextValidator());
		itemListBuilder.addItem(20);
		if(mode == 0) {
			itemListBuilder.title = "New Scene";
		} else if(mode == 1) {
			itemListBuilder.title = "Overwrite "+scene.name+"?";
			itemListBuilder.message = scene.name;
		}
		itemListBuilder.okLabel = "Save";
		// The entered name goes to checkSceneSave along with the mode.
		itemListBuilder.build((newName) -> this.checkSceneSave(mode, newName));
	}

	/**
	 * An existing name raises the overwrite question only when mode is not 1, because in mode 1
	 * the user already chose to overwrite. For example, saving a new scene under an existing name
	 * shows the Overwrite? dialog, and Yes then calls saveSceneInBackground with that name. Both
	 * paths return true.
	 */
	private boolean checkSceneSave(int mode, String newName) {
		if(sceneStore.exists(newName) && mode != 1) {
			loadState((id) -> this.saveSceneConfirmed(newName, id));
			return true;
		}
		saveSceneInBackground(newName);
		return true;
	}

	/**
	 * Reached through Yes in the overwrite dialog; it starts the same background save as a fresh
	 * name would.
	 */
	private void saveSceneConfirmed(String newName, int id) {
		saveSceneInBackground(newName);
	}

	/**
	 * Shows the shared overwrite question. onOk runs only on Yes, and No has no listener.
	 */
	private void loadState(ClickListener onOk) {
		final DialogPanel dialogPanel = new DialogPanel(navigator);
		dialogPanel.setTitle("Overwrite?");
		dialogPanel.setMessage("A scene with this name does already exists. Overwrite?");
		dialogPanel.setCancelButton("No", null);
		dialogPanel.setOkButton("Yes", onOk);
		dialogPanel.attachRows();
	}

	private void confirmLoad(SceneInfo scene) {
		final DialogPanel dialogPanel = new DialogPanel(navigator);
		dialogPanel.setTitle("Load Scene");
		dialogPanel.setMessage("Load "+scene.name+"?");
		dialogPanel.setOkButton("Yes", (id) -> this.loadScene(scene, id));
		dialogPanel.setCancelButton("No", null);
		dialogPanel.attachRows();
	}

	private boolean renameSceneChecked(SceneInfo scene, String newName) {
		if(sceneStore.exists(newName)) {
			loadState((id) -> this.renameSceneConfirmed(scene, newName, id));
			return true;
		}
		renameSceneInBackground(scene, newName);
		return true;
	}

	private void renameSceneConfirmed(SceneInfo scene, String newName, int id) {
		renameSceneInBackground(scene, newName);
	}

	private void renameSceneInBackground(SceneInfo scene, String newName) {
		ThreadPools.backgroundExecutor().submit((Runnable) () ->
				this.performRename(scene, newName));
	}

	/**
	 * Steps, in order: remove any other file that already holds the target name, parse the old
	 * file, write the new name into its config, move the file, then write the updated config at
	 * the new path. Parse errors are wrapped as IOException, so one catch reports every failure
	 * through ParamBus. Every throw comes before the scene object is updated, so a failure leaves
	 * its name and fileName as they were.
	 */
	private void performRename(SceneInfo scene, String newName) {
		try {
			final File oldFile = sceneStore.fileOf(scene);
			final File newFile = sceneStore.fileFor(newName);
			// The equals check stops a rename to the scene's own file from deleting the file that
			// is about to be parsed.
			if(newFile.exists() && !newFile.equals(oldFile))
				if(!newFile.delete())
					throw new IOException("Could not delete old file");
			new ConfigIo.Loader();
			final ConfigGroup payload;
			try {
				payload = ConfigIo.Loader.parseFile(oldFile);
			} catch(IOException | DevsonEncodeException ex) {
				throw new IOException(ex);
			}
			payload.putString("name", newName);
			if(!oldFile.renameTo(newFile))
				throw new IOException("Could not rename file");
			new ConfigIo.Saver().writeFile(payload, newFile);
			// The SceneInfo changes only after the new file is written, and then the list is
			// refreshed on the UI thread.
			scene.name = newName;
			scene.fileName = newFile.getName();
			UiDispatcher.post((Runnable) this::refreshList);
		} catch(IOException ex) {
			ParamBus.notify("Renaming failed: "+ex.getMessage(), 1);
		}
	}

	/**
	 * Shows a "Saving..." dialog that cannot be dismissed by clicking, then runs doSave on the
	 * background executor.
	 */
	private void saveSceneInBackground(String newName) {
		final LabelPanel dialog = new LabelPanel(this.navigator);
		dialog.setTitle("Saving...");
		dialog.setCaption("Saving scene");
		dialog.clickToDismiss = false;
		dialog.setChecked(true);
		dialog.attachRows();
		ThreadPools.backgroundExecutor().submit((Runnable) () ->
				this.doSave(newName, dialog));
	}

	/**
	 * On success, the new scene is added to scenes inside the posted UI task, just before the
	 * refresh. A null result from save adds nothing and shows no message. The dialog is dismissed
	 * after every outcome, including an IOException.
	 */
	private void doSave(String newName, LabelPanel dialog) {
		try {
			final SceneInfo newScene = sceneStore.save(settings.renderer, newName);
			if(newScene != null) {
				UiDispatcher.post((Runnable) () -> {
					scenes.add(newScene);
					refreshList();
				});
			}
		} catch(IOException ex) {
			ParamBus.notify("Could not save scene: "+ex.getMessage(), 0);
		}
		dialog.dismiss();
	}

	/**
	 * Deletes the scene's file if it exists, then removes the entry from scenes and calls
	 * refreshList directly rather than posting it through UiDispatcher.
	 */
	private void deleteScene(SceneInfo scene, int dialogId) {
		final File file = sceneStore.fileOf(scene);
		if(file.exists()) file.delete();
		scenes.remove(scene);
		refreshList();
	}

	/**
	 * Hands the load to a SyncController bound to the current mixer. The SceneLoadTask performs
	 * the actual read and apply when the controller executes it.
	 */
	private void loadScene(SceneInfo scene, int item) {
		final SceneLoader handler = new SceneLoader();
		final SyncController sync = new SyncController(settings.renderer, navigator);
		sync.startSync(new SceneLoadTask(handler, sceneStore, scene));
	}

	/**
	 * Pairs a store read with a SceneLoader. execute loads the scene's config group and applies
	 * its values to the mixer, and getLoader returns that same loader instance.
	 */
	final class SceneLoadTask implements LoadTask {
		private final SceneLoader result;
		private final SceneStore store;
		private final SceneInfo scene;

		SceneLoadTask(SceneLoader loader, SceneStore store, SceneInfo scene) {
			this.result = loader;
			this.scene = scene;
			this.store = store;
		}

		@Override
		public final void execute()
				throws IOException, InterruptedException, TimeoutException {
			final ConfigGroup payload = store.load(scene);
			result.applyValues(settings.renderer, payload);
		}

		@Override
		public final SceneLoader getLoader() {
			return result;
		}
	}
	/**
	 * Holds the loading label and the scene table, which showOff gives the same bounds.
	 * refreshList hides the label.
	 */
	static final class SceneListPanel extends SimpleContainer {
		final Label loadingIndicator;
		final DataTable<TableRow<SceneInfo>> sceneTable;

		SceneListPanel(ActivityNavigator navigator) {
			super(navigator);
			loadingIndicator = new Label(navigator, "Loading...");
			sceneTable = new HighlightTable<>(navigator);
			sceneTable.setColumns(new ColumnSpec[]{
					new ColumnSpec("Name", true, 4),
					new ColumnSpec("Edited", true, 1)});
			sceneTable.comparatorSource = this::comparatorFor;
			addChild(sceneTable);
			addChild(loadingIndicator);
		}

		/**
		 * Column 0 uses the table's own comparator. Any other column sorts by each scene's time
		 * field through compareEdited.
		 */
		private Comparator comparatorFor(int column, boolean ascending) {
			return column == 0? sceneTable.getComparator(column, ascending):
					(o1, o2) -> compareEdited((TableRow) o1, (TableRow) o2);
		}

		private static int compareEdited(TableRow i1, TableRow i2) {
			final long t1 = ((SceneInfo) i1.item).time;
			final long t2 = ((SceneInfo) i2.item).time;
			// Compares the two times numerically. For example, times 5 and 9 give -1, 9 and 5 give
			// 1, and equal times give 0.
			return t1 < t2? -1: t1 == t2? 0: 1;
		}

		@Override public final void showOff() {
			loadingIndicator.onBounds(x, y, width, height);
			sceneTable.onBounds(x, y, width, height);
		}
	}
	final class SceneMenuListener implements ClickListener {
		private final SceneInfo scene;

		SceneMenuListener(SceneInfo scene) {
			this.scene = scene;
		}

		/**
		 * Save opens the dialog in overwrite mode. Rename asks for a new name, shows the current
		 * one, and passes the input to renameSceneChecked. Delete asks for confirmation before
		 * deleteScene runs. Keys outside 0 to 3 do nothing.
		 */
		@Override public final void onClick(int key) {
			switch(key) {
				case 0: showSaveDialog(scene, 1); break;
				case 1: confirmLoad(scene); break;
				case 2: {
					final PanelBuilder itemListBuilder = new PanelBuilder(
							navigator, handler);
					itemListBuilder.addItemWidget(new TextValidator());
					itemListBuilder.addItem(20);
					itemListBuilder.title = "Rename "+scene.name;
					itemListBuilder.subtitle = "Enter the new name";
					itemListBuilder.message = scene.name;
					itemListBuilder.okLabel = "Ok";
					itemListBuilder.build((newName) -> renameSceneChecked(scene, newName));
					break;
				}
				case 3: {
					final DialogPanel dialogPanel = new DialogPanel(navigator);
					dialogPanel.setTitle("Delete Scene");
					dialogPanel.setMessage("Delete "+scene.name+"?");
					dialogPanel.setOkButton("Yes", (id) -> deleteScene(scene, id));
					dialogPanel.setCancelButton("No", null);
					dialogPanel.attachRows();
					break;
				}
			}
		}
	}
}
