package com.torvatro.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Facts about the device that the screens size themselves by. */
public final class AndroidDeviceUtils
{
	public static int getStatusBarHeight( Context context )
	{
		int id = context.getResources().getIdentifier( "status_bar_height", "dimen", "android" );
		return id == 0 ? 0 : context.getResources().getDimensionPixelSize( id );
	}

	public static DisplayMetrics getDisplayMetrics( Context context )
	{
		return context.getResources().getDisplayMetrics();
	}

	/** A tablet's smallest width is at least 600dp. */
	public static boolean isTablet( Context context )
	{
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static int getDimenPixels( Context context, int dimenId )
	{
		return context.getResources().getDimensionPixelSize( dimenId );
	}
}
