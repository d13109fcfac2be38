package com.mellemex.caihuaprogram.view.home.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.mellemex.caihuaprogram.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class AddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    private static final double EARTH_RADIUS = 6378.137;
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public AddressAdapter() {
        super(R.layout.item_baidu_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo poiInfo) {
        helper.setText(R.id.tv_name, poiInfo.getName())
                .setText(R.id.tv_address, poiInfo.getAddress());
    }

    /**
     * Great-circle (haversine) distance between two points in degrees, on a sphere of radius
     * EARTH_RADIUS km. It returns "" when the rounded result is 0, metres below 1 km, and
     * otherwise km, both with two decimals.
     */
    public static String DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) -rad( lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        // Rounds to 4 decimals of a km, which is 0.1 m.
        s = Math.round(s * 10000) / 10000.0;
        // Identical points, or a gap under 0.05 m, round to 0 and give an empty string.
        if (s == 0) {
            return "";
        } else if (s < 1) {
            return decimalFormat.format(s * 1000) + "m";
        } else {
            return decimalFormat.format(s) + "km";
        }
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

}
