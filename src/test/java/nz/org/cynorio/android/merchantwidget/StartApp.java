/*
 * Starts one activity of the app inside Robolectric, chosen by system properties, and reports what
 * it shows. start first points the site URL setting at a MerchantSiteStandIn built from the sample
 * properties file. It can also create and update an account through addAndUpdateAccount. It then
 * builds the intent and runs the activity to resumed. It prints the title, subtitle and visible
 * texts through printTexts and saves a 480x800 PNG of the window. The site is stopped only at the
 * end of a run that gets that far.
 */
package nz.org.cynorio.android.merchantwidget;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import nz.org.cynorio.android.merchantwidget.authenticate.AccountAuthenticator;
import nz.org.cynorio.android.merchantwidget.scrape.ScrapeComponent;
import nz.org.cynorio.android.standins.MerchantSiteStandIn;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

/**
 * Starts the app in its host, as the README says: -Dstart.activity=launcher (or an activity class
 * name), extras as -Dstart.extras=name=value,... (123L a long, 123 an int, else text). Prints the
 * screen's title, subtitle and visible texts and writes target/screenshot.png. With
 * -Dstart.account=<name> an account of that name is first added for the sample data's user, signed
 * in and updated from the stand-in, and its id is handed to the activity. Skipped without
 * start.activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String start = System.getProperty("start.activity");
        // Assume marks the test as skipped, not failed, when the property is missing or empty.
        Assume.assumeTrue(start != null && !start.isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        MerchantSiteStandIn site = MerchantSiteStandIn.start(0, new File("stubs/merchant-site-sample.properties"));
        // The site URL is stored before any account update or activity start, so both use this
        // site.
        AppSettings.getInstance(app).putString(ScrapeComponent.SITE_URL_SETTING, site.getBaseUrl());
        String accountName = System.getProperty("start.account");
        // accountId stays null without start.account, and the account extra below is then left
        // out.
        Long accountId = accountName == null ? null : addAndUpdateAccount(app, accountName);

        Intent intent;
        if (start.equals("launcher")) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Takes the first activity in this package that answers MAIN with the LAUNCHER
            // category; get(0) throws if there is none.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
            intent.setClassName(app, launcher.activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, start);
        }
        // Splits on commas and skips entries without "=". The name is the text before the first
        // "=" and the value is everything after it. For example, "page=2,id=15L,label=a=b" gives
        // int 2, long 15 and the text "a=b".
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                String name = extra.substring(0, extra.indexOf('='));
                String value = extra.substring(extra.indexOf('=') + 1);
                if (value.matches("-?\\d+L")) {
                    // Strips the trailing L before parsing, so "-15L" becomes the long -15.
                    intent.putExtra(name, Long.valueOf(value.substring(0, value.length() - 1)));
                } else if (value.matches("-?\\d+")) {
                    intent.putExtra(name, Integer.valueOf(value));
                } else {
                    intent.putExtra(name, value);
                }
            }
        }
        if (accountId != null) {
            // This is added after the command-line extras, so it replaces any extra of the same
            // name.
            intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
        }
        // The component's class is loaded by name; a class that is not an Activity fails at
        // asSubclass.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CharSequence title = activity.getTitle();
        CharSequence subtitle = null;
        // When a support action bar exists, its title and subtitle replace the window title.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
            subtitle = ((AppCompatActivity) activity).getSupportActionBar().getSubtitle();
        }
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Title: " + title);
        System.out.println("Subtitle: " + subtitle);
        View root = activity.getWindow().getDecorView();
        // An exact 480x800 measure and layout gives the view tree real sizes before printTexts and
        // drawing, and matches the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        // Reports an activity that the started one launched in turn, for example during its setup.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Started next: " + next.getComponent().getClassName());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/screenshot.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
        site.stop();
    }

    /** Adds the account as the wizard does, signs its Google user in and waits for its first update. */
    private static long addAndUpdateAccount(Application app, String name) throws Exception {
        // The user comes from the same file the site was started with, so the account's user
        // matches the site's data.
        Properties data = new Properties();
        FileInputStream in = new FileInputStream("stubs/merchant-site-sample.properties");
        data.load(in);
        in.close();
        String user = data.getProperty("user");
        Account google = new Account(user, AccountAuthenticator.ACCOUNT_TYPE);
        AccountManager manager = AccountManager.get(app);
        // The shadow registers the account directly; the auth token built from the user is stored
        // for the token type the app asks for.
        shadowOf(manager).addAccount(google);
        manager.setAuthToken(google, AccountAuthenticator.TOKEN_TYPE, user + ":start");
        long accountId = AccountRepository.getInstance(app).addAccount(name, user, "", "MERCHANT").getAccountId();

        // A one-element array lets the anonymous receiver set a flag that the loop below reads.
        final boolean[] finished = new boolean[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished[0] = true;
            }
        }, new IntentFilter("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED"));
        // The receiver is registered before the update is sent, so a quick finish is not missed.
        AppUpdateDispatcher.getInstance(app).sendUpdateNow(accountId);
        // Polls for up to 30 seconds, running the main looper every 20 ms so the broadcast can be
        // delivered. On timeout it returns the id without failing.
        long end = System.currentTimeMillis() + 30000;
        while (!finished[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return accountId;
    }

    /**
     * Walks depth-first. A view that is not VISIBLE is skipped along with its whole subtree. Each
     * TextView with non-empty text prints on its own line with a two-space indent.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
