/*
 * Holds the six views of a broker-by-distance row, looked up once by id from the row view, and
 * fills them from a ShakeItem in bind. The photo comes from a URL through ImageLoader2 when one is
 * present, otherwise from a fixed drawable. The distance in metres is shown as kilometres with two
 * decimals, with a floor text for small values, and the other text fields are copied unchanged.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.plugin.shake.model.ShakeItem;
import com.quanonor.client.util.ImageLoader2;

import java.text.DecimalFormat;

import org.springframework.util.StringUtils;

final class DistanceItemHolder extends ItemHolder<ShakeItem> {
    ImageView photo;// 经纪人头像
    TextView name;// 经纪人姓名
    TextView company;// 经纪人所在公司
    TextView distance;// 距离搜索中心点的距离
    TextView districtComp;// 房源所在小区列表
    TextView signature;// 经纪人个性签名

    public DistanceItemHolder(View view) {
        photo = (ImageView) view.findViewById(R.id.image_picture);// 经纪人头像
        name = (TextView) view.findViewById(R.id.text_name);// 经纪人姓名
        company = (TextView) view.findViewById(R.id.text_company);// 经纪人所在公司
        distance = (TextView) view.findViewById(R.id.text_distance);// 距离搜索中心点的距离
        districtComp = (TextView) view.findViewById(R.id.text_broker_district_comp);// 房源所在小区列表
        signature = (TextView) view.findViewById(R.id.text_note);// 经纪人个性签名
    }

    /**
     * 将ShakeItem对象的数据绑定到相应的显示控件中.
     * 
     * @param item 经纪人对象
     */
    public void bind(ShakeItem item) {

        // [经纪人头像]
        bindPhoto(item, photo);

        // [经纪人姓名]
        name.setText(item.name);

        // [经纪人所在公司]
        company.setText(item.companyName);

        // [距离搜索中心点的距离]
        bindDistance(item, distance);

        // [房源所在小区列表]
        districtComp.setText(item.districtCompNames);

        // [经纪人个性签名]
        signature.setText(item.signature);
    }

    /** 将以米为单位的距离显示为公里, 保留两位小数. */
    private void bindDistance(ShakeItem item, TextView distance) {
        // Default text, kept when the distance is under 10 metres or formats to 0.00 km.
        String distanceStr = "0.01公里以内";
        int distanceInt = item.distance;
        // Example: 9 m skips formatting and keeps the default; 10 m gives 0.01; 1234 m is 1.234 km
        // and formats as 1.23.
        if (distanceInt >= 10) {
            // At least one integer digit and exactly two decimals, so 500 m shows as 0.50 rather
            // than .5.
            DecimalFormat fnum = new DecimalFormat("########0.00");
            String dStr = fnum.format(distanceInt / 1000.0);
            if (!dStr.equals("0.00")) {
                distanceStr = dStr + "公里以内";
            }
        }
        distance.setText(distanceStr);
    }

    protected void bindPhoto(ShakeItem item,
            ImageView picture) {
        // hasText is false for null, empty and whitespace-only strings, so any of these falls back
        // to the local drawable.
        if (StringUtils.hasText(item.picture)) {
            ImageLoader2.load(picture, item.picture,
                    135, 135, R.drawable.default_icon5_fw);
        } else {
            if (item.gender == 2) {
                picture.setImageResource(R.drawable.default_icon5_fw);
            } else {
                picture
                        .setImageResource(R.drawable.default_icon5_fw);
            }
        }
    }
}
