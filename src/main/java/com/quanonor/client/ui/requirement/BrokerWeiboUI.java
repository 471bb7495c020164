/*
 * Screen that shows a broker's Sina Weibo posts. initViews sets up the title bar, copies the
 * broker's Weibo uid and access token from the ClientBroker extra, and starts a broker-info task
 * and a list task when AndroidUtils reports the earlier one as finished. It also prepares a "more"
 * footer. Paging starts from the last shown item: fetchWeibos asks for 11 posts from that item's
 * id, and appendWeibos drops the first one before adding the rest. openWeibo opens the broker's
 * mobile Weibo page.
 */
package com.quanonor.client.ui.requirement;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.Status;
import com.quanonor.client.api.result.WeiBoUserResult;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.User;
import com.quanonor.client.model.WeiBoModel;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.requirement_broker_weibo)
public class BrokerWeiboUI extends BaseActivity {

    @ViewById
    ImageView avatarView;
    @ViewById
    TextView nameText, companyText, phoneText;
    @ViewById
    TextView emailText, followersText, descText;
    @ViewById
    ListView listView;
    @Extra
    ClientBroker clientBroker;

    String weiboUid;
    String accessToken;
    User user;

    @Bean
    UserService weiboService;
    @Bean
    TitleBarView titleBar;

    List<WeiBoModel> weiboList;
    List<WeiBoModel> latestList;
    WeiboListAdapter weiboAdapter;
    FetchBrokerListTask userTask;
    LoadBrokerInfoTask weiboTask;

    WeiBoUserResult userResult;

    Button footerButton;
    private View footerView;
    String sinceToken = "";
    long lastId = 0l;

    Handler handler = new Handler();

    List<WeiBoModel> weiboItems = new ArrayList<WeiBoModel>();
    List<Status> statusList = new ArrayList<Status>();

    // Entry points for the background tasks
    static List callFetchWeibos(BrokerWeiboUI ui) {
        // These static methods let the task classes call the package-private fetch and append
        // methods.
        return ui.fetchWeibos();
    }

    static void callAppendWeibos(BrokerWeiboUI ui, List list) {
        ui.appendWeibos(list);
    }

    @AfterInject
    void initData() {
    }

    @AfterViews
    void initViews() {
        titleBar.setTitle("新浪微博");
        titleBar.addTextButton("访问微博", new BrokerWeiboUIClickListener(this));
        if (clientBroker != null) {
            // Requires clientBroker.brokerInfo and its user to be non-null; otherwise this line
            // throws.
            user = clientBroker.brokerInfo.user;
            weiboUid = user.sinaWeiboUid;
            accessToken = user.sinaWeiboAccessToken;
            if (AndroidUtils.isTaskFinished(weiboTask)) {
                weiboTask = new LoadBrokerInfoTask(this);
                weiboTask.execute();
            }
        }
        // The footer is inflated here but attached to the list only when refreshList first creates
        // the adapter.
        footerView = getLayoutInflater().inflate(R.layout.common_more_footer, null);
        footerButton = (Button) footerView.findViewById(R.id.more_footer_button);
        footerButton.setOnClickListener(new BrokerWeiboUIMoreClickListener(this));
        if (AndroidUtils.isTaskFinished(userTask)) {
            userTask = new FetchBrokerListTask(this);
            userTask.execute();
        }
    }

    @Click
    public void onBackClick() {
        finish();
    }

    public void openWeibo() {
        StringBuilder sb = new StringBuilder();
        if (clientBroker != null) {
            user = clientBroker.brokerInfo.user;
            String sinaWeiboUid = user.sinaWeiboUid;
            // Appends the uid and a trailing "?gsid" to the mobile profile prefix, then hands the
            // URI to whichever app can view it. Without a clientBroker nothing opens.
            sb.append("http://m.weibo.cn/u/");
            sb.append(sinaWeiboUid);
            String uri = sb.append("?gsid").toString();
            Uri url = Uri.parse(uri);
            // 激活浏览器完成访问
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
        }

    }

    /**
     * 添加刷新项
     */
    void refreshList() {
        // The adapter and footer are set up once, and only when there is at least one item. Later
        // calls just notify the adapter that weiboItems changed.
        if (weiboAdapter == null) {
            if (weiboItems.size() > 0) {
                weiboAdapter = new WeiboListAdapter(this, getActivityContext(), weiboItems);
                listView.addFooterView(footerView);
                listView.setAdapter(weiboAdapter);
            }
        } else {
            weiboAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多项
     */
    void appendWeibos(List<WeiBoModel> data) {
        // A page with fewer than 10 items is treated as the last one: it is appended and the
        // footer is hidden. For example, fetchWeibos asks for 11; 11 returned gives 10 new posts
        // and paging continues, while 5 returned gives 4 new posts and paging stops.
        if (data.size() < 10) {
            // An empty page has no repeated item to drop.
            if (!data.isEmpty()) {
                data.remove(0);
            }
            weiboItems.addAll(data);
            refreshList();
            footerView.setVisibility(View.GONE);
        } else {
            // On a full page the first item is dropped and the footer stays for the next load.
            data.remove(0);
            weiboItems.addAll(data);
            refreshList();
        }
    }

    List<WeiBoModel> fetchWeibos() {
        // The anchor is the item at the adapter's last position, so the adapter must exist and its
        // count must match weiboItems; otherwise the get below fails.
        int cnt = weiboAdapter.getCount();
        WeiBoModel lastModel = weiboItems.get(cnt - 1);
        long lastId = lastModel.id;
        // 11 are requested because appendWeibos drops the first item of each page.
        List<WeiBoModel> data = weiboService.getWeiBoModels(accessToken, weiboUid, 11, lastId);
        return data;
    }
}
