package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raizlabs.android.dbflow.structure.AsyncModel;

import org.jsoup.nodes.Document;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.text.LocalizedDateFormatter;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;

/**
 * Reads the selected account's data from the merchant site: signs in, reads the balance page,
 * the orders pages and the reports pages through MerchantPageParser, which stores the orders and
 * earnings, then publishes the order counts and stores the tag values.
 */
public class MerchantDataStore {
    Context context;
    ScrapeComponent scrapeComponent;
    AccountStore accountStore;
    /**
     * Stays -1 until selectAccount is called.
     */
    long accountId = -1L;

    public void selectAccount(long accountId) {
        this.accountId = accountId;
    }

    /**
     * Updates the selected account. A failure stores none of the values read so far and sets the
     * A_Error tag instead; returns whether any stored tag value changed.
     */
    public boolean update() {
        // Nothing submitted during the update reaches AccountStore before commit.
        TagValueSubmitter submitter = new TagValueSubmitter(accountStore, accountId);
        MerchantPageParser parser = new MerchantPageParser(submitter, context, accountId);
        parser.dateFormatter = new LocalizedDateFormatter(context);
        try {
            AccountInformation account = scrapeComponent.accountRepository.getAccountInformation(accountId);
            progress(R.string.getting_login);
            scrapeComponent.login(account);
            progress(R.string.getting_information);
            parser.parseDocument(scrapeComponent.getPage(ScrapeComponent.BALANCE_PAGE), false);
            progress(R.string.getting_inbox);
            // with no order stored yet, every page is read
            boolean keepGoing = TextUtils.isEmpty(OrderQueries.getLatestOrderId(accountId));
            // keepGoing is worked out once, before either walk. So the reports walk still reads
            // every page after the orders walk has stored rows.
            readPages(parser, ScrapeComponent.ORDERS_PAGE, keepGoing, true);
            readPages(parser, ScrapeComponent.REPORTS_PAGE, keepGoing, false);
            parser.updateSummary();
        } catch (Exception e) {
            Log.e("UPDATE", "Update of account " + accountId + " failed", e);
            // Dropped first, so the failure stores only A_Error and none of the values read before
            // it.
            submitter.discard();
            submitter.onSubmit("A_Error", context.getString(R.string.update_error),
                    e.getClass().getSimpleName(), String.valueOf(e.getMessage()));
        }
        // Runs on failure too, which is how A_Error gets stored.
        return submitter.commit();
    }

    /**
     * Follows the pages' next links while the parser takes every row of a page as new: a page it
     * stops in, or one with nothing new, ends the walk.
     */
    private void readPages(MerchantPageParser parser, String page, boolean keepGoing, boolean orders) throws Exception {
        while (!TextUtils.isEmpty(page)) {
            Document doc = scrapeComponent.getPage(page);
            // Counted before parsing, to tell whether the parser took every row of the page.
            int rows = doc.select("tr.acux-table-selectable-row").size();
            int created = parser.parseDocument(doc, keepGoing);
            // the parser's queries of the next page see the rows this one saved
            AsyncModel.waitForQueue();
            // Read after the parse that sets it. An empty or missing link ends the loop.
            page = orders ? parser.nextOrderPage : parser.nextReportPage;
            // An empty page ends the walk as well, because it creates 0 rows.
            if (created == 0 || created < rows) {
                break;
            }
        }
    }

    /**
     * Progress messages are sent for the selected account.
     */
    private void progress(int message) {
        scrapeComponent.updateDispatcher.sendUpdateProgress(accountId, context.getString(message));
    }
}
