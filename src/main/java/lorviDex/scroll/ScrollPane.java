package lorviDex.scroll;

import com.badlogic.gdx.Gdx;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Rectangle;
import lorviDex.touch.VelocityTracker;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import lorviDex.batch.SlotBatch;
import com.badlogic.gdx.math.Matrix4;

/**
 * Container with scroll viewport management and drag-based scrolling extension.
 * Handles touch input, velocity tracking, fling physics, and scroll clamping.
 * Subclasses implement orientation-specific behavior (vertical/horizontal).
 *
 * Hierarchy:
 * - VerticalScrollPane - vertical scrolling
 * - HorizontalScrollPane - horizontal scrolling
 */
public abstract class ScrollPane extends SimpleContainer implements ScrollListener {

  // ScrollBar state
  protected final Rectangle scrollbar = new Rectangle();
  /** A second bar, sized only by a pane that scrolls along both axes. */
  protected final Rectangle verticalScrollbar = new Rectangle();
  protected float scaleX;
  protected float scaleY;
  protected float overflowY;
  protected float overflowX;
  protected float scrollbarColor;

  /** Whether scrolling is disabled. */
  public boolean disabled;
  // Scroll offsets, also written by the fling thread
  protected volatile float offsetX = 0;
  protected volatile float offsetY = 0;

  // Drag and velocity state
  private float lastX;
  private float lastY;
  float flingVelX;
  float flingVelY;
  private final VelocityTracker velocityTracker = new VelocityTracker();
  private boolean scrollable = false;
  int fadeFrames = 0;

  private Thread flingThread;
  /** Whether a scroll drag or fling is in progress. */
  public boolean scrolling;

  /** Matrix for scroll offset rendering. */
  protected final Matrix4 offsetMatrix = new Matrix4();

  protected final Matrix4 tempMatrix = new Matrix4();

  private float contentRight;
  private float contentBottom;
  private boolean pendingScroll;
  private ScrollListener listener = this;
  public ScrollPane(ActivityNavigator navigator) {
    super(navigator);
    scrollbarColor = theme.highlightColor;
  }

  protected abstract float clampDeltaX(float distance);

  public abstract void scrollToIndex(int index);

  protected abstract boolean isDragStarted
      (float startX, float startY, float x, float y);

  protected abstract float clampDeltaY(float distance);

  public final void add(Component child) {
    addChild(child);
  }

  public final void addChild(Component child) {
    synchronized (children) {
      children.add(child);
    }
  }

  protected abstract boolean isPastEdge
      (float overflowX, float overflowY);

  public final void removeChild(Component child) {
    synchronized (children) {
      children.remove(child);
    }
  }

  @Override
  public final void dispose() {
    synchronized (children) {
      int count = children.size();
      for (int i = 0; i < count; i++) {
        children.get(i).dispose();
      }
    }
  }

  @Override
  public final void reset() {
    synchronized (children) {
      int count = children.size();
      for (int i = 0; i < count; i++) {
        children.get(i).reset();
      }
    }
  }

  @Override
  public void showOff() {
    int countPointer;
    float maxX = 0;
    float maxY = 0;
    int widestIndex = 0;
    int tallestIndex = 0;
    Component child;
    float childX;

    // Snap position and size to whole pixels.
    x = (float) Math.floor(x);
    // Whole-pixel bounds keep the scissor rectangle and rounded offsets aligned.
    y = (float) Math.floor(y);
    width = (float) Math.ceil(width);
    height = (float) Math.ceil(height);

    contentRight = x + width;
    contentBottom = y + height;

    // Exit early if container is empty
    countPointer = children.size();
    // With no children nothing scrolls and the extents below stay as before.
    if (countPointer == 0) {
      scrollable = false;
      return;
    }

    float childY;
    float childWidth;
    float childHeight;
    float rightEdge;
    float bottomEdge;

    // Calculate maximum content extent for scrollbar sizing
    for (int i = 0; i < countPointer; i++) {
      child = children.get(i);
      childX = child.x;
      childY = child.y;
      childWidth = child.width;
      childHeight = child.height;

      rightEdge = childX + childWidth;
      if (rightEdge > maxX) {
        maxX = rightEdge;
        widestIndex = i;
      }

      bottomEdge = childY + childHeight;
      if (bottomEdge > maxY) {
        maxY = bottomEdge;
        tallestIndex = i;
      }
    }

    // Calculate scrollbar overflow and scale for horizontal scrolling
    child = children.get(widestIndex);
    childX = child.x + child.width;
    childWidth = childX - x;
    // Negative when the content is wider than the view, e.g. width 400 and content 600 gives -200
    // and scale 0.667.
    overflowX = width - childWidth;
    scaleX = width / childWidth;

    // Calculate scrollbar overflow and scale for vertical scrolling
    child = children.get(tallestIndex);
    childHeight = child.y + child.height;
    childHeight -= y;
    // Content height is measured from the panel's top, not from zero.
    overflowY = height - childHeight;
    scaleY = height / childHeight;

    // Determine if content actually exceeds visible bounds
    scrollable = isPastEdge(overflowX, overflowY);
    if (!scrollable) {
      // Resetting offsets stops content staying shifted after it shrinks to fit.
      offsetX = 0;
      offsetY = 0;
    }
    // Re-clamps the current offset to the new overflow and refreshes the scrollbar.
    moveBy(0, 0);
  }

