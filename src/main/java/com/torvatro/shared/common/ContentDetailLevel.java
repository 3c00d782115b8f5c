/*
 * Detail level asked of a content view model; ExploreModel ignores the value.
 */
package com.torvatro.shared.common;

public enum ContentDetailLevel
{
	ACTIONS
}
