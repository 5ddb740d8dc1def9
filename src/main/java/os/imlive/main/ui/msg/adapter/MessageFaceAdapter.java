/*
 * Feeds an emoji grid: one cell per icon resource plus a final delete cell. Cell size is worked
 * out once in the constructor and applied to each newly inflated cell.
 */
package os.imlive.main.ui.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

/**
 * 描述：聊天表情适配器
 */
public class MessageFaceAdapter extends BaseAdapter {

    private List<Integer> face_icon;
    private LayoutInflater mLayoutInflater;
    private AbsListView.LayoutParams layoutParams;

    public MessageFaceAdapter(List<Integer> face_icon, Context context, int parentWidth) {
        this.face_icon = face_icon;
        mLayoutInflater = LayoutInflater.from(context);

        // Seven columns share the width left after 32dp on each side; with parentWidth 1080 and
        // dp2px(64) at 192, each cell is (1080 - 192) / 7 = 126 pixels, rounded down.
        int width = (parentWidth - DensityUtil.dp2px(32 * 2)) / 7;
        // Four rows share 190dp minus 20dp.
        int height = (DensityUtil.dp2px(190) - DensityUtil.dp2px(20)) / 4;
        layoutParams = new AbsListView.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        // One more than the icon count, for the delete cell.
        return face_icon.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the icon resource.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the size is set on ll_face directly below.
            convertView = mLayoutInflater.inflate(R.layout.adapter_chat_face, null);
            holder = new ViewHolder();
            holder.face_img = convertView.findViewById(R.id.face_img);
            holder.face_ll = convertView.findViewById(R.id.ll_face);
            holder.face_ll.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With 20 icons, position 20 is the delete cell.
        if (position == face_icon.size()) {     //删除按钮
            holder.face_img.setImageResource(R.drawable.img_btn_expressions_del);
        }else {
            holder.face_img.setImageResource(face_icon.get(position));
        }
        return convertView;
    }

    public static final class ViewHolder {
        //表情
        ImageView face_img;

        //表情容器
        LinearLayout face_ll;
    }
}
