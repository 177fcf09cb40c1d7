/*
 * A tap is only reported to the listener, while a long press or a sideways drag opens the row
 * itself. Every front's resting translation comes from the open map through target, so opening or
 * closing updates the map first and then animates to the new target. Rows are recycled, so
 * bindRows reapplies that state after each layout and scroll, and any adapter change clears it.
 */
package speedy.sounds.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.ringtone.swipe.SwipeListViewListener;

import speedy.sounds.R;

/**
 * ListView whose rows have a front view (R.id.front) over a back view (R.id.back). A row opens by
 * sliding its front aside, by a tap, a drag or a long press, and open rows are kept by position.
 */
public class SwipeListView extends ListView {

	/**
	 * allowed() passes drags in both directions, right only or left only; NONE or any other value
	 * yields 0, which never passes the slop test, so no drag starts.
	 */
	public static final int SWIPE_MODE_NONE = 0;
	public static final int SWIPE_MODE_BOTH = 1;
	public static final int SWIPE_MODE_RIGHT = 2;
	public static final int SWIPE_MODE_LEFT = 3;

	public static final int SWIPE_ACTION_REVEAL = 0;
	public static final int SWIPE_ACTION_DISMISS = 1;

	private SwipeListViewListener listener;
	private int swipeMode = SWIPE_MODE_BOTH;
	private int swipeActionLeft = SWIPE_ACTION_REVEAL;
	private int swipeActionRight = SWIPE_ACTION_REVEAL;
	/**
	 * Pixels of the front left on screen once a row is open: offsetRight for a right-open row,
	 * offsetLeft for a left-open one (see target).
	 */
	private float offsetLeft;
	private float offsetRight;
	private long animationTime;
	private boolean openOnLongPress;

	/**
	 * Open rows by position; the value tells whether the front slid to the right.
	 */
	private final SparseBooleanArray opened = new SparseBooleanArray();

	private final int touchSlop;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private View swipingFront;

	/**
	 * Only reports the tap, leaving opening or closing to the listener; a tap on an open row's
	 * front counts as a back-view click.
	 */
	private final OnClickListener frontClick = new OnClickListener() {
		public void onClick(View v) {
			int position = getPositionForView(v);
			if (isOpen(position)) {
				listener.onClickBackView(position);
			} else {
				listener.onClickFrontView(position);
			}
		}
	};

	private final OnClickListener backClick = new OnClickListener() {
		public void onClick(View v) {
			listener.onClickBackView(getPositionForView(v));
		}
	};

