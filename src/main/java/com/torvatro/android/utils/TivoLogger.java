/*
 * Writes info-level messages to the Android log under a tag; logf formats with String.format
 * first.
 */
package com.torvatro.android.utils;

import android.util.Log;

public final class TivoLogger
{
	public static void log( String tag, String message )
	{
		Log.i( tag, message );
	}

	public static void logf( String tag, String format, Object... args )
	{
		Log.i( tag, String.format( format, args ) );
	}
}
