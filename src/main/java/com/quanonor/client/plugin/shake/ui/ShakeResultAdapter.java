/*
 * Supplies rows for a list of ShakeItem entries in two layouts chosen by itemType: 1 is a house
 * listing with broker details and 2 is a broker shown by distance. When no recycled row is given,
 * getView inflates a layout and stores a matching holder as the row's tag; otherwise it reads the
 * holder back from the tag. It then fills the holder's views from the item. Row-group clicks reach
 * ui.onItemClick through listeners carrying the row position.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.List;

import com.quanonor.client.R;
import com.quanonor.client.plugin.shake.model.ShakeItem;
import com.quanonor.client.util.ImageDisplay;
import com.quanonor.client.util.ImageLoader2;
import com.quanonor.client.util.NumberUtils;

import org.springframework.util.StringUtils;

/** 摇一摇结果的数据适配器. */
class ShakeResultAdapter extends BaseAdapter {
    /**
     * Receives every row click through onItemClick.
     */
    final ShakeHistoryUI ui;
    Context context;
    /**
     * Raw list from the constructor, stored as is rather than copied; every element must be a
     * ShakeItem, since getItemAt returns it as one.
     */
    List<ShakeItem> items;
    LayoutInflater inflater;

    LinearLayout container = null;

    public ShakeResultAdapter(ShakeHistoryUI shakeHistoryUI, Context context,
            List items) {
        this.ui = shakeHistoryUI;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /** 获取指定索引的数据项. */
    public ShakeItem getItemAt(int index) {
        // List.get throws IndexOutOfBoundsException for an index outside 0 to getCount()-1.
        return items.get(index);
    }

    /** 清空数据列表. */
    public void clear() {
        // Empties the list object passed to the constructor, so the caller's reference sees it
        // empty too, then tells the list view to redraw.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getItemAt(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so an id refers to a position, not to a particular item.
        return arg0;
    }

    /**
     * Item types must be 1 (house) or 2 (broker by distance); any other value leaves both holders
     * null. The list's view types count from 0.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType - 1;
    }

    /** 返回itemType的类型个数.对应XML的view type个数. */
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns; types 1 and 2 map to 0 and 1, so two is
        // enough.
        return 2;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        // The raw itemType (1 or 2), not the 0-based view type, drives all three switches below.
        int itemViewType = getItemAt(arg0).itemType;
        // (1)加载显示控件
        // (2)关联Adapter数据源
        HouseViewHolder houseHolder = null;
        DistanceViewHolder distanceHolder = null;
        // 此处用arg1是因为控件对象使用过后会重新传回来并在此处赋给变量,所以不是每次只是为null才重新创建控件实例.
        if (arg1 == null) {
            Log.d("converView=", " NULL,则实例化填充之");
            switch (itemViewType) {
            case 1:
                arg1 = inflater.inflate(R.layout.shake_history_item1, arg2, false);
                houseHolder = new HouseViewHolder(arg1);
                arg1.setTag(houseHolder);
                break;
            case 2:
                arg1 = inflater.inflate(R.layout.shake_history_item2, arg2, false);
                distanceHolder = new DistanceViewHolder(arg1);
                arg1.setTag(distanceHolder);
                break;
            default:
                break;
            }
        } else {
            // The list hands back only a row of the same view type, so the tag cast matches the
            // holder built for this itemType.
            switch (itemViewType) {
            case 1:
                houseHolder = (HouseViewHolder) arg1.getTag();
                break;
            case 2:
                distanceHolder = (DistanceViewHolder) arg1.getTag();
                break;
            default:
                break;
            }
        }

        // 获取要显示的item的对象
        ShakeItem item = getItemAt(arg0);
        // 根据itemType类型,将数据绑定到控件并显示
        switch (itemViewType) {
        case 1: {
            // The listeners take the position of this bind, so a recycled row opens its own entry.
            LinearLayout view_house_container1 = (LinearLayout) arg1
                    .findViewById(R.id.layout_group_house);
            view_house_container1.setOnClickListener(new ItemTapListener(
                    this, arg0));
            // The broker group gets its own listener, which ends in the same onItemClick call with
            // the same position.
            LinearLayout view_house_container = (LinearLayout) arg1
                    .findViewById(R.id.layout_group_broker);
            view_house_container.setOnClickListener(new ItemActionListener(
                    this, arg0));
            // 为售还是为租
            if (item.isSale) {
                houseHolder.typeLabel.setText("售");
            } else {
                houseHolder.typeLabel.setText("租");
            }

            // [名称]
            houseHolder.title.setText(item.title);

            // [房源描述]
            String tempDescribe = item.originalDescription != null
                    && StringUtils.hasText(item.originalDescription)
                    ? item.originalDescription : "暂无";
            // A null, empty or whitespace-only description shows the placeholder text.
            houseHolder.description.setText(tempDescribe);

            // [房源地址]
            String tempAddress = "";
            // Each part is dropped together with its own prefix when blank. Example: zone A,
            // district B, address C gives "A-B C".
            if (item.cityzoneName != null && StringUtils.hasText(item.cityzoneName)) {
                tempAddress += item.cityzoneName;
            }
            if (item.districtName != null && StringUtils.hasText(item.districtName)) {
                tempAddress += "-" + item.districtName;
            }
            if (item.address != null && StringUtils.hasText(item.address)) {
                tempAddress += " " + item.address;
            }
            houseHolder.address.setText(tempAddress);

            // [价格]
            String tempPrice = "";
            // Parts after the property type each start with a comma, and zero rooms, area or price
            // are left out. Example: bedroom 3 and liveroom 2 add ",3房2厅", while liveroom shows
            // nothing when bedroom is 0.
            if (item.propertyName != null && StringUtils.hasText(item.propertyName)) {
                tempPrice += item.propertyName;
            }
            // [房型]
            if (item.bedroom != 0) {
                tempPrice += "," + item.bedroom + "房";
                if (item.liveroom != 0) {
                    tempPrice += item.liveroom + "厅";
                }
            }
            // [面积]
            if (item.area != 0) {
                tempPrice += "," + NumberUtils.roundDouble(2, item.area) + "平";
            }
            // [总价]
            if (item.totalPrice != 0) {
                // The unit text follows the rounded total with no separator.
                tempPrice += "," + NumberUtils.roundDouble(2, item.totalPrice)
                        + item.unit;
            }
            houseHolder.price.setText(tempPrice);

            // [房源默认图片]
            if (StringUtils.hasText(item.defaultImg)) {
                // The house image falls back to the local drawable when the URL has no text;
                // hasText also rejects null.
                ImageDisplay.displayRoundedImage(item.defaultImg, 82, 82,
                        houseHolder.photo, R.drawable.default1_icon1, 0);
            } else {
                houseHolder.photo.setImageResource(R.drawable.default1_icon1);
            }

            // [经纪人头像]
            if (StringUtils.hasText(item.picture)) {
                // The broker photo comes from its URL when present, otherwise from the local
                // drawable.
                ImageLoader2.load(houseHolder.picture, item.picture,
                        72, 72, R.drawable.default_icon7);
            } else if (item.gender == 2) {
                houseHolder.picture.setImageResource(R.drawable.default_icon7);
            } else {
                houseHolder.picture.setImageResource(R.drawable.default_icon7);
            }

            // [经纪人姓名]
            houseHolder.name.setText(item.name);
            // [经纪人所在公司]
            houseHolder.company.setText(item.companyName);
            // [经纪人个性签名]
            houseHolder.signature.setText(item.signature);
            break;
        }
        case 2: {
            // For type 2 only the broker group is clickable, and it reports this bind's position.
            LinearLayout view_broker_container = (LinearLayout) arg1
                    .findViewById(R.id.layout_group_broker);
            view_broker_container
                    .setOnClickListener(new DistanceItemTapListener(this,
                            arg0));
            // [经纪人头像]
            if (StringUtils.hasText(item.picture)) {
                // The photo is loaded at 135 by 135 here, against 72 by 72 in house rows, each
                // with its own placeholder drawable.
                ImageLoader2.load(distanceHolder.photo, item.picture,
                        135, 135, R.drawable.default_icon5_fw);
            } else if (item.gender == 2) {
                distanceHolder.photo.setImageResource(R.drawable.default_icon5_fw);
            } else {
                distanceHolder.photo.setImageResource(R.drawable.default_icon5_fw);
            }

            // [经纪人姓名]
            distanceHolder.name.setText(item.name);
            // [经纪人所在公司]
            distanceHolder.company.setText(item.companyName);

            // [距离搜索中心点的距离] 以米为单位, 显示为公里
            String distanceStr;
            // Distance is in metres. Under 10 m, or a value that formats to 0.00, shows the 0.01
            // km floor text; otherwise two decimals of km, so 2500 gives 2.50.
            int distanceInt = item.distance;
            if (distanceInt >= 10) {
                // The pattern keeps at least one integer digit, so 500 m gives 0.50, not .50.
                String dStr = new DecimalFormat("########0.00").format(distanceInt / 1000.0);
                distanceStr = !dStr.equals("0.00") ? dStr + "公里以内" : "0.01公里以内";
            } else {
                distanceStr = "0.01公里以内";
            }
            distanceHolder.distance.setText(distanceStr);

            // [房源所在小区列表]
            if (item.districtCompNames != null
                    && StringUtils.hasText(item.districtCompNames)) {
                // A blank or null community list shows the placeholder, unlike
                // DistanceItemHolder.bind, which copies the text unchanged.
                distanceHolder.districtComp.setText(item.districtCompNames);
            } else {
                distanceHolder.districtComp.setText("暂无");
            }

            // [经纪人个性签名]
            distanceHolder.signature.setText(item.signature);
            break;
        }
        default:
            break;
        }

        // The same view object is returned, carrying its holder tag, so the list can pass it back
        // as arg1 for reuse.
        return arg1;
    }

}