  public final void stopFling() {
    if (flingThread != null) {
      flingThread.interrupt();
      flingThread = null;
    }
  }

  public final void scrollTo(float childX, float childY,
      float childWidth, float childHeight) {
    float deltaY;
    float deltaX;
    fadeFrames = 30;
    // When scrolling back the target is offset so the child's far edge lands at the far side of
    // the view.
    if (offsetY > childY) {
      deltaY = offsetY - childY - height + childHeight;
      deltaY = -deltaY;
    } else {
      deltaY = offsetY - childY;
      deltaY = Math.abs(deltaY);
    }
    if (offsetX > childX) {
      deltaX = offsetX - childX - width + childWidth;
      deltaX = -deltaX;
    } else {
      deltaX = offsetX - childX;
      deltaX = Math.abs(deltaX);
    }
    moveBy(deltaX, deltaY);
  }

  @Override
  public final void draw(GroupedSpriteBatch batch, float alpha) {
    if (!scrollable) {
      synchronized (children) {
        int count = children.size();
        for (int i = 0; i < count; i++) {
          children.get(i).draw(batch, alpha);
        }
      }
      return;
    }

    // Draw all components with scroll offset; skip invisible children
    SlotBatch renderBatch = batch.obtainItem().batch;
    // Flips to a bottom-left origin for the scissor, as the GL window has y up.
    float screenHeight = Gdx.graphics.getHeight() - height - y;
    int scissorTop = Math.round(screenHeight);
    // Set the drawing area and the scroll offset transform
    offsetMatrix.setToTranslation(offsetX, offsetY, 1);
    int viewX = (int) x;
    int viewY = scissorTop;
    int viewWidth = (int) width;
    int viewHeight = (int) height;
    renderBatch.scissor.x = (viewX);
    renderBatch.scissor.y = (viewY);
    renderBatch.scissor.width = (viewWidth);
    renderBatch.scissor.height = (viewHeight);

    renderBatch.setTransform(offsetMatrix);
    renderBatch.begin();
    synchronized (children) {
      int count = children.size();
      for (int i = 0; i < count; i++) {
        Component child = children.get(i);
        float childLeft = child.x + offsetX;
        float childBottom = child.y + offsetY;
        float childRight = childLeft + child.width;
        float childTop = childBottom + child.height;

        // Only draw components visible in scroll viewport
        boolean inViewport = x < childRight && contentRight > childLeft
            && y < childTop && contentBottom > childBottom;
        if (inViewport) {
          child.draw(batch, alpha);
        }
      }
    }

    // Draw scrollbar indicator
    batch.obtainItem().batch.begin();
    // The scrollbar shows for 30 frames after the last scroll, then hides.
    if (fadeFrames > 0 && scrollable) {
      batch.setPackedColor(scrollbarColor);
      batch.drawRegion(region,
          scrollbar.x, scrollbar.y, scrollbar.width, scrollbar.height);
      batch.drawRegion(region, verticalScrollbar.x, verticalScrollbar.y,
          verticalScrollbar.width, verticalScrollbar.height);
      fadeFrames--;
    }
  }

  @Override
  public final void update() {
    int count = children.size();
    for (int i = 0; i < count; i++) {
      children.get(i).update();
    }
  }

  @Override
  public final boolean touchDown(int x, int y, int pointer, int button) {
    boolean consumed = super.pressAt(x, y, pointer, button);
    // During a scroll drag, presses are not forwarded to children through the listener.
    if (listener == null || scrolling || !dragging) {
      if (scrolling) {
        update();
      }
      return consumed;
    }

    int correctedX;
    int correctedY;
    // Converts screen coordinates to content coordinates by removing the scroll offset.
    correctedX = Math.round(x - offsetX);
    correctedY = Math.round(y - offsetY);
    listener.touchDown2(correctedX, correctedY, pointer, button);

    return true;
  }

