/*
 * Lets the user choose a check-in location on an AMap map and returns it to the caller. Each
 * my-location update starts a nearby POI search, and each change in the search text starts an
 * input-tips query; both results refill the shared tipList that ClockTipAdapter shows. Tapping a
 * row marks it selected, drops a marker and stores it in selectedTip. The range row opens a picker
 * that sets the scope text, and the title bar's confirm action packs selectedTip and that scope
 * into a ClockLocationBean2 result. The activity forwards its lifecycle callbacks to the MapView.
 */
package com.valtevio.camera.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.ClockTipAdapter;
import com.valtevio.camera.bean.ClockLocationBean2;
import com.valtevio.camera.bean.ClockLocationTipBean;
import com.valtevio.camera.databinding.ActivityAddClockLocationBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AddClockLocationActivity extends AppCompatActivity implements Inputtips.InputtipsListener, SearchView.OnQueryTextListener {

    private ActivityAddClockLocationBinding binding;
    private AMap map;
    /**
     * Backing list for the adapter, which is built on this list. Both search callbacks clear and
     * refill it in place and then only notify the adapter.
     */
    private List<ClockLocationTipBean> tipList = new ArrayList<>();
    private ClockTipAdapter adapter;
    /**
     * Reloaded from R.array.constellation_entry each time the picker opens; the picker callback
     * indexes into it.
     */
    private CharSequence[] pickerOptions;
    /**
     * The row the user last tapped. It stays null until a tap, and the confirm action branches on
     * whether it is set.
     */
    private ClockLocationTipBean selectedTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this); // 沉浸式状态栏
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_clock_location);
        // The search view's listener is installed here, before initTipList creates the adapter,
        // which is why onQueryTextChange checks the adapter for null before clearing. initMap
        // needs savedInstanceState so that MapView.onCreate sees any restored state.
        initSearchView();
        initTitleBar();
        initMap(savedInstanceState);
        bindPickerClick();
        initTipList();
    }

    private void bindPickerClick() {
        binding.rangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    private void initTipList() {
        adapter = new ClockTipAdapter(this, tipList,new ClockTipAdapter.OnTipClickListener() {
            @Override
            public void onItemClick(int position) {
                // Walks the whole list so that only the tapped row is marked selected, then
                // redraws every row.
                int size = tipList.size();
                for (int i = size - 1; i >= 0; i--) {
                    if (i == position) {
                        tipList.get(i).setSelect(true);
                    } else {
                        tipList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                MarkerOptions options = new MarkerOptions();
                Tip tip = tipList.get(position).getTip();
                options.title(tip.getName()).position(new LatLng(tip.getPoint().getLatitude(),
                        tip.getPoint().getLongitude())).snippet(tip.getAddress());
                options.draggable(true);
                options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(AddClockLocationActivity.this.getResources(), R.drawable.icon_location_red)));
                // Clearing first leaves a single marker on the map. The camera then jumps to the
                // tip at zoom 18 with zero tilt and bearing.
                map.clear();
                map.addMarker(options);
                map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), 18, 0, 0)));
                selectedTip = tipList.get(position);
            }
        });
        binding.listView.setAdapter(adapter);
    }

    private void initMap(Bundle savedInstanceState) {
        binding.mapView.onCreate(savedInstanceState);
        map = binding.mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 定位蓝点模式
        myLocationStyle.myLocationType(1);
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);// 显示定位蓝点
        // AMap calls this on every location update, so every fix re-zooms to 18 and starts a fresh
        // nearby search. A latitude or longitude of exactly 0 counts as no fix and skips the
        // search.
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                map.moveCamera(CameraUpdateFactory.zoomTo(18));
                if (location != null) {
                    Double geoLat = location.getLatitude();
                    Double geoLng = location.getLongitude();
                    if (geoLat != 0 && geoLng != 0) {
                        searchNearbyPois(geoLat, geoLng);
                    }
                }
            }
        });
    }

    private void initSearchView() {
        try {
            // Uses reflection on the private mSearchPlate field to make the search plate's
            // background transparent; if the field is not found, the exception is printed and
            // setup goes on.
            Field noline = binding.searchView.getClass().getDeclaredField("mSearchPlate");
            noline.setAccessible(true);
            ((View) noline.get(binding.searchView)).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.searchView.setOnQueryTextListener(this);
        // Together with onActionViewExpanded, this shows the search field already expanded when
        // the screen opens.
        binding.searchView.setIconified(false);
        binding.searchView.onActionViewExpanded();
        binding.searchView.setIconifiedByDefault(true);
        binding.searchView.setSubmitButtonEnabled(false);// 不显示提交按钮
    }

    private void initTitleBar() {
        binding.titleBar.getLeftText().setTextColor(getResources().getColor(R.color.black));
        binding.titleBar.getCenterText().setTextColor(getResources().getColor(R.color.black));
        binding.titleBar.setBackgroundColor(Color.WHITE);
        binding.titleBar.addAction(new TitleBar.Action() {
            @Override
            public String getText() {
                return "确定";
            }

            @Override
            public void performAction(View view) {
                // With a selection, the tip's coordinates, name and address, plus the range row's
                // text, become the result under the "info" key. Integer.valueOf throws
                // NumberFormatException if that text is not a plain integer.
                if (selectedTip != null) {
                    ClockLocationBean2 locationBean = new ClockLocationBean2();
                    Tip tip = selectedTip.getTip();
                    locationBean.setLatitude(tip.getPoint().getLatitude());
                    locationBean.setLongitude(tip.getPoint().getLongitude());
                    locationBean.setLocationShort(tip.getName());
                    locationBean.setLocation(tip.getAddress());
                    locationBean.setLocationScope(Integer.valueOf(binding.rangeView.getRightTextView().getText().toString()));

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", locationBean);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }

            @Override
            public int leftPadding() {
                return 0;
            }

            @Override
            public int rightPadding() {
                return 0;
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        });
        binding.titleBar.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Keyword, type and city are all empty, so only the circular bound around the fix narrows the
     * results. Up to 20 items per page are requested, and no page number is set.
     */
    private void searchNearbyPois(double geoLat, double geoLng) {
        PoiSearch.Query query =
                new PoiSearch.Query("", "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(geoLat, geoLng), 1000000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                // Only rcode 1000 counts as success; on any other code, or a null result, the
                // current list is left unchanged.
                if (result != null && rcode == 1000) {
                    List<PoiItem> poiItems = result.getPois();// 取得搜索到的poiitems
                    int length = poiItems.size();
                    // Keeps at most 10 results; entries with no point or an empty address are then
                    // dropped, so fewer may be shown.
                    if (length > 10) {
                        length = 10;
                    }
                    tipList.clear();
                    for (int i = 0; i < length; i++) {
                        PoiItem item = poiItems.get(i);
                        LatLonPoint point = item.getLatLonPoint();
                        if (point != null) {
                            // Turns each POI into a Tip so that both search paths give the adapter
                            // the same type; the POI's snippet becomes the row's address.
                            Tip tip = new Tip();
                            tip.setPostion(item.getLatLonPoint());
                            tip.setName(item.getTitle());
                            if (!TextUtils.isEmpty(item.getSnippet())) {
                                tip.setAddress(item.getSnippet());
                                ClockLocationTipBean tipBean = new ClockLocationTipBean(false, tip);
                                tipList.add(tipBean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }

        });
        poiSearch.searchPOIAsyn();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView does not follow the activity lifecycle on its own, so onDestroy, onResume,
        // onPause and onSaveInstanceState each forward to it after calling super.
        binding.mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rcode) {
        // 利用列表展示搜索列表
        if (rcode == 1000) {
            // 正确返回
            hideKeyboard();
            int length = tipList.size();
            // Tips without a point are dropped, since a marker needs their coordinates.
            this.tipList.clear();
            for (int j = 0; j < length; j++) {
                ClockLocationTipBean tipBean = new ClockLocationTipBean(false, tipList.get(j));
                Tip tip = tipList.get(j);
                if (tip.getPoint() != null) {
                    this.tipList.add(tipBean);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; searching already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each non-empty change sends a new asynchronous tips request limited to the city given as
        // the second argument, and the reply arrives in onGetInputtips. Clearing the text empties
        // the list, which also removes any nearby results.
        if (!TextUtils.isEmpty(s)) {
            InputtipsQuery inputquery = new InputtipsQuery(s, "深圳");
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else if (adapter != null && tipList != null) {
            tipList.clear();
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the window's soft input mode is not already hidden and some
        // view has focus, because the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showPicker() {
        this.pickerOptions = ResUtils.getStringArray(R.array.constellation_entry);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, options2, options3) -> {

            binding.rangeView.getRightTextView().setText(pickerOptions[options1]);

            return false;
        }).setTitleText("打卡范围").setSelectOptions(0).build();
        pickerView.setPicker(pickerOptions);
        pickerView.show();
    }

}
