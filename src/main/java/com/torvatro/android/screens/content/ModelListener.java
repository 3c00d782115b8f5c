/*
 * Forwards content-model events to an InfoActivity. A start shows the progress view, and an error
 * shows the message and closes the timer as failed. Changes and ready events are wrapped in
 * actions handed to the screen's runAction, and a deletion unbinds the header binder.
 */
package com.torvatro.android.screens.content;

import android.view.View;

import com.torvatro.android.utils.PerformanceTimer;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;

class ModelListener implements ContentModelListener {

	final InfoActivity screen ;

	ModelListener( InfoActivity screen ) {
		this.screen = screen ;
	}

	@Override
	public void onModelStarted( boolean fromCache )
	{
		screen.progressView.setVisibility( View.VISIBLE );
		screen.contentLayout.setVisibility( View.GONE );
	}

	@Override
	public void onModelUpdateInProgress()
	{

	}

	@Override
	public void onModelChanged()
	{
		screen.runAction( new ModelChangedAction(this) );
	}

	@Override
	public void onModelError( ModelError error )
	{
		screen.showError( error );
		screen.modelRendered = false;
		PerformanceTimer.finish( "info_screen_loading_time", false );
	}

	@Override
	public void onModelReady( )
	{
		screen.runAction( new ModelReadyAction(this) );
	}

	@Override
	public void onContentDeleted( )
	{
		// When no binder was ever created, a deletion does nothing.
		if( screen.binder != null ) {
			screen.binder.unbind( screen.screenListener );
		}
	}
}
