/*
 * Receives what a swipeable list reports about its rows, each identified by adapter position: the
 * start and end of opening and closing, drag progress, taps on the front or back view, data
 * changes and dismissals.
 */
package app.ringtone.swipe;

/**
 * Callbacks of SwipeListView, by row position.
 */
public interface SwipeListViewListener {

    void onOpened(int position, boolean toRight);

    void onClosed(int position, boolean fromRight);

    void onListChanged();

    void onMove(int position, float x);

    void onStartOpen(int position, int action, boolean right);

    void onStartClose(int position, boolean right);

    void onClickFrontView(int position);

    void onClickBackView(int position);

    void onDismiss(int[] reverseSortedPositions);
}
