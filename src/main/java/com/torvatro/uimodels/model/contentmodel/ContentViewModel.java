package com.torvatro.uimodels.model.contentmodel;

import android.os.Handler;
import android.os.Looper;

import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.stubs.ContentService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ContentActionError;

/**
 * A content item, read from the content service when made. start() adds a listener and reports the
 * item to it; changes and deletes of the record reach every listener, on the main thread.
 */
public class ContentViewModel implements ContentService.Listener
{
	private static final Handler mainHandler = new Handler( Looper.getMainLooper() );

	private final String id;

	private final List<ContentModelListener> listeners = new CopyOnWriteArrayList<>();

	private JSONObject record = new JSONObject();

	private ActionsErrorType errorType;

	public ContentViewModel( String id )
	{
		this.id = id;
		try
		{
			JSONObject found = ContentService.find( id );
			if ( found == null )
			{
				errorType = ActionsErrorType.CONTENT_NOT_FOUND_ERROR;
			}
			else
			{
				record = found;
				errorType = found.has( "details" ) ? null : ActionsErrorType.INFO_NOT_AVAILABLE;
			}
		}
		catch ( IOException e )
		{
			errorType = ActionsErrorType.QUERY_ERROR;
		}
	}

	public void start( ContentModelListener listener )
	{
		listeners.add( listener );
		ContentService.listen( id, this );
		mainHandler.post( () ->
		{
			listener.onModelStarted( false );
			if ( errorType == null )
			{
				listener.onModelReady();
			}
			else
			{
				listener.onModelError( new ContentActionError( errorType ) );
			}
		} );
	}

	public void removeListener( ContentModelListener listener )
	{
		listeners.remove( listener );
	}

	@Override
	public void onRecordChanged( JSONObject changed )
	{
		mainHandler.post( () ->
		{
			if ( changed != null )
			{
				record = changed;
			}
			for ( ContentModelListener listener : listeners )
			{
				if ( changed == null )
				{
					listener.onContentDeleted();
				}
				else
				{
					listener.onModelChanged();
				}
			}
		} );
	}

	/** Null when the item was found with its details. */
	public ActionsErrorType getErrorType()
	{
		return errorType;
	}

	public String getTitle()
	{
		return record.optString( "title" );
	}

	public String getDetails()
	{
		return record.optString( "details" );
	}

	public String getAiringInfo()
	{
		return record.optString( "airing" );
	}

	public String getChannelLogoUrl()
	{
		return record.optString( "logo" );
	}

	public String getChannelVideoFormat()
	{
		return record.optString( "videoFormat" );
	}

	public String getType()
	{
		return record.optString( "type" );
	}

	public boolean isSeries()
	{
		return "series".equals( getType() );
	}

	public boolean shouldObscureAdultContent()
	{
		return record.optBoolean( "adult" );
	}

	/**
	 * The image of this type, null when there is none. The size asked for travels in the URL's
	 * fragment; the stand-in's files come in one size.
	 */
	public String getImageUrl( int width, int height, ImageUrlType type )
	{
		JSONObject images = record.optJSONObject( "images" );
		String url = images == null ? null : images.optString( type.name(), null );
		return url == null ? null : url + "#" + width + "x" + height;
	}

	public List<String> getList( String key )
	{
		List<String> items = new ArrayList<>();
		JSONArray array = record.optJSONArray( key );
		for ( int i = 0; array != null && i < array.length(); i++ )
		{
			items.add( array.optString( i ) );
		}
		return items;
	}
}
