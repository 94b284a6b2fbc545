package lorviDex.channel14;

import lorviDex.analyzer.EqualizerGraph;
import lorviDex.assets.UiAssets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mo.Color;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.filter.BandResponse;
import lorviDex.filter.ResponseCurve;
import lorviDex.effect.ShapeEffect;
import lorviDex.label.Label;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.shape.BaselineStroker;
import lorviDex.shape.CircleBuilder;
import lorviDex.shape.EmptyMesh;
import lorviDex.shape.PathStroker;
import lorviDex.widget.Component;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.PinchGesture;
import lorviDex.widget.PinchGesture.PinchListener;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import org.dranevik.mixingstation.core.data.console.channels.items.SignalProcessor;

/**
 * Graph of a band set's response: one curve per band, the summed curve, a draggable point per
 * band, and an info box for the selected band. Nothing is computed or drawn until
 * setFilterSettings has run with a non-null band set.
 */
public class FilterBandView extends Component implements ChangeListener, PinchListener {

  /**
   * Carries a band's sampled response in values and its enabled flag, plus where its handle was
   * last placed on screen.
   */
  static final class BandPoint extends ResponseCurve {
    /**
     * Screen position of the band's handle.
     */
    public float screenX, screenY;

    BandPoint(int bandCount, SignalProcessor band) {
      super(bandCount, band);
    }
  }

  /**
   * Holds the per-band curve sprites and points; both arrays are indexed by band and always have
   * the same length.
   */
  static final class BandData {
    final PolygonRegion[] curveSprites;
    final BandPoint[] bandPoints;

    BandData(PolygonRegion[] curveSprites, BandPoint[] bandPoints) {
      this.curveSprites = curveSprites;
      this.bandPoints = bandPoints;
    }
  }

  /**
   * The ring drawn around the point of the selected band.
   */
  private PolygonRegion selectedRing;

  private boolean enabled;

  private ShapeEffect pointPool;
  private PathStroker curveLine;

  private Property<Integer> selectedIndexSource;

  public float height;
  public float width;

  public float originX, originY;

  /**
   * The filter to represent as a curve. The values used are the current values of its contained {@link Band}s.
   */
  protected BandSet filterSettings;

  /**
   * The converters used for the graph's axes
   */
  ConverterSet scaleConfig;

  /**
   * The sample positions of the response curve
   */
  BandResponse bandLayout;

  /**
   * The combined response of all bands
   */
  float[] bandLevels;

  /**
   * The interpreted geometry for this viewer
   */
  BandData bandData;

  /**
   * The combined response curve for all bands as a shape
   */
  PolygonRegion curveSprite;

  /**
   * Passed to each band when its response is computed
   */
  protected boolean useAltCurve;

  /**
   * Set to true once this widget is fully set up and data has been gathered to display it
   */
  boolean initialized = false;

  /**
   * The packed color {@link #curveSprite} is drawn with
   */
  protected float lineColor = theme.shadowColors.top.floatValue();

  /**
   * The radius of the highlighted ring, which also sets the touch area of the band points
   */
  private float ringRadius;

  private float dragOffsetX, dragOffsetY;

  private float displayedValue;

  private boolean dragging3;

  private PolygonRegion bandRing;

  private int selectedBand = -1;

  private final RecalcListener recalcListener = new RecalcListener();

  private final RedrawListener redrawListener = new RedrawListener();

  private final BandIndexListener bandIndexListener = new BandIndexListener();

  private final float animationSpeed = MixerSettings.pinchRatio();

  private final boolean showBackground;

  private final int bandCount;

  private final float[] bandAlphas;

  private final EqualizerGraph background;

  private final Label infoLabel;

  protected boolean ready;

  private final PinchGesture inputRouter;

