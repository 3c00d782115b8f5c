package com.torvatro.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Loads the image at a URL into a view: read and decoded off the main thread, set on it. */
public final class ImageLoader
{
	private static final Executor loader = Executors.newSingleThreadExecutor();

	private static final Handler mainHandler = new Handler( Looper.getMainLooper() );

	/** Shows the placeholder until the image is there. */
	public static void load( String url, ImageView view, int placeholderId, Runnable onLoaded )
	{
		view.setImageResource( placeholderId );
		load( view, url, onLoaded );
	}

	public static void load( ImageView view, String url, Runnable onLoaded )
	{
		loader.execute( () ->
		{
			try ( InputStream in = new URL( url ).openStream() )
			{
				Bitmap bitmap = BitmapFactory.decodeStream( in );
				mainHandler.post( () ->
				{
					view.setImageBitmap( bitmap );
					if ( onLoaded != null )
					{
						onLoaded.run();
					}
				} );
			}
			catch ( IOException e )
			{
				TivoLogger.logf( "ImageLoader", "%s: %s", url, e );
			}
		} );
	}
}
