/*
 * An AppCompatTextView with only the two-argument constructor, the one that layout inflation
 * calls.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TivoTextView extends AppCompatTextView
{
	public TivoTextView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}
}
