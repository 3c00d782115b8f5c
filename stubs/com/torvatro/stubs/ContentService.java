/*
 * Stand-in for the remote content service, which can't be had here: reads the records, a JSON
 * object by identifier, from the file that the property "content.data" names (stubs/content.json
 * by default), answers look-ups, and writes a changed or deleted record back, telling its listeners.
 */
package com.torvatro.stubs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ContentService
{
	/** Told of a record's new content, or of null when it was deleted. */
	public interface Listener
	{
		void onRecordChanged( JSONObject record );
	}

	private static final Map<String, Set<Listener>> listeners = new HashMap<>();

	private static Path file()
	{
		return Paths.get( System.getProperty( "content.data", "stubs/content.json" ) );
	}

	private static JSONObject records() throws IOException
	{
		try
		{
			return new JSONObject( new String( Files.readAllBytes( file() ), StandardCharsets.UTF_8 ) );
		}
		catch ( JSONException e )
		{
			throw new IOException( e );
		}
	}

	/** The record, or null when there is none with this identifier. */
	public static JSONObject find( String id ) throws IOException
	{
		return records().optJSONObject( id );
	}

	public static synchronized void listen( String id, Listener listener )
	{
		listeners.computeIfAbsent( id, key -> new LinkedHashSet<>() ).add( listener );
	}

	/** Changes the record, or deletes it where record is null. */
	public static synchronized void save( String id, JSONObject record ) throws IOException
	{
		JSONObject records = records();
		try
		{
			records.put( id, record );
		}
		catch ( JSONException e )
		{
			throw new IOException( e );
		}
		Files.write( file(), records.toString().getBytes( StandardCharsets.UTF_8 ) );
		for ( Listener listener : listeners.getOrDefault( id, new LinkedHashSet<>() ) )
		{
			listener.onRecordChanged( record );
		}
	}
}
