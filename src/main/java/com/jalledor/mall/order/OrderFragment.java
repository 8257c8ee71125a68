/*
 * Lists the user's orders in a paged, pull-to-refresh LRecyclerView and starts payment for them.
 * getOrderList fetches one page, also refreshes the stored balance through getProfile, and
 * flattens each order into one CartEntity per detail line, marking each order's first and last
 * line. pageNum, isLoadDataEnd and the adapter's list are shared state, reset together by
 * pull-to-refresh, BtnListener.refresh and a qualifying payment result. Payment goes through
 * btnListener: pay opens SelectPayBottomDialog, whose choice returns through payInfo either to an
 * SDK flow run on a background thread and answered via mHandler, or to a server-side "walanpay"
 * request. Both routes open PayResultActivity with request code 8.
 */
package com.jalledor.mall.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.alipay.PayResult;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.basebusiness.utils.common.utils.NumberUtil;
import com.jalledor.mall.baseui.component.widget.EmptyView;
import com.jalledor.mall.baseui.component.widget.XToast;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.biz.api.mine.entity.ProfileEntity;
import com.jalledor.mall.biz.api.mine.param.GetProfileRichParam;
import com.jalledor.mall.biz.api.mine.response.ProfileResponse;
import com.jalledor.mall.biz.api.order.entity.OrderEntity;
import com.jalledor.mall.biz.api.order.param.GetOrdersRichParam;
import com.jalledor.mall.biz.api.order.param.PayRichParam;
import com.jalledor.mall.biz.api.order.response.OrderResponse;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartOrderEntity;
import com.jalledor.mall.biz.api.shoppingcart.response.CartOrderResponse;
import com.jalledor.mall.order.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment implements View.OnClickListener {
	private LRecyclerView mRecyclerView;
	private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
	private OrderAdapter orderAdapter;
	/**
	 * Count of pages already loaded; requests ask for pageNum + 1, so 0 means nothing loaded and
	 * the next request is page 1.
	 */
	private int pageNum = 0;
	private int pageSize = 10;
	private EmptyView mEmptyView;
	/**
	 * Set once a page comes back empty; from then on load-more only shows the no-more footer until
	 * a reset clears it.
	 */
	private boolean isLoadDataEnd = false;
	/**
	 * Order IDs that already have a head row. It is cleared at the start of each getOrderList
	 * call, so head marking is per page, and an order whose details span two pages would get a
	 * head row on each.
	 */
	private Map<Integer, Boolean> maps = new HashMap<>();

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_list;
	}

	@Override
	public void setUpView(View view) {
		mRecyclerView = (LRecyclerView) view.findViewById(R.id.mRecyclerView);
		// btnListener is a field initializer, so it already exists when the adapter receives it
		// here.
		orderAdapter = new OrderAdapter(getActivity(),btnListener);
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
		// A single-column grid, which lays the rows out as a vertical list.
		final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
		mRecyclerView.setLayoutManager(layoutManager);
		mEmptyView = (EmptyView) view.findViewById(R.id.emptyView);
		mEmptyView.setEmptyImg(R.drawable.ic_order_empty);
		mEmptyView.setEmptyMsg("现在还没有记录哦");
		mRecyclerView.setEmptyView(mEmptyView);
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
		mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
		mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh resets paging and empties the adapter before fetching page 1, so
				// old rows are never mixed with the new first page.
				pageNum = 0;
				isLoadDataEnd = false;
				orderAdapter.clear();
				getOrderList();
			}
		});

		//设置加载更多监听
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (!isLoadDataEnd) {
					getOrderList();
				} else {
					mRecyclerView.setNoMore(true);
				}
			}
		});
		mRecyclerView.refresh();
	}

	@Override
	public void setUpData() {
		pageNum = 0;
		orderAdapter.clear();
	}

	@Override
	public void onClick(View v) {

	}

	private void getOrderList() {
		maps.clear();
		// The profile request runs alongside the order request and only updates the stored
		// balance; nothing here waits for it.
		getProfile();
		// Pages are requested 1-based: with pageNum 0 this asks for page 1 with 10 items.
		RequestHelper.getLiteHttp().executeAsync(
				new GetOrdersRichParam(0, pageNum + 1, pageSize)
						.setHttpListener(new HttpListener<OrderResponse>() {
					@Override
					public void onSuccess(OrderResponse orderResponse, Response<OrderResponse> response) {
						super.onSuccess(orderResponse, response);
						if (orderResponse.isResponseSuccess()) {
							if (orderResponse.getData() != null) {
								List<OrderEntity> entity = orderResponse.getData();
								if (entity != null && !entity.isEmpty()) {
									// Flattening example: an order with details [A, B, C] yields
									// three rows sharing its ID, date and status; A gets head
									// true, C gets last true, and a single-detail order yields one
									// row that is both head and last.
									List<CartEntity> cartEntityList = new ArrayList<>();
									for (int i = 0; i < entity.size(); i++) {
										List<OrderEntity.DetailsBean> details = entity.get(i).getDetails();
										// Orders with null or empty details contribute no rows.
										if (details != null && !details.isEmpty()) {
											for (int j = 0; j < details.size(); j++) {
												CartEntity cartEntity = new CartEntity();
												cartEntity.setAddDate(entity.get(i).getAddDate());
												cartEntity.setId(entity.get(i).getID());
												cartEntity.setDesignerOrg(details.get(j).getDesign().getDesigner_org());
												cartEntity.setImageSquare(details.get(j).getDesign().getImageSquare());
												cartEntity.setPrice(NumberUtil.convertToFloat(details.get(j).getDetailPrice()));
												cartEntity.setStatus(entity.get(i).getStatus());
												cartEntity.setCartID(details.get(j).getDesign().getId());
												if (!maps.containsKey(entity.get(i).getID())) {
													cartEntity.setHead(true);
													maps.put(entity.get(i).getID(), true);
												} else {
													cartEntity.setHead(false);
												}
												if (details.size() == j + 1) {
													LogUtils.e("orderLase===true");
													cartEntity.setLast(true);
												} else {
													LogUtils.e("orderLase===false");
													cartEntity.setLast(false);
												}
												cartEntityList.add(cartEntity);
											}
										}
									}

									// pageNum advances whenever the page held orders, even if
									// cartEntityList ended up empty; page 1 replaces the adapter
									// data and later pages append to it.
									pageNum++;
									if (pageNum == 1) {
										orderAdapter.setDataList(cartEntityList);
									} else {
										orderAdapter.addAll(cartEntityList);
									}
								} else {
									// An empty page ends paging without advancing pageNum.
									isLoadDataEnd = true;
								}
							}
						} else {
							// A response the server marks unsuccessful stops load-more at once.
							mRecyclerView.setNoMore(true);
						}
						// Reached on every success path, including empty and unsuccessful pages,
						// so the loading indicator always stops.
						mRecyclerView.refreshComplete(pageSize);
					}

					@Override
					public void onFailure(HttpException e, Response<OrderResponse> response) {
						super.onFailure(e, response);
						// On network failure the paging state is left as it was, so the next
						// load-more asks for the same page again.
						mRecyclerView.refreshComplete(pageSize);
					}
				})
		);
	}

	/**
	 * Tags the message that carries the SDK pay result from the payment thread to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Shared by OrderAdapter and SelectPayBottomDialog; pay hands this same listener to the
	 * dialog, so the user's choice comes back through payInfo.
	 */
	BtnListener btnListener = new BtnListener() {
		@Override
		public void refresh() {
			// Clears and notifies the adapter, then resets paging and reloads page 1.
			orderAdapter.clear();
			orderAdapter.notifyDataSetChanged();
			pageNum = 0;
			isLoadDataEnd = false;
			getOrderList();
		}

		@Override
		public void pay(String ID, Float price) {
			SelectPayBottomDialog payDialog = new SelectPayBottomDialog();
			payDialog.setPayInfo(price, ID);
			payDialog.setBtnListener(this);
			payDialog.showAllowingStateLoss(getFragmentManager(),SelectPayBottomDialog.class.getSimpleName());
		}

		@Override
		public void payInfo(String ID, int type) {
			// Type 0 selects the SDK payment; every other value goes to payOrder.
			if (type == 0) {
				payAli(ID);
			} else {
				payOrder(ID);
			}
		}

		@Override
		public void getPayCode(String code) {

		}

	};

	private void payAli(final String ID) {
		RequestHelper.getLiteHttp().executeAsync(
				new PayRichParam(ID)
						.setHttpListener(new HttpListener<CartOrderResponse>() {

							@Override
							public void onSuccess(CartOrderResponse carOrder, Response<CartOrderResponse> response) {
								super.onSuccess(carOrder, response);
								// The response can arrive after the fragment is detached; a null
								// activity stops all further handling.
								if (getActivity() == null) {
									return;
								}
								if (carOrder != null) {
									if (carOrder.isResponseSuccess()) {
										final CartOrderEntity cartOrderEntity = carOrder.getData();
										if (cartOrderEntity != null) {
											// PayTask.pay blocks until the payment UI finishes, so
											// it runs on a new thread and posts its result string
											// back to the main thread through mHandler.
											Runnable payRunnable = new Runnable() {
												@Override
												public void run() {
													PayTask alipay = new PayTask(getActivity());
													String result = alipay.pay(cartOrderEntity.getAlipayapp_app_pay_string(), true);
													Message msg = new Message();
													msg.what = SDK_PAY_FLAG;
													msg.obj = result;
													mHandler.sendMessage(msg);
												}
											};

											Thread payThread = new Thread(payRunnable);
											payThread.start();
										}
									} else {
										// An unsuccessful response shows the server's message; a
										// null response body does nothing.
										XToast.showToast(carOrder.getReturnMsg());
									}
								}
							}

							@Override
							public void onFailure(HttpException e, Response<CartOrderResponse> response) {
								super.onFailure(e, response);
								XToast.showToast("网络不稳定，请稍后重试");
							}
						})
		);
	}

	private void payOrder(final String ID) {
		RequestHelper.getLiteHttp().executeAsync(
				new PayRichParam(ID, "walanpay")
						.setHttpListener(new HttpListener<CartOrderResponse>() {

							@Override
							public void onSuccess(CartOrderResponse carOrder, Response<CartOrderResponse> response) {
								super.onSuccess(carOrder, response);
								if (getActivity() == null) {
									return;
								}
								if (carOrder != null) {
									if (carOrder.isResponseSuccess()) {
										Intent intent = new Intent(getActivity(), PayResultActivity.class);
										intent.putExtra("payStatus",true);
										// Request code 8 is the code onActivityResult checks
										// before reloading the list.
										startActivityForResult(intent, 8);
									} else {
										XToast.showToast(carOrder.getReturnMsg());
									}
								}
							}

							@Override
							public void onFailure(HttpException e, Response<CartOrderResponse> response) {
								super.onFailure(e, response);
								XToast.showToast("网络不稳定，请稍后重试");
							}
						})
		);
	}

	private void getProfile() {
		RequestHelper.getLiteHttp().executeAsync(
				new GetProfileRichParam()
						.setHttpListener(new HttpListener<ProfileResponse>() {
							@Override
							public void onSuccess(ProfileResponse profileResponse, Response<ProfileResponse> response) {
								super.onSuccess(profileResponse, response);
								if (profileResponse.isResponseSuccess() && profileResponse.getData() != null) {
									ProfileEntity profileEntity = profileResponse.getData();
									if (profileEntity != null) {
										// Stores the balance as a float under "balance1"; nothing
										// in this fragment reads it back.
										XSharedPreferencesUtils.getInstance().putFloat("balance1", profileEntity.getBalance().floatValue());
									}
								}
							}

							@Override
							public void onFailure(HttpException e, Response<ProfileResponse> response) {
								super.onFailure(e, response);
								showToast("网络不稳定，请稍后重试");
							}
						})
		);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// PayResult parses the raw result string; only its resultStatus is used.
					PayResult payResult = new PayResult((String) msg.obj);

					String resultStatus = payResult.getResultStatus();
					// Checked after parsing because the pay thread can finish after the fragment
					// has detached.
					if (getActivity() == null) {
						return;
					}
					Intent intent = new Intent(getActivity(), PayResultActivity.class);
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						intent.putExtra("payStatus",true);
					} else {
						intent.putExtra("payStatus",false);
					}
					// Both outcomes open the result screen with request code 8, so either can
					// trigger the reload in onActivityResult.
					startActivityForResult(intent, 8);
				}
				break;
				default:
					break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 for request 8 reloads the list; other codes, including RESULT_OK (-1)
		// and RESULT_CANCELED (0), leave it unchanged.
		if(requestCode == 8 && resultCode == 1) {
			orderAdapter.clear();
			orderAdapter.notifyDataSetChanged();
			pageNum = 0;
			isLoadDataEnd = false;
			getOrderList();
		}
	}
}
