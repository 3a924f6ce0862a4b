/*
 * Shows one order, fetched by the id passed in the "orderId" string extra, and lets the current
 * user edit it, delete it or send it on to the next stage. The order's status and the user's role
 * decide which fields and buttons are available. onCreate starts fetchOrderDetail, whose success
 * callback stores mOrder and calls initView; initView fills the views and calls setClick to wire
 * the buttons. The edit button fills newOrder with only the changed fields, cancel clears it, and
 * commit sends it through updateOrder and then reloads. onResume fetches the order again whenever
 * an id is known.
 */
package com.brirafen.hangyuhelper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.MyRequestCode;
import com.brirafen.hangyuhelper.config.OrderStatusDict;
import com.brirafen.hangyuhelper.config.OrderTypeDict;
import com.brirafen.hangyuhelper.config.OrderUrgent;
import com.brirafen.hangyuhelper.config.UserGroup;
import com.brirafen.hangyuhelper.databinding.ActivityOrderDetailBinding;
import com.brirafen.hangyuhelper.databinding.ViewZoomImageBinding;
import com.brirafen.hangyuhelper.entity.Drawer;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.helper.OrderHelper;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.brirafen.hangyuhelper.widget.ZoomImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

	/**
	 * Always the activity itself. It is kept so that lambdas and anonymous callbacks can pass it
	 * to Glide, XPopup and OrderResponse.
	 */
	private Context mContext;
	private ActivityOrderDetailBinding binding;
	/**
	 * Stays null when the intent has no "orderId" extra. In that case neither onCreate nor
	 * onResume fetches anything, and the screen stays empty.
	 */
	private Integer mOrderId;
	private OrderEntity mOrder;
	/**
	 * The loading popup used by fetchOrderDetail: onCreate shows it and every fetch callback
	 * dismisses it. updateOrder and deleteOrder declare their own local popups of the same name,
	 * which shadow this field.
	 */
	private BasePopupView loadPop;
	/**
	 * Read once in onCreate. Every edit, cancel and step branch tests it against a UserGroup list
	 * through CommonUtils.isContains.
	 */
	private Integer mRole;

	private final Integer[] userGroupOrderAwait = { 1, 2, 3, 4, 5 };
	private final Integer[] userGroupDrawAwait = { 1, 2, 3, 4 };
	private final Integer[] userGroupPrintAwait = { 1, 2, 3, 7 };
	private final Integer[] userGroupPrintWorking = { 1, 2, 3, 7 };
	private final Integer[] userGroupPrintCompleted = { 1, 2, 3, 7 };
	private final Integer[] userGroupStampAwait = { 1, 2, 3, 4, 8 };
	private final Integer[] userGroupStampWorking = { 1, 2, 3, 4, 8 };
	/**
	 * The status the screen branches on. It is taken from the order in initView but is set to 8
	 * when the order is flagged complete, so it can differ from mOrder.getOrderStatus().
	 */
	private Integer mOrderStatus;
	/**
	 * Holds only the id plus the fields the user has changed while editing. null means edit mode
	 * has not been entered or was cancelled. updateOrder and nextStep fill its unset fields from
	 * mOrder before sending it.
	 */
	private OrderEntity newOrder = null;
	private boolean isNext = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取上下文对象
		mContext = this;

		// viewBinding
		binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.hvOrderDetail.setTitle("订单详情");
		binding.hvOrderDetail.setLeftButton("返回", R.drawable.ic_arrow_left, v -> finish());

		loadPop = new XPopup.Builder(this).asLoading("加载中...");

		mRole = App.getPreferencesHelper().getUserRoleId();

		// 获取intent
		Intent intent = getIntent();
		// intent中获取订单id信息
		String id = intent.getStringExtra("orderId");
		// 判断订单信息是否为空并转换
		if (null != id) {
			// Integer.parseInt throws NumberFormatException if the extra is not a whole number, so
			// callers must pass a numeric string.
			mOrderId = Integer.parseInt(id);
			// Every fetchOrderDetail callback dismisses this popup, whether the fetch succeeds or
			// fails.
			loadPop.show();
			// 获取订单详细信息
			fetchOrderDetail();
		} else {
			// 订单信息为空
			ToastUtils.show("无法获取订单信息，请稍后重试");
		}

	}

	/**
	 * initView: 显示订单信息
	 */
	private void initView() {

		// 隐藏编辑状态的按钮
		binding.btnCancel.setVisibility(View.GONE);
		// initView runs again after every reload, including after a successful update. Resetting
		// the buttons here returns the screen to view mode each time.
		binding.btnDelete.setVisibility(View.GONE);
		binding.btnCommit.setVisibility(View.GONE);
		binding.btnEdit.setVisibility(View.VISIBLE);

		mOrderStatus = mOrder.getOrderStatus();

		binding.tvCustomer.setText(mOrder.getCustomerName());
		// The image URL is HOST_FILE followed by the order's relative imgUrl. The placeholder
		// shows while loading and the error image shows if loading fails.
		Glide.with(mContext)
				.load(AppConfig.ApiConfig.HOST_FILE + mOrder.getImgUrl())
				.placeholder(R.mipmap.default_pic_loading).error(R.mipmap.default_pic_error)
				.into(binding.ivPattern);
		binding.tvOrderTime.setText(mOrder.getCreateTime());
		String time = mOrder.getEstimateTime();
		// A null estimate shows a prompt text in place of a time. The edit picker in
		// setCompleteTimeClick overwrites it.
		binding.tvCompleteTime.setText(time == null ? "请选择完成时间" : time);

		String drawer = mOrder.getZgrName() == null || mOrder.getZgrName().isEmpty() ? "请选择制稿人"
				: mOrder.getZgrName();
		binding.tvDrawer.setText(drawer);

		Double pattenTime = mOrder.getUseTime();
		// A null use time shows "0". The use-time input popup starts from this text.
		binding.tvPatternTime.setText(pattenTime == null ? "0" : pattenTime.toString());
		binding.tvImgPath.setText(mOrder.getImgPath());

		// A complete flag of 1 overrides the server status with 8 and hides the secondary badge.
		// Otherwise the badge shows the name and colour of status 7 when printingStatus is 2, of
		// status 6 when it is 1, and is hidden for any other value. INVISIBLE keeps its layout
		// space.
		if (1 == mOrder.getOrderCompleteStatus()) {
			mOrderStatus = 8;
			binding.tvOrderStatus2.setVisibility(View.INVISIBLE);
		} else {
			if (2 == mOrder.getPrintingStatus()) {
				binding.tvOrderStatus2.setText(OrderStatusDict.getName(7));
				OrderHelper.setViewBg(mContext, binding.tvOrderStatus2,
						OrderHelper.getStatusColor(7));
				binding.tvOrderStatus2.setVisibility(View.VISIBLE);
			} else if (1 == mOrder.getPrintingStatus()) {
				binding.tvOrderStatus2.setText(OrderStatusDict.getName(6));
				OrderHelper.setViewBg(mContext, binding.tvOrderStatus2,
						OrderHelper.getStatusColor(6));
				binding.tvOrderStatus2.setVisibility(View.VISIBLE);
			} else {
				binding.tvOrderStatus2.setVisibility(View.INVISIBLE);
			}

		}

		// Uses mOrderStatus, which may already be the overridden 8, not the raw server status.
		binding.tvOrderStatus.setText(OrderStatusDict.getName(mOrderStatus));
		OrderHelper.setViewBg(mContext, binding.tvOrderStatus, OrderHelper.getStatusColor(mOrderStatus));

		binding.tvPattern.setText(mOrder.getFlowerName());

		// Concatenating the Double gives its Java text, e.g. 100.0 shows "100.0". A null number
		// shows "0".
		String orderMeter = mOrder.getNumber() != null ? mOrder.getNumber() + "" : "0";
		binding.tvOrderMeter.setText(orderMeter);

		binding.tvOrderType.setText(OrderUrgent.getName(mOrder.getUrgent()));

		// Printed length is ordered length minus surplus, shown as a Double, a null counting as 0.
		// For example, 100.0 - 40.0 shows "60.0米".
		Double printerNum = (mOrder.getNumber() != null ? mOrder.getNumber() : 0) - (mOrder.getSurplus() != null ? mOrder.getSurplus() : 0);
		binding.tvPrinterNum.setText(printerNum + "米");

		binding.tvStampMeter.setText(mOrder.getFlowerCompleteNumber() + "米");

		binding.tvImgPath.setText(mOrder.getImgPath());

		binding.tvRemark.setText(mOrder.getRemarks());

		binding.tvOrderCategory.setText(OrderTypeDict.getName(mOrder.getOrderType()));

		// A null piece count is shown as "1", not "0".
		binding.tvPiece.setText(mOrder.getCountNum() != null ? mOrder.getCountNum() + "" : "1");

		// 订单等待和制图等待状态下显示“下一步”按钮，其他状态隐藏
		if (OrderStatusDict.STATUS_ORDER_AWAIT.getValue().equals(mOrderStatus)
				|| OrderStatusDict.STATUS_DRAW_AWAIT.getValue().equals(mOrderStatus)) {
			// Only the two waiting statuses hide the print and stamp log buttons and show "next";
			// in all other statuses the log buttons keep their layout visibility.
			binding.btnStampEdit.setVisibility(View.GONE);
			binding.btnPrintEdit.setVisibility(View.GONE);

			binding.btnNext.setText("下一步");
			binding.btnNext.setVisibility(View.VISIBLE);
			isNext = true;
		} else {
			binding.btnNext.setVisibility(View.GONE);
		}

		// 设置编辑监听事件
		setClick();
	}


	/**
	 * Wires the listeners that work in both view and edit mode. It runs on every initView, and
	 * each setOnClickListener replaces the previous listener, so reloads do not stack handlers.
	 * The editable field views get their listeners only through the set*Click methods.
	 */
	private void setClick() {

		// The zoom overlay is a layout inside this screen. It loads the same image URL as the
		// thumbnail, becomes visible, and its close button hides it again.
		binding.ivPattern.setOnClickListener(v -> {
			ViewZoomImageBinding view = binding.viewZoom;
			ZoomImageView imageView = view.ivPatternZoom;
			Glide.with(mContext)
					.load(AppConfig.ApiConfig.HOST_FILE + mOrder.getImgUrl())
					.into(imageView);
			view.getRoot().setVisibility(View.VISIBLE);
			view.ivZoomClose.setOnClickListener(v1 -> {
				view.getRoot().setVisibility(View.GONE);
			});
		});

		binding.btnEdit.setOnClickListener(v -> {
			onBtnEditClick();
		});

		binding.btnPrintEdit.setOnClickListener(v -> {
			// The log screen receives the id under the same "orderId" string key this activity
			// reads. When the user returns, onResume reloads the order, so counts changed there
			// show up here.
			Intent intent = new Intent(mContext, PrinterLogActivity.class);
			intent.putExtra("orderId", mOrder.getId().toString());
			startActivityForResult(intent, MyRequestCode.ORDER_DETAIL);
		});

		binding.btnStampEdit.setOnClickListener(v -> {
			Intent intent = new Intent(mContext, StampLogActivity.class);
			intent.putExtra("orderId", mOrder.getId().toString());
			startActivityForResult(intent, MyRequestCode.ORDER_DETAIL);
		});

		binding.btnNext.setOnClickListener(v -> {
			nextStep();
		});

		binding.btnDelete.setOnClickListener(v -> {
			// deleteOrder runs only after the user confirms the dialog.
			new XPopup.Builder(mContext).asConfirm("删除订单", "确认删除这个订单?", () -> deleteOrder()).show();
		});

		binding.btnCommit.setOnClickListener(v -> {
			// updateOrder runs only after confirmation, and it expects newOrder to have been
			// created by onBtnEditClick.
			new XPopup.Builder(mContext).asConfirm("修改订单信息", "确认修改订单信息?", () -> updateOrder()).show();
		});

		binding.btnCancel.setOnClickListener(v -> {
			onBtnCancelClick();
		});
	}


	/**
	 * Enters edit mode. newOrder is created lazily with only the id, so edits made before a cancel
	 * are not carried over because cancel sets it to null. The two waiting statuses enable all
	 * nine editable fields and show delete. The print and stamp statuses enable only urgency and
	 * remarks, and hide the log buttons. Any other status only shows a toast.
	 */
	private void onBtnEditClick() {

		if (newOrder == null) {
			newOrder = new OrderEntity();
			newOrder.setId(mOrder.getId());
		}

		// 订单等待状态下的编辑
		if (OrderStatusDict.STATUS_ORDER_AWAIT.getValue().equals(mOrderStatus)) {
			// Each status has its own UserGroup list. A role outside the list gets a toast, and
			// the screen stays in view mode.
			if (CommonUtils.isContains(UserGroup.USERS_ORDER_AWAIT, mRole)) {

				setCompleteTimeClick(true);
				setDrawerClick(true);
				setOrderNumClick(true);
				setOrderTypeClick(true);
				setOrderCategoryClick(true);
				setRemarkClick(true);
				setCountNumClick(true);
				setImgPathClick(true);
				setUseTimeClick(true);

				binding.btnEdit.setVisibility(View.GONE);
				binding.btnNext.setVisibility(View.GONE);
				binding.btnCancel.setVisibility(View.VISIBLE);
				binding.btnCommit.setVisibility(View.VISIBLE);
				binding.btnDelete.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.show("无编辑权限");
			}
			return;
		}

		// 制图等待状态下的编辑
		if (OrderStatusDict.STATUS_DRAW_AWAIT.getValue().equals(mOrderStatus)) {
			// Editing in the drawing-await status checks USERS_DRAW_AWAIT_ACTION, while nextStep
			// checks USERS_DRAW_AWAIT for the same status.
			if (CommonUtils.isContains(UserGroup.USERS_DRAW_AWAIT_ACTION, mRole)) {

				setCompleteTimeClick(true);
				setDrawerClick(true);
				setOrderNumClick(true);
				setOrderTypeClick(true);
				setOrderCategoryClick(true);
				setRemarkClick(true);
				setCountNumClick(true);
				setImgPathClick(true);
				setUseTimeClick(true);

				binding.btnEdit.setVisibility(View.GONE);
				binding.btnNext.setVisibility(View.GONE);
				binding.btnCancel.setVisibility(View.VISIBLE);
				binding.btnCommit.setVisibility(View.VISIBLE);
				binding.btnDelete.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.show("无编辑权限");
			}
			return;
		}

		// 订单待印
		if (OrderStatusDict.STATUS_PRINT_AWAIT.getValue().equals(mOrderStatus)) {
			// From this status on, editing is limited to the urgency and remarks fields. Delete
			// stays hidden.
			if (CommonUtils.isContains(UserGroup.USERS_PRINT_AWAIT, mRole)) {

				setOrderTypeClick(true);
				setRemarkClick(true);

				binding.btnEdit.setVisibility(View.GONE);
				binding.btnNext.setVisibility(View.GONE);
				binding.btnPrintEdit.setVisibility(View.GONE);
				binding.btnStampEdit.setVisibility(View.GONE);

				binding.btnCancel.setVisibility(View.VISIBLE);
				binding.btnCommit.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.show("无编辑权限");
			}
			return;
		}

		// 生产中状态编辑
		if (OrderStatusDict.STATUS_PRINT_WORKING.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_PRINT_WORKING, mRole)) {

				setOrderTypeClick(true);
				setRemarkClick(true);

				binding.btnEdit.setVisibility(View.GONE);
				binding.btnNext.setVisibility(View.GONE);
				binding.btnPrintEdit.setVisibility(View.GONE);
				binding.btnStampEdit.setVisibility(View.GONE);

				binding.btnCancel.setVisibility(View.VISIBLE);
				binding.btnCommit.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.show("无编辑权限");
			}
			return;
		}

		// 印花等待
		if (OrderStatusDict.STATUS_STAMP_AWAIT.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_STAMP_AWAIT, mRole)) {

				setOrderTypeClick(true);
				setRemarkClick(true);

				binding.btnEdit.setVisibility(View.GONE);
				binding.btnNext.setVisibility(View.GONE);
				binding.btnPrintEdit.setVisibility(View.GONE);
				binding.btnStampEdit.setVisibility(View.GONE);

				binding.btnCancel.setVisibility(View.VISIBLE);
				binding.btnCommit.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.show("无编辑权限");
			}
			return;
		}

		// 印花进行中编辑状态
		if (OrderStatusDict.STATUS_STAMP_WORKING.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_STAMP_WORKING, mRole)) {

				setOrderTypeClick(true);
				setRemarkClick(true);

				binding.btnEdit.setVisibility(View.GONE);
				binding.btnNext.setVisibility(View.GONE);
				binding.btnPrintEdit.setVisibility(View.GONE);
				binding.btnStampEdit.setVisibility(View.GONE);

				binding.btnCancel.setVisibility(View.VISIBLE);
				binding.btnCommit.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.show("无编辑权限");
			}
			return;
		}

		// 异常提示
		ToastUtils.show("当前状态订单不可编辑");
	}

	/**
	 * Leaves edit mode by dropping newOrder and removing the field listeners the matching edit
	 * branch installed. Edited text stays in the views until the next fetchOrderDetail redraws
	 * them. Each branch uses the same role list as onBtnEditClick, so it undoes exactly what that
	 * method enabled.
	 */
	private void onBtnCancelClick() {
		newOrder = null;

		// 订单等待状态
		if (OrderStatusDict.STATUS_ORDER_AWAIT.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_ORDER_AWAIT, mRole)) {

				setCompleteTimeClick(false);
				setDrawerClick(false);
				setOrderNumClick(false);
				setOrderTypeClick(false);
				setOrderCategoryClick(false);
				setRemarkClick(false);
				setCountNumClick(false);
				setImgPathClick(false);
				setUseTimeClick(false);

				binding.btnCancel.setVisibility(View.GONE);
				binding.btnCommit.setVisibility(View.GONE);
				binding.btnDelete.setVisibility(View.GONE);
				binding.btnEdit.setVisibility(View.VISIBLE);
				// Brings back "next", which initView shows for these two waiting statuses and the
				// edit branch hid.
				binding.btnNext.setVisibility(View.VISIBLE);
			}
			return;
		}

		// 制图等待状态
		if (OrderStatusDict.STATUS_DRAW_AWAIT.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_DRAW_AWAIT_ACTION, mRole)) {

				setCompleteTimeClick(false);
				setDrawerClick(false);
				setOrderNumClick(false);
				setOrderTypeClick(false);
				setOrderCategoryClick(false);
				setRemarkClick(false);
				setCountNumClick(false);
				setImgPathClick(false);
				setUseTimeClick(false);

				binding.btnCancel.setVisibility(View.GONE);
				binding.btnCommit.setVisibility(View.GONE);
				binding.btnDelete.setVisibility(View.GONE);
				binding.btnEdit.setVisibility(View.VISIBLE);
				binding.btnNext.setVisibility(View.VISIBLE);
			}
			return;
		}

		// 订单待印
		if (OrderStatusDict.STATUS_PRINT_AWAIT.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_PRINT_AWAIT, mRole)) {

				setOrderTypeClick(false);
				setRemarkClick(false);

				binding.btnCancel.setVisibility(View.GONE);
				binding.btnCommit.setVisibility(View.GONE);
				binding.btnEdit.setVisibility(View.VISIBLE);
				// Restores the print and stamp log buttons that the edit branch hid for this
				// status.
				binding.btnPrintEdit.setVisibility(View.VISIBLE);
				binding.btnStampEdit.setVisibility(View.VISIBLE);

			}
			return;
		}

		// 生产中状态编辑
		if (OrderStatusDict.STATUS_PRINT_WORKING.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_PRINT_WORKING, mRole)) {

				setOrderTypeClick(false);
				setRemarkClick(false);

				binding.btnCancel.setVisibility(View.GONE);
				binding.btnCommit.setVisibility(View.GONE);
				binding.btnEdit.setVisibility(View.VISIBLE);
				binding.btnPrintEdit.setVisibility(View.VISIBLE);
				binding.btnStampEdit.setVisibility(View.VISIBLE);

			}
			return;
		}

		// 印花等待
		if (OrderStatusDict.STATUS_STAMP_AWAIT.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_STAMP_AWAIT, mRole)) {

				setOrderTypeClick(false);
				setRemarkClick(false);
				binding.btnCancel.setVisibility(View.GONE);
				binding.btnCommit.setVisibility(View.GONE);
				binding.btnEdit.setVisibility(View.VISIBLE);
				binding.btnPrintEdit.setVisibility(View.VISIBLE);
				binding.btnStampEdit.setVisibility(View.VISIBLE);
			}
			return;
		}

		// 印花进行中编辑状态
		if (OrderStatusDict.STATUS_STAMP_WORKING.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_STAMP_WORKING, mRole)) {

				setOrderTypeClick(false);
				setRemarkClick(false);

				binding.btnCancel.setVisibility(View.GONE);
				binding.btnCommit.setVisibility(View.GONE);
				binding.btnEdit.setVisibility(View.VISIBLE);
				binding.btnPrintEdit.setVisibility(View.VISIBLE);
				binding.btnStampEdit.setVisibility(View.VISIBLE);

			}
			return;
		}
	}

	/**
	 * 完成时间编辑监听
	 */
	private void setCompleteTimeClick(boolean isEnable) {
		// Installs a date-time picker limited to the range from now to ten years ahead. The pick
		// is written both to the view and to newOrder, which exists because this listener is
		// enabled only from onBtnEditClick. Passing false removes the listener.
		if (isEnable) {
			binding.tvCompleteTime.setOnClickListener(v -> {
				DatimePicker picker = new DatimePicker(this);
				DatimeWheelLayout wheelLayout = picker.getWheelLayout();
				wheelLayout.setDateMode(0);
				wheelLayout.setTimeMode(0);
				wheelLayout.setDateLabel("年", "月", "日");
				wheelLayout.setTimeLabel("时", "分", "秒");
				wheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));

				picker.setOnDatimePickedListener((year, month, day, hour, minute, second) -> {
					// Builds "year-MM-dd HH:mm:00" with zero-padding below 10, and the seconds are
					// always "00". For example, month 3, day 7, hour 9 and minute 5 give "-03-07
					// 09:05:00" after the year.
					StringBuilder date = new StringBuilder();
					date.append(year).append("-");
					date.append((month < 10) ? "0" + month : month).append("-");
					date.append((day < 10) ? "0" + day : day).append(" ");
					date.append((hour < 10) ? "0" + hour : hour).append(":");
					date.append((minute < 10) ? "0" + minute : minute).append(":");
					date.append("00");
					binding.tvCompleteTime.setText(date.toString());
					newOrder.setEstimateTime(date.toString());
				});
				picker.show();
			});
		} else {
			binding.tvCompleteTime.setOnClickListener(null);
		}
	}

	/**
	 * 订单数量监听事件
	 */
	private void setOrderNumClick(boolean isEnable) {
		if (isEnable) {
			binding.tvOrderMeter.setOnClickListener(v -> {

				String num = binding.tvOrderMeter.getText().toString();

				// The input popup starts with the current text. A non-number resets the view to
				// "0" but leaves newOrder unchanged, so updateOrder still sends the earlier edit
				// or mOrder's number.
				new XPopup.Builder(mContext).moveUpToKeyboard(true).asInputConfirm("请输入订单数", "", num, "", content -> {
					if (CommonUtils.isNumber(content)) {
						binding.tvOrderMeter.setText(content);
						newOrder.setNumber(Double.valueOf(content));
					} else {
						ToastUtils.show("请输入数字！");
						binding.tvOrderMeter.setText("0");
					}
				}).show();
			});
		} else {
			binding.tvOrderMeter.setOnClickListener(null);
		}
	}

	/**
	 * 订单类型监听事件
	 */
	private void setOrderTypeClick(boolean isEnable) {
		if (isEnable) {
			binding.tvOrderType.setOnClickListener(v -> {
				OptionPicker picker = new OptionPicker(this);

				List<String> orderType = new ArrayList<>();
				// The display names are listed in order. The picked text is turned back into the
				// stored code through OrderUrgent.getValue.
				orderType.add(OrderUrgent.DIS_URGENT.getName());
				orderType.add(OrderUrgent.URGENT.getName());

				picker.setData(orderType);
				picker.setDefaultPosition(0);
				picker.setOnOptionPickedListener((position, item) -> {
					String wheelItem = picker.getWheelView().formatItem(position);
					binding.tvOrderType.setText(wheelItem);
					newOrder.setUrgent(OrderUrgent.getValue(wheelItem));
				});
				picker.show();
			});
		} else {
			binding.tvOrderType.setOnClickListener(null);
		}
	}

	/**
	 * 制图人点击监听事件
	 */
	private void setDrawerClick(boolean isEnable) {
		if (isEnable) {
			binding.tvDrawer.setOnClickListener(v -> {

				// The drawer list comes from stored preferences. If nothing is stored, the tap
				// does nothing.
				List<Drawer> drawers = App.getPreferencesHelper().getDrawers();

				if (drawers == null) {
					return;
				}
				Logger.d(GsonBuilderUtils.showGson().toJson(drawers));

				// 单项选择器
				OptionPicker picker = new OptionPicker(this);
				picker.setTitle("制图员");
				picker.setData(drawers);
				picker.setOnOptionPickedListener((position, item) -> {
					Drawer drawer = (Drawer) item;
					binding.tvDrawer.setText(drawer.getName());
					// Picking a drawer also shows that drawer's surplus number in the piece field.
					// This only changes the view; newOrder's countNum is not set here.
					binding.tvPiece.setText(drawer.getSurplusNumber() + "");
					newOrder.setZgrName(drawer.getName());
					newOrder.setZgrId(drawer.getId());
				});
				picker.show();
			});
		} else {
			binding.tvDrawer.setOnClickListener(null);
		}
	}

	/**
	 * 订单种类监听事件
	 */
	private void setOrderCategoryClick(boolean isEnable) {
		if (isEnable) {
			binding.tvOrderCategory.setOnClickListener(v -> {
				OptionPicker picker = new OptionPicker(this);

				// The six category names are mapped back to their codes with
				// OrderTypeDict.getValue when one is picked.
				List<String> orderType = new ArrayList<>();
				orderType.add(OrderTypeDict.TYPE_COLOR_MIX.getName());
				orderType.add(OrderTypeDict.TYPE_MASS_PRO.getName());
				orderType.add(OrderTypeDict.TYPE_REWORK.getName());
				orderType.add(OrderTypeDict.TYPE_TRACING.getName());
				orderType.add(OrderTypeDict.TYPE_INCREASE.getName());
				orderType.add(OrderTypeDict.TYPE_CHANGE.getName());

				picker.setData(orderType);
				picker.setDefaultPosition(0);
				picker.setOnOptionPickedListener((position, item) -> {
					String wheelItem = picker.getWheelView().formatItem(position);
					binding.tvOrderCategory.setText(wheelItem);
					newOrder.setOrderType(OrderTypeDict.getValue(wheelItem));
				});
				picker.show();
			});
		} else {
			binding.tvOrderCategory.setOnClickListener(null);
		}
	}

	/**
	 * 备注点击监听事件
	 */
	private void setRemarkClick(boolean isEnable) {
		if (isEnable) {
			binding.tvRemark.setOnClickListener(v -> {
				String remark = binding.tvRemark.getText().toString();

				new XPopup.Builder(mContext).moveUpToKeyboard(true).asInputConfirm("请输入备注信息", "", remark, "", content -> {
					binding.tvRemark.setText(content);
					// The same text is written to both remarks and remark. updateOrder also falls
					// back on both fields separately.
					newOrder.setRemarks(content);
					newOrder.setRemark(content);
				}).show();
			});
		} else {
			binding.tvRemark.setOnClickListener(null);
		}
	}

	/**
	 * 计件数点击监听事件
	 */
	private void setCountNumClick(boolean isEnable) {
		if (isEnable) {
			binding.tvPiece.setOnClickListener(v -> {

				String num = binding.tvPiece.getText().toString();

				new XPopup.Builder(mContext).moveUpToKeyboard(true).asInputConfirm("请输入计件数", "", num, "", content -> {
					// Non-numeric input shows "0" in the view and leaves countNum unchanged in
					// newOrder. Numeric input is parsed as an int.
					if (CommonUtils.isNumber(content)) {
						binding.tvPiece.setText(content);
						newOrder.setCountNum(Integer.parseInt(content));
					} else {
						ToastUtils.show("请输入数字！");
						binding.tvPiece.setText("0");
					}
				}).show();
			});
		} else {
			binding.tvPiece.setOnClickListener(null);
		}
	}

	/**
	 * 图片路径点击监听事件
	 */
	private void setImgPathClick(boolean isEnable) {
		if (isEnable) {
			binding.tvImgPath.setOnClickListener(v -> {
				String path = binding.tvImgPath.getText().toString();
				new XPopup.Builder(mContext).moveUpToKeyboard(true).asInputConfirm("请输入制图路径", "", path, "", content -> {
					binding.tvImgPath.setText(content);
					newOrder.setImgPath(content);
				}).show();
			});
		} else {
			binding.tvImgPath.setOnClickListener(null);
		}
	}

	/**
	 * 制图用时点击监听事件
	 */
	private void setUseTimeClick(boolean isEnable) {
		if (isEnable) {
			binding.tvPatternTime.setOnClickListener(v -> {
				String seconds = binding.tvPatternTime.getText().toString();
				new XPopup.Builder(mContext).moveUpToKeyboard(true).asInputConfirm("请输入制图用时", "", seconds, "",
						content -> {
							// The use time is parsed as a double. Invalid input resets only the
							// displayed text to "0".
							if (CommonUtils.isNumber(content)) {
								binding.tvPatternTime.setText(content);
								newOrder.setUseTime(Double.parseDouble(content));
							} else {
								ToastUtils.show("请输入数字！");
								binding.tvPatternTime.setText("0");
							}
						}).show();
			});
		} else {
			binding.tvPatternTime.setOnClickListener(null);
		}
	}

	/**
 * updateOrder: 提交订单编辑信息
 */
