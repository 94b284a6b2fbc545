/*
 * Popup contract: show, hide or dismiss it, fill it with items typed as InputValidator, toggle
 * editing, and register dismiss, selection and text-entry callbacks.
 */
package lorviDex.mr;

import lorviDex.ld.InputValidator;
import lorviDex.mn.DismissListener;

import java.util.List;

public interface Popup {
  void show();

  void setItems(List<InputValidator> items);

  void setDismissListener(DismissListener listener);

  void setSelectionListener(SelectionListener listener);

  void setTextListener(TextEntryListener listener);

  void setVisible(boolean visible);

  void dismiss();

  void setEditable(boolean editable);
}
