/*
 * Lists the houses recommended in one message thread, showing either all of them or only those
 * that match the user's stored requirement. init resolves the thread, sets the sale or rent type
 * from the thread's object type and loads the requirement. Each onResume runs loadHouses, which
 * reads the thread's last 100 messages, fetches the house each one refers to and fills saleList
 * and matchedList; showHouses then sorts and shows the list chosen by tabType. The cached messages
 * let removeMessageByObjectId delete the message about one house, and the loading flag keeps loads
 * from overlapping.
 */
package com.quanonor.client.ui.chat;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.QuestionService;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.HousesendingListAdapter;
import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.common.dialog.ImageChoiceDialog;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.shared_house_list)
public class RecommendSaleHouseUI extends BaseActivity {

    @Bean
    QuestionService chatService;

    @Bean
    HouseService houseSendingService;

    @Bean
    UserService requirementService;

    @Bean
    HousesendingListAdapter adapter;

    @ViewById
    ListView listView;

    @ViewById
    TextView actionButton;

    @ViewById
    TextView emptyView;

    ProgressDialog progressDialog;

    @Bean
    SyncService threadService;

    @Extra
    com.quanonor.client.domain.Thread thread;

    @Bean
    ThreadMessageService messageService;

    @Extra
    long threadId;

    Requirement requirement;

    int pageIndex = 0, pageSize = 20;
    /**
     * Set while loadHouses runs so a call made at the same time does nothing; showHouses or the
     * catch branch clears it.
     */
    boolean loading = false;

    /**
     * 1 means sale and 2 means rent, as matchesRequirement reads it; init may overwrite the extra
     * from the thread's objectType.
     */
    @Extra
    int saleRentType = 1;
    /**
     * 1 shows saleList and 2 shows matchedList; showHouses and updateTabView both read it.
     */
    int tabType = 1;

    public static RecommendSaleHouseUI instance = null;
    /**
     * Messages from the latest load, kept for removeMessageByObjectId; null until the first load
     * assigns it.
     */
    List<Message> messages = null;

    /**
     * Both lists are rebuilt by each loadHouses; every house in matchedList is also in saleList.
     */
    List<ClientHousesending> saleList = new ArrayList<ClientHousesending>();
    List<ClientHousesending> matchedList = new ArrayList<ClientHousesending>();

    void updateTabView(ImageChoiceDialog dialog) {
        // Shows the first image for tab 1 and the second for tab 2, hiding the other; any other
        // tabType leaves both images as they were.
        if (tabType == 1) {
            dialog.firstImage.setVisibility(View.VISIBLE);
            dialog.secondImage.setVisibility(View.GONE);
        } else if (tabType == 2) {
            dialog.firstImage.setVisibility(View.GONE);
            dialog.secondImage.setVisibility(View.VISIBLE);
        }
    }

    @Click
    void goBack() {
        onBackPressed();
    }

