/*
 * Rebinds the info screen's content after a model change, reaching the screen through the action's
 * listener. When a binder exists and bindComplete is already set, it replaces the progress and
 * error views with the content layout and rebinds the header binder. It then binds the sections:
 * separate cast-and-crew and if-you-like sections on phones, or one combined tablet section,
 * followed by the upcoming section. A run that finds bindComplete false binds nothing and only
 * sets the flag for the next run.
 */
package com.torvatro.android.screens.content;

import android.view.View;

import com.torvatro.android.blueridge.R;
import com.torvatro.util.AndroidDeviceUtils;

class ContentBindRunnable implements Runnable {

	final ModelChangedAction action ;

	ContentBindRunnable( ModelChangedAction action ) {
		this.action = action ;
	}

	@Override
	public void run()
	{
		if( action.listener.screen.binder != null && action.listener.screen.bindComplete )
		{
			action.listener.screen.progressView.setVisibility( View.GONE );
			action.listener.screen.contentLayout.setVisibility( View.VISIBLE );
			action.listener.screen.errorView.setVisibility( View.GONE );
			action.listener.screen.binder.bind( action.listener.screen.exploreModel, null, action.listener.screen.contentViewModel, false );
			// Phones bind each section only while it is visible. Tablets always bind the combined
			// section and refresh it only when it is visible.
			if( !AndroidDeviceUtils.isTablet( action.listener.screen ) )
			{
				if( action.listener.screen.castAndCrewSection.isVisible() )
				{
					action.listener.screen.castAndCrewSection.bind( action.listener.screen.exploreModel.getCastAndCrewListModel() );
				}
				if( action.listener.screen.ifYouLikeSection.isVisible() )
				{
					action.listener.screen.ifYouLikeSection.bind( action.listener.screen.exploreModel.getIfYouLikeThisListModel() );
				}
			}
			else
			{
				// Series use atmospheric artwork only when the resource flag is also on, and all
				// other content passes false.
				boolean useSeriesSpecificImage = action.listener.screen.contentViewModel.isSeries() && action.listener.screen.getResources().getBoolean( R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER );
				action.listener.screen.tabletSection.bind( action.listener.screen.exploreModel.getCastAndCrewListModel(), action.listener.screen.exploreModel.getIfYouLikeThisListModel(), useSeriesSpecificImage );
				if (action.listener.screen.tabletSection.isVisible())
				{
					action.listener.screen.tabletSection.refresh();
				}
			}
			action.listener.screen.upcomingSection.bind( action.listener.screen.exploreModel.getUpcomingListModel(), action.listener.screen.exploreModel.isMovie(), action.listener.screen.contentViewModel.isSeries() );
			if( action.listener.screen.upcomingSection.isVisible() )
			{
				action.listener.screen.upcomingSection.refresh();
			}
		}

		// This is set even when nothing was bound above, so the next model change takes the bind
		// path.
		action.listener.screen.bindComplete = true ;

	}
}
