/*
 * Provides a context-bound MerchantDataSource; the constructor is private, so create is the only
 * way to obtain one, and each call gives a new instance.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;

public final class MerchantSummaryLoader extends MerchantDataSource
{
    private Context context;
    private MerchantSummaryLoader(Context context)
    {
        this.context = context;
    }

    public static MerchantSummaryLoader create(Context context)
    {
        return new MerchantSummaryLoader(context);
    }
}
