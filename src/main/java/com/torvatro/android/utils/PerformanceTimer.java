package com.torvatro.android.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Named timers: finish logs the time since start with the outcome; a finished or discarded timer
 * logs nothing more until it starts again.
 */
public final class PerformanceTimer
{
	private static final Map<String, Long> starts = new HashMap<>();

	public static synchronized void start( String name )
	{
		starts.put( name, SystemClock.elapsedRealtime() );
	}

	public static synchronized void finish( String name, boolean success )
	{
		Long start = starts.remove( name );
		if ( start != null )
		{
			TivoLogger.logf( "PerformanceTimer", "%s %s after %d ms", name, success ? "succeeded" : "failed", SystemClock.elapsedRealtime() - start );
		}
	}

	public static synchronized void discard( String name )
	{
		starts.remove( name );
	}
}
