package com.torvatro.android.screens.content;

import android.view.View;
import android.widget.TextView;

import com.torvatro.uimodels.model.ExploreModel;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/** Binds the content's details into one view of the screen; unbind clears it again. */
class ContentBinder
{
	private final TextView view;

	private ContentViewModel viewModel;

	ContentBinder( TextView view )
	{
		this.view = view;
	}

	/**
	 * Shows the details of the view model, or of the explore model's own where none is given,
	 * after the title with showTitle. A listener, where given, is started on the view model.
	 */
	void bind( ExploreModel exploreModel, ContentModelListener listener, ContentViewModel contentViewModel, boolean showTitle )
	{
		viewModel = contentViewModel != null ? contentViewModel : exploreModel.createContentViewModel( null );
		if ( listener != null )
		{
			viewModel.start( listener );
		}
		view.setText( showTitle ? viewModel.getTitle() + "\n" + viewModel.getDetails() : viewModel.getDetails() );
		view.setVisibility( View.VISIBLE );
	}

	void unbind( ContentModelListener listener )
	{
		if ( viewModel != null )
		{
			viewModel.removeListener( listener );
		}
		view.setText( null );
		view.setVisibility( View.GONE );
	}
}
