/*
 * Shows an "Export failed" error dialog with the given message in the stored context.
 */
package lorviDex.transfer;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui2.DialogPanel;

public final class ExportErrorReporter {

	private final ActivityNavigator context;


	public ExportErrorReporter(final ActivityNavigator context) {
		this.context = context;
	}


	public final void showExportError(String message) {
		DialogPanel.createErrorDialog(context, "Export failed", message).attachRows();
	}


}
