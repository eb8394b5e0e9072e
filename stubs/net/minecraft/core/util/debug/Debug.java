// Stand-in for the host game: nested profiler sections (push / change / pop).
package net.minecraft.core.util.debug;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public final class Debug {
	private static final Deque<String> sections = new ArrayDeque<>();
	private static final Deque<Long> startTimes = new ArrayDeque<>();
	public static final Map<String, Long> totalNanos = new HashMap<>();

	public static void push(String name) {
		String path = sections.isEmpty() ? name : sections.peek() + "." + name;
		sections.push(path);
		startTimes.push(System.nanoTime());
	}

	public static void pop() {
		if (sections.isEmpty()) return;
		String path = sections.pop();
		long elapsed = System.nanoTime() - startTimes.pop();
		totalNanos.merge(path, elapsed, Long::sum);
	}

	public static void change(String name) {
		pop();
		push(name);
	}
}
