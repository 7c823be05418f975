/*
 * Lays out pages from a PagerAdapter side by side, each using the current page's width share of
 * the client width, and offsets the scroll by pageOffset so the current page sits centred with its
 * neighbours visible. populate keeps a window of instantiated pages around curItem,
 * updateChildPositions copies each page's index and width into its LayoutParams, and onMeasure and
 * onLayout size and place children from those params. Touches drag the scroll; on release
 * setCurrentItemInternal snaps to a page through the Scroller, and every scroll change reports
 * progress to the listener and hands each page's distance from centre to the transformer.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import unnamed.EaseOutQuintInterpolator;
import unnamed.ItemInfo;
import unnamed.ItemInfoComparator;
import unnamed.LayoutParamsComparator;
import unnamed.PageChangeListener;
import unnamed.PagerAccessibilityDelegate;
import unnamed.PagerDataSetObserver;
import unnamed.PagerRecenterTask;
import unnamed.PagerScaleTransformer;
import unnamed.PagerScrollAction;
import unnamed.PagerScrollTask;
import unnamed.PagerTransformer;
import unnamed.SavedStateCreator;

/**
 * A pager whose pages may be narrower than the pager (PagerAdapter.getPageWidth): the current page
 * sits in the middle with its neighbours showing at the sides. Pages are swiped and snap to the
 * centre; the transformer is told each page's distance from the centre in page widths.
 */
public class CenterViewPager extends ViewGroup {

	/**
	 * Values passed to onPageScrollStateChanged; scrollState holds one of them.
	 */
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	/**
	 * Longest settle animation in ms; the two fling thresholds below are in dp and are scaled by
	 * density in init.
	 */
	private static final int MAX_SETTLE_DURATION = 600;
	private static final int MIN_FLING_VELOCITY = 400;
	private static final int MIN_DISTANCE_FOR_FLING = 25;

	/**
	 * One ItemInfo per instantiated page, re-sorted with itemComparator after each change;
	 * populate, dataSetChanged and setAdapter add or remove entries.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private final ItemInfoComparator itemComparator = new ItemInfoComparator();
	private final LayoutParamsComparator drawingComparator = new LayoutParamsComparator();
	private final ArrayList<View> drawingOrder = new ArrayList<View>();
	private PagerAdapter adapter;
	private int curItem;
	/**
	 * Pages kept on each side of curItem; setOffscreenPageLimit keeps it at least 1.
	 */
	private int offscreenPageLimit = 1;
	private Scroller scroller;
	private PagerTransformer pageTransformer;
	private boolean reverseDrawingOrder;
	private PageChangeListener pageChangeListener;
	private int scrollState = SCROLL_STATE_IDLE;
	/**
	 * Pixels between the left padding edge and a centred page's left edge; set in onLayout and
	 * subtracted from every target scroll.
	 */
	private float pageOffset;
	private DataSetObserver observer;
	/**
	 * True until a layout with non-zero width has scrolled to curItem; setAdapter sets it again,
	 * and while it is true setCurrentItem jumps instead of animating.
	 */
	private boolean firstLayout = true;

	private boolean isBeingDragged;
	private float initialMotionX;
	private float lastMotionX;
	private float lastMotionY;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int minimumVelocity;
	private int maximumVelocity;
	private int flingDistance;

	public CenterViewPager(Context context) {
		super(context);
		init();
	}

