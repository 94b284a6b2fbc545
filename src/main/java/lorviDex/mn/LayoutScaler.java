/*
 * Writes a full set of UI dimensions into static fields of Layout, picked from three presets and
 * multiplied by scale. Each preset sets the primary sizes, then copyToLayout copies scale, origin
 * and grid counts and derives innerWidth, inset, baseSize and halfSize. It then takes innerSize
 * and smallSize from baseSize, and copyAliases copies the results into many alias fields. Layout
 * is shared static state, so the most recent preset wins for every reader. The presets read scale,
 * origin and counts at call time; subclasses implement setScale.
 */
package lorviDex.mn;

public abstract class LayoutScaler {
  protected float scale, originX, originY;
  protected int columnCount, rowCount;

  // region protected

  protected final void applyCompactLayout() {
    // Compact preset: mode 1 with smaller sizes, and itemSize and fontSize rounded to whole
    // numbers. At scale 1.5, itemSize is 108, so baseSize is round(108 / 1.5) = 72, innerSize is
    // 44.64 and smallSize is 28.8.
    Layout.mode = 1;
    Layout.padding = 4;
    Layout.margin = 3f * scale;
    Layout.radius = 4f * scale;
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
    // Must follow the primary sizes, since it derives innerWidth from rowHeight and baseSize from
    // itemSize.
    copyToLayout();
    // Set after copyToLayout because they read the baseSize it has just computed.
    Layout.innerSize = Layout.baseSize * 0.62f;
    Layout.smallSize = Layout.baseSize * 0.4f;
    copyAliases();
  }

  /**
   * Default preset with unrounded sizes; at scale 1.5, itemSize 135 gives baseSize 90, innerSize
   * 63 and smallSize 45.
   */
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
    copyAliases();
  }

  /**
   * Same as the default preset except padding 7, keyHeight of 60 × scale instead of 47 × scale,
   * and innerSize of 0.8 × baseSize instead of 0.7.
   */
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
    copyAliases();
  }

  // endregion

  // region private

  private void copyToLayout() {
    // A rowHeight of 135 gives innerWidth 146.25, and scale 2 gives inset 20.
    Layout.scale = scale;
    Layout.originX = originX;
    Layout.columnCount = columnCount;
    Layout.rowCount = rowCount;
    Layout.originY = originY;
    Layout.innerWidth = Layout.rowHeight * 1.0833334f;
    Layout.inset = 10f * scale;
    // Rounded to a whole number: itemSize 135 gives 90, and halfSize is then 45.
    Layout.baseSize = Math.round(Layout.itemSize / 1.5f);
    Layout.halfSize = Layout.baseSize * 0.5f;
  }

  /**
   * Aliases take their values when a preset runs, so assigning a primary field directly later
   * leaves its aliases unchanged until a preset runs again.
   */
  private void copyAliases() {
    Layout.density = Layout.uiScale = Layout.unit = Layout.UNIT =
        Layout.smallUnit = Layout.lineWidth = Layout.lineThickness = Layout.step = Layout.scale;
    Layout.gap = Layout.GAP = Layout.DEFAULT = Layout.root = Layout.defaultValue = Layout.gapSize =
        Layout.pad = Layout.fillSize = Layout.tinyGap = Layout.smallGap =
        Layout.padEnd = Layout.padStep = Layout.iconInset = Layout.labelPadding =
        Layout.mediumUnit = Layout.markerSize = Layout.tinySize = Layout.margin;
    Layout.SPACING = Layout.sectionSpacing = Layout.spacing;
    Layout.cellWidth = Layout.unitWidth = Layout.UNIT_WIDTH = Layout.itemWidth =
        Layout.columnWidth = Layout.widgetWidth = Layout.buttonWidth = Layout.cellSize =
        Layout.minItemWidth = Layout.wideSize = Layout.labelWidth = Layout.sideWidth =
        Layout.panelWidth = Layout.narrowWidth = Layout.padStart = Layout.PAD = Layout.defaultX =
        Layout.innerWidth;
    Layout.stripWidth = Layout.sendWidth = Layout.trackWidth;
    Layout.cellHeight = Layout.unitHeight = Layout.UNIT_HEIGHT = Layout.itemHeight =
        Layout.widgetHeight = Layout.buttonHeight = Layout.rowUnit = Layout.BASE_HEIGHT =
        Layout.sectionHeight = Layout.headerHeight = Layout.titleHeight = Layout.columnHeight =
        Layout.gridHeight = Layout.unitSize = Layout.defaultY = Layout.rowHeight;
    Layout.textHeight = Layout.textSize = Layout.lineHeight = Layout.LINE_HEIGHT =
        Layout.labelHeight = Layout.LABEL_HEIGHT = Layout.captionSize = Layout.labelAreaHeight =
        Layout.rulerHeight = Layout.labelOffset;
    Layout.meterHeight = Layout.strokeWidth;
    Layout.controlSize = Layout.knobSize = Layout.knobMaxSize = Layout.rangeMax = Layout.itemSize;
    Layout.MATCH_PARENT = Layout.knobMinSize = Layout.rangeMin = Layout.labelMaxSize =
        Layout.minSize = Layout.baseSize;
    Layout.buttonSize = Layout.muteSize = Layout.keyHeight;
    Layout.panSize = Layout.keyWidth;
    Layout.labelSize = Layout.halfSize;
    Layout.iconSize = Layout.labelMinSize = Layout.smallSize;
    Layout.touchSlop = Layout.dragThreshold = Layout.handleSize = Layout.inset;
    Layout.rawDensity = Layout.originX;
    Layout.screenInches = Layout.originY;
    Layout.widthPx = Layout.columnCount;
    Layout.heightPx = Layout.totalHeight = Layout.rowCount;
  }

  // endregion

  // region abstract

  public abstract void setScale(float scale);

  // endregion
}
