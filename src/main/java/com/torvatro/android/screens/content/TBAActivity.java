/*
 * Shows a placeholder screen for content whose details are still to be announced. onCreate takes a
 * content view model from the cache only when the intent carries a temporary id. bindViews then
 * fills in fixed title and description text and default images. Airing, channel logo and
 * resolution info are added only when a view model was found, and the toolbar is set up as an
 * action bar with up enabled. No model loading or listener is involved, so everything is bound
 * once at creation.
 */
package com.torvatro.android.screens.content;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.torvatro.android.blueridge.R;
import com.torvatro.android.screens.BaseScreenActivity;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.util.ContentViewModelCache;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.util.AndroidDeviceUtils;

public class TBAActivity extends BaseScreenActivity
{
    private ContentViewModel contentViewModel;

    /**
     * The season pass screen pads and grows its toolbar; this screen instead moves the whole
     * toolbar down by the status bar height.
     */
    private Toolbar setupToolbar()
    {
        Toolbar toolbar = ( Toolbar ) findViewById( R.id.toolbar );

        // Add a top margin to the action bar equal to the status bar height.
        if ( toolbar != null )
        {
            ViewGroup.MarginLayoutParams marginParams = ( ViewGroup.MarginLayoutParams ) toolbar.getLayoutParams();
            marginParams.topMargin = AndroidDeviceUtils.getStatusBarHeight( this );
            toolbar.setLayoutParams( marginParams );
        }
        return toolbar;
    }

    /**
     * Each view is checked for null because findViewById returns null for an id missing from the
     * layout. A missing view is skipped, and the rest are still bound.
     */
    private void bindViews()
    {

        TivoImageView image = ( TivoImageView ) findViewById( R.id.contentImage );
        AppCompatImageView poster = ( AppCompatImageView ) findViewById( R.id.tbaPoster );
        TivoTextView titleText = ( TivoTextView ) findViewById( R.id.tbaTitle );
        TivoTextView infoText = ( TivoTextView ) findViewById( R.id.tbaDescription );
        DisplayMetrics outMetrics = AndroidDeviceUtils.getDisplayMetrics( this );

        if ( titleText != null )
        {
            titleText.setText( getString( R.string.GUIDE_TBA_TITLE ) );
        }

        if ( infoText != null )
        {
            infoText.setText( getString( R.string.CONTENT_TBA_INFO ) );
        }

        if ( poster != null )
        {
            poster.setImageResource( R.drawable.ic_default_4x3_tv_6 );
            RelativeLayout.LayoutParams posterParams = ( RelativeLayout.LayoutParams ) poster.getLayoutParams();
            // The poster height is 9/16 of the screen width. For example, a 1080 px wide screen
            // gives 607 px after the cast truncates 607.5.
            posterParams.height = ( int ) ( outMetrics.widthPixels * 0.5625f );
            poster.setLayoutParams( posterParams );
        }

        if ( image != null )
        {
            image.setImageResource( R.drawable.ic_default_atmospheric );
        }

        // With no id in the intent there is no view model, so the airing, logo and resolution
        // views keep whatever the layout gives them.
        if ( contentViewModel != null )
        {
            ContentInfoHelper helper = new ContentInfoHelper( contentViewModel );
            TivoTextView airingInfo = ( TivoTextView ) findViewById( R.id.airingInfo );
            LinearLayout airingInfoLayout = ( LinearLayout ) findViewById( R.id.airingInfoLayout );
            helper.bindAiringInfo( airingInfo, airingInfoLayout );

            TivoImageView channelLogo = ( TivoImageView ) findViewById( R.id.channelLogo );
            helper.bindChannelLogo( channelLogo );
            AppCompatImageView resolutionImageView = ( AppCompatImageView ) findViewById( R.id.resolutionImageView );

            ContentInfoHelper.bindResolution( resolutionImageView, contentViewModel.getChannelVideoFormat() );
        }

        Toolbar toolbar = setupToolbar();

        setSupportActionBar( toolbar );
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
            getSupportActionBar().setHomeButtonEnabled( true );
            getSupportActionBar().setDisplayShowTitleEnabled( false );
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // Up acts as back and closes this screen.
                super.onBackPressed();
                return true;
            }

            default:
            {
                return super.onOptionsItemSelected( item );
            }
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.tba_activity;
    }

    @Override
    public String getScreenName()
    {
        return getString( R.string.ANALYTICS_SCREEN_NAME_EXPLORE );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // An absent extra yields -1 and leaves contentViewModel null, so bindViews shows only the
        // generic placeholder content.
        int contentId = getIntent().getIntExtra( "ObjectTempId", -1 );
        if ( contentId != -1 )
        {
            contentViewModel = ContentViewModelCache.getAndRemoveContentViewModel( contentId );
        }


        bindViews();
    }

    @Override
    protected void onContentReady()
    {

    }
}