  public FilterBandView(ActivityNavigator ui, boolean showBackground, boolean showXAxis, boolean showYAxis,
                        int bandCount, Color[] colors) {
    super(ui);
    // Stays false until setFilterSettings finishes, so draw skips the view until then.
    ready = false;

    this.showBackground = showBackground;
    this.bandCount = bandCount;
    // A null colors array gives no band colors; draw then fails if any bands exist, unless a
    // subclass overrides draw.
    this.bandAlphas = new float[colors == null ? 0 : colors.length];
    for (int i = 0; i < this.bandAlphas.length; i++) {
      this.bandAlphas[i] = ColorUtil.toFloatColor(colors[i]);
    }

    this.background = new EqualizerGraph(ui, showXAxis, showXAxis);

    if (showYAxis) {
      this.infoLabel = new Label(ui, "", 1, 2);
      this.infoLabel.setTextColor(theme.dotColor);
    } else {
      this.infoLabel = null;
    }

    this.inputRouter = new PinchGesture(this);
  }

  public final Band getSelectedBand() {
    // Range check so a stale index left over from a band set with more bands yields null instead
    // of an exception.
    if (selectedBand >= 0 && selectedBand < filterSettings.bands.length) {
      return filterSettings.bands[selectedBand];
    } else {
      return null;
    }
  }

  public void bindSelectedIndex(Property<Integer> selectedIndexSource) {
    this.selectedIndexSource = selectedIndexSource;
    selectedIndexSource.addListener(bandIndexListener);
  }

  /**
   * Sets the filter settings to represent as a frequency response graph
   */
  public final void setFilterSettings(BandSet newFilterSettings, ConverterSet scaleConfig) {
    // A null band set hides the view and leaves the earlier subscriptions in place.
    if (newFilterSettings == null) {
      initialized = false;
      setVisible(false);
      return;
    }

    unsubscribeBands();

    filterSettings = newFilterSettings;
    setVisible(true);

    // Sampling layout, axes and summed-curve stroker are rebuilt only when the converter set is a
    // different instance.
    if (this.scaleConfig == null || scaleConfig != this.scaleConfig) {
      this.scaleConfig = scaleConfig;
      bandLayout = new BandResponse(bandCount, scaleConfig.secondaryConverter);
      background.setResponse(scaleConfig.secondaryConverter, scaleConfig.primaryConverter);
      // One more path slot than samples, to hold the starting moveTo.
      curveLine = new PathStroker(bandLayout.bandCount + 1, 0.7f);
    }

    // Sized from the first layout only; later layouts with a different sample count keep this
    // length, and buildCurve walks bandLevels.length.
    if (bandLevels == null) {

      // Initialize band levels if necessary
      bandLevels = new float[bandLayout.bandCount];
    }

    final int bandPointCount = newFilterSettings.bands.length;
    if (selectedBand >= bandPointCount) selectedBand = -1;

    // The pool needs one slot per band; on a band count change it is replaced, and per-band curves
    // come from it.
    if (pointPool == null || bandLevels.length != bandLayout.bandCount || pointPool.slots.length != bandPointCount) {

      // Initialize point pool if necessary
      pointPool = new ShapeEffect(bandPointCount, bandLayout.bandCount + 1);
    }

    if (bandData == null || bandData.bandPoints.length != bandPointCount) {

      // Initialize line sprite pool if necessary
      PolygonRegion[] curveSprites = new PolygonRegion[bandPointCount];

      // Initialize band point data if necessary
      BandPoint[] bandPoints = new BandPoint[bandPointCount];
      for (int i = 0; i < bandPointCount; i++) {
        curveSprites[i] = EmptyMesh.empty(region);
        bandPoints[i] = new BandPoint(bandLayout.bandCount, newFilterSettings.bands[i]);
      }

      bandData = new BandData(curveSprites, bandPoints);
    }

    // Listeners of an earlier band set were removed above, so each set is subscribed once.
    subscribe(newFilterSettings.enabled, recalcListener);

    // Subscribe to the parameters of all bands
    for (Band band : newFilterSettings.bands) {
      subscribe(band.getFreq(), this);
      subscribe(band.getGain(), this);
      subscribe(band.getQ(), this);
      subscribe(band.getType(), redrawListener);
      subscribe(band.getEnabled(), recalcListener);
    }

    initialized = true;

    // Positions need the graph size from showOff; with no width yet, showOff does the first
    // computation later.
    if (width > 0) {
      recalcListener.recompute();
    }

    ready = true;
  }

