/*
 * Makes an InfoModel for a screen; the model posts its content lookup to the main thread when
 * made.
 */
package com.torvatro.uimodels.model;

import unnamed.InfoModel;
import unnamed.InfoScreen;

public final class InfoModelFactory
{
	public static InfoModel createInfoModel( InfoScreen screen )
	{
		return new InfoModel( screen );
	}
}