	public CenterViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// computeScroll is driven by drawing, so drawing stays enabled; custom child order lets
		// getChildDrawingOrder take effect.
		setWillNotDraw(false);
		setFocusable(true);
		setChildrenDrawingOrderEnabled(true);
		scroller = new Scroller(getContext(), new EaseOutQuintInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		float density = getContext().getResources().getDisplayMetrics().density;
		touchSlop = configuration.getScaledTouchSlop();
		// At density 2 a fling needs more than 800 px/s and a finger travel of more than 50 px.
		minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
		pageTransformer = new PagerScaleTransformer(this);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	// ---- accessors used by the pager's helper classes ----

	public static float pageOffsetOf(CenterViewPager pager) {
		return pager.pageOffset;
	}

	public static PagerAdapter adapterOf(CenterViewPager pager) {
		return pager.adapter;
	}

	public static int currentItemOf(CenterViewPager pager) {
		return pager.curItem;
	}

	public static void setCurrentItemOf(CenterViewPager pager, int item) {
		pager.setCurrentItem(item);
	}

	public static void setScrollStateOf(CenterViewPager pager, int state) {
		pager.setScrollState(state);
	}

	// ---- public API ----

	public void setAdapter(PagerAdapter newAdapter) {
		// The old adapter's pages are destroyed inside a startUpdate/finishUpdate pair, its
		// observer removed and the scroll reset before the new adapter is attached.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			adapter.startUpdate(this);
			for (ItemInfo ii : items) {
				adapter.destroyItem(this, ii.position, ii.item);
			}
			adapter.finishUpdate(this);
			items.clear();
			removeAllViews();
			curItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (adapter != null) {
			if (observer == null) {
				observer = new PagerDataSetObserver(this, null);
			}
			adapter.registerDataSetObserver(observer);
			// Makes the next sized layout scroll straight to curItem.
			firstLayout = true;
			populate();
			requestLayout();
		}
	}

	public void setOffscreenPageLimit(int limit) {
		offscreenPageLimit = Math.max(1, limit);
		populate();
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setPageTransformer(boolean reverseDrawingOrder, PagerTransformer transformer) {
		this.reverseDrawingOrder = reverseDrawingOrder;
		pageTransformer = transformer;
		transformPages();
	}

	public void setCurrentItem(int item) {
		setCurrentItemInternal(item, !firstLayout, 0);
	}

	/** Makes item the current page and scrolls it to the middle at once. */
	public void setCurrentItemInCenter(int item) {
		setCurrentItemInternal(item, false, 0);
		if (getWidth() > 0) {
			// Runs later on the UI thread and only when the pager already has a width; for item 0
			// the target passed is 0.
			post(new PagerScrollTask(this, item == 0 ? 0 : scrollXFor(item)));
		}
	}

	/** Lays the pages out again and centres the current one. */
	public void refresh() {
		populate();
		requestLayout();
		post(new PagerRecenterTask(this));
	}

	/** Centres the current page and re-applies the transformer. */
	public void refreshPages() {
		if (getWidth() > 0) {
			// Runs the scroll action at once rather than posting it.
			new PagerScrollAction(this, curItem == 0 ? 0 : scrollXFor(curItem)).run();
		}
		transformPages();
	}

	/** The adapter's data changed: drops pages it no longer has and fills the window again. */
	public void dataSetChanged() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		boolean changed = false;
		adapter.startUpdate(this);
		// getItemPosition decides each page's fate: POSITION_UNCHANGED keeps it, POSITION_NONE
		// destroys it, any other value moves it to that index.
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			int newPos = adapter.getItemPosition(ii.item);
			if (newPos == PagerAdapter.POSITION_UNCHANGED) {
				continue;
			}
			changed = true;
			if (newPos == PagerAdapter.POSITION_NONE) {
				it.remove();
				adapter.destroyItem(this, ii.position, ii.item);
			} else {
				ii.position = newPos;
			}
		}
		adapter.finishUpdate(this);
		// Moved pages can break the order, so the list is re-sorted before populate looks entries
		// up.
		Collections.sort(items, itemComparator);
		// Clamps curItem to the new count; an empty adapter leaves it at 0.
		if (curItem >= count) {
			curItem = Math.max(0, count - 1);
		}
		populate();
		if (changed) {
			requestLayout();
		}
	}

	// ---- paging ----

	private int pageWidth() {
		int clientWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// Every page is placed using the current page's width factor, or 1 with no pages; a 1080
		// px client and factor 0.8 give 864.
		float factor = adapter != null && adapter.getCount() > 0 ? adapter.getPageWidth(curItem) : 1f;
		return (int) (clientWidth * factor);
	}