  private static <T> void subscribe(Property<T> data, ChangeListener<T> listener) {
    if (data == null) return;
    data.addListener(listener);
  }

  private static <T> void unsubscribe(Property<T> data, ChangeListener<T> listener) {
    if (data == null) return;
    data.removeListener(listener);
  }

  /**
   * Unsubscribes from all bound properties
   */
  @Override
  public final void dispose() {
    initialized = false;
    selectedBand = -1;

    unsubscribeBands();

    if (selectedIndexSource != null) {
      selectedIndexSource.removeListener(bandIndexListener);
    }
  }

  private void unsubscribeBands() {
    if (filterSettings != null) {
      unsubscribe(filterSettings.enabled, recalcListener);

      for (final Band band : filterSettings.bands) {
        unsubscribe(band.getFreq(), this);
        unsubscribe(band.getGain(), this);
        unsubscribe(band.getQ(), this);
        unsubscribe(band.getType(), redrawListener);
        unsubscribe(band.getEnabled(), recalcListener);
      }
    }
  }

  /**
   * Changes the currently selected band and updates the info box
   */
  private void selectBand(int index) {
    if (initialized && selectedBand != index) {
      selectedBand = index;
      updateDisplayedValue();
      updateInfoLabel();
      positionInfoLabel();
      if (selectedIndexSource != null) selectedIndexSource.setValue(selectedBand, this);
    }
  }

  /**
   * Recompute geometry of bands based on the current data values.
   */
  protected void updateBandPositions() {
    if (!initialized) return;

    final Band[] bandDatas = filterSettings.bands;
    final BandPoint[] bandPoints = bandData.bandPoints;

    // Compute gain for all points
    for (int i = 0; i < bandDatas.length; i++) {
      final Band band = bandDatas[i];
      final BandPoint point = bandPoints[i];
      // Fills point.values with this band's response at each sample and records whether it counts
      // toward the sum.
      point.enabled = band.process(bandLayout, point.values, i, useAltCurve);

      // Screen X and Y
      point.screenX = originX + width * band.readLevel(scaleConfig, i);
      point.screenY = originY + height * band.readPeak(scaleConfig, i);
    }

    // Re-compute positioning of info box
    if (selectedBand >= 0) {
      positionInfoLabel();
    }

    // Accumulate data of all points
    final float[] levels = bandLevels;
    // The summed curve adds only enabled bands; with all disabled it lies flat at a gain of zero.
    for (int i = 0; i < levels.length; i++) {
      levels[i] = 0;
      for (final BandPoint point : bandPoints) {
        if (point.enabled) levels[i] += point.values[i];
      }
    }

    // Create shared curve line
    rebuildCurveSprites();
  }

  /**
   * Re-builds all curve sprites
   */
  protected void rebuildCurveSprites() {

      // Build all lines
      synchronized (this) {
        final BandData data = bandData;
        final int numBandPoints = data.curveSprites.length;
        for (int i = 0; i < numBandPoints; i++) {
          data.curveSprites[i] = buildCurve(data.bandPoints[i].values, true, i);
        }
        curveSprite = buildCurve(bandLevels, false, 0);
      }

    updateInfoLabel();
  }

