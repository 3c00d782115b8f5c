/*
 * Makes a ContentBindRunnable from this action and runs it on the UI thread of the listener's
 * screen, whatever thread calls execute.
 */
package com.torvatro.android.screens.content;

import com.torvatro.android.screens.action.UiAction;

/** Runs ContentBindRunnable on the UI thread. */
class ModelChangedAction implements UiAction
{
	final ModelListener listener;

	ModelChangedAction( ModelListener listener )
	{
		this.listener = listener;
	}

	@Override
	public void execute()
	{
		listener.screen.runOnUiThread( new ContentBindRunnable( this ) );
	}
}
