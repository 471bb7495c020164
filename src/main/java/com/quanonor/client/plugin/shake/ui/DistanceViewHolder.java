/*
 * Caches the six child views of a broker-by-distance row, found once by id from the inflated row,
 * so ShakeResultAdapter can store it as the row's tag and reuse the lookups when the row is
 * recycled. It holds no data itself; ShakeResultAdapter fills its views.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;

final class DistanceViewHolder {
    ImageView photo;// 经纪人头像
    TextView name;// 经纪人姓名
    TextView company;// 经纪人所在公司
    TextView distance;// 距离搜索中心点的距离
    TextView districtComp;// 房源所在小区列表
    TextView signature;// 经纪人个性签名

    public DistanceViewHolder(View view) {
        photo = (ImageView) view.findViewById(R.id.image_picture);// 经纪人头像
        name = (TextView) view.findViewById(R.id.text_name);// 经纪人姓名
        company = (TextView) view.findViewById(R.id.text_company);// 经纪人所在公司
        distance = (TextView) view.findViewById(R.id.text_distance);// 距离搜索中心点的距离
        districtComp = (TextView) view.findViewById(R.id.text_broker_district_comp);// 房源所在小区列表
        signature = (TextView) view.findViewById(R.id.text_note);// 经纪人个性签名
    }

}
