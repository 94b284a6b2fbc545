/*
 * Assigns each port of the renderer model an index into an eight-color LCD palette, and sends the
 * colors picked by the actions' levels as one sysex message. attach builds colorMap and must run
 * before sendOutput, which indexes into it. Each action's level is scaled over the port list to
 * choose a port. That port's palette index fills one of eight slots in the message.
 */
package lorviDex.lcdcolors;

import lorviDex.action.Action;
import lorviDex.mo.Color;
import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.mixer.NamedPort;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;

public final class LcdColorsControl extends Controller {

  private final int lcdIndex;
  private byte[] colorMap;

  public LcdColorsControl(Context2 context, DeviceSession host, int index) {
    super(context, host);
    this.type = -1;
    this.name = "LCD Colors";
    this.lcdIndex = index;
  }

  @Override
  public void applyValue(int value) {}

  // Maps each port's color to the nearest of the eight colors the LCD can show
  @Override
  public void attach() {
    NamedPort [] inputs = context.getRenderer().model.ports;
    int n = inputs.length;
    byte [] result = new byte[n];
    Color base;
    Color accent;
    Color closest;
    double minDist;
    // The bits of a palette index select channels: bit 0 red, bit 1 green, bit 2 blue. So 3 is
    // yellow and 7 is white.
    Color[] palette = {
     Color.ofRgb(0, 0, 0)
    ,Color.ofRgb(255, 0, 0)
    ,Color.ofRgb(0, 255, 0)
    ,Color.ofRgb(255, 255, 0)
    ,Color.ofRgb(0, 0, 255)
    ,Color.ofRgb(255, 0, 255)
    ,Color.ofRgb(0, 255, 255)
    ,Color.ofRgb(255, 255, 255)
    };
    double dist;
    NamedPort input;
    for (int i = 0; i < n; i++) {
      input = inputs[i];
      base = input.base;
      if (input.accent != null) {
        base = input.base;
        accent = input.accent;
        // When a port has an accent color, the brighter of base and accent is matched. On equal
        // luminance the accent wins.
        if (base.luminance() > accent.luminance()) {
          closest = base;
        } else {
          closest = accent;
        }
      } else {
        closest = base;
      }
      minDist = Double.MAX_VALUE;
      int minIdx = 0;
      for (int j = 0; j < 8; j++) {
        dist = Math.sqrt(Math.pow(palette[j].red() - closest.red(), 2) + Math.pow(palette[j].green() - closest.green(), 2) + Math.pow(palette[j].blue() - closest.blue(), 2));
        // Strict less-than keeps the lower index when two palette colors are equally far.
        if (dist < minDist) {
          minDist = dist;
          minIdx = j;
        }
      }
      result[i] = (byte)minIdx;
    }
    this.colorMap = result;
    super.attach();
  }

  @Override
  public void sendOutput() {
    if (this.host != null) {
      byte[] prefix = new byte[]{-16, 0, 0, 102, (byte) this.lcdIndex, 114, 0, 0, 0, 0, 0, 0, 0, 0, -9};
      byte[] data = prefix;
      int count = Math.min(8, this.actions.size());
      for (int i = 0; i < count; i++) {
        Action action = this.actions.get(i);
        float value = action.getLevel();
        // Level 0.5 over five ports picks (int)(0.5 * 4) = 2. A level outside 0 to 1 falls back to
        // port 0.
        int idx = (int) (value * (this.colorMap.length - 1));
        if (idx < 0 || idx >= this.colorMap.length) {
          idx = 0;
        }
        // Slots are bytes 6 to 13, between the fixed header and the closing 0xF7. Slots with no
        // action stay 0 because the array is built anew on each call.
        data[i + 6] = this.colorMap[idx];
      }
      this.host.currentController.sendBytes(data);
    }
  }

  @Override
  public void saveExtraState(Settings settings) {}

  @Override
  public int getOutputKind() {
    return 2;
  }

  @Override
  public int getInputKind() {
    return 2;
  }

  @Override
  public String getUid() {
    return "lcd-colors";
  }

}
