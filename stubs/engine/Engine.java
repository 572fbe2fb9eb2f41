package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's native engine, which is not rebuilt here. The Shadow* classes beside
 * this one take its static native calls; each call is recorded here and printed. It answers
 * plainly: event handlers return answer (true unless a test sets it), a URL load is left to the
 * web view, and a window's swap count is the number of surfaces it has been given.
 */
public class Engine {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	public static boolean answer = true;
	static final Map<Integer, Integer> swapCounts = new HashMap<Integer, Integer>();
	static int nextHandle = 1;

	public static void reset() {
		calls.clear();
		answer = true;
	}

	static int swapCount(int nativeHandle) {
		Integer count = swapCounts.get(nativeHandle);

		return count == null ? 0 : count;
	}

	static void record(String method, Object... args) {
		String call = method + "(" + Arrays.toString(args).replaceAll("^\\[|\\]$", "") + ")";

		calls.add(call);
		System.out.println("engine: " + call);
	}
}
