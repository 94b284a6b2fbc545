package lorviDex.mn;

/**
 * Static UI metrics shared by all screens; {@link LayoutScaler} fills them for the display and
 * UI scale.
 */
public final class Layout {
  public static int mode, padding;
  public static float margin, radius, itemSize, rowHeight, keyWidth, keyHeight, fontSize, borderWidth,
      spacing, trackWidth, strokeWidth, labelOffset, labelGap;
  public static float scale, originX, originY;
  public static int columnCount, rowCount;
  public static float innerWidth, inset, baseSize, halfSize, innerSize, smallSize;
  public static float defaultX, defaultY;

  public static float density, uiScale, unit, UNIT, unitSize, smallUnit, lineWidth, lineThickness,
      step, gap, GAP, DEFAULT, root, defaultValue, gapSize, pad, PAD, fillSize, tinyGap, smallGap,
      padStart, padEnd, padStep, iconInset, labelPadding, mediumUnit, markerSize, tinySize,
      SPACING, sectionSpacing, cellWidth, unitWidth, UNIT_WIDTH, itemWidth, columnWidth,
      widgetWidth, buttonWidth, cellSize, minItemWidth, wideSize, labelWidth, sideWidth,
      panelWidth, narrowWidth, stripWidth, sendWidth, cellHeight, unitHeight, UNIT_HEIGHT,
      itemHeight, widgetHeight, buttonHeight, rowUnit, BASE_HEIGHT, sectionHeight, headerHeight,
      titleHeight, columnHeight, gridHeight, textHeight, textSize, lineHeight, LINE_HEIGHT,
      labelHeight, LABEL_HEIGHT, captionSize, labelAreaHeight, rulerHeight, meterHeight,
      controlSize, knobSize, knobMaxSize, rangeMax, MATCH_PARENT, knobMinSize, rangeMin,
      labelMaxSize, minSize, buttonSize, muteSize, panSize, labelSize, iconSize, labelMinSize,
      touchSlop, dragThreshold, handleSize, rawDensity, screenInches;
  public static int widthPx, heightPx, totalHeight;

  private Layout() {
  }
}
