/*
 * Shows gift-task cards in a ViewPager that loops and advances on its own. setImageList pads the
 * task list with a copy of the last item in front and a copy of the first item at the end. It then
 * inflates one page view per entry and hands them to AdvAdapter, while GuidePageChangeListener
 * turns a landing on a padding page into a silent jump to its real twin. start runs a
 * CountDownTimer that restarts itself after each page advance, and the listener pauses it during
 * drags through isContinue and keeps the shared index what matched to the shown page. updateData
 * chooses between a full rebuild and an in-place refresh of the counts.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;

/**
 * 礼物任务
 */
public class LiveGiftTaskBanner extends RelativeLayout implements PageControl.OnPageControlListener {

    private Context context;
    private ViewPager imageScrollView;
    private PageControl pageControl;

    /**
     * Only one repeating timer runs at a time: start replaces it, and stopCount clears it, which
     * also keeps onFinish from starting another round.
     */
    CountDownTimer mTimer;
    /**
     * True while the countdown is running; the settling branch of onPageScrollStateChanged
     * restarts the timer only when this is set.
     */
    boolean isScrolling;//是否在滚动

    /**
     * Cleared while the user drags, so a timer that finishes mid-gesture skips its page advance
     * but still restarts.
     */
    private boolean isContinue = true;
    /**
     * Counts the padded list, so three tasks give 5.
     */
    private int size;//集合的长度

    /**
     * Padded list backing the pages: for tasks A, B, C it holds C, A, B, C, A, and slots 0 and 3
     * hold the same object, as do slots 1 and 4.
     */
    private List<LiveTaskGift.TaskGiftInfo> list = new ArrayList<>();
    /**
     * Page index that auto-advance counts from; onPageSelected sets it and the timer increments
     * it.
     */
    private AtomicInteger what = new AtomicInteger(0);
    private RelativeLayout scroll_rl;
    /**
     * One prebuilt view per entry of list, in the same order; the adapter holds this same list
     * object, so setImageList refills it in place instead of replacing it.
     */
    private List<View> advPics = new ArrayList<>();
    private AdvAdapter adapter;
    /**
     * setViewData reads this when it builds pages, so it must be set before setImageList.
     */
    private FragmentActivity fragmentActivity;

