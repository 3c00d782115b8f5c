package com.torvatro.android.screens.content;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvatro.android.blueridge.R;
import com.torvatro.android.utils.ImageLoader;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/** Binds a content's title, airing, channel logo and video format into a screen's views. */
class ContentInfoHelper
{
	private final ContentViewModel contentViewModel;

	ContentInfoHelper( ContentViewModel contentViewModel )
	{
		this.contentViewModel = contentViewModel;
	}

	/** The layout shows only when there is an airing. */
	void bindAiringInfo( TivoTextView airingInfo, LinearLayout airingInfoLayout )
	{
		airingInfo.setText( contentViewModel.getAiringInfo() );
		airingInfoLayout.setVisibility( contentViewModel.getAiringInfo().isEmpty() ? View.GONE : View.VISIBLE );
	}

	void bindChannelLogo( TivoImageView channelLogo )
	{
		ImageLoader.load( channelLogo, contentViewModel.getChannelLogoUrl(), null );
	}

	/** An unknown format hides the icon. */
	static void bindResolution( AppCompatImageView resolutionImageView, String videoFormat )
	{
		int icon = "UHD".equals( videoFormat ) ? R.drawable.ic_resolution_uhd : "HD".equals( videoFormat ) ? R.drawable.ic_resolution_hd : "SD".equals( videoFormat ) ? R.drawable.ic_resolution_sd : 0;
		resolutionImageView.setImageResource( icon );
		resolutionImageView.setVisibility( icon == 0 ? View.GONE : View.VISIBLE );
	}

	/** The title goes to the screen's title, the title and airing to the header. */
	void applyTo( Activity screen, TextView headerInfo )
	{
		screen.setTitle( contentViewModel.getTitle() );
		headerInfo.setText( contentViewModel.getTitle() + "\n" + contentViewModel.getAiringInfo() );
	}
}
