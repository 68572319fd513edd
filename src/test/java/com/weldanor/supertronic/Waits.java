/*
 * Gives tests ways to wait for asynchronous results, and reads the log lines captured by
 * ShadowLog.
 */
package com.weldanor.supertronic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: background tasks and Picasso run on real threads and answer on the main looper,
 * whose clock only moves when a test advances it.
 */
public final class Waits {

    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time: a condition that is still false after 10 s fails the
        // test instead of hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            step();
        }
    }

    /** Lets the main looper and the background threads run for half a second. */
    public static void settle() {
        // Fifty steps move the looper clock forward by 2.5 s while sleeping 0.5 s of real time.
        for (int i = 0; i < 50; i++) {
            step();
        }
    }

    private static void step() {
        // Runs everything due on the main looper within the next 50 ms of its clock, then sleeps
        // 10 ms of real time so background threads can make progress before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The messages logged under a tag. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The last message of the analytics stand-in. */
    public static String lastAnalyticsEvent() {
        List<String> events = logs("FlurryAgent");
        // With no message under the tag, get(-1) throws IndexOutOfBoundsException.
        return events.get(events.size() - 1);
    }
}
