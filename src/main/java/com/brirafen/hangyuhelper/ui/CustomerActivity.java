/*
 * Shows a list of customers fetched from the server, lets the user filter it by contact name, and
 * returns the tapped customer to the calling activity. onCreate wires the header and the search
 * button, then starts fetchData. Only a successful, non-empty response stores the list in
 * customers and calls initView, which creates the adapter. Until then customerListAdapter stays
 * null, so the search button does nothing. searchData filters the stored list rather than querying
 * again, and picking a row sets RESULT_OK with the customer's name and id as extras and finishes.
 */
package com.brirafen.hangyuhelper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.databinding.ActivityCustomerBinding;
import com.brirafen.hangyuhelper.entity.Customer;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity {

    private ActivityCustomerBinding binding;

    private RecyclerView customerListView;

    private Context mContext;

    private CustomerListAdapter customerListAdapter;

    private List<Customer> customers;

    private BasePopupView loadPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Built once here and dismissed by every fetchData callback and by searchData.
        loadPop = new XPopup.Builder(CustomerActivity.this)
                .asLoading("加载中...");
        mContext = CustomerActivity.this;
        binding.headerCustomerList.setTitle("选择客户");
        binding.headerCustomerList.setLeftButton(R.drawable.ic_arrow_left, v -> {
            finish();
        });
        binding.btnSearch.setOnClickListener(v->{
            // customer list not loaded yet
            if (customerListAdapter == null) return;
            // Filters the list loaded by fetchData; an empty box brings back the full list.
            List<Customer> search = searchData(binding.etSearch.getText().toString());
            customerListAdapter.setNewInstance(search);
        });
        customerListView = binding.rvCustomer;
        fetchData();
    }

    /**
     * Runs only after fetchData has a non-empty list, so the adapter starts filled with customers.
     */
    private void initView() {
        customerListView.setLayoutManager(new LinearLayoutManager(mContext));
        customerListAdapter = new CustomerListAdapter(R.layout.item_customer_list);
        customerListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Reads the adapter's current data, not customers, so position i matches the
                // filtered rows shown after a search.
                List<Customer> data = customerListAdapter.getData();
                String linkName = data.get(i).getLinkName();
                // Both extras are strings; the id is turned into text with toString before it is
                // returned.
                String customerId = data.get(i).getId().toString();
                Intent intent=new Intent();
                intent.putExtra("customerName",linkName);
                intent.putExtra("customerId",customerId);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        customerListView.setAdapter(customerListAdapter);
        customerListAdapter.setNewInstance(customers);
    }

    class CustomerListAdapter extends BaseQuickAdapter<Customer, BaseViewHolder>{

        public CustomerListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, Customer customer) {
            baseViewHolder.setText(R.id.tv_customer_name,customer.getLinkName());
        }
    }

    private void fetchData() {
        BaseDataResponse.getInstance(mContext).getCustomerList(new DataCallback<List<Customer>>() {
            @Override
            public void onSuccess(List<Customer> data) {
                loadPop.dismiss();
                // An empty list ends here without calling initView, which leaves the list unbuilt
                // and the search disabled.
                if (data.size() == 0) return;

                customers = data;
                initView();
            }

            @Override
            public void onFailure(Object json) {
                loadPop.dismiss();
                // The failure payload is shown as its toString text.
                ToastUtils.show(json.toString());
            }

            @Override
            public void onError(Exception e) {
                loadPop.dismiss();
                ToastUtils.show("加载失败...");
            }

            @Override
            public void onNoData() {
                loadPop.dismiss();
                ToastUtils.show("加载失败...");
            }
        });
    }

    /**
     * Returns the stored list itself for null or empty input. Otherwise it builds a new list of
     * customers whose link name contains name as a case-sensitive substring, skipping null link
     * names. For example, with link names abc and xbc, input bc keeps both, while input Bc keeps
     * none.
     */
    private List<Customer> searchData(String name) {
        loadPop.show();
        List<Customer> data = new ArrayList<>();
        if(null == name || "".equals(name)){
            data = customers;
            //没有必要做查询
        }else{
            for(Customer cus : customers){
                Logger.d("name is " + name + "===linkName is " + cus.getLinkName());
                if(null != cus.getLinkName() && cus.getLinkName().contains(name)){
                    data.add(cus);
                }
            }
        }
        loadPop.dismiss();
        return data;
    }
}
