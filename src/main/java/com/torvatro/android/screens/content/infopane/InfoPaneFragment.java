package com.torvatro.android.screens.content.infopane;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvatro.android.blueridge.R;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/** The info pane: a content's title, airing and details, with a progress bar while it loads. */
public class InfoPaneFragment extends Fragment
{
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		return inflater.inflate( R.layout.info_pane, container, false );
	}

	public void setLoading( boolean loading )
	{
		requireView().findViewById( R.id.infoPaneProgress ).setVisibility( loading ? View.VISIBLE : View.GONE );
	}

	/**
	 * Shows the content, its details only when not compact and its airing only with showAiring and
	 * not for a wishlist, then starts the view model so that the listener gets its callbacks.
	 */
	public void bind( ContentViewModel viewModel, boolean compact, boolean showAiring, boolean isWishlist, ContentModelListener listener )
	{
		show( R.id.infoPaneTitle, viewModel.getTitle(), true );
		show( R.id.infoPaneAiring, viewModel.getAiringInfo(), showAiring && !isWishlist );
		show( R.id.infoPaneDetails, viewModel.getDetails(), !compact );
		viewModel.start( listener );
	}

	private void show( int id, String text, boolean shown )
	{
		TextView view = requireView().findViewById( id );
		view.setText( text );
		view.setVisibility( shown ? View.VISIBLE : View.GONE );
	}
}
