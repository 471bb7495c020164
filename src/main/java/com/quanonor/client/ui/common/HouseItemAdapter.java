/*
 * Builds and fills list rows for Thread items about houses. The base getHolder keeps one
 * HouseItemViewHolder per inflated view, initHolder finds its widgets, and bindItem loads the
 * house behind the thread. It then writes the cover, title, address, layout, price and area,
 * followed by the related user's avatar, name and signature. houseService supplies the house for
 * objectType 203 and contentService for 204, while geoService fills in property, zone and district
 * names the house lacks.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageDisplay;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class HouseItemAdapter extends ViewHolderAdapter {

  /**
   * Root context set by injection; ChatOpenClickListener passes it to the chat screen builder.
   */
  @RootContext
  Activity activity;

  @Bean
  HouseService houseService;
  @Bean
  UserService contentService;
  @Bean
  PropertyService geoService;

  /**
   * Last holder passed to initHolder.
   */
  HouseItemViewHolder currentHolder;

  public HouseItemAdapter(Context context) {
    super(context);
  }

  protected HouseItemViewHolder newHolder() {
    return new HouseItemViewHolder();
  }

  protected void initHolder(View v, HouseItemViewHolder holder) {
    this.currentHolder = holder;

    holder.container = (LinearLayout) v.findViewById(R.id.object_container);
    holder.photo = (ImageView) v.findViewById(R.id.img_house_cover);
    holder.titleText = (TextView) v.findViewById(R.id.text_title);
    holder.nameText = (TextView) v.findViewById(R.id.text_name);
    holder.layoutText = (TextView) v.findViewById(R.id.text_housedesc);
    holder.priceText = (TextView) v.findViewById(R.id.text_price);
    holder.areaText = (TextView) v.findViewById(R.id.text_area);

    holder.userLayout = (LinearLayout) v.findViewById(R.id.user_layout);
    holder.avatar = (ImageView) v.findViewById(R.id.img_avatar);
    holder.userNameText = (TextView) v.findViewById(R.id.text_user_name);
    holder.signatureText = (TextView) v.findViewById(R.id.text_user_signature);
    holder.statusText = (TextView) v.findViewById(R.id.text_house_status);
  }

  @Override
  protected void bindViewHolder(View view, Object holder) {
    initHolder(view, (HouseItemViewHolder) holder);
  }

  protected void bindItem(HouseItemViewHolder holder, Thread data) {

    // Stored on the holder so the click listeners can reach the thread through the view tag.
    holder.thread = data;

    // Both click targets carry the holder as their tag, which ChatOpenClickListener casts back.
    holder.container.setTag(holder);
    holder.container.setOnClickListener(chatClickListener);

    holder.userLayout.setTag(holder);
    holder.userLayout.setOnClickListener(chatClickListener);

    // The status view stays hidden; nothing in this method shows it.
    holder.statusText.setVisibility(View.GONE);

    // 楼盘
    House houseContent = null;
    // Any other objectType leaves houseContent null, so only the listeners and the hidden status
    // are set and the rest of the row is not written.
    if (data.objectType == 203) {
      houseContent = houseService.getClientHouse(data.objectId).houseSending.house;
    } else if (data.objectType == 204) {
        houseContent = contentService.getHouseRequirement(data.objectId).houseInfo;
    }
    if (houseContent != null) {
        //设置信息
      ImageDisplay.displayImageSimple(houseContent.defaultImg,
          AndroidUtils.dpToPx(82), AndroidUtils.dpToPx(82), holder.photo, R.drawable.img_hose_cover_default);
      if (houseContent.title != null)
        holder.titleText.setText(houseContent.title);
      else
        holder.titleText.setText("");
      // 房屋地址
      Property property = null;
      // The address name is chosen in this order: the house's own propertyName, then the embedded
      // property's name, then a lookup by property id. Only the last two branches set property, so
      // a house named by propertyName always takes its area text from its own cityzone and
      // district.
      if (houseContent.propertyName != null && !houseContent.propertyName.equals("")) {
        holder.nameText.setText(houseContent.propertyName);
      } else if (houseContent.property != null && houseContent.property.name != null
          && !houseContent.property.name.equals("")) {
        property = houseContent.property;
        holder.nameText.setText(houseContent.property.name);
      } else if (houseContent.property != null && houseContent.property.id > 0) {
        // If the lookup returns null, or a property with no name, the text is cleared.
        property = geoService.getProperty(houseContent.property.id);
        if (property != null && property.name != null)
          holder.nameText.setText(property.name);
        else
          holder.nameText.setText("");
      } else {
        holder.nameText.setText("");
      }
      // 户型
      String areaStr = "";
      // The area part is added only when the area is positive. A house with area 0 shows just the
      // room counts, ending in 厅 with no comma.
      if (houseContent.constructionArea > 0) {
        areaStr = "，" + houseContent.constructionArea + "平米";
      }
      holder.layoutText.setText(houseContent.bedroom + "房" + houseContent.liveroom + "厅" + areaStr);
      // 价格
      if (houseContent.isRent) {
        if (houseContent.rentTotalPrice > 0) {
          holder.priceText.setText(houseContent.rentTotalPrice + "元/月");
        } else {
          holder.priceText.setText("");
        }
      } else {
        // The price is held in a double, so concatenation prints a decimal point: a price of 120
        // shows as 120.0万.
        double saleTotalPrice = houseContent.saleTotalPrice;
        if (saleTotalPrice > 0) {
          holder.priceText.setText(saleTotalPrice + "万");
        } else {
          holder.priceText.setText("");
        }
      }
      // 商圈位置
      if (property != null && property.cityzone != null && property.cityzone.name != null
          && property.district != null && property.district.name != null) {
        // Zone and district from a property found above take priority. Otherwise the house's own
        // zone and district are shown by name, or looked up when both ids are positive.
        holder.areaText.setText(property.cityzone.name + "-" + property.district.name);
      } else {
        if (houseContent.cityzone != null && houseContent.district != null) {
          if (houseContent.cityzone.name != null && houseContent.district.name != null) {
            holder.areaText.setText(houseContent.cityzone.name + "-" + houseContent.district.name);
          } else if (houseContent.cityzone.id > 0 && houseContent.district.id > 0) {
            // This branch runs only when both ids are positive. If the names are missing and
            // either id is not positive, the area text is not written.
            Cityzone cz = geoService.getCityzone(houseContent.cityzone.id);
            District district = geoService.getDistrict(houseContent.district.id);
            if (cz.name != null && district.name != null) {
              holder.areaText.setText(cz.name + "-" + district.name);
            } else {
              holder.areaText.setText("");
            }
          }
        } else
          holder.areaText.setText("");
      }

      // 用户信息
      if (data.relUserId > 0) {
        // User details are written only for a positive relUserId and a non-null account. Otherwise
        // the avatar, name and signature are not touched.
        Account account = houseService.getAccountWithSortedPhotoTexts(data.relUserId);
        if (account != null) {
          User user = account.user;
          // 头像
          if (user.picture != null && !user.picture.equals("")) {
            // ImageLoader2 returns the bitmap directly, unlike the cover image, which goes through
            // ImageDisplay.
            Bitmap img = ImageLoader2.loadBitmap(user.picture, 48, 48);
            holder.avatar.setImageBitmap(img);
          } else {
            // Clears any bitmap left on a reused row and shows the default avatar as background.
            holder.avatar.setImageDrawable(null);
            holder.avatar.setBackgroundResource(R.drawable.img_default_avatar);
          }
          // 名称
          if(account != null && user.name != null && account.companyName != null)
            holder.userNameText.setText(user.name + "  " + account.companyName);
          else
            holder.userNameText.setText(user.name);
          // 签名
          if (user.signature != null && !user.signature.equals("")) {
            holder.signatureText.setText(user.signature);
          } else {
            // A null or empty signature shows this placeholder instead of a blank field.
            holder.signatureText.setText("暂无签名");
          }
        }
      }
    }
  }

  /**
   * Field initializers run before the constructor body, so both listeners exist before any row is
   * bound. Each listener keeps a reference back to this adapter.
   */
  View.OnClickListener itemClickListener = new HouseItemClickListener(this);

  View.OnClickListener chatClickListener = new ChatOpenClickListener(this);

  @Override
  protected void bindItem(Object holderObj, Object item) {
    // The base getView calls this with the holder taken from the view tag.
    bindItem((HouseItemViewHolder) holderObj, (Thread) item);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_object;
  }

  @Override
  protected Object createHolder() {
    return newHolder();
  }
}
