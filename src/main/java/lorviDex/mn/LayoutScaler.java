package lorviDex.mn;

/**
 * Fills the static Layout fields from scale, origin and grid size; each apply method ends with
 * derived sizes.
 */
public abstract class LayoutScaler {
  protected float scale, originX, originY;
  protected int columnCount, rowCount;

  // region protected

  protected final void applyCompactLayout() {
    Layout.mode = 1;
    Layout.padding = 4;
    Layout.margin = 3f * scale;
    Layout.radius = 4f * scale;
    // Compact mode rounds itemSize and fontSize, while the other modes keep them as plain
    // products.
    Layout.itemSize = Math.round(72f * scale);
    Layout.rowHeight = 58f * scale;
    Layout.keyWidth = 43f * scale;
    Layout.keyHeight = 40f * scale;
    Layout.fontSize = Math.round(45f * scale);
    Layout.borderWidth = 20f * scale;
    Layout.spacing = 34f * scale;
    Layout.trackWidth = 75f * scale;
    Layout.strokeWidth = 8f * scale;
    Layout.labelOffset = 25f * scale;
    Layout.labelGap = 11f * scale;
    // copyToLayout must run after itemSize and rowHeight are set, because baseSize and innerWidth
    // come from them.
    copyToLayout();
    // innerSize depends on baseSize, so it has to follow copyToLayout.
    Layout.innerSize = Layout.baseSize * 0.62f;
    Layout.smallSize = Layout.baseSize * 0.4f;
  }

  protected final void applyDefaultLayout() {
    Layout.mode = 0;
    Layout.padding = 5;
    Layout.margin = 3f * scale;
    Layout.radius = 7f * scale;
    Layout.itemSize = 90f * scale;
    Layout.rowHeight = 90f * scale;
    Layout.keyWidth = 60f * scale;
    Layout.keyHeight = 47f * scale;
    Layout.fontSize = 57f * scale;
    Layout.borderWidth = 30f * scale;
    Layout.spacing = 40f * scale;
    Layout.trackWidth = 95f * scale;
    Layout.strokeWidth = 13f * scale;
    Layout.labelOffset = 30f * scale;
    Layout.labelGap = 15f * scale;
    copyToLayout();
    Layout.innerSize = Layout.baseSize * 0.7f;
    Layout.smallSize = Layout.baseSize * 0.5f;
  }

  protected final void applyLargeLayout() {
    Layout.mode = 0;
    Layout.padding = 7;
    Layout.margin = 3f * scale;
    Layout.radius = 7f * scale;
    Layout.itemSize = 90f * scale;
    Layout.rowHeight = 90f * scale;
    Layout.keyWidth = 60f * scale;
    Layout.keyHeight = 60f * scale;
    Layout.fontSize = 57f * scale;
    Layout.borderWidth = 30f * scale;
    Layout.spacing = 40f * scale;
    Layout.trackWidth = 95f * scale;
    Layout.strokeWidth = 13f * scale;
    Layout.labelOffset = 30f * scale;
    Layout.labelGap = 15f * scale;
    copyToLayout();
    Layout.innerSize = Layout.baseSize * 0.8f;
    Layout.smallSize = Layout.baseSize * 0.5f;
  }

  // endregion

  // region private

  private void copyToLayout() {
    Layout.scale = scale;
    Layout.originX = originX;
    Layout.columnCount = columnCount;
    Layout.rowCount = rowCount;
    Layout.originY = originY;
    // At scale 1 in default layout, rowHeight 90 gives 97.5.
    Layout.innerWidth = Layout.rowHeight * 1.0833334f;
    Layout.inset = 10f * scale;
    // At scale 1 in default layout, itemSize 90 gives 60, so halfSize is 30.
    Layout.baseSize = Math.round(Layout.itemSize / 1.5f);
    Layout.halfSize = Layout.baseSize * 0.5f;
  }

  // endregion

  // region abstract

  public abstract void setScale(float scale);

  // endregion
}
