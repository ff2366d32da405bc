/*
 * A list row for one order that shows the goods description, a status label derived from the
 * numeric flag, the order time, and the pickup and delivery addresses with their contacts.
 * HOLDER_CREATOR builds a holder either by inflating holder_order_item or by wrapping an existing
 * view. OrderListFragment's adapter creates these rows and calls bindData for each one.
 */
package com.galbedex.ziyou_delivery.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.OrderListVo;
import com.galbedex.ziyou_delivery.common.CommonViewHolder;
import com.galbedex.ziyou_delivery.databinding.HolderOrderItemBinding;

public class OrderHolder extends CommonViewHolder<OrderListVo.Records> {

    private HolderOrderItemBinding binding;
    public static ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator<OrderHolder>() {

        @Override
        public OrderHolder createByViewGroupAndType(ViewGroup viewGroup, int viewType) {
            return new OrderHolder(viewGroup.getContext(), viewGroup);
        }

        @Override
        public OrderHolder createByViewGroupAndType(View view, boolean isItem) {
            return new OrderHolder(view, isItem);
        }
    };

    public OrderHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.holder_order_item);
        binding = HolderOrderItemBinding.bind(itemView);
    }

    /**
     * Like AddressHolder, this path does not assign binding, which bindData needs.
     */
    public OrderHolder(View itemView, boolean isItemView) {
        super(itemView, isItemView);
    }


    /**
     * Holders are recycled, so each field is set on every bind; a flag outside 0 to 4 and 99 sets
     * no status text, and the view keeps whatever it showed for the previous order.
     */
    @Override
    public void bindData(OrderListVo.Records orderVo, int position) {
        //设置对应字段
        //委托业务描述
        binding.tvDeliveryGoods.setText(orderVo.productInfo);
        //状态码转为状态文字
        if (orderVo.flag == 0) {
            // The same flags as the detail screen and the ones OrderListFragment sends per tab.
            binding.tvOrderStatus.setText("待支付");
        } else if (orderVo.flag == 1) {
            binding.tvOrderStatus.setText("待接单");
        } else if (orderVo.flag == 2) {
            binding.tvOrderStatus.setText("待取货");
        } else if (orderVo.flag == 3) {
            binding.tvOrderStatus.setText("配送中");
        } else if (orderVo.flag == 4) {
            // Flag 4 is also what OrderListFragment sends for the tab at position 5.
            binding.tvOrderStatus.setText("已送达");
        } else if (orderVo.flag == 99) {
            // Flag 99 is what OrderListFragment sends for the tab at position 4.
            binding.tvOrderStatus.setText("已关闭");
        }
        //下单时间
        binding.tvOrderTime.setText(orderVo.createTime);
        //收货地址
        binding.tvReciverAddress.setText(orderVo.arriveAddress);
        //收货人姓名
        binding.tvReciverPeople.setText(orderVo.arriveName);
        //收货人电话
        binding.tvReciverPhone.setText(orderVo.arrivePhone);
        //取货地址
        binding.tvSendAddress.setText(orderVo.pickupAddress);
        //取货联系人姓名
        binding.tvSendPeople.setText(orderVo.pickupName);
        //取货联系人电话
        binding.tvSendPhone.setText(orderVo.pickupPhone);
    }
}
