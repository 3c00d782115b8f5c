package com.torvatro.uimodels.model;

import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

import java.util.List;

/** One content item by identifier, with its lists read afresh from the content service. */
public class ExploreModel
{
	private final String id;

	ExploreModel( String id )
	{
		this.id = id;
	}

	/** Every detail level reads the whole record. */
	public ContentViewModel createContentViewModel( ContentDetailLevel level )
	{
		return new ContentViewModel( id );
	}

	public List<String> getCastAndCrewListModel()
	{
		return createContentViewModel( null ).getList( "cast" );
	}

	public List<String> getIfYouLikeThisListModel()
	{
		return createContentViewModel( null ).getList( "related" );
	}

	public List<String> getUpcomingListModel()
	{
		return createContentViewModel( null ).getList( "upcoming" );
	}

	public boolean isMovie()
	{
		return "movie".equals( createContentViewModel( null ).getType() );
	}
}