	private int scrollXFor(int item) {
		// Scroll that centres item: with width 864 and pageOffset 108, item 3 gives 3*864-108 =
		// 2484, so its left edge at 2592 shows 108 px in, the centred spot.
		return item * pageWidth() - (int) pageOffset;
	}

	private void setCurrentItemInternal(int item, boolean smoothScroll, int velocity) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		// Out-of-range items are clamped, e.g. 7 with five pages becomes 4.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		boolean changed = item != curItem;
		curItem = item;
		populate();
		if (changed && pageChangeListener != null) {
			pageChangeListener.onPageSelected(item);
		}
		// With no width yet no scroll target can be computed, so only curItem and the page window
		// change.
		if (getWidth() <= 0) {
			return;
		}
		if (smoothScroll) {
			smoothScrollTo(scrollXFor(item), velocity);
		} else {
			scroller.abortAnimation();
			scrollTo(scrollXFor(item), 0);
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	private void smoothScrollTo(int x, int velocity) {
		int sx = getScrollX();
		int dx = x - sx;
		// Already at the target: no animation, the pager goes idle and a recenter task is posted.
		if (dx == 0) {
			setScrollState(SCROLL_STATE_IDLE);
			post(new PagerRecenterTask(this));
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		int width = Math.max(1, pageWidth());
		// 300 ms per page width travelled plus 100 ms, so one page (dx 864, width 864) takes 400
		// ms. A fling caps it at four times the time dx takes at that velocity: 864 px at 3000
		// px/s gives 4*288 = 1152, so 400 stays. The result is held within 50..600 ms, so three
		// pages (1000 ms) settle in 600.
		int duration = (int) (Math.abs(dx) * 1f / width * 300 + 100);
		if (velocity != 0) {
			duration = Math.min(duration, 4 * Math.round(1000 * Math.abs((float) dx / Math.abs(velocity))));
		}
		scroller.startScroll(sx, 0, dx, 0, Math.min(Math.max(duration, 50), MAX_SETTLE_DURATION));
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public void computeScroll() {
		// Each redraw moves the scroll one step and asks for another frame until the scroller
		// finishes.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			ViewCompat.postInvalidateOnAnimation(this);
		} else if (scrollState == SCROLL_STATE_SETTLING) {
			// Once the animation has ended while settling, the finish is handed to a posted
			// PagerRecenterTask.
			post(new PagerRecenterTask(this));
		}
	}

	private void setScrollState(int state) {
		if (scrollState == state) {
			return;
		}
		scrollState = state;
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * Keeps the pages near the current one: the offscreen limit on each side, and enough more to
	 * fill the width beside a narrow page.
	 */
	private void populate() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		adapter.startUpdate(this);
		int start = count;
		int end = -1;
		if (count > 0) {
			float curWidth = adapter.getPageWidth(curItem);
			// Besides offscreenPageLimit pages per side, each side takes pages until their widths
			// add up to 2 minus the current width. With curItem 5 of 10, width 0.8 each and limit
			// 1, needed is 1.2: going left, page 4 adds 0.8 and page 3 brings 1.6, so the window
			// starts at 3; the right side likewise ends at 7.
			float needed = curWidth <= 0 ? 0 : 2f - curWidth;
			start = Math.max(0, curItem - offscreenPageLimit);
			float extra = 0;
			for (int p = curItem - 1; p >= 0; p--) {
				if (p < start && extra >= needed) {
					break;
				}
				start = Math.min(start, p);
				extra += adapter.getPageWidth(p);
			}
			end = Math.min(count - 1, curItem + offscreenPageLimit);
			extra = 0;
			for (int p = curItem + 1; p < count; p++) {
				if (p > end && extra >= needed) {
					break;
				}
				end = Math.max(end, p);
				extra += adapter.getPageWidth(p);
			}
		}
		// Pages outside start..end are destroyed; with count 0, start exceeds end and every page
		// goes.
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			if (ii.position < start || ii.position > end) {
				it.remove();
				adapter.destroyItem(this, ii.position, ii.item);
			}
		}
		for (int p = start; p <= end; p++) {
			if (infoForPosition(p) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = p;
				ii.item = adapter.instantiateItem(this, p);
				ii.weight = adapter.getPageWidth(p);
				ii.offset = p * ii.weight;
				items.add(ii);
			}
		}
		Collections.sort(items, itemComparator);
		ItemInfo current = infoForPosition(curItem);
		// The adapter is told the current page's object, or null when it is not instantiated.
		adapter.setPrimaryItem(this, curItem, current != null ? current.item : null);
		adapter.finishUpdate(this);
		updateChildPositions();
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items) {
			if (adapter.isViewFromObject(child, ii.item)) {
				return ii;
			}
		}
		return null;
	}

