package com.torvatro.android.screens.content;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvatro.android.blueridge.R;

import java.util.List;

/** A section of the content screen: a view that shows a list of items, hidden while it has none. */
class ContentSection
{
	private final TextView view;

	private String text = "";

	private int imageId;

	ContentSection( TextView view )
	{
		this.view = view;
	}

	/** Shows the items at once. */
	void bind( List<String> items )
	{
		text = TextUtils.join( ", ", items );
		refresh();
	}

	/**
	 * Keeps both lists for the next refresh, under the series' atmospheric image with
	 * useSeriesSpecificImage, else the default poster.
	 */
	void bind( List<String> castAndCrew, List<String> ifYouLike, boolean useSeriesSpecificImage )
	{
		text = TextUtils.join( ", ", castAndCrew ) + "\n" + TextUtils.join( ", ", ifYouLike );
		imageId = useSeriesSpecificImage ? R.drawable.ic_default_atmospheric : R.drawable.ic_default_4x3_tv_6;
	}

	/**
	 * Keeps the upcoming items for the next refresh, headed for a movie, a series or other content.
	 */
	void bind( List<String> upcoming, boolean isMovie, boolean isSeries )
	{
		int heading = isMovie ? R.string.UPCOMING_SHOWINGS : isSeries ? R.string.UPCOMING_EPISODES : R.string.UPCOMING_AIRINGS;
		text = upcoming.isEmpty() ? "" : view.getContext().getString( heading, TextUtils.join( ", ", upcoming ) );
	}

	boolean isVisible()
	{
		return view.getVisibility() == View.VISIBLE;
	}

	void refresh()
	{
		view.setText( text );
		view.setCompoundDrawablesWithIntrinsicBounds( 0, imageId, 0, 0 );
		view.setVisibility( text.isEmpty() ? View.GONE : View.VISIBLE );
	}
}
