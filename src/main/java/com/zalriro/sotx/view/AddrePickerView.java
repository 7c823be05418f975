/*
 * Adds a timer-driven settling loop and a selection callback to PickerView. startSettling cancels
 * any running task and schedules a new PickerScrollTask on a daemon Timer every 10 ms, sharing the
 * view's PickerHandler with it. The static accessors expose moveLen, the task and the selection
 * step to classes that receive the view, and onScrollStopped ends a scroll by reporting the
 * selected entry.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AddressSelectListener;
import unnamed.PickerHandler;
import unnamed.PickerScrollTask;

/**
 * The address wheel (province or city): a PickerView whose settling runs as a PickerScrollTask
 * on a Timer, stepped by a PickerHandler on the main thread, and which reports to an
 * AddressSelectListener.
 */
public class AddrePickerView extends PickerView {

	private AddressSelectListener addressListener;
	/**
	 * Daemon timer, so its thread does not keep the process alive; the one timer runs every settle
	 * of this view.
	 */
	private final Timer timer = new Timer(true);
	private final PickerHandler handler = new PickerHandler(this);
	private TimerTask task;

	public AddrePickerView(Context context) {
		this(context, null);
	}

	public AddrePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(AddressSelectListener listener) {
		this.addressListener = listener;
	}

	@Override
	protected void performSelect() {
		// Reports only when a listener is set and selected indexes into data; an empty list
		// reports nothing.
		if (addressListener != null && selected < data.size()) {
			addressListener.onSelect(data.get(selected));
		}
	}

	@Override
	protected void startSettling() {
		// Cancelling first keeps at most one settling task running at a time.
		stopSettling();
		task = new PickerScrollTask(this, handler);
		timer.schedule(task, 0, 10);
	}

	@Override
	protected void stopSettling() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	public static float getMoveLen(AddrePickerView view) {
		return view.moveLen;
	}

	public static void setMoveLen(AddrePickerView view, float moveLen) {
		view.moveLen = moveLen;
	}

	public static TimerTask getTask(AddrePickerView view) {
		return view.task;
	}

	public static void setTask(AddrePickerView view, TimerTask task) {
		view.task = task;
	}

	public static void onScrollStopped(AddrePickerView view) {
		view.performSelect();
	}
}
