package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.uimodels.model.ExploreModel;
import com.torvatro.uimodels.model.ExploreModelFactory;

/**
 * Finds the content that the screen's "ExploreModelIdentifier" names, once the screen has started,
 * and calls the screen back.
 */
public class InfoModel
{
	private InfoScreen screen;

	private ExploreModel exploreModel;

	public InfoModel( InfoScreen screen )
	{
		this.screen = screen;
		new Handler( Looper.getMainLooper() ).post( this::find );
	}

	private void find()
	{
		if ( screen == null )
		{
			return;
		}
		String id = screen.getIntent().getStringExtra( "ExploreModelIdentifier" );
		if ( id == null )
		{
			screen.onInfoNotAvailable();
			return;
		}
		exploreModel = ExploreModelFactory.createExploreModel( id );
		// Other errors are the view model's to report once the screen starts it.
		if ( exploreModel.createContentViewModel( null ).getErrorType() == ActionsErrorType.CONTENT_NOT_FOUND_ERROR )
		{
			exploreModel = null;
			screen.onContentNotFound();
		}
		else
		{
			screen.loadInfoContent();
		}
	}

	public ExploreModel getExploreModel()
	{
		return exploreModel;
	}

	/** No more call-backs reach the screen. */
	public void removeListener()
	{
		screen = null;
	}

	public void destroy()
	{
		exploreModel = null;
	}
}
