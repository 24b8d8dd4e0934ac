/*
 * Keeps in memory, keyed by int emotion id, each pack's import state flag and its in-progress
 * DownloadTask. A missing entry reads as -1 for state and null for task.
 */
package com.quaravel.emotion.storage;

import android.support.v4.util.SparseArrayCompat;
import android.util.SparseIntArray;

import com.quaravel.emotion.support.download.DownloadTask;

public class ImportStorage {
	/**
	 * The flags are powers of two.
	 */
	public static final int STATE_DOWNLOADING = 2;
	public static final int STATE_IMPORTED = 4;
	public static final int STATE_FAILED = 8;
	public static final int STATE_COMPLETED = 16;

	/**
	 * setState replaces any earlier value for the id rather than combining flags.
	 */
	private SparseIntArray states;
	private SparseArrayCompat<DownloadTask> tasks;

	public ImportStorage() {
		states = new SparseIntArray();
		tasks = new SparseArrayCompat<>();
	}

	public void setState(int emotionId, int status) {
		states.put(emotionId, status);
	}

	public int getState(int emotionId) {
		return states.get(emotionId, -1);
	}

	public void removeState(int emotionId) {
		states.delete(emotionId);
	}

	public void putTask(int emotionId, DownloadTask task) {
		tasks.put(emotionId, task);
	}

	public DownloadTask getTask(int emotionId) {
		return tasks.get(emotionId, null);
	}

	public void removeTask(int emotionId) {
		tasks.remove(emotionId);
	}
}
