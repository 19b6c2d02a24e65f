package com.google.android.datatransport.cct.internal;

/**
 * The marker argument of LogEventImpl's constructor; it carries nothing and is not stored.
 */
public final class LogEventAccessTag {
}
