/*
 * Holds the ten views of a house-listing row, looked up once by id, and fills them from a
 * ShakeItem in bind. bind writes a sale or rent label and builds the description, address and
 * price lines by joining only the parts that have text or are non-zero. It loads the house image
 * and broker photo from URLs or falls back to local drawables, and copies the broker name, company
 * and signature unchanged.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.plugin.shake.model.ShakeItem;
import com.quanonor.client.util.ImageDisplay;
import com.quanonor.client.util.ImageLoader2;
import com.quanonor.client.util.NumberUtils;

import org.springframework.util.StringUtils;

final class HouseItemHolder extends ItemHolder<ShakeItem> {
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

    public HouseItemHolder(View view) {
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

    /**
     * 将ShakeItem对象的数据绑定到相应的显示控件中.
     * 
     * @param item 房源对象
     */
    public void bind(ShakeItem item) {

        // 为售还是为租
        if (item.isSale) {
            typeLabel.setText("售");
        } else {
            typeLabel.setText("租");
        }

        // [名称]
        title.setText(item.title);

        // [房源描述]
        String tempDescribe = "";
        // A null, empty or whitespace-only description leaves the text empty, and the next check
        // then swaps in the placeholder text.
        if (item.originalDescription != null
                && StringUtils.hasText(item.originalDescription)) {
            tempDescribe += item.originalDescription;
        }
        if (!StringUtils.hasText(tempDescribe)) {
            tempDescribe = "暂无";
        }
        description.setText(tempDescribe);

        // [房源地址]
        String tempAddress = "";
        // Each part is dropped together with its own prefix when blank. Example: zone A, district
        // B, address C gives "A-B C".
        if (item.cityzoneName != null && StringUtils.hasText(item.cityzoneName)) {
            tempAddress += item.cityzoneName;
        }
        if (item.districtName != null && StringUtils.hasText(item.districtName)) {
            tempAddress += "-" + item.districtName;
        }
        if (item.address != null && StringUtils.hasText(item.address)) {
            tempAddress += " " + item.address;
        }
        address.setText(tempAddress);

        // [价格]
        String tempPrice = "";
        // [证房源类型 (房屋属性),如：住宅 等]
        if (item.propertyName != null && StringUtils.hasText(item.propertyName)) {
            // The price line starts with the property type; every later part is prefixed with a
            // comma.
            tempPrice += item.propertyName;
        }
        // [房型]
        if (item.bedroom != 0) {
            // Rooms appear only when bedrooms are non-zero, and the living-room count is appended
            // only inside that case, so 3 and 2 give ",3房2厅" while 0 bedrooms hides both.
            tempPrice += "," + item.bedroom + "房";
            if (item.liveroom != 0) {
                tempPrice += item.liveroom + "厅";
            }
        }
        // [面积]
        if (item.area != 0) {
            // Area and total price are passed through NumberUtils.roundDouble with 2 as its first
            // argument; a zero value leaves the part out.
            tempPrice += "," + NumberUtils.roundDouble(2, item.area) + "平";
        }
        // [总价]
        if (item.totalPrice != 0) {
            // The unit text follows the rounded total directly, with no separator.
            tempPrice += "," + NumberUtils.roundDouble(2, item.totalPrice)
                    + item.unit;
        }
        price.setText(tempPrice);

        // [房源默认图片]
        if (StringUtils.hasText(item.defaultImg )) {
            // The house image goes through the rounded-image helper, with the same drawable used
            // when the URL has no text.
            ImageDisplay.displayRoundedImage(item.defaultImg , 82, 82,
                    photo , R.drawable.default1_icon1, 0);
        } else {
            photo .setImageResource(R.drawable.default1_icon1);
        }

        // [经纪人头像]
        if (StringUtils.hasText(item.picture)) {
            // The broker photo is loaded from its URL when present; otherwise the local drawable
            // is set.
            ImageLoader2.load(picture, item.picture,
                    72, 72, R.drawable.default_icon7);
        } else {
            if (item.gender == 2) {
                picture.setImageResource(R.drawable.default_icon7);
            } else {
                picture
                        .setImageResource(R.drawable.default_icon7);
            }
        }

        // [经纪人姓名]
        name.setText(item.name);

        // [经纪人所在公司]
        company.setText(item.companyName);

        // [经纪人个性签名]
        signature.setText(item.signature);
    }
}