  @Override
  public final boolean touchDragged(int x, int y, int pointer) {
    int correctedX;
    int correctedY;
    dragTo(x, y, pointer);
    if (listener != null && dragging) {
      correctedX = Math.round(x - offsetX);
      correctedY = Math.round(y - offsetY);
      listener.touchDragged2(correctedX, correctedY, pointer);
    }
    return true;
  }

  @Override
  public final boolean touchUp
      (int x, int y, int pointer, int button) {
    int correctedX;
    int correctedY;
    boolean wasDragging = dragging;
    releaseAt(x, y, pointer);
    if (listener == null) {
      return true;
    }

    // Notify when drag ends with button release
    if (!wasDragging || scrolling) {
      return true;
    }

    correctedX = Math.round(x - offsetX);
    correctedY = Math.round(y - offsetY);
    listener.touchUp2(correctedX, correctedY, pointer, button);

    return true;
  }

  @Override
  public final boolean onHover(int x, int y) {
    int correctedX;
    int correctedY;
    correctedX = Math.round(x - offsetX);
    correctedY = Math.round(y - offsetY);
    return super.onHover(correctedX, correctedY);
  }

  @Override
  public final boolean hit(float x, float y, int pointer) {
    if (disabled) {
      return false;
    }
    scrolling = false;
    // A new press halts any running fling at once.
    stopFling();
    velocityTracker.reset();
    lastX = x;
    lastY = y;
    return true;
  }

  @Override
  public final void moveTo(float x, float y) {
    float deltaY;
    float deltaX;
    if (disabled) {
      return;
    }
    velocityTracker.addSample(x, y);
    if (!scrolling) {
      // Movement below the touch slop stays a tap; lastX and lastY are reset so the first scroll
      // step starts from the slop point.
      if (isDragStarted(lastX, lastY, x, y)) {
        scrolling = true;
        lastX = x;
        lastY = y;
        update();
      }
      return;
    }

    deltaX = x - lastX;
    lastX = x;
    deltaY = y - lastY;
    lastY = y;
    moveBy(deltaX, deltaY);
  }

  @Override
  public final void endDrag(float x, float y) {
    if (disabled) {
      return;
    }
    if (!scrolling) {
      return;
    }
    velocityTracker.addSample(x, y);

    // Start at the oldest recorded sample
    long oldestTime = Long.MAX_VALUE;
    int oldestIndex = 0;
    for (int i = 0; i < velocityTracker.samples.length; i++) {
      long time = velocityTracker.samples[i].timestamp;
      if (time != 0L && time < oldestTime) {
        oldestIndex = i;
        oldestTime = time;
      }
    }
    velocityTracker.velocityX = 0;
    velocityTracker.velocityY = 0;

    // Average the per-20ms movement between consecutive samples
    VelocityTracker.TouchSample previous = null;
    int sampleCount = 0;
    for (int i = 0; i < velocityTracker.samples.length; i++) {
      int index = i + oldestIndex;
      if (index >= velocityTracker.samples.length) {
        index -= velocityTracker.samples.length;
      }
      VelocityTracker.TouchSample sample = velocityTracker.samples[index];
      if (sample.timestamp != 0L) {
        if (previous != null) {
          // Times are nanoseconds; gaps under 1 ms are dropped to avoid huge per-frame speeds.
          float elapsedMs = (sample.timestamp - previous.timestamp) / 1E06F;
          if (!(elapsedMs < 1.0F)) {
            // Scales each movement to a 20 ms step, the same interval the fling thread sleeps.
            float frames = elapsedMs / 20.0F;
            velocityTracker.velocityX += (sample.positionX - previous.positionX) / frames;
            velocityTracker.velocityY += (sample.positionY - previous.positionY) / frames;
            sampleCount++;
          }
        }
        previous = sample;
      }
    }
    if (sampleCount != 0) {
      float divisor = sampleCount;
      velocityTracker.velocityX = velocityTracker.velocityX / divisor;
      velocityTracker.velocityY /= divisor;
    }

    flingVelX = velocityTracker.velocityX;
    flingVelY = velocityTracker.velocityY;
    // The new thread starts without stopping any earlier one; the next press or clearChildren
    // stops the stored one.
    flingThread = new FlingThread();
    flingThread.start();
  }

