/*
 * Holds the state and behaviour shared by graph pages: view references, service handles, the
 * account and tag shown, two charts and the legend. refresh does nothing when there is no tag or
 * while a load is running; otherwise it sets the title to the account name and starts a
 * ChartLoadTask. loadSettings pulls the month count and start day from preferences, with defaults
 * of 4 and 1. As a pager page, the fragment shows its menu when selected and hides it when
 * unselected.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import nz.org.cynorio.android.androidlinechart.LineChart;
import nz.org.cynorio.android.androidlinechart.XAxisFormatter;
import nz.org.cynorio.android.androidlinechart.YAxisFormatter;
import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.SettingsStore;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseState;

public class GraphFragment extends PagerFragment {
	ListView keyList;
	LinearLayout chartLayout;
	FrameLayout chartContainer;
	View noDataView;
	TextView titleView;

	SettingsStore preferences;
	LicenseState licenseState;
	/**
	 * May be null. refresh passes it as is to getAccountInformation.
	 */
	Long accountId;
	AccountStore accountStore;
	AccountRepository accountRepository;
	AccountDataStore dataStore;
	LineChart<Integer, Double> chartA;
	LineChart<Integer, Double> chartB;
	/**
	 * Stays 0 until loadSettings runs.
	 */
	int chartMonths;
	private TagSelectionListener listener;
	String tagName = null;

	/**
	 * The chart the latest load drew into. It is null before the first load and after a failed
	 * one. ChartLoadTask sets it on its background thread and reads it in onPostExecute.
	 */
	LineChart<Integer, Double> currentChart = null;
	/**
	 * Holds the chart that was current before the last switch.
	 */
	LineChart<Integer, Double> previousChart = null;

	/**
	 * Cleared and refilled by each successful load in onPostExecute.
	 */
	final LegendAdapter legendAdapter = new LegendAdapter(this);

	/**
	 * True from onPreExecute until the end of onPostExecute. refresh checks it, so it never starts
	 * a second load while one is running.
	 */
	boolean loading = false;
	int startDay = 1;
	/**
	 * Colour resource ids handed to each data set's loadData.
	 */
	static final int[] chartColours = {
			R.color.chart_color_1,
			R.color.chart_color_2,
			R.color.chart_color_3,
			R.color.chart_color_4,
			R.color.chart_color_5,
			R.color.chart_color_6,
			R.color.chart_color_7,
			R.color.chart_color_8,
			R.color.holo_green_light,
			R.color.holo_red_light,
			R.color.holo_orange_light,
			R.color.holo_blue_dark,
			R.color.holo_green_dark,
			R.color.holo_red_dark,
			R.color.holo_purple,
			R.color.holo_blue_bright,
			R.color.IndianRed,
			R.color.LightCoral,
			R.color.Salmon,
			R.color.DarkSalmon,
			R.color.Red,
			R.color.Crimson,
			R.color.FireBrick,
			R.color.DarkRed,
			R.color.Pink,
			R.color.LightPink,
			R.color.HotPink,
			R.color.DeepPink,
			R.color.MediumVioletRed,
			R.color.PaleVioletRed,
			R.color.LightSalmon,
			R.color.Coral,
			R.color.Tomato,
			R.color.OrangeRed,
			R.color.DarkOrange,
			R.color.Orange,
			R.color.Gold,
			R.color.Yellow,
			R.color.LightYellow,
			R.color.LemonChiffon,
			R.color.LightGoldenrodYellow,
			R.color.PapayaWhip,
			R.color.Moccasin,
			R.color.PeachPuff,
			R.color.PaleGoldenrod,
			R.color.Khaki,
			R.color.DarkKhaki,
			R.color.Lavender,
			R.color.Thistle,
			R.color.Plum,
			R.color.Violet,
			R.color.Orchid,
			R.color.Fuchsia,
			R.color.MediumOrchid,
			R.color.MediumPurple,
			R.color.BlueViolet,
			R.color.DarkViolet,
			R.color.DarkOrchid,
			R.color.DarkMagenta,
			R.color.Purple,
			R.color.Indigo,
			R.color.DarkSlateBlue,
			R.color.SlateBlue,
			R.color.MediumSlateBlue,
			R.color.GreenYellow,
			R.color.Chartreuse,
			R.color.LawnGreen,
			R.color.Lime,
			R.color.LimeGreen,
			R.color.PaleGreen,
			R.color.LightGreen,
			R.color.MediumSpringGreen,
			R.color.SpringGreen,
			R.color.MediumSeaGreen,
			R.color.SeaGreen,
			R.color.ForestGreen,
			R.color.Green,
			R.color.DarkGreen,
			R.color.YellowGreen,
			R.color.OliveDrab,
			R.color.Olive,
			R.color.DarkOliveGreen,
			R.color.MediumAquamarine,
			R.color.DarkSeaGreen,
			R.color.LightSeaGreen,
			R.color.DarkCyan,
			R.color.Teal,
			R.color.Cyan,
			R.color.LightCyan,
			R.color.PaleTurquoise,
			R.color.Aquamarine,
			R.color.Turquoise,
			R.color.MediumTurquoise,
			R.color.DarkTurquoise,
			R.color.CadetBlue,
			R.color.SteelBlue,
			R.color.LightSteelBlue,
			R.color.PowderBlue,
			R.color.LightBlue,
			R.color.SkyBlue,
			R.color.LightSkyBlue,
			R.color.DeepSkyBlue,
			R.color.DodgerBlue,
			R.color.CornflowerBlue,
			R.color.RoyalBlue,
			R.color.Blue,
			R.color.MediumBlue,
			R.color.DarkBlue,
			R.color.Navy,
			R.color.MidnightBlue,
			R.color.Cornsilk,
			R.color.BlanchedAlmond,
			R.color.Bisque,
			R.color.NavajoWhite,
			R.color.Wheat,
			R.color.BurlyWood,
			R.color.Tan,
			R.color.RosyBrown,
			R.color.SandyBrown,
			R.color.Goldenrod,
			R.color.DarkGoldenrod,
			R.color.Peru,
			R.color.Chocolate,
			R.color.SaddleBrown,
			R.color.Sienna,
			R.color.Brown,
			R.color.Maroon,
			R.color.White,
			R.color.Snow,
			R.color.Honeydew,
			R.color.MintCream,
			R.color.Azure,
			R.color.AliceBlue,
			R.color.GhostWhite,
			R.color.WhiteSmoke,
			R.color.Seashell,
			R.color.Beige,
			R.color.OldLace,
			R.color.FloralWhite,
			R.color.Ivory,
			R.color.AntiqueWhite,
			R.color.Linen,
			R.color.LavenderBlush,
			R.color.MistyRose,
			R.color.Gainsboro,
			R.color.LightGrey,
			R.color.Silver,
			R.color.DarkGray,
			R.color.Gray,
			R.color.LightGray,
			R.color.DimGray,
			R.color.LightSlateGray,
			R.color.SlateGray,
			R.color.DarkSlateGray,
			R.color.AlmostBlack
	};
	/**
	 * One instance is shared by both charts.
	 */
	final YAxisFormatter<Double> yAxisFormatter = new DecimalYAxisFormatter(this);

	final XAxisFormatter<Integer> xAxisFormatter = new IntegerXAxisFormatter(this);

	@Override
	@SuppressWarnings("deprecation")
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		// Every resume starts a reload, subject to refresh's own checks.
		super.onResume();
		refresh();
	}

	final void refresh() {
		// TextUtils.isEmpty treats a null tag and an empty tag alike, so neither starts a load.
		if (!TextUtils.isEmpty(tagName) && !loading) {
			// The title is set before the load starts, from the account's name.
			titleView.setText(accountRepository.getAccountInformation(accountId).account.accountName);
			new ChartLoadTask(this).execute();
		}
	}

	/**
	 * Called from onViewChanged and from the settings receiver. New values take effect on the next
	 * load.
	 */
	final void loadSettings() {
		// number of months to load and display
		chartMonths = preferences.getInt("CHART_MONTHS", 4);
		// day of month the graph starts from
		startDay = preferences.getInt("CHART_START_DAY", 1);
	}

	@Override
	public final void onPageScrolled(float position, int positionPx) {
	}
	@Override
	public final void onPageSelected() {
		// A selected page shows its options menu and an unselected one hides it, so only the
		// visible page contributes menu items.
		setMenuVisibility(true);
	}
	@Override
	public final void onPageUnselected() {
		setMenuVisibility(false);
	}
	@Override
	public final void onPageReselected() {
	}

	/**
	 * Only stores the values and does not reload, so a new account shows on the next refresh. The
	 * long id is boxed into the Long field.
	 */
	public final void setAccount(TagSelectionListener listener, long accountId, String tagName) {
		this.listener = listener;
		this.accountId = accountId;
		this.tagName = tagName;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
