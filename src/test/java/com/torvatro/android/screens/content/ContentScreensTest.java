/*
 * Robolectric tests that drive the TBA, season pass and info screens over the sample content data.
 * Each test starts a screen from an Intent, idles the main looper so that posted model work runs,
 * then checks views, drawable resource ids and log lines. Helpers build the Intents, either with
 * an identifier extra or with a view model placed in the cache. Tests that save records first
 * switch to a temporary copy of the sample, and the data property is cleared after every test.
 */
package com.torvatro.android.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvatro.android.blueridge.R;
import com.torvatro.shared.util.ContentViewModelCache;
import com.torvatro.stubs.ContentService;
import com.torvatro.uimodels.model.ExploreModelFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith( RobolectricTestRunner.class )
public class ContentScreensTest
{
	/** Starts a screen as the app does and runs the work that it posts. */
	static <T extends Activity> T start( Class<T> screen, Intent intent )
	{
		// setup takes the activity through create, start and resume; idle then runs what those
		// steps posted, such as InfoModel's lookup and a view model's start report, so the screen
		// is loaded when returned.
		T activity = Robolectric.buildActivity( screen, intent ).setup().get();
		idle();
		return activity;
	}

	static void idle()
	{
		// Robolectric's paused main looper runs nothing that was posted until it is idled; this
		// runs everything due now.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	static <T extends Activity> T open( Class<T> screen, String id )
	{
		return start( screen, new Intent().putExtra( "ExploreModelIdentifier", id ) );
	}

	static Intent cached( String id )
	{
		// The cache hands a model out once, so each Intent made here serves a single screen start.
		return new Intent().putExtra( "ObjectTempId", ContentViewModelCache.putContentViewModel( ExploreModelFactory.createExploreModel( id ).createContentViewModel( null ) ) );
	}

	static String text( Activity screen, int id )
	{
		return ( ( TextView ) screen.findViewById( id ) ).getText().toString();
	}

	static int drawable( Activity screen, int id )
	{
		// Robolectric's shadow records the resource a drawable was made from, so the tests compare
		// resource ids, not pixels.
		return shadowOf( ( ( ImageView ) screen.findViewById( id ) ).getDrawable() ).getCreatedFromResId();
	}

	/** For an image that the loader's thread posts. */
	static void await( BooleanSupplier condition ) throws InterruptedException
	{
		// Checks up to 300 times, 10 ms apart, about three seconds in all; each pass idles the
		// main looper so that a bitmap posted from ImageLoader's thread gets set.
		for ( int i = 0; i < 300 && !condition.getAsBoolean(); i++ )
		{
			Thread.sleep( 10 );
			idle();
		}
		assertTrue( condition.getAsBoolean() );
	}

	static void assertLogged( String tag, String message )
	{
		// Only the first log entry for the tag is checked, and only its start, so trailing text
		// such as elapsed milliseconds may vary.
		assertTrue( ShadowLog.getLogsForTag( tag ).get( 0 ).msg.startsWith( message ) );
	}

	/** A copy of the sample data that the test may change. */
	static void useCopyOfSample() throws Exception
	{
		Path copy = Files.createTempFile( "content", ".json" );
		Files.write( copy, Files.readAllBytes( Paths.get( "stubs/content.json" ) ) );
		System.setProperty( "content.data", copy.toString() );
	}

	@After
	public void useSample()
	{
		// Undoes both useCopyOfSample and the error tests' missing-file setting, so no later test
		// inherits this test's data file.
		System.clearProperty( "content.data" );
	}

	// TBA screen

	@Test
	public void tbaShowsItsFixedContent()
	{
		TBAActivity screen = start( TBAActivity.class, new Intent() );
		assertEquals( "To be announced", text( screen, R.id.tbaTitle ) );
		assertEquals( "Details of this show will be announced soon.", text( screen, R.id.tbaDescription ) );
		assertEquals( R.drawable.ic_default_4x3_tv_6, drawable( screen, R.id.tbaPoster ) );
		// 0.5625 is 9/16: on a display 1080 pixels wide the poster is expected at (int) 607.5,
		// that is 607 pixels high.
		assertEquals( ( int ) ( screen.getResources().getDisplayMetrics().widthPixels * 0.5625f ), screen.findViewById( R.id.tbaPoster ).getLayoutParams().height );
		assertEquals( R.drawable.ic_default_atmospheric, drawable( screen, R.id.contentImage ) );
		assertTrue( ( ( ViewGroup.MarginLayoutParams ) screen.findViewById( R.id.toolbar ).getLayoutParams() ).topMargin > 0 );
	}

	@Test
	public void tbaShowsAiringLogoAndResolutionOfACachedModel() throws Exception
	{
		// A cached model comes in instead of an identifier; the airing, resolution and logo are
		// expected from it.
		TBAActivity screen = start( TBAActivity.class, cached( "s1" ) );
		assertEquals( "Mon 8:00 PM, channel 702", text( screen, R.id.airingInfo ) );
		assertEquals( R.drawable.ic_resolution_hd, drawable( screen, R.id.resolutionImageView ) );
		// The logo arrives from ImageLoader's background thread, so the test has to wait for it.
		await( () -> ( ( ImageView ) screen.findViewById( R.id.channelLogo ) ).getDrawable() != null );
	}

	@Test
	public void homeActsAsBack()
	{
		Activity tba = start( TBAActivity.class, new Intent() );
		Activity seasonPass = open( SeasonPassActivity.class, "s1" );
		// Clicking the toolbar's home item is expected to finish both screens.
		shadowOf( tba ).clickMenuItem( android.R.id.home );
		shadowOf( seasonPass ).clickMenuItem( android.R.id.home );
		assertTrue( tba.isFinishing() && seasonPass.isFinishing() );
	}

	// Season pass screen

	@Test
	public void seasonPassShowsTheItemWithArtworkAtScreenWidth() throws Exception
	{
		SeasonPassActivity screen = open( SeasonPassActivity.class, "s1" );
		assertEquals( View.VISIBLE, screen.findViewById( R.id.seasonPassDetailContainer ).getVisibility() );
		assertEquals( "A coastal town keeps its secrets.", text( screen, R.id.infoPaneDetails ) );
		ImageView image = screen.findViewById( R.id.contentImage );
		int width = screen.getResources().getDisplayMetrics().widthPixels;
		assertEquals( ( int ) ( width * 0.5625f ), image.getLayoutParams().height );
		// BitmapDrawable appears only once a decoded bitmap is set, not while a resource
		// placeholder shows.
		await( () -> image.getDrawable() instanceof BitmapDrawable );
	}

	@Test
	public void seasonPassShowsACachedModel()
	{
		assertEquals( "The Long Road", text( start( SeasonPassActivity.class, cached( "m1" ) ), R.id.infoPaneTitle ) );
	}

	@Test
	public void seasonPassShowsDefaultArtworkForAdultAndWishlist()
	{
		assertEquals( R.drawable.ic_default_atmospheric, drawable( open( SeasonPassActivity.class, "a1" ), R.id.contentImage ) );
		Intent wishlist = new Intent().putExtra( "ExploreModelIdentifier", "s1" ).putExtra( "isWishlistScreen", true );
		assertEquals( R.drawable.ic_default_wishlist_2x3, drawable( start( SeasonPassActivity.class, wishlist ), R.id.contentImage ) );
	}

	@Test
	@Config( qualifiers = "sw600dp" )
	public void seasonPassSeriesPosterFlagKeepsTheLayoutSize()
	{
		// The sw600dp qualifier gives a smallest width of 600dp, which AndroidDeviceUtils.isTablet
		// counts as a tablet.
		View image = open( SeasonPassActivity.class, "s1" ).findViewById( R.id.contentImage );
		assertEquals( ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width );
	}

	@Test
	public void seasonPassErrorsShowTheirMessages()
	{
		assertEquals( "This content could not be found.", text( open( SeasonPassActivity.class, "none" ), R.id.errorMessageTextView ) );
		// ContentViewModel reports INFO_NOT_AVAILABLE for a record found without a "details"
		// field; the test expects that message for "x1".
		assertEquals( "Information is not available.", text( open( SeasonPassActivity.class, "x1" ), R.id.errorMessageTextView ) );
		System.setProperty( "content.data", "stubs/missing.json" );
		// With the data property set to a file named missing.json, the error view is expected to
		// show.
		assertEquals( View.VISIBLE, open( SeasonPassActivity.class, "s1" ).findViewById( R.id.errorMessageTextView ).getVisibility() );
		// ContentActionError's message is its type's name, so the logged line ends in QUERY_ERROR.
		assertLogged( "SeasonPassActivity", "onModelError QUERY_ERROR" );
	}

	// Info screen

	@Test
	public void infoRendersTheFoundContent()
	{
		InfoActivity screen = open( InfoActivity.class, "s1" );
		// A visible contentLayout means show hid both the progress and the error views.
		assertEquals( View.VISIBLE, screen.contentLayout.getVisibility() );
		assertEquals( "Harbour Lights\nMon 8:00 PM, channel 702", screen.headerInfo.getText().toString() );
		assertEquals( "Harbour Lights", text( screen, R.id.infoPaneTitle ) );
		// The binder view holds the details alone, since onBindHeader binds with showTitle false.
		assertEquals( "A coastal town keeps its secrets.", text( screen, R.id.binderView ) );
		assertEquals( "Ana Ruiz, Tom Hale", text( screen, R.id.castAndCrewSection ) );
		// s1 is a series, so the episodes heading is used rather than showings or airings.
		assertEquals( "Upcoming episodes: S2 E1, Tue 9:00 PM", text( screen, R.id.upcomingSection ) );
		assertLogged( "PerformanceTimer", "info_screen_loading_time succeeded" );
	}

	@Test
	public void infoRebindsOnTheSecondChange() throws Exception
	{
		useCopyOfSample();
		InfoActivity screen = open( InfoActivity.class, "s1" );
		JSONObject record = ContentService.find( "s1" );
		// record.put changes the object that find returned and returns it, so the second save
		// carries both new details and new cast; only that second change is expected on screen.
		ContentService.save( "s1", record.put( "details", "First change." ) );
		idle();
		assertEquals( "A coastal town keeps its secrets.", text( screen, R.id.binderView ) );
		ContentService.save( "s1", record.put( "details", "Second change." ).put( "cast", new JSONArray( "[\"Kim Doe\"]" ) ) );
		idle();
		assertEquals( "Second change.", text( screen, R.id.binderView ) );
		assertEquals( "Kim Doe", text( screen, R.id.castAndCrewSection ) );
	}

	@Test
	public void infoErrorsShowTheirMessages()
	{
		assertEquals( "This content could not be found.", text( open( InfoActivity.class, "none" ), R.id.errorView ) );
		// A not-found lookup is expected to end the loading timer as failed.
		assertLogged( "PerformanceTimer", "info_screen_loading_time failed" );
		// An Intent with no identifier makes InfoModel call onInfoNotAvailable.
		assertEquals( "Information is not available.", text( start( InfoActivity.class, new Intent() ), R.id.errorView ) );
		System.setProperty( "content.data", "stubs/missing.json" );
		assertEquals( "The content could not be loaded.", text( open( InfoActivity.class, "s1" ), R.id.errorView ) );
	}

	@Test
	public void infoUnbindsADeletedContent() throws Exception
	{
		useCopyOfSample();
		InfoActivity screen = open( InfoActivity.class, "s1" );
		// A null save is expected to delete the record and leave the binder view GONE, the state
		// ContentBinder.unbind sets.
		ContentService.save( "s1", null );
		idle();
		assertEquals( View.GONE, screen.findViewById( R.id.binderView ).getVisibility() );
	}

	@Test
	@Config( qualifiers = "sw600dp" )
	public void infoOnATabletBindsTheCombinedSection()
	{
		InfoActivity screen = open( InfoActivity.class, "s1" );
		// The tablet section joins cast and related items each with ", " and puts a newline
		// between the two lists.
		assertEquals( "Ana Ruiz, Tom Hale\nCliffside", text( screen, R.id.tabletSection ) );
		// A scroll flags value of 1 is AppBarLayout's SCROLL_FLAG_SCROLL alone.
		assertEquals( 1, ( ( AppBarLayout.LayoutParams ) screen.appBarLayout.getLayoutParams() ).getScrollFlags() );
	}
}
