/*
 * Bottom dialog for picking a room theme (tag): a title, the themes as chips (RoomStyleAdapter)
 * and a confirm button. The themes are fetched from the server when the dialog opens; the chip at
 * lastPosition starts selected. Confirming reports the chosen RoomStyle and its position.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import os.imlive.main.R;
import os.imlive.main.data.model.RoomStyle;
import os.imlive.main.ui.my.adapter.RoomStyleAdapter;
import os.imlive.main.vm.RoomViewModel;

/**
 * The whole layout is built in code in the constructor. showDateDialog sizes the window and starts
 * loadStyles, whose observer fills styles and picks the first selection; confirm then reads the
 * selection back from RoomStyleAdapter.
 */
public class CommRoomStyleDialog extends Dialog {
    private static final int SPAN_COUNT = 3;

    private final AppCompatActivity activity;
    /**
     * The adapter is handed this same list, so loadStyles refills it in place and then notifies
     * the adapter.
     */
    private final ArrayList<RoomStyle> styles = new ArrayList<>();
    private final RoomStyleAdapter adapter;
    private final TextView titleView;
    private final TextView emptyView;
    /** Position of the theme shown selected when the list arrives. */
    private int lastPosition;
    @Nullable
    private Function2<? super RoomStyle, ? super Integer, Unit> callback;

    public CommRoomStyleDialog(@NonNull AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        adapter = new RoomStyleAdapter(activity, styles);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = dp(16);
        // Radii go in x,y pairs from the top-left corner clockwise, so only the two top corners
        // are rounded, as suits a sheet docked at the bottom.
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);

        titleView = new TextView(activity);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        RecyclerView rv = new RecyclerView(activity);
        // Three chips per row.
        rv.setLayoutManager(new GridLayoutManager(activity, SPAN_COUNT));
        rv.setAdapter(adapter);
        LinearLayout.LayoutParams rvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rvLp.topMargin = dp(12);
        root.addView(rv, rvLp);

        emptyView = new TextView(activity);
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.str_no_data);
        emptyView.setVisibility(LinearLayout.GONE);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(80)));

        TextView confirm = new TextView(activity);
        confirm.setText(R.string.confirm);
        confirm.setTextColor(Color.WHITE);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setGravity(Gravity.CENTER);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(Color.parseColor("#D81B60"));
        btnBg.setCornerRadius(dp(22));
        confirm.setBackground(btnBg);
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        btnLp.topMargin = dp(20);
        root.addView(confirm, btnLp);
        confirm.setOnClickListener(v -> confirm());

        setContentView(root);
        // A tap outside or the back key closes the dialog without invoking the callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * Takes effect at the next load; passing back the position the callback received keeps the
     * same chip selected next time.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /** Opens the dialog under title; callback gets the chosen theme and its position. */
    public void showDateDialog(String title, Function2<? super RoomStyle, ? super Integer, Unit> callback) {
        this.callback = callback;
        titleView.setText(title);
        // The window is set up before show(). The transparent background lets the rounded corners
        // show, zero decor padding and MATCH_PARENT width make the sheet span the screen, and
        // BOTTOM gravity docks it.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
        }
        show();
        // Runs on every show, so each opening asks for the list again.
        loadStyles();
    }

    private void loadStyles() {
        // A provider scoped to the activity returns the same RoomViewModel for the whole activity,
        // and the observer follows the activity's lifecycle rather than the dialog's.
        RoomViewModel vm = new ViewModelProvider(activity).get(RoomViewModel.class);
        vm.getRoomStyleList(0L).observe(activity, response -> {
            styles.clear();
            // A null or unsuccessful response is handled like an empty list, so the empty message
            // shows instead of chips.
            List<RoomStyle> data = response != null && response.succeed() ? response.getData() : null;
            if (data != null) {
                styles.addAll(data);
            }
            // An out-of-range lastPosition, e.g. 5 when only 3 themes arrive, falls back to the
            // first theme. With no themes the adapter's selection is left untouched.
            if (lastPosition >= 0 && lastPosition < styles.size()) {
                adapter.setPosition(lastPosition);
                adapter.setChooseId(styles.get(lastPosition).getTagId());
            } else if (!styles.isEmpty()) {
                adapter.setPosition(0);
                adapter.setChooseId(styles.get(0).getTagId());
            }
            emptyView.setVisibility(styles.isEmpty() ? LinearLayout.VISIBLE : LinearLayout.GONE);
            adapter.notifyDataSetChanged();
        });
    }

    private void confirm() {
        int position = adapter.getPosition();
        // With an empty list, or a selection outside it, the dialog just closes and the callback
        // is not called.
        if (position < 0 || position >= styles.size()) {
            dismiss();
            return;
        }
        // Dismissed first, so the callback runs after the sheet has closed.
        dismiss();
        if (callback != null) {
            callback.invoke(styles.get(position), position);
        }
    }

    private int dp(float v) {
        // Rounds to the nearest pixel using the context's display density.
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