	/**
	 * Page index and width factor go from each page's ItemInfo into its LayoutParams, which
	 * onMeasure and onLayout read; decor children and unmatched views keep theirs.
	 */
	private void updateChildPositions() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			ItemInfo ii = lp.isDecor || adapter == null ? null : infoForChild(child);
			if (ii != null) {
				lp.position = ii.position;
				lp.widthFactor = ii.weight;
			}
		}
	}

	private void transformPages() {
		if (pageTransformer == null || adapter == null) {
			return;
		}
		int width = pageWidth();
		if (width <= 0) {
			return;
		}
		int scrollX = getScrollX();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (lp.isDecor) {
				continue;
			}
			// Distance from centre in page widths: the centred page at left 2592, with scroll 2484
			// and offset 108, gives 0; its right neighbour at 3456 gives 1.
			float position = (child.getLeft() - getPaddingLeft() - scrollX - pageOffset) / (float) width;
			pageTransformer.transformPage(child, position);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int width = pageWidth();
		if (width > 0 && pageChangeListener != null) {
			// Scroll as a fractional page index: l = 2916 with offset 108 and width 864 gives 3.5,
			// reported as page 3, fraction 0.5, 432 px.
			float pos = (l + pageOffset) / width;
			int page = (int) Math.floor(pos);
			pageChangeListener.onPageScrolled(page, pos - page, (int) ((pos - page) * width));
		}
		transformPages();
	}

	// ---- layout ----

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Foreign params are replaced so the LayoutParams casts in measure and layout hold.
		if (!checkLayoutParams(params)) {
			params = generateLayoutParams(params);
		}
		super.addView(child, index, params);
		if (adapter != null) {
			updateChildPositions();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int clientHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		updateChildPositions();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Pages get their width share of the client width, e.g. 1080 * 0.8 = 864, decor
			// children the whole width; every child is measured at exactly the full client height.
			int width = lp.isDecor ? clientWidth : (int) (clientWidth * lp.widthFactor);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(clientHeight, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = pageWidth();
		// Centring gap: (1080 - 864) / 2 = 108 with no padding.
		pageOffset = (r - l - getPaddingLeft() - getPaddingRight() - width) / 2f;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Page n starts n page widths from the left padding; decor children sit at the padding
			// edge.
			int left = getPaddingLeft() + (lp.isDecor ? 0 : lp.position * width);
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
		}
		// Jumps to curItem only on the first sized layout or a size change, and not while a scroll
		// animation runs.
		if ((firstLayout || changed) && scroller.isFinished() && width > 0) {
			firstLayout = false;
			scrollTo(scrollXFor(curItem), 0);
		}
		transformPages();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// The children are sorted afresh on every call and the i-th drawn is taken from that
		// order, counted from the end when reverseDrawingOrder is set.
		drawingOrder.clear();
		for (int c = 0; c < childCount; c++) {
			drawingOrder.add(getChildAt(c));
		}
		Collections.sort(drawingOrder, drawingComparator);
		int index = reverseDrawingOrder ? childCount - 1 - i : i;
		return indexOfChild(drawingOrder.get(index));
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	// ---- touch ----

	private boolean canScroll() {
		// No adapter or a single page turns off dragging and touch handling.
		return adapter != null && adapter.getCount() > 1;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canScroll()) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialMotionX = lastMotionX = ev.getX();
				lastMotionY = ev.getY();
				// A touch during settling stops the animation and catches the page as a drag.
				if (scrollState == SCROLL_STATE_SETTLING) {
					scroller.abortAnimation();
					isBeingDragged = true;
					setScrollState(SCROLL_STATE_DRAGGING);
				} else {
					isBeingDragged = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - initialMotionX);
				float dy = Math.abs(ev.getY() - lastMotionY);
				// A drag starts once horizontal travel passes the touch slop and exceeds vertical
				// travel.
				if (dx > touchSlop && dx > dy) {
					startDrag(ev.getX());
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isBeingDragged = false;
				break;
			default:
				break;
		}
		trackVelocity(ev);
		// Intercepts only once dragging, so taps still reach the pages.
		return isBeingDragged;
	}

	private void startDrag(float x) {
		isBeingDragged = true;
		lastMotionX = x;
		if (getParent() != null) {
			// Keeps ancestors from taking the gesture once the drag has started.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(SCROLL_STATE_DRAGGING);
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll()) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.abortAnimation();
				initialMotionX = lastMotionX = ev.getX();
				lastMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isBeingDragged && Math.abs(ev.getX() - initialMotionX) > touchSlop) {
					startDrag(ev.getX());
				}
				if (isBeingDragged) {
					float delta = lastMotionX - ev.getX();
					lastMotionX = ev.getX();
					// The drag is bounded from centring page 0 (scroll -pageOffset) to centring
					// the last page.
					int min = -(int) pageOffset;
					int max = scrollXFor(adapter.getCount() - 1);
					int x = (int) Math.max(min, Math.min(max, getScrollX() + delta));
					scrollTo(x, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isBeingDragged) {
					velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
					int velocity = (int) velocityTracker.getXVelocity();
					int width = Math.max(1, pageWidth());
					float pos = (getScrollX() + pageOffset) / width;
					int page = (int) Math.floor(pos);
					int target;
					// A fling past both thresholds goes one page its way: at pos 3.5, positive
					// (rightward) velocity picks 3 and negative picks 4. Otherwise the nearest
					// page wins, and Math.round(3.5) = 4.
					if (Math.abs(velocity) > minimumVelocity && Math.abs(ev.getX() - initialMotionX) > flingDistance) {
						target = velocity > 0 ? page : page + 1;
					} else {
						target = Math.round(pos);
					}
					endDrag();
					setCurrentItemInternal(target, true, velocity);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (isBeingDragged) {
					endDrag();
					// A cancelled drag settles back on the current page.
					setCurrentItemInternal(curItem, true, 0);
				}
				break;
			default:
				break;
		}
		// Consumes every event while paging is possible, so the rest of the gesture keeps
		// arriving.
		return true;
	}

	private void endDrag() {
		isBeingDragged = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	// ---- state ----

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = curItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Adapter state is restored only when an adapter is already attached; the page then jumps
		// without animation.
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItemInternal(ss.position, false, 0);
		}
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = adapter == null ? null : infoForChild(child);
			// Focus goes only to the current page's view.
			if (ii != null && ii.position == curItem && child.requestFocus(direction, previouslyFocusedRect)) {
				return true;
			}
		}
		return false;
	}

	/** Per-child layout data: the page index and its width as a share of the pager. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public boolean isDecor;
		public int position;
		public float widthFactor = 1f;

		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}

	/** The current page and the adapter's own state, kept across recreation. */
	public static class SavedState extends BaseSavedState {
		int position;
		Parcelable adapterState;
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// A null loader falls back to this class's loader for the adapter state.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Write order must match the Parcel constructor: position, then adapter state.
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
	}
}
