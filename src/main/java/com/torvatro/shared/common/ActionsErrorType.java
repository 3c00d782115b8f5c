/*
 * Kinds of content error; ContentScreenActivity.showError picks its message text by these.
 */
package com.torvatro.shared.common;

public enum ActionsErrorType
{
	CONTENT_NOT_FOUND_ERROR, INFO_NOT_AVAILABLE, QUERY_ERROR
}
