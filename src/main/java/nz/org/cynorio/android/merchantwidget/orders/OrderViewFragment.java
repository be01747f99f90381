/*
 * The concrete order detail screen, built on OrderDetailFragment: it restores the account and
 * order being shown, binds the detail views and starts loading the order once they exist. onCreate
 * also creates the shared ScrapeComponent on first use and places it and the order repository in
 * fields of the base class. onViewCreated fires onViewChanged through the notifier, and
 * onViewChanged binds the detail views and calls loadOrder only when an order id is known. While
 * the screen is resumed, an OrderIdReceiver passes order-fetched broadcasts to refreshOrder.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.authenticate.AccountAuthenticator;
import nz.org.cynorio.android.merchantwidget.scrape.OrderRepository;
import nz.org.cynorio.android.merchantwidget.scrape.ScrapeComponent;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

public final class OrderViewFragment extends OrderDetailFragment implements HasViews, OnViewChangedListener {

	/**
	 * The key shared by the arguments, the builder and the saved state.
	 */
	private static final String ARG_ACCOUNT_ID = "accountId";
	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	/**
	 * Gets its one action in onCreate and is used from onResume to onPause.
	 */
	private final IntentFilter receiverFilter = new IntentFilter();
	private final BroadcastReceiver orderIdReceiver = new OrderIdReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Scopes the listener registration to this fragment's notifier; the previous notifier is
		// restored as the last step of onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Bundle args = this.getArguments();
		if (args != null && args.containsKey(ARG_ACCOUNT_ID)) {
			accountId = (Long) args.getSerializable(ARG_ACCOUNT_ID);
		}
		// Needs an attached activity, whose application context is what the shared component
		// keeps.
		Context context = getActivity();
		// the shared component is created lazily on first use
		if (ScrapeComponent.instance == null) {
			// The notifier is cleared while the component is wired, so nothing registered during
			// that setup attaches to this fragment's notifier.
			OnViewChangedNotifier componentNotifier = OnViewChangedNotifier.replaceNotifier(null);
			ScrapeComponent component = new ScrapeComponent(context.getApplicationContext());
			// Published before its fields are filled; every dependency is taken from the
			// application context, so the component never holds the activity.
			ScrapeComponent.instance = component;
			component.orderQueries = OrderRepository.getInstance(component.appContext);
			component.updateDispatcher = AppUpdateDispatcher.getInstance(component.appContext);
			component.accountRepository = AccountRepository.getInstance(component.appContext);
			component.authenticator = AccountAuthenticator.getInstance(component.appContext);
			component.context = component.appContext;
			OnViewChangedNotifier.replaceNotifier(componentNotifier);
		}
		// Fragments created after the first reuse the same component.
		scrapeComponent = ScrapeComponent.instance;
		orderQueries = OrderRepository.getInstance(getActivity());
		// Saved state replaces the account from the arguments and restores the order and its
		// status.
		if (savedInstanceState != null) {
			orderId = savedInstanceState.getString("orderId");
			accountId = (Long) savedInstanceState.getSerializable(ARG_ACCOUNT_ID);
			orderStatus = savedInstanceState.getString("orderStatus");
		}
		receiverFilter.addAction("nz.org.cynorio.android.merchantwidget.workers.INTENT_ORDER_GOT");
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the base class's view if it builds one, otherwise inflates the order view layout
		// unattached.
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_order_view, container, false);
		}
		return contentView;
	}

	@Override
	public void onDestroyView() {
		contentView = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier.notifyViewChanged(this);
	}

	public static OrderViewFragmentBuilder builder() {
		return new OrderViewFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each of these ids must exist in the layout with the type it is cast to.
		orderLabel = (TextView) hasViews.findViewById(R.id.textOrderLabel);
		customerAddress = (TextView) hasViews.findViewById(R.id.customer_address);
		orderTotal = (TextView) hasViews.findViewById(R.id.order_total);
		progressFrame = (FrameLayout) hasViews.findViewById(R.id.progressFrame);
		orderDate = (TextView) hasViews.findViewById(R.id.order_date);
		orderEnr = (TextView) hasViews.findViewById(R.id.order_enr);
		gridPremium = hasViews.findViewById(R.id.gridPremium1);
		scroller = (ScrollView) hasViews.findViewById(R.id.scroller);
		listItems = (LinearLayout) hasViews.findViewById(R.id.listItems);
		orderStatusText = (TextView) hasViews.findViewById(R.id.order_status);
		deliveryStatus = (TextView) hasViews.findViewById(R.id.delivery_status);
		creditVerification = (TextView) hasViews.findViewById(R.id.credit_verification);
		listHistory = (LinearLayout) hasViews.findViewById(R.id.listHistory);
		orderTime = (TextView) hasViews.findViewById(R.id.order_time);
		orderNumber = (TextView) hasViews.findViewById(R.id.order_number);
		// Every section, the progress frame included, starts visible before any order is loaded.
		progressFrame.setVisibility(View.VISIBLE);
		scroller.setVisibility(View.VISIBLE);
		gridPremium.setVisibility(View.VISIBLE);
		listItems.setVisibility(View.VISIBLE);
		listHistory.setVisibility(View.VISIBLE);
		// Nothing loads without an order id; after a rotation, for example, the id restored in
		// onCreate starts the load here.
		if (!TextUtils.isEmpty(orderId)) {
			super.loadOrder();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones onCreate reads back.
		outState.putString("orderId", orderId);
		outState.putSerializable(ARG_ACCOUNT_ID, accountId);
		outState.putString("orderStatus", orderStatus);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a resumed screen reacts to fetched orders; onPause removes the receiver again.
		getActivity().registerReceiver(orderIdReceiver, receiverFilter);
	}

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(orderIdReceiver);
		super.onPause();
	}
}
