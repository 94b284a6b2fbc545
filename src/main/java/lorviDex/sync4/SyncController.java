/*
 * Runs a LoadTask on a background executor while a progress dialog is shown. startSync makes this
 * controller the loader's progress listener, opens a dialog whose close cancels the loader, and
 * submits a SyncTask. SyncTask attaches a SyncWaiter as applier when the mixer is running,
 * executes the task, and dismisses the dialog. It reports a timeout, an IO failure or a zero done
 * count in an error dialog. progressDialog is shared by the progress callback and the worker, and
 * becomes null once dismissed.
 */
package lorviDex.sync4;

import lorviDex.threads.ThreadPools;
import lorviDex.scene.LoadTask;
import lorviDex.scene.ProgressListener;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.LabelPanel;
import lorviDex.la.SyncWaiter;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class SyncController implements ProgressListener {
    LabelPanel progressDialog;
    final MixerBase<?> source;
    final ActivityNavigator context;

    public SyncController(MixerBase<?> mixer, ActivityNavigator activityNavigator) {
        source = mixer;
        context = activityNavigator;
    }

    public final void startSync(LoadTask loadTask) {
        // The listener is set before the task is submitted, so progress from the first step
        // reaches onProgress.
        loadTask.getLoader().listener = this;
        progressDialog = new LabelPanel(context);
        progressDialog.setTitle("Syncing...");
        progressDialog.setCaption("Syncing data to mixer");
        // Closing the dialog cancels the loader. The worker still finishes its own path through
        // run.
        progressDialog.closeListener = () -> endSyncSession(loadTask);
        progressDialog.attachRows();
        ThreadPools.executor().submit(new SyncTask(loadTask));
    }

    private static void endSyncSession(LoadTask loadTask) {
        loadTask.getLoader().cancel();
    }

    @Override
    public final void onProgress(int progress) {
        LabelPanel labelPanel = this.progressDialog;
        if (labelPanel != null) {
            // Progress from 0 to 100 becomes a fraction, so 50 gives 0.5f. The float divisor
            // avoids integer division.
            labelPanel.setValue(progress / 100.0f);
        }
    }

    final class SyncTask implements Runnable {
        private final LoadTask target;

        SyncTask(LoadTask loadTask) {
            this.target = loadTask;
        }

        @Override
        public final void run() {
            // An applier is attached only when the mixer is not stopped. Otherwise the loader
            // keeps whatever applier it already has.
            if (!SyncController.this.source.isStopped()) {
                SyncWaiter waiter = SyncController.this.source.createPresenter();
                waiter.updateReady();
                target.getLoader().applier = waiter;
            }
            try {
                target.execute();
            } catch (TimeoutException e) {
                finishSync();
                showError(e.getMessage());
                return;
            } catch (InterruptedException ignored) {
            } catch (IOException e2) {
                finishSync();
                showError("IO error: " + e2.getMessage());
            }
            // Calling finishSync again does nothing once progressDialog is null.
            finishSync();
            // A done count of 0 after execution leads to a "No values found" error.
            if (target.getLoader().done == 0) {
                showError("No values found.\nPlease check the scope");
            }
        }

        private void showError(String message) {
            // String.valueOf turns a null message into "null" before it is joined to the prefix.
            DialogPanel dialogPanel = DialogPanel.createErrorDialog(SyncController.this.context, "Sync error", "Could not complete sync to the console:\n".concat(String.valueOf(message)));
            dialogPanel.attachRows();
        }

        private void finishSync() {
            // The null check means a second call finds nothing to dismiss and leaves the field
            // null.
            if (SyncController.this.progressDialog != null) {
                SyncController.this.progressDialog.dismiss();
                SyncController.this.progressDialog = null;
            }
        }
    }
}
