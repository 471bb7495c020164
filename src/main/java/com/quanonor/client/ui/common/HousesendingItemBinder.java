/*
 * Binds one ClientHousesending to a list_item_housesending row. bindViewHolder looks up the row's
 * views into a holder, and bindItem fills them from the house nested in sending.houseSending. When
 * the house carries only ids, cityzoneRepository looks up the property, cityzone or district by
 * id, and accountManager supplies the broker's company. Two shared click listeners open the house
 * page or the broker profile, finding the item through the holder stored as the view tag.
 * showCreationDate, set through HousesendingListAdapter, toggles the date line.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.DateFormatter;
import com.quanonor.client.util.ImageDisplay;
import com.quanonor.client.util.ImageLoader2;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class HousesendingItemBinder extends ViewHolderAdapter<ClientHousesending, HousesendingViewHolder> {

    /**
     * Gives the broker's Account so its company name can follow the broker name.
     */
    @Bean
    HouseService accountManager;

    /**
     * Resolves Property, Cityzone and District by id when the house lacks their names.
     */
    @Bean
    PropertyService cityzoneRepository;

    /**
     * Context the click listeners start activities from; read at click time, so it must be set by
     * then.
     */
    @RootContext
    Activity activity;

    /**
     * Last holder passed to bindViewHolder; each call overwrites it.
     */
    HousesendingViewHolder currentHolder;

    public HousesendingItemBinder(Context context) {
        super(context);
    }

    @Override
    protected HousesendingViewHolder createHolder() {
        return new HousesendingViewHolder();
    }

    @Override
    protected void bindViewHolder(View rootView, HousesendingViewHolder holder) {
        currentHolder = holder;

        // Every id must exist in list_item_housesending: a missing one leaves its field null, and
        // bindItem then fails on its first write to that field.
        holder.root = (LinearLayout)rootView.findViewById(R.id.root);
        holder.photo = (ImageView)rootView.findViewById(R.id.photo);
        holder.title = (TextView)rootView.findViewById(R.id.title);
        holder.propertyName = (TextView)rootView.findViewById(R.id.propertyName);
        holder.roomInfo = (TextView)rootView.findViewById(R.id.roomInfo);
        holder.price = (TextView)rootView.findViewById(R.id.price);
        holder.location = (TextView)rootView.findViewById(R.id.location);

        holder.brokerContainer = (LinearLayout)rootView.findViewById(R.id.brokerContainer);
        holder.brokerPhoto = (ImageView)rootView.findViewById(R.id.brokerPhoto);
        holder.brokerName = (TextView)rootView.findViewById(R.id.brokerName);
        holder.brokerSignature = (TextView)rootView.findViewById(R.id.brokerSignature);
        holder.creationDate = (TextView)rootView.findViewById(R.id.creationDate);
    }

    /**
     * One listener instance serves every row; it reads the row from the clicked view's tag, not
     * from its own state.
     */
    View.OnClickListener houseClickListener = new HousesendingHouseClickListener(this);

    View.OnClickListener brokerClickListener = new HousesendingBrokerClickListener(this);

    /**
     * -1 hides the creation date and any other value shows it; changed through
     * HousesendingListAdapter.setDateMode.
     */
    public int showCreationDate = -1;

    @Override
    protected void bindItem(HousesendingViewHolder holder, ClientHousesending sending) {
        // Stored on the holder so the click listeners can reach the item through the view tag.
        holder.sending = sending;
        House house = null;

        // Both tags point at this holder, and the listeners cast the clicked view to LinearLayout,
        // so root and brokerContainer must stay LinearLayouts in the layout.
        holder.root.setTag(holder);
        holder.root.setOnClickListener(houseClickListener);
        // Broker
        holder.brokerContainer.setTag(holder);
        holder.brokerContainer.setOnClickListener(brokerClickListener);

        // Example: setDateMode(0) shows the formatted timestamp, and setDateMode(-1) hides the
        // view with GONE.
        if (showCreationDate != -1) {
            holder.creationDate.setVisibility(View.VISIBLE);
            holder.creationDate.setText(DateFormatter.formatTimestamp(sending.creationDate));
        } else {
            holder.creationDate.setVisibility(View.GONE);
        }

        // With no house, every house field below is cleared.
        if (sending.houseSending!=null&&sending.houseSending.house!=null) {
            house = sending.houseSending.house;
        }

        // Photo is requested 82dp square, with the default icon as placeholder while loading or
        // when missing.
        if (house!=null) {
            ImageDisplay.displayImageSimple(house.defaultImg,
                    AndroidUtils.dpToPx(82), AndroidUtils.dpToPx(82),
                    holder.photo, R.drawable.default_icon);
            // Name.
            if (house.title!=null) {
                holder.title.setText(house.title);
            } else {
                holder.title.setText("");
            }
        } else {
            // The property, room, price, location and broker blocks below all run only for a
            // house, so with no house the broker views are left as they were.
            holder.photo.setImageResource(R.drawable.default_icon);
            holder.title.setText("");
            holder.propertyName.setText("");
            holder.roomInfo.setText("");
            holder.price.setText("");
            holder.location.setText("");
        }

        // Property.
        Property property = null;
        // Name order: house.propertyName when non-empty, then house.property.name, then a lookup
        // by house.property.id. Only the last two set property, which the location block reuses; a
        // non-empty propertyName leaves it null.
        if (house!=null) {
            if (house.propertyName!=null&&!house.propertyName.equals("")) {
                holder.propertyName.setText(house.propertyName);
            } else {
                if (house.property!=null&&house.property.name!=null&&!house.property.name.equals("")) {
                    property = house.property;
                    holder.propertyName.setText(house.property.name);
                } else {
                    // An id of 0 or less gives nothing to look up, so the name is blanked.
                    if (house.property!=null&&house.property.id>0) {
                        // Retrieve from service
                        property = cityzoneRepository.getProperty(house.property.id);
                        if (property!=null&&property.name!=null) {
                            holder.propertyName.setText(property.name);
                        } else {
                            holder.propertyName.setText("");
                        }
                    } else {
                        holder.propertyName.setText("");
                    }
                }
            }
        }

        if (house!=null) {
            // Room info
            String area = "";
            // The area part is added only for a positive area. Example: bedroom 3, liveroom 2 and
            // area 0 give "3房2厅"; a positive area appends a full-width comma, the area and its
            // unit.
            if (house.constructionArea>0) {
                area = "，"+house.constructionArea+"平米";
            }
            holder.roomInfo.setText(""+house.bedroom+"房"
                    +house.liveroom+"厅"
                    +area);
            // Price
            if (house.isRent) {
                // Rent shows rentTotalPrice with its rent suffix, and a sale shows saleTotalPrice;
                // a price of 0 or less leaves the text empty.
                if (house.rentTotalPrice>0) {
                    holder.price.setText(""+house.rentTotalPrice
                            +"元/月");
                } else {
                    holder.price.setText("");
                }
            } else {
                // Held as a double, so a sale price of 150 prints as 150.0 before the suffix.
                double price = house.saleTotalPrice;
                if (price>0) {
                    holder.price.setText(""+price+"万");
                } else {
                    holder.price.setText("");
                }
            }
        }

        // Location is cityzone name, a hyphen and district name. It comes from the property when
        // that has both names, else from the house's own cityzone and district, else from looking
        // both up by id.
        if (house!=null) {
            // Location
            if (property!=null&&property.cityzone!=null&&property.cityzone.name!=null
                    &&property.district!=null&&property.district.name!=null) {
                holder.location.setText(property.cityzone.name+"-"
                        +property.district.name);
            } else {
                if (house.cityzone!=null&&house.district!=null) {
                    if (house.cityzone.name!=null&&house.district.name!=null) {
                        holder.location.setText(house.cityzone.name+"-"
                                +house.district.name);
                    } else {
                        // If either id is 0 or less, location keeps the text it had before this
                        // bind.
                        if (house.cityzone.id>0&&house.district.id>0) {
                            Cityzone cityzone = cityzoneRepository.getCityzone(house.cityzone.id);
                            District district = cityzoneRepository.getDistrict(house.district.id);
                            if (cityzone.name!=null&&district.name!=null) {
                                holder.location.setText(cityzone.name+"-"
                                        +district.name);
                            } else {
                                holder.location.setText("");
                            }
                        }
                    }
                } else {
                    holder.location.setText("");
                }
            }

            // relUser
            User user = null;
            // Broker is sending.relUser, else houseSending.relUser, the same order
            // HousesendingBrokerClickListener uses; houseSending is non-null here because house
            // came from it.
            if (sending.relUser!=null) {
                user = sending.relUser;
            } else {
                if (sending.houseSending.relUser!=null) {
                    user = sending.houseSending.relUser;
                }
            }
            if (user!=null) {
                // The company name follows after two spaces only when the account, user name and
                // company name are all present; otherwise the name shows alone.
                Account account = accountManager.getAccountWithSortedPhotoTexts(user.id);
                // Loaded at 48 by 48 with the default portrait as placeholder.
                ImageLoader2.loadImage(holder.brokerPhoto, user.picture,
                        48, 48, R.drawable.mine_personal_photo);
                if (account!=null&&user.name!=null&&account.companyName!=null) {
                    holder.brokerName.setText(user.name+"  "
                            +account.companyName);
                } else {
                    holder.brokerName.setText(user.name);
                }
                // A null or empty signature shows fixed placeholder text.
                if (user.signature==null||user.signature.equals("")) {
                    holder.brokerSignature.setText("暂无签名");
                } else {
                    holder.brokerSignature.setText(user.signature);
                }
            } else {
                // With neither relUser set, the broker views fall back to the default portrait and
                // empty text.
                holder.brokerPhoto.setImageResource(R.drawable.mine_personal_photo);
                holder.brokerName.setText("");
                holder.brokerSignature.setText("");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_housesending;
    }

}
