package com.g5e;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.FutureTask;

/**
 * Runs view work on the UI thread.
 */
class UiThread {
	private static Handler handler() {
		return new Handler(Looper.getMainLooper());
	}

	/**
	 * Runs the task on the UI thread and returns once it has run.
	 */
	static void runAndWait(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();

			return;
		}

		FutureTask<Void> future = new FutureTask<Void>(task, null);

		handler().post(future);

		try {
			future.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void postDelayed(Runnable task, long delayMillis) {
		handler().postDelayed(task, delayMillis);
	}

	static void post(Runnable task) {
		handler().post(task);
	}

	/**
	 * Runs the task now when on the UI thread, else posts it there.
	 */
	static void runOrPost(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper())
			task.run();
		else
			handler().post(task);
	}
}
