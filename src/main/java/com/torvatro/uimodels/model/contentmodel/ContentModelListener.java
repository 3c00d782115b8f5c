package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shared.common.ModelError;

/** Told of a content view model's state, on the main thread. */
public interface ContentModelListener
{
	void onModelStarted( boolean fromCache );

	void onModelUpdateInProgress();

	void onModelChanged();

	void onModelError( ModelError error );

	void onModelReady();

	void onContentDeleted();
}
