/*
 * A dialog that lets the user pick a province and then a city, one level at a time, in a single
 * RecyclerView. It acts as the AddressIView for an AddressPresenter. setData requests the
 * provinces and showProvince fills the list. Tapping a province requests its cities, and showCity
 * swaps the list to those cities. Tapping a city reports the province and city text and the city
 * id through IAddress, and tapping the province label returns to the province list.
 */
package com.open.job.jobopen.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.AddressAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AddressBean;
import com.open.job.jobopen.iView.AddressIView;
import com.open.job.jobopen.presenter.Login.AddressPresenter;
import com.open.job.jobopen.utils.NoDoubleClickListener;

import java.util.List;

public class AddressDialog extends Dialog implements AddressIView {
    private Activity activity;
    private RecyclerView rvList;
    private TextView tvProvince, tvCity, tvSure;
    private AddressPresenter addressPresenter;
    private List<AddressBean.RetvalueBean> listProvince, listCity;
    private AddressAdapter addressAdapter;
    private IAddress iAddress;

    public AddressDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor runs setData. The other two constructors leave the views, presenter
     * and listeners unset.
     */
    public AddressDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setData(activity);
    }

    protected AddressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void setData(final Activity activity) {
        this.activity = activity;
        getOwnerActivity();
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.address_picker_view, null);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        tvProvince = (TextView) view.findViewById(R.id.tvProvince);
        tvCity = (TextView) view.findViewById(R.id.tvCity);
        setContentView(view);
        // Bottom gravity with full width and wrapped height places the dialog as a strip along the
        // bottom of the screen.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // The presenter is given this dialog as its view before the province request starts.
        addressPresenter = new AddressPresenter();
        addressPresenter.attachView(this);
        addressPresenter.getProvince();

        initListeners();
    }

    /**
     * These four callbacks are empty, so loading states, errors and messages show nothing in this
     * dialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProvince(List<AddressBean.RetvalueBean> list) {
        listProvince = list;
        setProvinceAdapter(listProvince);
    }

    /**
     * Each call builds a fresh layout manager and an adapter in mode "1". A row tap writes the
     * province name into tvProvince and asks the presenter for that province's cities by id and
     * name. The name then comes back with showCity and becomes the first part of the final
     * address.
     */
    private void setProvinceAdapter(List<AddressBean.RetvalueBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        addressAdapter = new AddressAdapter(activity, list, "1");
        rvList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tvProvince.setText(list.get(position).getCityname());
                addressPresenter.getCity(list.get(position).getId(),list.get(position).getCityname());
            }
        });
    }
    /**
     * Receives the chosen address text and the city's id once a city row is tapped.
     */
    public interface IAddress {
        void getAddress(String address,int id);
    }

    @Override
    public void showCity(List<AddressBean.RetvalueBean> list,String name) {
        listCity = list;
        setCityAdapter(listCity,name);
    }

    /**
     * Uses an adapter in mode "2" for cities. A city tap sets tvCity and calls iAddress with the
     * province name, a space and the city name, so province "P" and city "C" give "P C".
     * setAddress must be called first, because iAddress is used without a null check.
     */
    private void setCityAdapter(List<AddressBean.RetvalueBean> list,final String name) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        addressAdapter = new AddressAdapter(activity, list, "2");
        rvList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tvCity.setText(list.get(position).getCityname());
                iAddress.getAddress(name+" "+list.get(position).getCityname(),list.get(position).getId());
            }
        });
    }

    /**
     * Tapping the province label resets tvCity to its placeholder text and shows the stored
     * province list again, without a new request.
     */
    private void initListeners(){
        tvProvince.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tvCity.setText("城市");
                setProvinceAdapter(listProvince);
            }
        });
    }

    public void setAddress(IAddress iAddress) {
        this.iAddress = iAddress;

    }
}
