package nz.org.cynorio.android.widgetscommon.dataset.core;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.widgetscommon.ContextAction;
import nz.org.cynorio.android.widgetscommon.other.SummaryItem;

/**
 * The data of one provider (e.g. "MERCHANT"): its charts and summaries, the account it works on
 * and the action that sets its tags up.
 */
public abstract class AccountDataSet {

    /**
     * summaryItems and chartLines are filled in place; AccountSummaryHelper.load has this shape
     * and returns false when it adds no lines.
     */
    public abstract boolean loadData(Fragment fragment, Long accountId, String metricKey, int periods, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines);

    public abstract int getDataSetCode();

    public abstract int getDataSetMode();

    /**
     * The key AccountDataStore registers the set under.
     */
    public abstract String getDataSetName();

    public abstract boolean isSupportedType(String type);

    public abstract void selectAccount(Long accountId);

    public abstract ContextAction getContextAction();
}
