/*
 * Makes a ModelReadyRunnable from this action and runs it on the UI thread of the listener's
 * screen, whatever thread calls execute.
 */
package com.torvatro.android.screens.content;

import com.torvatro.android.screens.action.UiAction;

/** Runs ModelReadyRunnable on the UI thread. */
class ModelReadyAction implements UiAction
{
	final ModelListener listener;

	ModelReadyAction( ModelListener listener )
	{
		this.listener = listener;
	}

	@Override
	public void execute()
	{
		listener.screen.runOnUiThread( new ModelReadyRunnable( this ) );
	}
}