    @Click
    void showPopupMenu() {
        ImageChoiceDialog dialog = new ImageChoiceDialog(getActivity());
        // The listener is given this activity and the dialog; updateTabView marks the current tab
        // before showing.
        dialog.setListener(new RecommendSaleHouseTypeListener(this, dialog));
        updateTabView(dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the menu to the window's top right, pushed down 80 pixels by lp.y, and lets a
        // touch outside close it.
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        lp.y = 80;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Click
    void confirmDelete() {
        DoubleTextDialog dialog = new DoubleTextDialog(getActivity());
        // The listener is given this activity and the dialog.
        dialog.setListener(new RecommendSaleHouseDialogListener(this, dialog));
        dialog.setTexts("删除", "删除房源后经纪人将不能在这些房源上给你留言，与此房源相关的消息也会被删除！");
        dialog.show();
    }

    public void removeMessageByObjectId(long houseId) {
        // Does nothing before the first load has cached messages, or for a non-positive house id.
        if (this.messages == null) {
            return;
        }

        if (houseId <= 0) {
            return;
        }

        // Each cached message's relData is parsed for the house it refers to; only the first
        // message whose objectId equals houseId is deleted, and the cached list itself is left as
        // it was.
        for (Message m : this.messages) {
            Message.RelData data = JsonUtil.fromJson(
                    m.relData, Message.RelData.class);
            if (data.objectId == houseId) {
                this.messageService.deleteMessage(m.id);
                break;
            }
        }
    }

    @AfterViews
    void init() {
        instance = this;
        adapter.setDateMode(1);
        User user = this.requirementService.getCurrentUser();
        // Same fallback as in the broker list: a stub Thread carrying only threadId is built when
        // no stored thread is found, and only a thread resolved this way is marked read.
        if (thread == null && threadId > 0) {
            thread = messageService.getThreadById(threadId);
            if (thread == null) {
                thread = new com.quanonor.client.domain.Thread();
                thread.id = threadId;
            }
            threadService.markThreadAsRead(thread.id);
        }

        // Object type 16 sets sale (1) and 17 sets rent (2); any other type, or no thread, keeps
        // the value from the extra or the default of 1.
        if (thread != null
                && thread.objectType == 16) {
            this.saleRentType = 1;
        } else if (thread != null
                && thread.objectType == 17) {
            this.saleRentType = 2;
        }

        // If no requirement is found, matchesRequirement returns false for every house and tab 2
        // stays empty.
        requirement = this.requirementService.getRequirement(
                user.id, this.saleRentType);

        // Dismissed when the first load reaches showHouses or showError.
        progressDialog = AndroidUtils.showProgressDialog(getActivity(), "正在努力为您加载数据...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity returns to the foreground.
        loadHouses();
    }

    @UiThread
    void showError(String text) {
        AndroidUtils.dismissDialog(progressDialog);
        showToast(text);
    }

    boolean matchesRequirement(ClientHousesending item) {
        // Starts false and turns true only once a requirement and a house both exist; each failed
        // check below returns false at once.
        boolean result = false;
        if (requirement != null) {
            if (requirement != null && item.houseSending != null && item.houseSending.house != null) {
                House house = item.houseSending.house;
                result = true;
                // Price bounds are inclusive and apply to the sale total for type 1 or the rent
                // total for type 2; with priceMin 100 and priceMax 200, prices 100 and 200 pass
                // and 201 fails. Any other type skips the price check.
                if (saleRentType == 1) {
                    if (requirement.priceMin > house.saleTotalPrice
                            || requirement.priceMax < house.saleTotalPrice) {
                        return false;
                    }
                } else if (saleRentType == 2) {
                    if (requirement.priceMin > house.rentTotalPrice
                            || requirement.priceMax < house.rentTotalPrice) {
                        return false;
                    }
                }

                // Area bounds are inclusive as well.
                if (requirement.areaMin > house.constructionArea
                        || requirement.areaMax < house.constructionArea) {
                    return false;
                }

                // The bedroom count is turned into text and searched with indexOf in the
                // requirement's bedrooms string, so 3 bedrooms pass when that string contains "3".
                String bedroom = "" + house.bedroom;
                if (requirement.bedrooms.indexOf(bedroom) == -1) {
                    return false;
                }

                // The zone id comes from cityzoneId when positive, else from the nested cityzone
                // object, else stays 0; the district id below is resolved the same way.
                long cityzoneId = 0;
                if (house.cityzoneId > 0) {
                    cityzoneId = house.cityzoneId;
                } else if (house.cityzone != null) {
                    cityzoneId = house.cityzone.id;
                }

                long districtId = 0;
                if (house.districtId > 0) {
                    districtId = house.districtId;
                } else if (house.district != null) {
                    districtId = house.district.id;
                }

                // Both resolved ids must appear as text in the requirement's id strings.
                if (requirement.cityzoneIds.indexOf("" + cityzoneId) == -1) {
                    return false;
                }

                if (requirement.propertyDistrictIds
                        .indexOf("" + districtId) == -1) {
                    return false;
                }
            }
        }

        return result;
    }

    @Background
    void clearAndReload() {
        try {
            // loadHouses dispatches to the overriding method, so in RecommendSaleHouseUI_ the
            // reload is queued as a new background task.
            this.messageService.removeThread(thread);
            loadHouses();
        } catch (Exception e) {
            e.printStackTrace();
            showError("清空失败");
        }
    }

    List<ClientHousesending> sortHouses(List<ClientHousesending> roomList) {
        // Sorts the given list in place and returns the same object.
        Collections.sort(roomList, new RecommendSaleHouseDateComparator(this));
        return roomList;
    }

    @UiThread
    void showHouses() {
        // loading is cleared first, so a new load can start whatever the result.
        loading = false;
        AndroidUtils.dismissDialog(progressDialog);
        List<ClientHousesending> result = null;
        // The chosen list field is sorted in place; a tabType other than 1 or 2 leaves result null
        // and falls through to the empty view.
        if (this.tabType == 1) {
            result = this.saleList;
            result = sortHouses(result);
        } else if (this.tabType == 2) {
            result = this.matchedList;
            result = sortHouses(result);
        }

        if (result != null && result.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            this.adapter.setItems(result);
            this.listView.setAdapter(adapter);
            this.adapter.notifyDataSetChanged();
        } else {
            // Empty texts differ by tab; with any other tabType the empty view keeps whatever text
            // it had.
            if (this.tabType == 2) {
                this.emptyView.setText("暂无符合您需求的推荐房源");
            } else if (this.tabType == 1) {
                this.emptyView.setText("暂无推荐房源");
            }

            emptyView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
    }

    @Background
    void loadHouses() {
        if (!loading) {
            // Fresh lists replace the previous ones before fetching, so houses from an earlier
            // load are not carried over.
            this.saleList = new ArrayList<ClientHousesending>();
            this.matchedList = new ArrayList<ClientHousesending>();
            try {
                loading = true;
                // Stored in the field so removeMessageByObjectId can search the same messages
                // later.
                this.messages = this.messageService.listLastMessages(
                        thread.id, 100);

                if (messages != null && messages.size() > 0) {
                    for (Message message : messages) {
                        Message.RelData data = JsonUtil.fromJson(
                                message.relData, Message.RelData.class);
                        // Each message's relData names a house by objectId; missing houses and
                        // favorites are left out of both lists, so four messages with one missing
                        // house and one favorite give two rows in saleList.
                        ClientHousesending room = this.houseSendingService
                                .getClientHouse(data.objectId);

                        if (room != null && !room.isFavorite) {
                            this.saleList.add(room);
                            if (matchesRequirement(room)) {
                                this.matchedList.add(room);
                            }
                        }
                    }
                }

                showHouses();
            } catch (Exception ex) {
                // loading is reset here because showHouses, which normally resets it, is not
                // reached.
                loading = false;
                ex.printStackTrace();
                showError(ex.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // setResult runs before super.onBackPressed finishes the activity, so the caller receives
        // it.
        this.setResult(RESULT_OK);
        super.onBackPressed();
    }
}
