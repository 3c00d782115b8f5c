package com.torvatro.shared.util;

import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a view model from one screen to the next: the temp id goes in the Intent, and the model is
 * given out once.
 */
public final class ContentViewModelCache
{
	private static final Map<Integer, ContentViewModel> models = new HashMap<>();

	private static int nextId;

	public static synchronized int putContentViewModel( ContentViewModel model )
	{
		models.put( nextId, model );
		return nextId++;
	}

	public static synchronized ContentViewModel getAndRemoveContentViewModel( int id )
	{
		return models.remove( id );
	}
}
