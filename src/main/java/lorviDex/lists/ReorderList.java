/*
 * Lays its children out in a horizontal row and lets the user drag one sideways to a new slot. hit
 * picks the child under the pointer and records its place. moveTo starts the drag once the pointer
 * passes the touch slop, then moves the child with the pointer and computes the drop slot and
 * indicator. endDrag moves the child within children, reports the old and new index to the
 * scroll-position callback and lays out again. draw paints the picked child again on top, and the
 * indicator while dragging.
 */
package lorviDex.lists;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.view2.Bounds;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

// Children in a row that can be reordered by dragging them horizontally.
//
public final class ReorderList extends SimpleContainer implements IndexChangeListener {

	/**
	 * Receives the picked child's index when onIndexChanged fires.
	 */
	public IndexChangeListener listener;
	/**
	 * Receives the old and new index after each completed move; it may be null.
	 */
	private final ScrollPositionListener callback;
	
	public ReorderList(ActivityNavigator origin, ScrollPositionListener callback) {
		super(origin);
		
		this.callback = callback;
	}
	
	private Component dragged = null;
	/**
	 * -1 means no child has been picked, or no drop slot has been computed.
	 */
	private int dragIndex = -1, dropIndex = -1;
	
	/**
	 * startX and startWidth keep the picked child's original slot, offset keeps the grab point
	 * relative to its left edge, and startPos is the press x.
	 */
	private float startX, startWidth, offset, startPos;
	private boolean dragging = false;
	
	private final TapHandler touch = new TapHandler(this, null, this);

	@Override
	public final void showOff() {
		LinearLayout grid = new SpreadLayout(0, Layout.spacing);
		grid.crossAlign = 1; 
		
		for (Component child : children) 
			grid.addChild( new PaddingLayout(child)
				.setPadding(0).setHorizontalPadding(Layout.spacing * 0.5f).asLayout());
		
		grid.asLayout()
			.onBounds(x, y, width, height);
		
		// The indicator spans the full row height and is one padding wide; its x is set during
		// dragging.
		dropIndicator.y = y;
		dropIndicator.height = height;
		dropIndicator.width = Layout.padding;
	}  
	
	@Override
	public final boolean touchDown(int tx, int ty, int pKey, int pButton) {
		return pressAt(tx, ty, pKey, pButton);
	}

	@Override
	public final boolean touchDragged(int tx, int ty, int pKey) {
		return dragTo(tx, ty, pKey);
	}
	
	@Override
	public final boolean touchUp(int tx, int ty, int pKey, int pButton) {
		return releaseAt(tx, ty, pKey);
	}
	
	@Override
	public final boolean hit(float tx, float ty, int pKey) {
		// A press during a drag is refused, so the dragged child cannot change.
		if (dragging) return false;
		
		touch.startPress(pKey);
		
		// Converts the pointer into the same coordinates as the child bounds.
		tx += x;
		ty += y;
		
		int index = -1;
		// The loop does not break, so if children overlap, the last one matching wins.
		for (int i = 0; i < children.size(); i++) {
			Component child = children.get(i);
			
			if (child.x <= tx && child.y <= ty && child.width + child.x >= tx &&
				child.height + child.y >= ty) {
				
				dragged = child;
				startX = dragged.x;
				startWidth = dragged.width;
				
				index = i;
			}
		}
		
		// A pointer over no child leaves nothing to drag.
		if (index == -1) return false;
		dragIndex = index;
		
		startPos = tx;
		return true;
	}
	
	@Override
	public final void moveTo(float tx, float ty) {    
		touch.drag(tx, ty);
		if (!containsRelative(tx, ty)) return;
		tx += x;
		
		// Start dragging
		if (!dragging && Math.abs(startPos - tx) > Layout.touchSlop) {
			// The first move past the slop only switches to dragging and stores the grab offset;
			// the child moves from the next event on.
			dragging = true;
			
			Component child = children.get(dragIndex);
			
			offset = child.x - tx;
			touch.reset();
			return;
		}
		
		if (!dragging || dragIndex < 0) return;
		
		touch.reset();
		
		Component child = children.get(dragIndex);
		// The child follows the pointer, with its x clamped at 0; for example, offset -10 and
		// pointer 50 put its left edge at 40.
		child.onBounds(Math.max(offset + tx, 0), 
			child.y, child.width, child.height);
		
		// Drop before the first child whose middle lies right of the pointer
		dropIndex = -1;
		for (int i = 0; i < children.size(); i++) {
			
			float preX, width;
			
			// The picked child's original slot stands in for its current position, which follows
			// the pointer.
			if (i == dragIndex) {
				preX = startX; width = startWidth;
			
			} else {
			 	Component pre = children.get(i);
			 	preX = pre.x;
			 	width = pre.width;
			}
			
			boolean found = false;
			if (tx < preX + width * 0.5f) {
				dropIndex = i;
				dropIndicator.x = preX - Layout.spacing;
				found = true;
			}
			
			if (found) break;
		}
		
		// The pointer lies right of every middle, so the drop goes after the last child.
		if (dropIndex == -1) {
			dropIndex = children.size();
			
			Component pre = children.get(dropIndex - 1);
			dropIndicator.x = pre.x + pre.width;
		}
	}
	
	@Override
	public final void endDrag(float tx, float ty) {
		dragged = null;
		touch.release();

		// No drop slot means no real drag happened, so the layout is restored only if dragging had
		// started.
		if (dragIndex == -1 || dropIndex == -1) {
			if (dragging) showOff();
			dragging = false;
			return;
		}
		
		// Removing the child first shifts later slots left by one; for example, moving index 0 to
		// slot 2 of three children inserts it at 1, which is again just before the third child.
		if (dropIndex > dragIndex) 
			dropIndex -= 1;
		
		Component target = children.get(dragIndex);
		
		children.remove(dragIndex);
		children.add(dropIndex, target);
		
		ScrollPositionListener c = callback;
		// The callback gets the original index and the adjusted target index.
		if (c != null) c.onScroll(dragIndex, dropIndex);
		
		showOff();
		
		dragging = false;
		// Clearing dropIndex sends a later release without movement down the early-exit path.
		dropIndex = -1;
		
		dropIndicator.x = 0;
	}
	
	private final Bounds dropIndicator = new Bounds();
	
	@Override
	public final void draw(GroupedSpriteBatch batch, float delta) {
		super.draw(batch, delta);
		
		// The picked child is drawn again after all children, so it appears above them.
		Component child = dragged;
		if (child != null) child.draw(batch, delta);
		
		batch.setPackedColor(theme.highlightColor);
		if (dragging) 
			batch.drawRegion(region, dropIndicator.x, dropIndicator.y, dropIndicator.width, dropIndicator.height);
	}
	
	@Override
	public final void onIndexChanged(int v) {
		// Ends drag state and forwards the picked child's index rather than v.
		dragging = false;
		listener.onIndexChanged( dragIndex);
	}
}
