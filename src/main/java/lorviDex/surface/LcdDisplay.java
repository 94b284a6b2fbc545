/*
 * Renders up to two active actions as two 7-character text lines on one LCD cell and sends each
 * changed line as sysex. sendOutput picks the first two active actions and fills the template. It
 * passes a line to encodeText only when the line differs from the cached text. encodeText returns
 * what it sent, or "_" when it could not send, and that return becomes the cache. onChange
 * resends, and loadState and saveExtraState keep the template under the key "label".
 */
package lorviDex.surface;

import java.util.Iterator;

import lorviDex.action.Action;
import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;
import lorviDex.util.StringUtils;

public final class LcdDisplay extends Controller {

  private final String label;
  private final int index;
  private final byte lcdId;
  public String labelTemplate;
  private String lastTopLine;
  private String lastBottomLine;

  public LcdDisplay(Context2 context, DeviceSession host, int index, String label, byte lcdId) {
    super(context, host);
    this.labelTemplate = "[chname]\n[value]";
    // The "_" start values make the first update send both lines, unless a line's text is itself
    // "_".
    this.lastTopLine = "_";
    this.lastBottomLine = "_";
    this.type = -1;
    this.lcdId = lcdId;
    this.eventType = -1;
    this.channel = 0;
    this.paramA = 0;
    this.paramB = 0;
    this.index = index;
    this.label = label;
    this.name = "LCD-" + (index + 1);
  }

  @Override
  public void loadState(Settings settings) {
    this.loadActions(settings);
    this.labelTemplate = settings.getString("label", this.labelTemplate);
  }

  @Override
  public void saveExtraState(Settings settings) {
    settings.put("label", this.labelTemplate);
  }

  @Override
  public String getUid() {
    return this.label;
  }

  @Override
  public int maxActions() {
    return 2;
  }

  @Override
  public void onChange() {
    this.sendOutput();
  }

  @Override
  public void sendOutput() {

    Action action1 = null;
    Action action2 = null;

    // Inactive actions are skipped, and the loop stops at the second active action, so any further
    // ones are ignored.
    Iterator<Action> it = this.actions.iterator();
    Action a;
    while (it.hasNext()) {
      a = it.next();
      if (!a.isActive()) continue;
      if (action1 != null) {
        action2 = a;
        break;
      }
      action1 = a;
    }

    String text1 = "";
    String text2 = "";

    // With one active action both lines come from it, with two each line comes from its own action
    if (action1 != null) {
      String[] lines;
      if (action2 == null) {
        String[] parts = action1.formatLabel(this.labelTemplate).split("\\n");
        text1 = parts.length > 0 ? StringUtils.truncate(parts[0], 7) : "";
        if (parts.length > 1) {
          text2 = StringUtils.truncate(parts[1], 7);
        }
      } else {
        // Here the template is split before formatting, so each action fills only its own template
        // line. With a single action, the whole template is formatted first and then split.
        lines = this.labelTemplate.split("\n");
        text1 = StringUtils.truncate(action1.formatLabel(lines[0]), 7);
        if (lines.length > 1) {
          text2 = StringUtils.truncate(action2.formatLabel(lines[1]), 7);
        }
      }
    }

    // For example, index 3 writes the top line at offset 21 and the bottom line at 77. A failed
    // send caches "_", so the line is tried again on the next update.
    if (!this.lastTopLine.equals(text1)) {
      this.lastTopLine = this.encodeText(text1, (byte) (this.index * 7));
    }

    if (!this.lastBottomLine.equals(text2)) {
      this.lastBottomLine = this.encodeText(text2, (byte) (this.index * 7 + 56));
    }

  }

  // Sends the text as sysex at the given display offset; returns "_" when nothing was sent
  private String encodeText(String label, byte offset) {
    if (this.host == null) {
      return "_";
    } else {
      String padded = label;
      // Text of 7 or more characters is sent as is; sendOutput has already truncated it to 7.
      if (label.length() < 7) {
        padded = StringUtils.fitToLength(label, 7);
      }
      ShortMessageSender sms = this.host.currentController;
      // Having no transport also returns "_", so nothing is cached as shown.
      if (!sms.hasTransport()) return "_";

      byte[] header = new byte[]{-16 , 0 , 0 , 102 , lcdId, 18, offset};
      // One byte per character; characters outside 7-bit ASCII are shown as '?'.
      byte[] data = new byte[padded.length()];
      for (int i = 0; i < data.length; i++) {
        char c = padded.charAt(i);
        data[i] = (byte) (c < 0x80 ? c : '?');
      }
      byte[] sysex = new byte[header.length + data.length + 1];

      System.arraycopy(header, 0, sysex, 0, header.length);
      System.arraycopy(data, 0, sysex, header.length, data.length);
      sysex[sysex.length - 1] = -9;

      sms.sendBytes(sysex);

      // Returns the unpadded label so that it compares equal to the truncated text in sendOutput
      // next time.
      return label;
    }
  }

  @Override
  public int getOutputKind() {
    return 0;
  }

  @Override
  public int getInputKind() {
    return 0;
  }

  @Override
  public void applyValue(int value) {
  }

  @Override
  public void onSelect() {
  }
}
