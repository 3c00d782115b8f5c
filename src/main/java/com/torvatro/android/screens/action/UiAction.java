package com.torvatro.android.screens.action;

/** A piece of work that a screen runs. */
public interface UiAction
{
	void execute();
}
