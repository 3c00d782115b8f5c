package com.torvatro.android.screens.content;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: opens the activity that -Dscreen names with the extras of -Dextras
 * (key=value,...), ObjectTempId=item caching that item's view model, and prints the visible views
 * that have an id of the app, with their text.
 */
@RunWith( RobolectricTestRunner.class )
public class ScreenLauncher
{
	@Test
	public void start() throws Exception
	{
		Intent intent = new Intent();
		for ( String extra : System.getProperty( "extras", "" ).split( "," ) )
		{
			String[] pair = extra.split( "=" );
			if ( pair[ 0 ].equals( "ObjectTempId" ) )
			{
				intent.putExtras( ContentScreensTest.cached( pair[ 1 ] ) );
			}
			else if ( pair.length == 2 )
			{
				intent.putExtra( pair[ 0 ], pair[ 1 ] );
				if ( pair[ 1 ].matches( "true|false" ) )
				{
					intent.putExtra( pair[ 0 ], Boolean.parseBoolean( pair[ 1 ] ) );
				}
			}
		}
		String screen = System.getProperty( "screen" );
		System.out.println( screen + " " + intent.getExtras() );
		print( ContentScreensTest.start( Class.forName( getClass().getPackage().getName() + "." + screen ).asSubclass( android.app.Activity.class ), intent ).findViewById( android.R.id.content ) );
	}

	private static void print( View view )
	{
		if ( view.getVisibility() != View.VISIBLE )
		{
			return;
		}
		if ( view.getId() >>> 24 == 0x7f )
		{
			System.out.println( view.getResources().getResourceEntryName( view.getId() ) + ( view instanceof TextView ? ": " + ( ( TextView ) view ).getText() : "" ) );
		}
		for ( int i = 0; view instanceof ViewGroup && i < ( ( ViewGroup ) view ).getChildCount(); i++ )
		{
			print( ( ( ViewGroup ) view ).getChildAt( i ) );
		}
	}
}