  @Override
  public final void setFocused(boolean focused) {
    super.setFocused(focused);
    pendingScroll = focused;
  }

  @Override
  public final void touchDown2
      (int x, int y, int pointer, int button) {
    super.touchDown(x, y, pointer, button);
  }

  @Override
  public final void touchDragged2
      (int x, int y, int pointer) {
    super.touchDragged(x, y, pointer);
  }

  @Override
  public final void touchUp2
      (int x, int y, int pointer, int button) {
    super.touchUp(x, y, pointer, button);
  }

  private boolean moveBy(float deltaX, float deltaY) {
    boolean atBoundsX;
    boolean atBoundsY;
    float correctedDeltaX;
    float correctedDeltaY;
    if (children.size() == 0) {
      return false;
    }
    if (!scrollable) {
      return false;
    }

    // Clamp scrolling to content boundaries
    atBoundsX = false;
    // Offsets never go above 0 nor below overflow; a move past either edge is cut to reach it
    // exactly.
    if (deltaX > 0 && offsetX + deltaX > 0) {
      deltaX = -offsetX;
      atBoundsX = true;
    }
    if (deltaX <= 0 && offsetX + deltaX < overflowX) {
      deltaX = overflowX - offsetX;
      atBoundsX = true;
    }
    correctedDeltaX = clampDeltaX(deltaX);
    // Rounding keeps content on whole pixels.
    offsetX = Math.round(offsetX + correctedDeltaX);

    atBoundsY = false;
    if (deltaY > 0 && offsetY + deltaY > 0) {
      deltaY = -offsetY;
      atBoundsY = true;
    }
    if (deltaY <= 0 && offsetY + deltaY < overflowY) {
      deltaY = overflowY - offsetY;
      atBoundsY = true;
    }
    correctedDeltaY = clampDeltaY(deltaY);
    offsetY = Math.round(offsetY + correctedDeltaY);
    fadeFrames = 30;

    // False once movement hits an edge or stops, which ends a fling.
    return correctedDeltaX != 0 && !atBoundsX || correctedDeltaY != 0 && !atBoundsY;
  }

  public final void clearChildren() {
    stopFling();
    synchronized (children) {
      children.clear();
    }
  }

  /**
   * Scrolls to make the specified child component visible.
   * Does nothing if child is not found.
   *
   * @param child The component to scroll to
   */
  public final void scrollToChild(Component child) {
    int i;
    int countChildren;
    countChildren = children.size();
    for (i = 0; i < countChildren; i++) {
      Component component = children.get(i);
      if (component != child) {
        continue;
      }
      scrollToIndex(i);
    }
  }

  /**
   * Background thread that animates position based on velocity with friction.
   * Stops when both velocities fade out, scrolling hits an edge, or the thread is interrupted.
   */
  final class FlingThread extends Thread {
    @Override
    public final void run() {
      float velocityY;
      float velocityX;
      boolean xStopped;
      boolean yStopped;
      velocityX = flingVelX;
      velocityY = flingVelY;
      xStopped = false;
      yStopped = false;
      // Keep updating position with friction until velocity stops
      while (true) {
        if (isInterrupted()) {
          break;
        }
        // Keeps the scrollbar shown while the fling runs.
        fadeFrames = 30;
        // Each 20 ms step keeps 91% of the speed; a speed of 10 falls under 0.1 after about 50
        // steps, roughly a second.
        velocityX *= .91f;
        if (velocityX != 0) {
          if (velocityX > 0 && velocityX <= .1f) {
            velocityX = 0;
            xStopped = true;
          } else if (velocityX < 0 && velocityX >= -.1f) {
            velocityX = 0;
            xStopped = true;
          }
        } else {
          xStopped = true;
        }
        velocityY *= .91f;
        if (velocityY != 0) {
          if (velocityY > 0 && velocityY <= .1f) {
            velocityY = 0;
            yStopped = true;
          } else if (velocityY < 0 && velocityY >= -.1f) {
            velocityY = 0;
            yStopped = true;
          }
        } else {
          yStopped = true;
        }

        if (xStopped && yStopped) {
          break;
        }

        if (!moveBy(velocityX, velocityY)) {
          break;
        }

        try {
          Thread.sleep(20L);
          continue;
        } catch (InterruptedException e) {
          break;
        }
      }
      // Clears the drag flag on every exit so new presses reach children again.
      scrolling = false;
    }
  }

}
