/*
 * Makes an ExploreModel for a content identifier from outside its package, whose constructor is
 * package-private.
 */
package com.torvatro.uimodels.model;

public final class ExploreModelFactory
{
	public static ExploreModel createExploreModel( String id )
	{
		return new ExploreModel( id );
	}
}
