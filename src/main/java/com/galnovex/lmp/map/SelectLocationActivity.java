/*
 * Lets the user pick a place on a map and returns it to the calling screen as an activity result.
 * Each time the camera settles, an asynchronous POI search within 1000 metres of the map centre
 * refills the list. Tapping a row highlights it, stores its coordinates and text, and recentres
 * the map; the itemClicked flag makes the next camera-settle callback skip its search. The
 * toolbar's right button returns the stored LatLng under "RESULT" and the text under "ADDR" with
 * RESULT_OK. A LatLng passed in the "OBJ" extra, if present, sets the starting view and runs a
 * first search.
 */
package com.galnovex.lmp.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can start it by path rather than by
 * class.
 */
@Route(path = "/map/select_location")
public class SelectLocationActivity extends ToolbarActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * Results of the latest search; list positions index straight into it, and onPoiSearched
     * replaces it as a whole.
     */
    List<PoiItem> poiItemList;

    /**
     * Chosen point and its label are set together by a row tap and cleared together by each new
     * search, so confirming only succeeds after a tap on the list currently shown.
     */
    LatLng latLng;
    String addr;

    /**
     * Set by a row tap so that the camera move it causes does not start a search that would
     * replace the list just tapped; every camera-settle callback clears it again.
     */
    boolean itemClicked = false;

    /**
     * Row drawn in the accent colour; -1 means no row is highlighted. It is reset when a new
     * search replaces the list.
     */
    int selectedIndex = -1;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("选择地点");
        toolbar.showLeft(true);
        toolbar.showRight(false);
        toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getTheme()));
        toolbar.setRightText("确定");
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values come from the same row tap, so a null here means nothing has been
                // picked since the last search.
                if (latLng != null && null != addr) {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT", latLng);
                    intent.putExtra("ADDR", addr);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请选择地址");
                }
            }
        });

        initListView();
        // Without a starting point the map keeps its default camera, and the list stays empty
        // until the user pans.
        LatLng myLatLng = getIntent().getParcelableExtra("OBJ");
        if (myLatLng != null) {
            // Zoom is scaled from the current level, e.g. a current zoom of 10 becomes 16.
            mapView.getMap().animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            myLatLng,
                            mapView.getMap().getCameraPosition().zoom * 1.6f
                    )
            );
            // Searches around the passed point directly, instead of waiting for a camera callback.
            getAddressList(myLatLng.latitude, myLatLng.longitude);
        }

        mapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only pans by the user trigger a search; a move caused by a row tap is skipped
                // once.
                if (!itemClicked) {
                    getAddressList(cameraPosition.target.latitude, cameraPosition.target.longitude);
                }
                itemClicked = false;
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map view has its own lifecycle, so this and the following callbacks pass each
        // activity stage on to it. mapView is used right after super.onCreate, so it must already
        // be bound by then.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initListView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The flag must be set before moveCamera, so that the settle callback caused by
                // the move sees it.
                itemClicked = true;
                selectedIndex = i;
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                LatLonPoint latLonPoint = poiItemList.get(i).getLatLonPoint();
                latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                // The row's text form is also the returned address, so the caller gets what the
                // list showed.
                addr = poiItemList.get(i).toString();
                // Recentres on the picked item while keeping the current zoom level.
                mapView.getMap().moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                latLng,
                                mapView.getMap().getCameraPosition().zoom
                        )
                );
            }
        });
    }

    /**
     * Runs a search with an empty keyword over two POI categories within a 1000-metre radius of
     * the point. It asks for the first page of up to 100 items, and the result arrives later in
     * onPoiSearched.
     */
    private void getAddressList(double lat, double lng) {
        PoiSearch.Query query = new PoiSearch.Query("", "公司企业|商务住宅");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result leaves the previous list and any selection unchanged.
        if (poiResult == null) {
            return;
        }
        // A new list makes the previous pick meaningless, so the highlight and the values the
        // confirm button returns are cleared together.
        selectedIndex = -1;
        latLng = null;
        addr = null;
        poiItemList = poiResult.getPois();
        CustomListAdapter adapter = new CustomListAdapter(this, poiItemList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Adapter over one search's results. It reads the activity's selectedIndex to colour rows,
     * which is why it is an inner class.
     */
    public class CustomListAdapter extends BaseAdapter {

        Context context;
        List<PoiItem> data;

        public CustomListAdapter(Context context, List<PoiItem> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            TextView textView;
            // A recycled row keeps its TextView in the tag, so only newly inflated rows need
            // findViewById.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
                textView = (TextView) view.findViewById(android.R.id.text1);
                view.setTag(textView);
            } else {
                textView = (TextView) view.getTag();
            }

            textView.setText(data.get(position).toString());
            // Both branches set a colour because a recycled row still carries the colour of the
            // row it last showed.
            if (position == selectedIndex) {
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textView.setTextColor(getResources().getColor(android.R.color.black));
            }

            return view;
        }
    }
}