  /**
   * releaseAfter picks a pooled stroker anchored on the vertical center, used for single bands;
   * otherwise the shared summed-curve stroker, which starts at the first sample.
   */
  PolygonRegion buildCurve(float[] gains, boolean releaseAfter, int index) {
    PathStroker stroke;
    if (releaseAfter) {
      BaselineStroker pooled = (BaselineStroker) pointPool.get(index);
      stroke = pooled;
      pooled.baseline = originY + (height) * 0.5f;
      pooled.moveTo(originX, originY + (height) * 0.5f);
    } else {
      stroke = curveLine;
    }

    for (int i = 0; i < bandLevels.length; i++) {
      float height = this.height;
      // Screen Y is inverted: normalized 1 gives 0 and normalized 0 gives the full height, then it
      // is clamped to the graph. For example, height 200 and normalized 0.75 give 50.
      float level = height - height * scaleConfig.primaryConverter.toNormalized(gains[i]);
      level = level > height ? height : level < 0 ? 0 : level;
      // bandLayout.gains holds each sample's horizontal position as a 0..1 fraction of the width.
      float x = bandLayout.gains[i] * width;

      // Initial position for curve when initially building it
      if (!releaseAfter && i == 0) stroke.moveTo(originX + x, originY + level);

      // Draw a line to each point of the curve
      stroke.lineTo(originX + x, originY + level);
    }

    // A single band's curve ends back on the center line
    if (releaseAfter) stroke.lineTo(originX + width, originY + height * 0.5f);

    return stroke.toMesh(region);
  }

  private void updateDisplayedValue()  {
    Band band = getSelectedBand();
    if (band == null) return;
    final Property<Float> data = band.getQ();
    if (data == null) return;

    // Caches the selected band's Q in position units as the starting point for pinch scaling.
    displayedValue = data.getConverter2().toPosition(data.getValue());

  }

  /**
   * Recompute and display numerical data for the selected band
   */
  void updateInfoLabel() {
    if (selectedBand == -1 || infoLabel == null) return;

    // selectedBand is not checked against the current band count here.
    final Band band = filterSettings.bands[selectedBand];
    final Property freq = band.getFreq(), gain = band.getGain(), q = band.getQ();
    final BaseConverter freqConverter = freq.getConverter2();

    final String title = band.getName();
    String info1, info2, info3 = "";

    info1 = "Freq: " + freqConverter.formatWithUnit(freqConverter.toPosition((Float) freq.getValue()));

    if (gain != null) {
      final BaseConverter gainConverter = gain.getConverter2();
      info2 = "Gain: " + gainConverter.formatWithUnit(gainConverter.toPosition((float) gain.getValue()));
    } else {
      info2 = "";
    }

    if (q != null) {
      final BaseConverter qConverter = q.getConverter2();
      info3 = "Q: " + qConverter.formatWithUnit(qConverter.toPosition((float) q.getValue()));
    }

    // Order is name, gain, frequency, Q; missing gain or Q leave blank lines, so the label always
    // has four lines.
    infoLabel.setText(title + "\n" + info2 + "\n" + info1 + "\n" + info3);
  }

  /**
   * Recompute the position of the info box to ensure it's in the right place
   */
  private void positionInfoLabel() {
    if (infoLabel == null) return;

    final BandPoint point = bandData.bandPoints[selectedBand];

    // Fixed box size independent of the graph: five small units high, twelve tiny units wide.
    float height = UiAssets.sizeSmall * 5;
    float width = UiAssets.sizeTiny * 12;
    float infoX = point.screenX - width * 0.5f;
    float infoY;
    float padding = height / 4;

    // Ensure horizontal change doesn't bleed out of bounds
    if (infoX + width > x + this.width) {
      infoX = x + this.width - width;
    }

    // Put the box either above or below the point, depending on the point's vertical position.
    if (point.screenY > originY + this.height * 0.5f) {
      infoY = point.screenY - ringRadius * 3 - padding - height;
    } else {
      infoY = point.screenY + ringRadius * 3 + padding;
    }

    // Relayout only when the box actually moved or was resized.
    if (infoLabel.x != infoX || infoLabel.y != infoY || infoLabel.width != width
            || infoLabel.height != height) {
      infoLabel.onBounds(infoX, infoY, width, height);
    }
  }