    public LiveGiftTaskBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.banner_layout_task, this);
        scroll_rl = findViewById(R.id.banner_rl);
        imageScrollView = findViewById(R.id.scroll_task);
        // 设置图片滚动监听
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        // Keeps up to three pages on each side of the current one attached, so with a padded list
        // of five or fewer every page stays in the pager.
        imageScrollView.setOffscreenPageLimit(3);

    }

    public List<LiveTaskGift.TaskGiftInfo> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        this.fragmentActivity = activity;
    }

    /**
     * 设置和初始化数据
     */
    public void setImageList(List<LiveTaskGift.TaskGiftInfo> copyList) {
        // The banner is hidden when there are no tasks, but the pager is still reset below with an
        // empty page list.
        if(copyList.size() == 0){
            scroll_rl.setVisibility(GONE);
        }else {
            scroll_rl.setVisibility(VISIBLE);
        }
        list.clear();
        list.removeAll(list);
        // Padding is added only for two or more tasks, so a swipe past either end lands on a copy
        // and can be redirected; the page dots get one per real task.
        if (copyList.size() > 1) {
            list.add(copyList.get(copyList.size() - 1));
            list.addAll(copyList);
            list.add(copyList.get(0));
            pageControl = new PageControl(context,copyList.size(),0XFFFFFFFF,3);
            pageControl.setOnPageControlListener(this);
        } else {
            list.addAll(copyList);
        }
        size = list.size();

        advPics.clear();
        advPics.removeAll(advPics);
        for (int i = 0; i < size; i++) {
            LiveTaskGift.TaskGiftInfo info = list.get(i);
            View view = View.inflate(getContext(), R.layout.item_anchor_task_page, null);
            setViewData(info,view);
            advPics.add(view);
        }
        // The first call creates the adapter; later calls rely on getItemPosition returning
        // POSITION_NONE, so notifyDataSetChanged drops the old page views and instantiates the new
        // ones.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Index 1 is the first real task; index 0 is the padding copy of the last task.
        if (size > 1)
            imageScrollView.setCurrentItem(1);
    }


    /**
     * Replaces the list that onPageSelected, isUpdate and updateData read, but leaves the page
     * views in advPics as they are.
     */
    public void setList(List<LiveTaskGift.TaskGiftInfo> list) {
        this.list = list;
    }

    /**
     * 滚动时间
     */
    public void start(int interval) {
        // 取消上次的那个倒计时
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        // Counts down one interval, and each one-second tick only keeps isScrolling set; onFinish
        // advances one page and restarts this same timer, so the loop runs until the timer is
        // cancelled.
        mTimer = new CountDownTimer(interval, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                if (imageScrollView != null) {
                    isScrolling = false;
                    if (isContinue) {// 如果是自动播放
                        what.incrementAndGet();// 下标加一
                        // With size 5, what 4 becomes 5 and wraps to 0; normally onPageSelected
                        // has already sent a landing on index 4 back to 1, so what rarely gets
                        // this far.
                        if (what.get() > size - 1) {// 如果到了最大数目，从0开始
                            what.getAndAdd(-size);
                        }
                        imageScrollView.setCurrentItem(what.get());
                    }
                    Log.e("banner", "" + System.currentTimeMillis());
                    if (mTimer != null) {
                        mTimer.start();
                    }
                }
            }
        }.start();

    }

    /**
     * 取消轮播
     */
    public void stopCount(){
        try {
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * 判断数据更新
     */
    private boolean isUpdate(List<LiveTaskGift.TaskGiftInfo> lists){
        // Returns true only when the current padded list has the same gift ids in the same slots
        // as the padded form of lists, and it copies counts, names and urls onto the existing
        // items as it goes; any size or id difference returns false. lists must not be empty. A
        // single new item pads to three entries and never matches a one-item list, so such data
        // always takes the rebuild path.
        List<LiveTaskGift.TaskGiftInfo> newList = new ArrayList<>();
        newList.add(lists.get(lists.size()-1));
        newList.addAll(lists);
        newList.add(lists.get(0));
        if(list == null){
            return false;
        }
        if(list.size() == 0){
            return false;
        }
        if(list.size() != newList.size()){
            return false;
        }else{
            for (LiveTaskGift.TaskGiftInfo info : list) {
                // indexOf returns the first slot holding the object, so a padding copy resolves to
                // its twin's slot, and in newList that slot holds the same item as the padding
                // slot.
                LiveTaskGift.TaskGiftInfo newInfo = newList.get(list.indexOf(info));
                if(info.getGiftId() != newInfo.getGiftId()){
                    return false;
                }else{
                    info.setCollectNumber(newInfo.getCollectNumber());
                    info.setName(newInfo.getName());
                    info.setNeedNumber(newInfo.getNeedNumber());
                    info.setUrl(newInfo.getUrl());
                    info.setPopoUrl(newInfo.getPopoUrl());
                }
            }
            return true;
        }
    }

    /**
     * 更新数据
     */
    public void updateData(List<LiveTaskGift.TaskGiftInfo> list){
        // Null or empty input is ignored and the current pages stay. A full rebuild with a fresh
        // 3000 ms loop happens when the view and data counts differ or isUpdate reports changed
        // ids; otherwise only the number text on each existing page is rewritten, and the timer
        // and current page are kept.
        if(list != null && list.size() != 0) {
            if(advPics == null || this.list == null){
                setImageList(list);
                start(3000);
                return;
            }
            if (advPics.size() != this.list.size() || advPics.size() == 0) {
                setImageList(list);
                start(3000);
            } else {
                if(!isUpdate(list)) {
                    setImageList(list);
                    start(3000);
                }else{
                    for (View advPic : advPics) {
                        // The page views are distinct objects, so indexOf gives each view's own
                        // position in list.
                        setViewNumber(this.list.get(advPics.indexOf(advPic)), advPic);
                    }
                }
            }
        }
    }

    /**
     * 填充数据
     */
    private void setViewData(LiveTaskGift.TaskGiftInfo info, View view){
        AppCompatImageView imageView = view.findViewById(R.id.iv_gift);
        TextView tv_gift_number = view.findViewById(R.id.tv_gift_task_number);
        // Shows collected over needed, with collected capped at needed, so 12 collected of 10
        // needed reads as 10/10 after countFormat.
        int c = info.getCollectNumber();
        if(info.getCollectNumber() >= info.getNeedNumber()){
            c = info.getNeedNumber();
        }
        tv_gift_number.setText( NumberFormater.countFormat(c) + "/" +  NumberFormater.countFormat(info.getNeedNumber()));
        GlideLoader.loadLiveImage(fragmentActivity,info.getUrl(),imageView);
        // A click opens the task's popo url through PageRouter and logs the click; a page without
        // that url ignores the click.
        view.setOnClickListener(view1 -> {
            if(!TextUtils.isEmpty(info.getPopoUrl())){
                PageRouter.jump(fragmentActivity,info.getPopoUrl());
                MobAgent.pushClickRoomAnchorTaskEntrance(fragmentActivity);
            }
        });
    }

    /**
     * 更新数量
     */
    private void setViewNumber(LiveTaskGift.TaskGiftInfo info, View view){
        TextView tv_gift_number = view.findViewById(R.id.tv_gift_task_number);
        // Builds the same text as setViewData but also shows a negative count as 0, and leaves the
        // image and click handler untouched.
        int c = info.getCollectNumber();
        if(info.getCollectNumber() >= info.getNeedNumber()){
            c = info.getNeedNumber();
        }
        if(c < 0){
            c = 0;
        }
        tv_gift_number.setText( NumberFormater.countFormat(c) + "/" +  NumberFormater.countFormat(info.getNeedNumber()));
    }

    /**
     * 填充ViewPager页面的适配器
     */
    public class AdvAdapter extends PagerAdapter {
        /**
         * The same list object as advPics, so the page count follows every refill done by
         * setImageList.
         */
        private List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone, which makes the pager destroy and reinstantiate all
            // pages on notifyDataSetChanged; this is needed because setImageList replaces the
            // views themselves.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Pages are prebuilt; the adapter only attaches them here and detaches them in
            // destroyItem.
            container.addView(list.get(position));

            return list.get(position);
        }
    }

    @Override
    public void onPageControl(Object value) {

    }

    /**
     * 指引页面更改事件监听器
     */
    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            // A landing on index 0 jumps without animation to the last real task at list.size()-2,
            // and a landing on the trailing copy jumps to 1. With tasks A, B, C, swiping back from
            // A lands on 0 and ends on C at index 3. On real pages the index goes into what and
            // the dot moves to pos-1, because dot 0 matches index 1.
            if(list.size() > 1){
                if (pos < 1) {// 首位之前，跳转到末尾（N）
                    int index = list.size() - 2;
                    imageScrollView.setCurrentItem(index, false);
                } else if (pos > list.size() - 2) {// 末位之后，跳转到首位（1）
                    imageScrollView.setCurrentItem(1, false);
                } else {
                    what.getAndSet(pos);
                    pageControl.moveToPosition(pos-1);
                }
            }else{
                what.getAndSet(pos);
                pageControl.moveToPosition(pos);
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging (1) suspends auto-advance. Settling (2) resumes it and restarts a running
            // countdown, so the next automatic move comes a full interval after the swipe. Idle
            // (0) resumes it.
            switch (state) {
                case 1:// 手势滑动中
                    isContinue = false;
                    break;
                case 2:// 界面切换中
                    isContinue = true;
                    if (isScrolling) {
                        if (null != mTimer) {
                            mTimer.cancel();
                            mTimer.start();
                        }
                    }
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    isContinue = true;
                    break;
            }
        }

    }

}
