/*
 * Renders the info screen once its model is ready. It applies header info from the content view
 * model and shows the content layout. On the first render it also binds the header and sections
 * and closes the loading timer as a success. After modelRendered is set, later ready events go
 * down the model-changed path instead.
 */
package com.torvatro.android.screens.content;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.torvatro.android.utils.PerformanceTimer;
import com.torvatro.util.AndroidDeviceUtils;

class ModelReadyRunnable implements Runnable {

	final ModelReadyAction action ;

	ModelReadyRunnable( ModelReadyAction action ) {
		this.action = action ;
	}

	@Override
	public void run()
	{

		ContentInfoHelper helper = new ContentInfoHelper( action.listener.screen.contentViewModel );
		helper.applyTo( action.listener.screen, action.listener.screen.headerInfo );

		action.listener.screen.progressView.setVisibility( View.GONE );
		action.listener.screen.contentLayout.setVisibility( View.VISIBLE );
		action.listener.screen.errorView.setVisibility( View.GONE );

		if(!action.listener.screen.modelRendered)
		{
			action.listener.screen.onBindHeader();
			action.listener.screen.onBindSections();

			if(AndroidDeviceUtils.isTablet( action.listener.screen ))
			{
				AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) action.listener.screen.appBarLayout.getLayoutParams();
				// On tablets the app bar keeps only the scroll flag, so it scrolls away with the
				// content.
				params.setScrollFlags( AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL );
				action.listener.screen.appBarLayout.setLayoutParams( params );
			}

			action.listener.screen.modelRendered = true;
			PerformanceTimer.finish( "info_screen_loading_time", true );
		}
		else
		{
			action.listener.onModelChanged();
		}
	}

}
