/*
 * Base of the content screens: it lays out the shared content view and finds its views and
 * sections, then has the subclass set up its model, then starts the loading state. Later calls
 * drive it through showLoading, showError, onBindHeader and onBindSections. After any show call,
 * only the view passed to it is visible. The header binder is made on the first bind and then
 * reused. onBindSections needs both exploreModel and contentViewModel set, and each section reads
 * its list from the explore model.
 */
package com.torvatro.android.screens.content;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvatro.android.blueridge.R;
import com.torvatro.android.screens.BaseScreenActivity;
import com.torvatro.android.screens.action.UiAction;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ExploreModel;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.ContentActionError;

/**
 * A screen of one content item: toolbar and header in the app bar, below them the progress, the
 * error or the content, which is the info pane, the binder's view and the sections.
 */
public abstract class ContentScreenActivity extends BaseScreenActivity
{
	Toolbar toolbar;

	View progressView, contentLayout;

	TextView errorView, headerInfo;

	/** The app bar's child that holds the toolbar and header. */
	View appBarLayout;

	InfoPaneFragment infoPane;

	ExploreModel exploreModel;

	ContentViewModel contentViewModel;

	ContentBinder binder;

	/** The listener that the binder is bound with; none by default. */
	ContentModelListener screenListener;

	boolean bindComplete, modelRendered;

	ContentSection castAndCrewSection, ifYouLikeSection, tabletSection, upcomingSection;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		// super.onCreate sets the layout and calls onContentReady, so the views and infoPane are
		// found before initModel and onLoadStart use them; run the other way round, infoPane would
		// still be null here.
		super.onCreate( savedInstanceState );
		initModel();
		onLoadStart();
	}

	protected abstract void initModel();

	protected abstract Toolbar getToolbar();

	protected void onLoadStart()
	{
		setSupportActionBar( getToolbar() );
		// The info pane keeps its progress bar up until something turns loading off.
		infoPane.setLoading( true );
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.content_screen_activity;
	}

	@Override
	public String getScreenName()
	{
		return getString( R.string.ANALYTICS_SCREEN_NAME_EXPLORE );
	}

	@Override
	protected void onContentReady()
	{
		toolbar = findViewById( R.id.toolbar );
		progressView = findViewById( R.id.progressView );
		contentLayout = findViewById( R.id.contentLayout );
		errorView = findViewById( R.id.errorView );
		headerInfo = findViewById( R.id.headerInfo );
		appBarLayout = findViewById( R.id.appBarLayout );
		// The info pane is a fragment declared in the layout, so it is found through the fragment
		// manager, not by findViewById.
		infoPane = ( InfoPaneFragment ) getSupportFragmentManager().findFragmentById( R.id.infoPane );
		castAndCrewSection = new ContentSection( findViewById( R.id.castAndCrewSection ) );
		ifYouLikeSection = new ContentSection( findViewById( R.id.ifYouLikeSection ) );
		tabletSection = new ContentSection( findViewById( R.id.tabletSection ) );
		upcomingSection = new ContentSection( findViewById( R.id.upcomingSection ) );
	}

	void showLoading()
	{
		show( progressView );
	}

	/** Shows the error view with the message of the error's type. */
	void showError( ModelError error )
	{
		// Any ModelError that is not a ContentActionError counts as a query error; for example
		// ContentActionError of INFO_NOT_AVAILABLE shows R.string.INFO_NOT_AVAILABLE, while
		// QUERY_ERROR or any other type falls through to R.string.QUERY_ERROR.
		ActionsErrorType type = error instanceof ContentActionError ? ( ( ContentActionError ) error ).getType() : ActionsErrorType.QUERY_ERROR;
		errorView.setText( type == ActionsErrorType.CONTENT_NOT_FOUND_ERROR ? R.string.CONTENT_NOT_FOUND : type == ActionsErrorType.INFO_NOT_AVAILABLE ? R.string.INFO_NOT_AVAILABLE : R.string.QUERY_ERROR );
		show( errorView );
	}

	private void show( View shown )
	{
		// Each of the three is hidden unless it is the one passed, so passing any other view hides
		// all three.
		for ( View view : new View[] { progressView, contentLayout, errorView } )
		{
			view.setVisibility( view == shown ? View.VISIBLE : View.GONE );
		}
	}

	void runAction( UiAction action )
	{
		// Runs on the caller's thread; an action such as ModelChangedAction moves its own work to
		// the UI thread.
		action.execute();
	}

	void onBindHeader()
	{
		if ( binder == null )
		{
			binder = new ContentBinder( findViewById( R.id.binderView ) );
		}
		// With showTitle false the view shows the details alone; a null contentViewModel makes the
		// binder read a fresh one from the explore model, and a null screenListener starts no
		// listener.
		binder.bind( exploreModel, screenListener, contentViewModel, false );
	}

	/** Cast-and-crew and if-you-like on a phone, the combined section on a tablet, and upcoming. */
	void onBindSections()
	{
		if ( AndroidDeviceUtils.isTablet( this ) )
		{
			// The atmospheric image needs both a series and the resource flag to be set.
			boolean useSeriesSpecificImage = contentViewModel.isSeries() && getResources().getBoolean( R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER );
			tabletSection.bind( exploreModel.getCastAndCrewListModel(), exploreModel.getIfYouLikeThisListModel(), useSeriesSpecificImage );
			// The three-list bind only stores text and image, so refresh is what shows them; the
			// phone branch's one-list bind refreshes by itself.
			tabletSection.refresh();
		}
		else
		{
			// Each list getter of the explore model builds a fresh view model, so the lists match
			// the record as it is now.
			castAndCrewSection.bind( exploreModel.getCastAndCrewListModel() );
			ifYouLikeSection.bind( exploreModel.getIfYouLikeThisListModel() );
		}
		upcomingSection.bind( exploreModel.getUpcomingListModel(), exploreModel.isMovie(), contentViewModel.isSeries() );
		// The upcoming bind also only stores its text; an empty list stays hidden after this
		// refresh.
		upcomingSection.refresh();
	}
}
