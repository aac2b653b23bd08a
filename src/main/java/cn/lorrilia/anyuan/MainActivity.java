package cn.lorrilia.anyuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.lorrilia.anyuan.event.RequestMessageCompleteEvent;
import cn.lorrilia.anyuan.service.MessageService;
import cn.lorrilia.anyuan.ui.home.HomeFragment;
import cn.lorrilia.anyuan.ui.message.MessageFragment;
import cn.lorrilia.anyuan.ui.mine.MineFragment;
import cn.lorrilia.anyuan.utils.UpdateAppManager;

import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with three tabs: home, messages and mine. It starts the push service, checks for an
 * update, and shows a red dot on the message tab while unread messages remain.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String[] TAGS = {"home", "message", "mine"};

    private Fragment[] mFragments = new Fragment[3];
    private View[] mTabs = new View[3];
    private View mMessageDot;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs draw their own top bars, offset by the status bar height.
        ImmersionBar.with(this).transparentStatusBar().init();
        setContentView(R.layout.activity_main);
        mTabs[0] = findViewById(R.id.tv_tab_home);
        mTabs[1] = findViewById(R.id.tv_tab_message);
        mTabs[2] = findViewById(R.id.tv_tab_mine);
        mMessageDot = findViewById(R.id.view_message_dot);
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        initFragments(savedInstanceState);
        selectTab(0);

        EventBus.getDefault().register(this);
        startService(new Intent(this, MessageService.class));
        // 1 = automatic check, silent when there is no newer version.
        new UpdateAppManager(this, 1).getUpdateMsg();
    }

    /**
     * After a recreation the fragment manager has restored the tabs, so they are looked up by tag
     * instead of added again.
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            for (int i = 0; i < TAGS.length; i++) {
                mFragments[i] = manager.findFragmentByTag(TAGS[i]);
            }
            return;
        }
        mFragments[0] = HomeFragment.newInstance();
        mFragments[1] = MessageFragment.newInstance();
        mFragments[2] = MineFragment.newInstance();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            transaction.add(R.id.fl_main_container, mFragments[i], TAGS[i]);
        }
        transaction.commitNow();
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            mTabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                selectTab(0);
                break;
            case R.id.tv_tab_message:
                selectTab(1);
                break;
            case R.id.tv_tab_mine:
                selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Posted by the message list after each load and each tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestMessageComplete(RequestMessageCompleteEvent event) {
        mMessageDot.setVisibility(event.isShowRed() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