  @Override
  public final void showOff() {
    background.onBounds(x, y, super.width, super.height);

    // Mirror dimensions of the background graph
    originX = background.originX;
    originY = background.originY;
    width = background.graphWidth;
    height = background.graphHeight;

    // Handle size is one fiftieth of the graph width, capped at 14 small units; the selection ring
    // is 1.5 times that.
    float bandSize = Math.min(width / 50, Layout.smallUnit * 14);
    ringRadius = bandSize * 1.5f;

    bandRing = CircleBuilder.buildCircle(bandSize, bandSize, 360, region);
    selectedRing = CircleBuilder.buildCircle(ringRadius, Layout.mediumUnit, 360, region);

    updateBandPositions();
  }

  @Override
  public void draw(GroupedSpriteBatch batch, float parentAlpha) {
    // curveSprite is first built by updateBandPositions, so nothing draws before the first layout.
    if (!ready || curveSprite == null) return;

    if (showBackground) {
      batch.setPackedColor(theme.shadowColors.bottom);
      batch.drawRegion(region, x, y, width, height);
    }

    background.draw(batch, parentAlpha);

    final BandData data = this.bandData;
    final PolygonRegion[] sprites = data.curveSprites;
    final BandPoint[] points = data.bandPoints;

    for (int i = 0; i < sprites.length; i++) {
      // bandAlphas holds packed colors, one per band index.
      batch.setPackedColor(bandAlphas[i]);
      batch.draw(sprites[i], 0, 0);
      BandPoint point = points[i];
      batch.draw(bandRing, point.screenX, point.screenY);
    }

    batch.setPackedColor(lineColor);
    batch.draw(curveSprite, 0, 0);

    if (selectedBand >= 0 && selectedBand < filterSettings.bands.length) {

      // Ring
      batch.setPackedColor(theme.focusColor);
      BandPoint point = points[selectedBand];
      batch.draw(selectedRing, point.screenX, point.screenY);

      // Info box
      if (infoLabel != null) {
        batch.setPackedColor(theme.shadowColor);
        batch.drawRegion(region, infoLabel.x, infoLabel.y, infoLabel.width,
                infoLabel.height);
        infoLabel.draw(batch, parentAlpha);
      }
    }
  }

  /**
   * Forwards touches inside this view to the pinch gesture detector
   */
  @Override
  public final boolean touchDown(int x, int y, int pointer, int button) {
    if (containsPoint(x, y)) inputRouter.touchDown(x, y, pointer, button);
    return super.touchDown(x, y, pointer, button);
  }

  @Override
  public final boolean touchDragged(int x, int y, int pointer) {
    inputRouter.touchDragged(x, y, pointer);
    return super.touchDragged(x, y, pointer);
  }

  @Override
  public final boolean touchUp(int x, int y, int pointer, int button) {
    // The router sees the end of a gesture here, so pinch state is cleared when the pointer moves.
    inputRouter.touchUp(x, y, pointer, button);
    return super.touchUp(x, y, pointer, button);
  }

  @Override
  public boolean hit(float x, float y, int pointer) {
    // Incoming coordinates are local; handle positions are absolute.
    x += this.x;
    y += this.y;

    final BandPoint[] bands = bandData.bandPoints;
    for (int i = 0; i < bands.length; i++) {
      BandPoint point = bands[i];
      // Square hit area of 1.5 ring radii on each side of the handle, larger than the drawn ring.
      final float radius = ringRadius * 1.5f;
      final float fx = point.screenX + radius, fxb = point.screenX - radius;
      final float fy = point.screenY + radius, fyb = point.screenY - radius;
      if (x <= fx && x >= fxb && y <= fy && y >= fyb) {
        // Keeps the grab offset so the handle does not jump under the finger while dragging.
        dragOffsetX = point.screenX - x;
        dragOffsetY = point.screenY - y;
        selectBand(i);
        dragging3 = true;
        return true;
      }
    }

    // Touches that miss all handles are still consumed but start no drag.
    dragging3 = false;

    return true;
  }

