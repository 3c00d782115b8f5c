/*
 * Drives the info screen. initModel creates an InfoModel through the factory, and each load starts
 * a performance timer, shows loading and hides the up button. When the model calls
 * loadInfoContent, the screen takes the model's explore model, builds a content view model at the
 * actions detail level and binds the info pane with a ModelListener. That listener then reports
 * start, change, ready and error events back to this activity. The not-found paths and the
 * model-error path close the timer as failed, and onDestroy discards the timer and detaches and
 * destroys the model.
 */
package com.torvatro.android.screens.content;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.torvatro.android.screens.action.UiAction;
import com.torvatro.android.utils.PerformanceTimer;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.InfoModelFactory;

import unnamed.ContentActionError;
import unnamed.InfoModel;
import unnamed.InfoScreen;

public class InfoActivity extends ContentScreenActivity implements InfoScreen
{
    private InfoModel infoModel;

    /**
     * Created along with the field, so every infoPane.bind call gets this same listener instance.
     */
    private ContentModelListener infoModelListener = new ModelListener(this);

    @Override
    protected void initModel()
    {
        infoModel = InfoModelFactory.createInfoModel(this);
    }

    @Override
    protected void onLoadStart()
    {
        // The timer starts before super.onLoadStart, so the measured time includes the base
        // class's load work. The ready and error paths finish it under the same key.
        PerformanceTimer.start("info_screen_loading_time");
        super.onLoadStart();
        showLoading();
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Show the error message when the content can not be found.
     */
    @Override
    public void onContentNotFound()
    {
        // The timer closes with false, so a missing item counts as a failed load.
        runAction(new UiAction()
        {
            @Override
            public void execute()
            {
                showError(new ContentActionError(ActionsErrorType.CONTENT_NOT_FOUND_ERROR));
                PerformanceTimer.finish("info_screen_loading_time", false);

            }
        });
    }

    /**
     * Show the error message when the information is not available.
     */
    @Override
    public void onInfoNotAvailable()
    {
        runAction(new UiAction()
        {
            @Override
            public void execute()
            {
                showError(new ContentActionError(ActionsErrorType.INFO_NOT_AVAILABLE));
                PerformanceTimer.finish("info_screen_loading_time", false);
            }
        });
    }

    @Override
    public void loadInfoContent()
    {
        runAction(new UiAction()
        {
            @Override
            public void execute()
            {
                // runOnUiThread makes the view changes below happen on the main thread, whichever
                // thread execute runs on.
                InfoActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Cleared before binding so that the next ModelReadyRunnable renders the
                        // header and sections in full, instead of treating the ready event as a
                        // change.
                        modelRendered = false;
                        if (infoModel != null && infoModel.getExploreModel() != null)
                        {
                            progressView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);

                            exploreModel = infoModel.getExploreModel();
                            contentViewModel = exploreModel.createContentViewModel(ContentDetailLevel.ACTIONS);
                            infoPane.setLoading(false);
                            infoPane.bind(contentViewModel, false, false, false, infoModelListener);
                        }
                        else
                        {
                            TivoLogger.logf("InfoActivity", " mInfoModel is null or mInfoModel.getExploreModel() is null");
                            // Falls back to the info-not-available error, which also closes the
                            // loading timer as failed.
                            onInfoNotAvailable();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected Toolbar getToolbar()
    {
        return toolbar;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        PerformanceTimer.discard("info_screen_loading_time");
        if (infoModel != null)
        {
            // The listener is removed before destroy. Nulling the field makes the null checks here
            // and in loadInfoContent skip the released model.
            infoModel.removeListener();
            infoModel.destroy();
            infoModel = null;
        }
    }
}
