/*
 * Shows one status tab of the courier's orders as a paged list with pull-to-refresh and load-more.
 * newInstance stores the status and tab position in the arguments, and onCreateView reads them
 * back, builds the list and requests the first page. getOrders posts the page request with this
 * fragment as the callback. It registers the subscription with BaseFragment, which disposes of it
 * in onDestroy. onSuccess then replaces or appends rows depending on how many pages are loaded. An
 * error with code 401 wipes the stored login and sends the user to LoginActivity.
 */
package com.galbedex.ziyou_delivery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.activity.LoginActivity;
import com.galbedex.ziyou_delivery.activity.OrderTaskActivity;
import com.galbedex.ziyou_delivery.activity.OrderTaskDetailActivity;
import com.galbedex.ziyou_delivery.bean.OrderListVo;
import com.galbedex.ziyou_delivery.bean.RequestOrders;
import com.galbedex.ziyou_delivery.common.CommonListAdapter;
import com.galbedex.ziyou_delivery.common.Constants;
import com.galbedex.ziyou_delivery.common.ToastUtils;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseAllStatusHttpCallBack;
import com.galbedex.ziyou_delivery.databinding.OrderListFragmentBinding;
import com.galbedex.ziyou_delivery.holder.OrderHolder;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements IBaseAllStatusHttpCallBack {
    private OrderListFragmentBinding orderListFragmentBinding;
    private CommonListAdapter adapter;
    /**
     * Number of pages loaded so far; 0 means the next answer is a first page that replaces the
     * list. Example: after two pages it is 2, so load-more asks for page 3.
     */
    private int current = 0;
    private int pageSize = 10;
    /**
     * Mirrors the adapter's rows; the item click indexes into this list, so both must change
     * together.
     */
    private List<OrderListVo.Records> recordsList = new ArrayList<>();
    private int orderStatusPosition;
    private String orderStatus;
    private OrderListViewModel mViewModel;

    /**
     * The system recreates the fragment through this constructor; its status and position come
     * back from the arguments.
     */
    public OrderListFragment() {
    }

    /**
     * Private so that callers go through newInstance; the values are also put into the arguments
     * because the system restores those, not fields, when it recreates the fragment.
     */
    private OrderListFragment(String status, int position) {
        orderStatusPosition = position;
        orderStatus = status;
        Bundle arguments = new Bundle();
        arguments.putString("STATUS", status);
        arguments.putInt("POSITION", position);
        setArguments(arguments);
    }

    public static OrderListFragment newInstance(String status, int position) {
        return new OrderListFragment(status, position);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from the arguments because a recreated instance comes from the empty constructor
        // with default fields; requireArguments throws IllegalStateException if no arguments were
        // set.
        orderStatus = requireArguments().getString("STATUS");
        orderStatusPosition = requireArguments().getInt("POSITION");
        View view = inflater.inflate(R.layout.order_list_fragment, container, false);
        orderListFragmentBinding = OrderListFragmentBinding.bind(view);
        initRecycler();
        // The first page is requested as soon as the view is built, not through BaseFragment's
        // visibility check.
        getOrders(true);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A refresh resets current to 0 and asks for page 1, so onSuccess replaces the rows; otherwise
     * it asks for page current + 1.
     */
    private void getOrders(boolean isRefresh) {
        RequestOrders requestOrders = new RequestOrders();
        if (isRefresh) {
            requestOrders.current = 1;
            this.current = 0;
        } else {
            requestOrders.current = current + 1;
        }
        // Tab positions map to server flags: 1→1, 2→2, 3→3, 4→99, 5→4. Any other position leaves
        // flag unset.
        requestOrders.size = pageSize;
        //选择的状态码 1 未接单 2 已接单 3 配送中 4 已取消 5 已完成

        if (orderStatusPosition == 4) {//取消flag=99
            requestOrders.flag = 99;
        } else if (orderStatusPosition == 5) {//已送达的flag=4
            requestOrders.flag = 4;
        } else if (orderStatusPosition == 1) {//待接单的flag=1
            requestOrders.flag = 1;
        } else if (orderStatusPosition == 2) {//待取货的flag=2
            requestOrders.flag = 2;
        } else if (orderStatusPosition == 3) {//配送中的flag=3
            requestOrders.flag = 3;
        }

        // The path must equal the one onSuccess checks, or the answer is ignored.
        addDisposable(ApiManager.getInstance().post(OrderListVo.class, "/delivery/user/order/task/page", requestOrders, this));
    }


    private void initRecycler() {
        orderListFragmentBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        orderListFragmentBinding.smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        // Load-more appends the next page, while pull-to-refresh reloads from page 1.
        orderListFragmentBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getOrders(false));
        orderListFragmentBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> getOrders(true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        orderListFragmentBinding.recyclerview.setLayoutManager(linearLayoutManager);
        // Rows are built and bound by OrderHolder.
        adapter = new CommonListAdapter<OrderListVo.Records>(OrderHolder.class);
        orderListFragmentBinding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListen((view, position) -> {
            Intent intent = new Intent(getContext(), OrderTaskDetailActivity.class);
            // The clicked position selects the entry in recordsList, and only its orderSn goes to
            // the detail screen under PASS_DATA.
            intent.putExtra(Constants.PASS_DATA, recordsList.get(position).orderSn);
            getContext().startActivity(intent);
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider scoped to this fragment returns the same OrderListViewModel instance
        // across configuration changes.
        mViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
    }

    /**
     * Left empty; loading is driven by onCreateView and the refresh layout listeners.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void onSuccess(String url, BaseNetModel baseNetModel) {
        // Any other path is ignored.
        if ("/delivery/user/order/task/page".equals(url)) {
            // The cast holds because getOrders asked ApiManager for OrderListVo.class.
            OrderListVo orderListVo = (OrderListVo) baseNetModel.getData();
            List<OrderListVo.Records> records = orderListVo.records;
            // An empty page stops the spinner without advancing current. An empty first page
            // (a reload) also empties the list and shows the empty view.
            if (records == null || records.size() == 0) {
                if (current == 0) {
                    recordsList.clear();
                    adapter.setDataList(recordsList);
                    adapter.notifyDataSetChanged();
                    orderListFragmentBinding.multipleLayout.showEmptyView();
                }
                closeRefresh();
                return;
            }
            // A non-empty page switches the multiple-state layout back from the empty view to the
            // content.
            orderListFragmentBinding.multipleLayout.showContent();
            // current is 0 only for the answer to a refresh, so the old rows are dropped.
            if (current == 0) {
                recordsList.clear();
                recordsList.addAll(records);
                adapter.setDataList(recordsList);
                adapter.notifyDataSetChanged();
            } else {
                recordsList.addAll(records);
                adapter.addDataList(records);
                // New rows start at the old size. Example: 10 shown plus 10 new inserts positions
                // 10 to 19.
                adapter.notifyItemRangeInserted(recordsList.size() - records.size(), records.size());
            }
            // Advanced only after a non-empty page is shown, so an empty or failed load-more asks
            // for the same page again next time.
            current++;
            closeRefresh();
        }
    }

    /**
     * Refresh and load-more share this path, so each animation is finished only if it is running.
     */
    private void closeRefresh() {
        if (orderListFragmentBinding.smartRefreshLayout.isRefreshing()) {
            orderListFragmentBinding.smartRefreshLayout.finishRefresh();
        }
        if (orderListFragmentBinding.smartRefreshLayout.isLoading()) {
            orderListFragmentBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Runs after every answer but a 401, so a failed page stops the spinner too.
     */
    @Override
    public void onFinish() {
        closeRefresh();
    }

    @Override
    public void onError(String url, String errorMessage, int errorCode) {
        //token过期，清空用户信息，跳转到登录页面
        if (errorCode == 401) {
            // Token and user info are blanked, then the whole default MMKV store is cleared.
            MMKV.defaultMMKV().encode(Constants.TOKEN, "");
            MMKV.defaultMMKV().encode(Constants.USERINFO, "");
            MMKV.defaultMMKV().clearAll();
            Intent intent = new Intent(this.getContext(), LoginActivity.class);
            intent.putExtra(Constants.PASS_FLAG, 1);
            // CLEAR_TASK together with NEW_TASK starts login in a fresh task, removing the
            // activities already open.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ((OrderTaskActivity) getContext()).finish();
        } else {
            // Other errors only show the message as a toast; the list and current are left as they
            // were.
            ToastUtils.show(getContext(), errorMessage);
        }
    }
}
