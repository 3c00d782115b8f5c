package unnamed;

import android.content.Intent;

/** A screen that an InfoModel finds content for and calls back. */
public interface InfoScreen
{
	Intent getIntent();

	void loadInfoContent();

	void onContentNotFound();

	void onInfoNotAvailable();
}