private void updateOrder() {
    // A local popup, separate from the loadPop field, so the shared fetch popup is not involved.
    BasePopupView loadPop = new XPopup.Builder(mContext).asLoading("提交中...");
    loadPop.show();

    // Every unchanged field is copied from mOrder so the request carries full values. For example,
    // if only the remarks were edited, number, urgency, drawer and the rest still go with their
    // loaded values. remark has no getter on mOrder here, so it falls back to mOrder's remarks.
    if (newOrder.getOrderType() == null) newOrder.setOrderType(mOrder.getOrderType());
    if (newOrder.getNumber() == null) newOrder.setNumber(mOrder.getNumber());
    if (newOrder.getEstimateTime() == null) newOrder.setEstimateTime(mOrder.getEstimateTime());
    if (newOrder.getZgrName() == null) newOrder.setZgrName(mOrder.getZgrName());
    if (newOrder.getZgrId() == null) newOrder.setZgrId(mOrder.getZgrId());
    if (newOrder.getUrgent() == null) newOrder.setUrgent(mOrder.getUrgent());

    if (newOrder.getRemarks() == null) newOrder.setRemarks(mOrder.getRemarks());
    if (newOrder.getRemark() == null) newOrder.setRemark(mOrder.getRemarks());
    if (newOrder.getImgPath() == null) newOrder.setImgPath(mOrder.getImgPath());
    if (newOrder.getUseTime() == null) newOrder.setUseTime(mOrder.getUseTime());
    if (newOrder.getCountNum() == null) newOrder.setCountNum(mOrder.getCountNum());
    if (newOrder.getImgPath() == null) newOrder.setImgPath(mOrder.getImgPath());

    OrderResponse.getInstance(mContext).updateOrder(newOrder, new DataCallback<Void>() {
        @Override
        public void onSuccess(Void today) {
            loadPop.dismiss();
            ToastUtils.show("订单更新成功");
            // Leaves edit mode as cancel does: the fields stop reacting and the sent changes are
            // dropped. The reload then shows the saved order.
            onBtnCancelClick();
            fetchOrderDetail();
        }

        @Override
        public void onFailure(Object object) {
            loadPop.dismiss();
            // Shows whatever object the server layer passes on failure, as text.
            ToastUtils.show(object.toString());
        }

        @Override
        public void onError(Exception e) {
            loadPop.dismiss();
            ToastUtils.show("订单更新失败,请稍后重试！");
        }

        @Override
        public void onNoData() {
            loadPop.dismiss();
            ToastUtils.show("订单更新失败,请稍后重试！");
        }
    });

}

	/**
	 * deleteOrder: 删除订单信息
	 */
	private void deleteOrder() {
		BasePopupView loadPop = new XPopup.Builder(mContext).asLoading("删除订单...");
		loadPop.show();

		Integer orderId = mOrder.getId();
		OrderResponse.getInstance(mContext).deleteOrder(orderId, new DataCallback<Void>() {
			@Override
			public void onSuccess(Void today) {
				loadPop.dismiss();
				ToastUtils.show("订单已删除");
				// Waits 2000 ms before closing, so the toast can be seen while the screen is still
				// open.
				new Handler().postDelayed(OrderDetailActivity.this::finish, 2000);
			}

			@Override
			public void onFailure(Object object) {
				loadPop.dismiss();
				ToastUtils.show(object.toString());
			}

			@Override
			public void onError(Exception e) {
				loadPop.dismiss();
				ToastUtils.show("删除失败");
			}

			@Override
			public void onNoData() {
				loadPop.dismiss();
				ToastUtils.show("删除失败");
			}
		});
	}

	/**
	 * nextStep: 订单下单一步
	 */
	private void nextStep() {
		// Built with no listener. Each allowed branch sets its title, text and listener before
		// showing it. Only the order-await and drawing-await statuses can move forward; every
		// other status only gets a toast.
		ConfirmPopupView view = new XPopup.Builder(this).asConfirm("提示", "", null);
		// 订单等待状态
		if (OrderStatusDict.STATUS_ORDER_AWAIT.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_ORDER_AWAIT, mRole)) {

				view.setTitleContent("提示", "确认发送订单至待制图?", "");
				view.setListener(new OnConfirmListener() {
					@Override
					public void onConfirm() {
						// newOrder is usually null here, because "next" is hidden during edit mode
						// and both cancel and a successful update clear it. In that case only the
						// id plus mOrder's values are sent.
						if (newOrder == null) {
							newOrder = new OrderEntity();
							newOrder.setId(mOrder.getId());
						}

						// 未更改的字段使用原值
						if (newOrder.getOrderType() == null) newOrder.setOrderType(mOrder.getOrderType());
						if (newOrder.getNumber() == null) newOrder.setNumber(mOrder.getNumber());
						if (newOrder.getEstimateTime() == null) newOrder.setEstimateTime(mOrder.getEstimateTime());
						if (newOrder.getZgrName() == null) newOrder.setZgrName(mOrder.getZgrName());
						if (newOrder.getZgrId() == null) newOrder.setZgrId(mOrder.getZgrId());
						if (newOrder.getUrgent() == null) newOrder.setUrgent(mOrder.getUrgent());

						if (newOrder.getRemark() == null) newOrder.setRemark(mOrder.getRemarks());
						if (newOrder.getImgPath() == null) newOrder.setImgPath(mOrder.getImgPath());

						// On success the activity closes without reloading. Failures only show a
						// toast and leave the dialog flow finished.
						OrderResponse.getInstance(mContext).nextStepOrderAwait(newOrder, new DataCallback<Void>() {
							@Override
							public void onSuccess(Void today) {
								ToastUtils.show("提交成功");
								finish();
							}

							@Override
							public void onFailure(Object object) {
								ToastUtils.show(object.toString());
							}

							@Override
							public void onError(Exception e) {
								ToastUtils.show("提交失败");
							}

							@Override
							public void onNoData() {
								ToastUtils.show("提交失败");
							}
						});
					}
				}, new OnCancelListener() {
					@Override
					public void onCancel() {

					}
				});

				view.show();
			} else {
				ToastUtils.show("无操作权限");
			}
			return;
		}

		// 制图等待状态
		if (OrderStatusDict.STATUS_DRAW_AWAIT.getValue().equals(mOrderStatus)) {
			// The permission list here differs from the one the drawing-await edit branch checks.
			if (CommonUtils.isContains(UserGroup.USERS_DRAW_AWAIT, mRole)) {
				view.setTitleContent("提示", "确认发送订单至待待打印?", "");
				view.setListener(() -> {

					if (newOrder == null) {
						newOrder = new OrderEntity();
						newOrder.setId(mOrder.getId());
					}

					// 未更改的字段使用原值
					if (newOrder.getOrderType() == null) newOrder.setOrderType(mOrder.getOrderType());
					if (newOrder.getNumber() == null) newOrder.setNumber(mOrder.getNumber());
					if (newOrder.getEstimateTime() == null) newOrder.setEstimateTime(mOrder.getEstimateTime());
					if (newOrder.getZgrName() == null) newOrder.setZgrName(mOrder.getZgrName());
					if (newOrder.getZgrId() == null) newOrder.setZgrId(mOrder.getZgrId());
					if (newOrder.getUrgent() == null) newOrder.setUrgent(mOrder.getUrgent());

					if (newOrder.getRemark() == null) newOrder.setRemark(mOrder.getRemarks());
					if (newOrder.getImgPath() == null) newOrder.setImgPath(mOrder.getImgPath());

					OrderResponse.getInstance(mContext).nextStepDrawAwait(newOrder, new DataCallback<Void>() {
						@Override
						public void onSuccess(Void today) {
							ToastUtils.show("提交成功");
							finish();
						}

						@Override
						public void onFailure(Object object) {
							ToastUtils.show(object.toString());
						}

						@Override
						public void onError(Exception e) {
							ToastUtils.show("提交失败");
						}

						@Override
						public void onNoData() {
							ToastUtils.show("提交失败");
						}
					});
				}, () -> {
				});
				view.show();
			} else {
				ToastUtils.show("无操作权限");
			}
			return;
		}
		ToastUtils.show("当前步骤不可操作");
	}

	/**
	 * preStep: 订单退回一步
	 */
	private void preStep() {
		// Handles only the print-completed and order-completed statuses, each behind its own role
		// list. The print-completed check reuses USERS_PRINT_WORKING. Confirming sends just the
		// order id.
		ConfirmPopupView view = new XPopup.Builder(this).asConfirm("", "", null);

		if (OrderStatusDict.STATUS_PRINT_COMPLETED.getValue().equals(mOrderStatus)) {
			if (CommonUtils.isContains(UserGroup.USERS_PRINT_WORKING, mRole)) {
				view.setTitleContent("提示", "确认将订单退回打印中？", null);
				view.setListener(() -> {
					Integer orderId = mOrder.getId();

					OrderResponse.getInstance(mContext).preStepPrintCompleted(orderId, new DataCallback<Void>() {
						@Override
						public void onSuccess(Void today) {
							ToastUtils.show("订单已返回");
							finish();
						}

						@Override
						public void onFailure(Object object) {
							ToastUtils.show(object.toString());
						}

						@Override
						public void onError(Exception e) {
							ToastUtils.show("提交失败");
						}

						@Override
						public void onNoData() {
							ToastUtils.show("提交失败");
						}
					});
				}, () -> {
				});
			} else {
				ToastUtils.show("无权限操作...");
			}
			return;
		}
		if (OrderStatusDict.STATUS_ORDER_COMPLETED.getValue().equals(mOrderStatus)) {

			if (CommonUtils.isContains(UserGroup.USERS_ORDER_COMPLETED, mRole)) {
				view.setTitleContent("提示", "确认将已完成订单返回？", null);
				view.setListener(() -> {
					Integer orderId = mOrder.getId();
					// A successful return from the completed status shows a toast but neither
					// reloads nor closes the screen.
					OrderResponse.getInstance(mContext).preStepOrderCompleted(orderId, new DataCallback<Void>() {
						@Override
						public void onSuccess(Void today) {
							ToastUtils.show("提交成功");
						}

						@Override
						public void onFailure(Object object) {
							ToastUtils.show(object.toString());
						}

						@Override
						public void onError(Exception e) {
							ToastUtils.show("提交失败");
						}

						@Override
						public void onNoData() {
							ToastUtils.show("提交失败");
						}
					});
				}, () -> {
				});
			} else {
				ToastUtils.show("无权限操作...");
			}
			return;
		}
		ToastUtils.show("当前步骤不可退回");
	}


	/**
	 * fetchOrderDetail: 获取订单详细信息
	 */
	private void fetchOrderDetail(){

		// A non-null result replaces mOrder and redraws the whole screen through initView. A null
		// result or any failure keeps the previous mOrder and shows a toast. Every path dismisses
		// the shared loadPop.
		OrderResponse.getInstance(mContext).getOrderDetail(mOrderId, new DataCallback<OrderEntity>() {
			@Override
			public void onSuccess(OrderEntity today) {
				loadPop.dismiss();
				if (null != today) {
					mOrder = today;
					// 显示订单信息
					initView();
				} else {
					ToastUtils.show("获取订单信息失败");
				}
			}

			@Override
			public void onFailure(Object object) {
				loadPop.dismiss();
				ToastUtils.show(object.toString());
			}

			@Override
			public void onError(Exception e) {
				loadPop.dismiss();
				ToastUtils.show("获取订单信息失败");
			}

			@Override
			public void onNoData() {
				loadPop.dismiss();
				ToastUtils.show("获取订单信息失败");
			}
		});
	}

	@Override
	protected void onResume() {

		// Runs on every resume, including the first one right after onCreate, so the order is
		// fetched again and redrawn each time the user returns from the printer or stamp log
		// screens.
		if (mOrderId != null){
			// 获取订单详细信息
			fetchOrderDetail();
		}
		super.onResume();
	}
}
