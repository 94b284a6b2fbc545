/*
 * Abstract compressor kind that supplies a label and a description. getSuffix gives a long name
 * for index 0, a short name for index 1, and an empty string otherwise.
 */
package lorviDex.lb;

public abstract class CompressorType {

  public abstract String getLabel();

  public abstract String getDescription();

  public String getSuffix(int popupIndex) {
    return switch (popupIndex) {
      case 0 -> "Compressor";
      case 1 -> "Comp";
      default -> "";
    };
  }

  public @interface Marker {}
}