	private final OnLongClickListener frontLongClick = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			int position = getPositionForView(v);
			// Returning false leaves the long press to normal handling when the option is off or
			// the row is already open.
			if (!openOnLongPress || isOpen(position)) {
				return false;
			}
			openAnimate(position);
			return true;
		}
	};

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Positions may now mean other items, so all open state is dropped and visible fronts
			// snap to 0; clearing the tag makes bindRows rebind them on the next layout.
			opened.clear();
			for (int i = 0; i < getChildCount(); i++) {
				View front = getChildAt(i).findViewById(R.id.front);
				front.animate().cancel();
				front.setTranslationX(0);
				front.setTag(null);
			}
			if (listener != null) {
				listener.onListChanged();
			}
		}
	};

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListViewListener(SwipeListViewListener listener) {
		this.listener = listener;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	public void setSwipeActionLeft(int swipeActionLeft) {
		this.swipeActionLeft = swipeActionLeft;
	}

	public void setSwipeActionRight(int swipeActionRight) {
		this.swipeActionRight = swipeActionRight;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setOffsetRight(float offsetRight) {
		this.offsetRight = offsetRight;
	}

	public void setAnimationTime(long animationTime) {
		this.animationTime = animationTime;
	}

	public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
		this.openOnLongPress = openOnLongPress;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		adapter.registerDataSetObserver(dataObserver);
	}

	public void openAnimate(int position) {
		open(position, true);
	}

	public void closeAnimate(final int position) {
		if (!isOpen(position)) {
			return;
		}
		// Read before the delete below, since once the entry is gone target() returns 0 and slide
		// animates the front closed.
		final boolean fromRight = opened.get(position);
		listener.onStartClose(position, fromRight);
		opened.delete(position);
		slide(position, new Runnable() {
			public void run() {
				listener.onClosed(position, fromRight);
			}
		});
	}

	private void open(final int position, final boolean toRight) {
		if (isOpen(position)) {
			return;
		}
		listener.onStartOpen(position, SWIPE_ACTION_REVEAL, toRight);
		// Recorded before slide, which reads the map through target() to find where to stop.
		opened.put(position, toRight);
		slide(position, new Runnable() {
			public void run() {
				listener.onOpened(position, toRight);
			}
		});
	}

	private boolean isOpen(int position) {
		// indexOfKey rather than get, because get returns false both for a missing key and for a
		// left-open row.
		return opened.indexOfKey(position) >= 0;
	}

	private View frontAt(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(R.id.front);
	}

	/**
	 * Where a position's front rests: 0 when closed, else aside so that the offset still shows.
	 */
	private float target(int position, View front) {
		if (!isOpen(position)) {
			return 0;
		}
		// With a 400 px front and offsetRight 80, a right-open row rests at 320; with offsetLeft
		// 80, a left-open one rests at -320.
		return opened.get(position) ? front.getWidth() - offsetRight : offsetLeft - front.getWidth();
	}

	/**
	 * Slides a position's front to where it rests, then runs end (at once when it isn't shown).
	 */
	private void slide(int position, Runnable end) {
		View front = frontAt(position);
		if (front == null) {
			end.run();
		} else {
			front.animate().translationX(target(position, front)).setDuration(animationTime).withEndAction(end);
		}
	}

	/**
	 * Shows each row's own position's state, since rows are reused as the list scrolls.
	 */
	private void bindRows() {
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			View front = row.findViewById(R.id.front);
			Integer position = getFirstVisiblePosition() + i;
			// The tag records which position a front was last bound to; fronts already bound are
			// skipped, so an animation in progress isn't cut short.
			if (front != null && !position.equals(front.getTag())) {
				front.animate().cancel();
				front.setTranslationX(target(position, front));
				front.setTag(position);
				front.setOnClickListener(frontClick);
				front.setOnLongClickListener(frontLongClick);
				row.findViewById(R.id.back).setOnClickListener(backClick);
			}
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		bindRows();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		bindRows();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	/**
	 * Follows a sideways drag of one row; returns true while it has the gesture.
	 */
	private boolean swipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			swipingFront = null;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = allowed(ev.getX() - downX);
			if (swipingFront == null) {
				// A drag starts only over a row, past the touch slop, and more sideways than
				// vertical: a move of 30 px right and 40 px down stays a scroll.
				if (downPosition == INVALID_POSITION || Math.abs(dx) <= touchSlop
						|| Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
					return false;
				}
				swipingFront = frontAt(downPosition);
				if (swipingFront == null) {
					return false;
				}
				swipingFront.animate().cancel();
				// A copy of the event as ACTION_CANCEL, sent to the list's own handling, ends its
				// pending press or scroll for this gesture.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// The front follows from its resting place: a right-open row at 320 dragged 100 px
			// left sits at 220.
			float x = target(downPosition, swipingFront) + dx;
			swipingFront.setTranslationX(x);
			listener.onMove(downPosition, x);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (swipingFront == null) {
				return false;
			}
			// Only a lift can open or dismiss; a cancel passes false, and the front slides back.
			release(downPosition, swipingFront, allowed(ev.getX() - downX),
					ev.getActionMasked() == MotionEvent.ACTION_UP);
			swipingFront = null;
			return true;
		}
		return swipingFront != null;
	}

	/**
	 * The part of a drag that the swipe mode lets the front follow.
	 */
	private float allowed(float dx) {
		switch (swipeMode) {
		case SWIPE_MODE_BOTH:
			return dx;
		case SWIPE_MODE_RIGHT:
			return Math.max(dx, 0);
		case SWIPE_MODE_LEFT:
			return Math.min(dx, 0);
		default:
			return 0;
		}
	}

	private void release(final int position, final View front, float dx, boolean up) {
		boolean right = dx > 0;
		// A move must pass half the front's width: on a 400 px front, 250 px acts and 150 px
		// slides back to rest.
		if (!up || Math.abs(dx) <= front.getWidth() / 2f) {
			slide(position, null);
		} else if ((right ? swipeActionRight : swipeActionLeft) == SWIPE_ACTION_REVEAL) {
			// An open row is not reopened or turned over: it slides back to its current rest and
			// open() returns at once.
			if (isOpen(position)) {
				slide(position, null);
			}
			open(position, right);
		} else {
			// Dismiss slides the front a full width out, reports the position, then sets it back
			// at its rest; removing the item is up to the listener.
			front.animate().translationX(right ? front.getWidth() : -front.getWidth()).setDuration(animationTime)
					.withEndAction(new Runnable() {
						public void run() {
							listener.onDismiss(new int[] { position });
							front.setTranslationX(target(position, front));
						}
					});
		}
	}
}