  /**
   * Drags the selected band point with the current pointer until {@link #endDrag(float, float)} is called
   */
  @Override
  public void moveTo(float x, float y) {
    if (dragging3 && !inputRouter.pinching) {
      x += this.x;
      y += this.y;

      final Band band = getSelectedBand();
      if (band == null) return;
      final Property<Float> freq = band.getFreq();
      final BaseConverter xConverter = scaleConfig.secondaryConverter;

      final BaseConverter converter = freq.getConverter2();

      // The horizontal fraction is mapped through the axis converter to a frequency, then
      // normalized, clamped and snapped in the parameter's own converter so it lands on a valid
      // step.
      float pos = (x - originX + dragOffsetX) / width;
      pos = Math.min(pos, 1);
      pos = Math.max(pos, 0);

      float val = xConverter.toValue(pos);
      float norm = converter.toNormalized(val);
      norm = BaseConverter.clamp01(norm);
      norm = converter.snap(norm);

      freq.setValue(converter.toRaw(norm), this);

      // Vertical axis (usually gain)
      Property<Float> gain = band.getGain();
      if (gain != null) {

        final BaseConverter yConverter = gain.getConverter2();

        final float position = (y - originY + dragOffsetY) / height;
        // The vertical fraction is flipped so the top is 1, and used directly as the gain's
        // normalized value.
        val = 1 - Math.min(Math.max(position, 0), 1);
        val = yConverter.snap(val);

        gain.setValue(yConverter.toRaw(val), this);
      }

      // Values written with owner this are skipped in dataChanged, so the graph is refreshed here.
      updateBandPositions();
    }
  }

  @Override
  public void endDrag(float x, float y) {
    dragging3 = false;
  }

  /**
   * Scales the Q of the currently selected band with a pinch gesture
   */
  @Override
  public final boolean onPinch(float dist) {
    // A ratio of exactly 1 means no change; other ratios are damped by animationSpeed around 1.
    // For example, dist 1.2 with speed 0.5 gives scale 1.1.
    if (dist == 1) return false;
    if (!initialized) return true;

    final float scale = (dist - 1) * animationSpeed + 1;
    final Band band = getSelectedBand();
    if (band == null) return true;
    Property<Float> data = band.getQ();

    // Select Q parameter
    if (data == null) return false;

    // Scale normalized value
    displayedValue = scaleConfig.bandSet.normalizedValue(scale, displayedValue);
    data.setValue(scaleConfig.bandSet.toRaw(displayedValue), this);

    updateBandPositions();
    return false;
  }

  @Override
  public final void setFocused(boolean focused) {
    enabled = focused;
  }

  /**
   * Called when a band parameter changed. The value is ignored; instead, all parameter values are read again from
   * their {@link Property}s and the graph is recomputed.
   */
  @Override
  public void dataChanged(Object data, Object owner, Object info) {
    // Changes this view made itself were already redrawn by the caller.
    if (owner == this) return; // Not for me!
    if (filterSettings == null) return; // Not configured!

    updateDisplayedValue();
    updateBandPositions();
  }

  @Override
  public boolean acceptsChildren() {
    return true;
  }

  final class BandIndexListener implements ChangeListener {
    @Override
    public final void dataChanged(Object data, Object owner, Object info) {
      Integer newIndex = (Integer) data;
      // Skips the echo of selectBand's own write so selection does not loop.
      if (owner != FilterBandView.this)
        selectBand(newIndex);
    }
  }

  final class RecalcListener implements ChangeListener {
    @Override
    public final void dataChanged(Object data, Object owner, Object info) {
      recompute();
    }

    public final void recompute() {
      if (!initialized) return;
      updateBandPositions();
    }
  }

  final class RedrawListener implements ChangeListener {
    @Override
    public final void dataChanged(Object data, Object owner, Object info) {
      updateBandPositions();
    }
  }
}
