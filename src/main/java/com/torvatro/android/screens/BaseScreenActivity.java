package com.torvatro.android.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of the app: sets its layout, then tells the subclass that its views are there. */
public abstract class BaseScreenActivity extends AppCompatActivity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( getLayoutId() );
		onContentReady();
	}

	protected abstract int getLayoutId();

	public abstract String getScreenName();

	protected abstract void onContentReady();
}
