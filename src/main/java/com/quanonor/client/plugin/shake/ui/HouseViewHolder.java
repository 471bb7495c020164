/*
 * Caches the ten child views of a house-listing row, looked up once by id, so ShakeResultAdapter
 * can keep it as the row's tag and reach the views again when the row is recycled. It has no
 * binding logic of its own; ShakeResultAdapter fills the fields. Each id must exist in the layout
 * the row view came from, or findViewById leaves that field null.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;

final class HouseViewHolder {
    public TextView typeLabel;// 售，租
    public TextView title;// 名称
    public TextView description;// 房源描述
    public TextView address;// 房源地址
    public TextView price;// 价格
    public ImageView photo;// 房源默认图片
    public ImageView picture;// 经纪人头像
    public TextView name;// 经纪人姓名
    public TextView company;// 经纪人所在公司
    public TextView signature;// 经纪人个性签名

    public HouseViewHolder(View view) {
        typeLabel = (TextView) view.findViewById(R.id.text_type_label);// 售，租
        title = (TextView) view.findViewById(R.id.text_title);// 名称
        description = (TextView) view.findViewById(R.id.text_desc);// 房源描述
        address = (TextView) view.findViewById(R.id.text_address);// 房源地址
        price = (TextView) view.findViewById(R.id.text_price);// 价格
        photo = (ImageView) view.findViewById(R.id.image_photo);// 房源默认图片
        picture = (ImageView) view.findViewById(R.id.image_picture);// 经纪人头像
        name = (TextView) view.findViewById(R.id.text_name);// 经纪人姓名
        company = (TextView) view.findViewById(R.id.text_company);// 经纪人所在公司
        signature = (TextView) view.findViewById(R.id.text_note);// 经纪人个性签名
    }
}
