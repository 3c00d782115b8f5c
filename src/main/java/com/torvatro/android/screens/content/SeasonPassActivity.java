/*
 * Shows a season pass detail screen. onCreate finds the views and sets up the toolbar, then
 * loadContentModel gets a content view model and binds the info pane with the listener below. The
 * view model comes from the cache by a temporary id in the intent, or else is built from an
 * explore model identifier. The listener hides the progress bar and loads the artwork when the
 * model is ready, and maps content errors to a message in the error view. initViews must run
 * before loadContentModel, because the bind and the listener both use the views it finds.
 */
package com.torvatro.android.screens.content;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.torvatro.android.blueridge.R;
import com.torvatro.android.screens.BaseScreenActivity;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.utils.ImageLoader;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.ContentViewModelCache;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.ExploreModelFactory;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.ContentActionError;

public class SeasonPassActivity extends BaseScreenActivity
{
    private ContentViewModel contentViewModel;

    private InfoPaneFragment infoPaneFragment;

    private TivoImageView contentImage;

    private LinearLayout progressBar;

    private RelativeLayout detailContainer;

    private TivoTextView errorTextView;

    /**
     * The content model listener.
     */
    private ContentModelListener contentListener = new ContentModelListener()
    {
        @Override
        public void onModelStarted( boolean fromCache )
        {
        }

        @Override
        public void onModelUpdateInProgress()
        {
        }

        @Override
        public void onModelChanged()
        {
            SeasonPassActivity.this.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    
                }
            } );
        }

        @Override
        public void onModelError( ModelError error )
        {
            // Only ContentActionError is handled, so any other ModelError leaves the views as they
            // are. The views change only when errorTextView was found, since findViewById returns
            // null when the id is not in the layout.
            if ( error instanceof ContentActionError )
            {
                ContentActionError contentError = ( ContentActionError ) error;
                if ( errorTextView != null )
                {
                    progressBar.setVisibility( View.GONE );
                    errorTextView.setVisibility( View.VISIBLE );
                    detailContainer.setVisibility( View.GONE );

                    // A query error is only logged, leaving the error view visible with whatever
                    // text it had. Types not listed set no text.
                    switch ( contentError.getType() )
                    {
                        case CONTENT_NOT_FOUND_ERROR:
                            errorTextView.setText( R.string.CONTENT_NOT_FOUND );
                            break;

                        case INFO_NOT_AVAILABLE:
                        {
                            errorTextView.setText( R.string.INFO_NOT_AVAILABLE );
                            break;
                        }
                        case QUERY_ERROR:
                            TivoLogger.log("SeasonPassActivity" , "onModelError QUERY_ERROR");
                            break ;
                    }
                }
            }
        }

        @Override
        public void onModelReady()
        {
            // The details are shown before updateArtwork, which reads contentViewModel and so
            // relies on loadContentModel having set it.
            progressBar.setVisibility( View.GONE );
            detailContainer.setVisibility( View.VISIBLE );
            updateArtwork();
        }

        @Override
        public void onContentDeleted()
        {

        }
    };

    @Override
    protected int getLayoutId()
    {
        return R.layout.season_pass_activity;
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
        initViews();

        loadContentModel();
    }

    private Toolbar setupToolbar()
    {
        Toolbar toolbar = ( Toolbar ) findViewById( R.id.toolbar );

        // Pad the toolbar by the status bar height and grow it by the same amount.
        if ( toolbar != null )
        {
            final int statusBarHeight = AndroidDeviceUtils.getStatusBarHeight( this );
            ViewGroup.MarginLayoutParams marginParams = ( ViewGroup.MarginLayoutParams ) toolbar.getLayoutParams();
            toolbar.setPadding( 0, statusBarHeight, 0, 0 );
            // For example, a 56 px toolbar under a 24 px status bar becomes 80 px tall with 24 px
            // of top padding, so its content still gets the full 56 px.
            marginParams.height = marginParams.height + statusBarHeight;
            toolbar.setLayoutParams( marginParams );
        }
        return toolbar;
    }

    private void initViews()
    {
        contentImage = ( TivoImageView ) findViewById( R.id.contentImage );

        detailContainer = ( RelativeLayout ) findViewById( R.id.seasonPassDetailContainer );

        // The info pane is a fragment in the layout, so it is looked up through the fragment
        // manager rather than with findViewById.
        infoPaneFragment = ( InfoPaneFragment ) getSupportFragmentManager().findFragmentById( R.id.contentInfoPaneFragment );

        progressBar = ( LinearLayout ) findViewById( R.id.contentProgressBar );

        errorTextView = ( TivoTextView ) findViewById( R.id.errorMessageTextView );

        Toolbar toolbar = setupToolbar();

        // Making it the support action bar lets the up arrow enabled below arrive in
        // onOptionsItemSelected as android.R.id.home.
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
            // The up arrow acts as back and closes this screen.
            case android.R.id.home:
            {
                super.onBackPressed();
                return true;
            }

            default:
            {
                return super.onOptionsItemSelected( item );
            }
        }
    }

    /**
     * Picks the header image in priority order. Adult content that must be obscured gets the
     * default atmospheric image, even on a wishlist screen. A wishlist screen gets the wishlist
     * placeholder. Everything else requests an atmospheric image URL sized from the two dimension
     * resources.
     */
    private void updateArtwork()
    {
        if ( contentViewModel.shouldObscureAdultContent() )
        {
            contentImage.setImageResource( R.drawable.ic_default_atmospheric );
        }
        else if (getIntent().getBooleanExtra( "isWishlistScreen", false ))
        {
            contentImage.setImageResource(R.drawable.ic_default_wishlist_2x3);
        }
        else
        {
            int width = AndroidDeviceUtils.getDimenPixels( this, R.dimen.atmospheric_image_width );
            int height = AndroidDeviceUtils.getDimenPixels( this, R.dimen.atmospheric_image_height );
            String imageUrl = contentViewModel.getImageUrl( width, height, ImageUrlType.ATMOSPHERIC );
            // With atmospheric series posters on, the image keeps its layout size and falls back
            // to the default atmospheric drawable. Otherwise it is stretched to the screen width
            // and its height is derived from an aspect ratio.
            if (getResources().getBoolean( R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER ))
            {
                ImageLoader.load( imageUrl , contentImage, R.drawable.ic_default_atmospheric, null);
            }
            else
            {
                ImageLoader.load( contentImage, imageUrl, null );

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics ();
                display.getMetrics( outMetrics );

                float screenWidth = outMetrics.widthPixels;

                contentImage.getLayoutParams().width = (int)screenWidth;
                float posterAspectRatio = 0.5625f;

                if (getResources().getBoolean( R.bool.USE_3_BY_4_ASPECT_RATIO_FOR_PHONE_POSTER ))
                {
                    // For example, a 1080 px wide screen gets a height of 810 px with the 3:4
                    // flag. With the default 0.5625 ratio it gets 607 px, because the int cast
                    // truncates 607.5.
                    contentImage.getLayoutParams().height = ( int ) ( screenWidth * 0.75f );
                }
                else
                {
                    contentImage.getLayoutParams().height = ( int ) ( screenWidth * posterAspectRatio );
                }
            }
        }
    }

    private void loadContentModel()
    {
        // This flag is passed to the info pane bind, and updateArtwork reads the same extra again
        // for its placeholder.
        boolean isWishlist = getIntent().getBooleanExtra( "isWishlistScreen", false );
        int contentId = getIntent().getIntExtra( "ObjectTempId", -1 );
        // -1 is the default when the extra is absent, so any other value is treated as an id for a
        // view model held in the cache.
        if ( contentId != -1 )
        {
            contentViewModel = ContentViewModelCache.getAndRemoveContentViewModel( contentId );
        }
        else
        {
            String exploreModelObjectId = getIntent().getStringExtra( "ExploreModelIdentifier" );
            // The explore model path passes null as the detail level, whereas InfoActivity asks
            // for the actions level.
            contentViewModel = ExploreModelFactory.createExploreModel( exploreModelObjectId ).createContentViewModel( null );
        }

        // Loading is switched off before the bind. Compared with InfoActivity, this bind passes
        // true as its third argument and the wishlist flag as its fourth.
        infoPaneFragment.setLoading( false );

        infoPaneFragment.bind( contentViewModel, false, true, isWishlist, contentListener );
    }

    @Override
    protected void onContentReady()
    {

    }
}
