/*
 * Serves merchant metrics as an account data set. loadData looks the metric key up in SummaryType
 * and, by its category, fills the caller's summary item and chart line lists through the summary
 * source or the shared account helper. Its package-level fields are filled in by
 * CachedMerchantWidgetController.getInstance. The public constructor leaves them null, so
 * summaryData must be set before loadData runs.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.widgetscommon.ContextAction;
import nz.org.cynorio.android.widgetscommon.dataset.core.AccountDataSet;
import nz.org.cynorio.android.widgetscommon.dataset.core.DataSetCodes;
import nz.org.cynorio.android.widgetscommon.dataset.core.DataSetModes;
import nz.org.cynorio.android.widgetscommon.other.AccountSummaryHelper;
import nz.org.cynorio.android.widgetscommon.other.SummaryItem;

public class MerchantWidgetController extends AccountDataSet
{
    Context context;
    MerchantDataStore dataStore;
    WidgetUpgrader widgetUpgrader;
    MerchantDataSource summaryData;

    public MerchantWidgetController()
    {
    }

    @Override
    public boolean loadData(Fragment fragment, Long accountId, String metricKey, int periods, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines)
    {
        boolean succeeded = false;
        // The request is stored on the shared summaryData, where it stays until the next call
        // overwrites it.
        summaryData.accountId = accountId;
        summaryData.fragment = fragment;
        summaryData.metricKey = metricKey;
        // For example, M_NUMCHARGED maps to Charged, a status count, so loadSummary runs, while
        // M_NUMCHARGEABLE maps to an unsupported category and yields false. A key that is not in
        // the enum goes to the shared helper, and a null key throws inside fromMetricKey.
        SummaryType summaryType = SummaryType.fromMetricKey(summaryData.metricKey);
        int valueType;
        // keys that are not merchant metrics fall back to the shared summary helper
        if (summaryType == null)
            valueType = SummaryValueType.COMMON;
        else
            valueType = summaryType.categoryId;
        switch (valueType)
        {
            case SummaryValueType.INBOX_TOTAL:
            case SummaryValueType.ORDER_TOTAL:
            case SummaryValueType.STATUS_COUNT:
                succeeded = summaryData.loadSummary(summaryType, accountId, periods, colours, summaryItems, chartLines);
                break;
            // Last payment needs no summary type, so only the account, periods, colours and output
            // lists are passed.
            case SummaryValueType.LAST_PAYMENT:
                succeeded = summaryData.loadNumbers(accountId, periods, colours, summaryItems, chartLines);
                break;
            case SummaryValueType.COMMON:
                succeeded = AccountSummaryHelper.load(summaryData.fragment, accountId, metricKey, periods, colours, summaryItems, chartLines);
                break;
            case SummaryValueType.UNSUPPORTED:
            default:
                succeeded = false;
                break;
        }

        return succeeded;
    }

    @Override
    public int getDataSetCode()
    {
        return DataSetCodes.MERCHANT;
    }

    @Override
    public int getDataSetMode()
    {
        return DataSetModes.DEFAULT;
    }

    @Override
    public String getDataSetName()
    {
        return "MERCHANT";
    }

    @Override
    public boolean isSupportedType(String type)
    {
        // A null or empty type counts as supported; otherwise only the exact, case-sensitive name
        // matches.
        return TextUtils.isEmpty(type) || type.equals("MERCHANT");
    }

    @Override
    public void selectAccount(Long accountId)
    {
        if (dataStore == null)
            dataStore = MerchantDataStoreFactory.create(context);
        dataStore.selectAccount(accountId.longValue());
    }

    @Override
    public ContextAction getContextAction()
    {
        return widgetUpgrader;
    }

}
