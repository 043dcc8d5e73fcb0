/*
 * Binds visit conversation messages to three row types: text (0), image (1) and audio (2). Text
 * and audio rows show their time with slashes and label role "1" as an answer and "2" as a
 * question. Image rows always use the patient side of their layout and load the picture through
 * Glide from the server. Audio rows prepare a new MediaPlayer only to read the clip length, size
 * the doctor-side bubble from it and the screen width, then release the player.
 */
package com.privodex.giraffe_doctor.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.LocalVisitAudioBean;
import com.privodex.giraffe_doctor.bean.LocalVisitImageBean;
import com.privodex.giraffe_doctor.bean.LocalVisitMsgBean;
import com.privodex.giraffe_doctor.bean.LocalVisitTextBean;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.nathan.common.commonutils.TimeUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class VisitMsgAdapter extends BaseMultiItemQuickAdapter<LocalVisitMsgBean, BaseViewHolder> {

    /**
     * Used for Glide loading and for the window service that gives the screen width.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, LocalVisitMsgBean item) {
        bindMessage(helper, item);
    }

    public VisitMsgAdapter(List<LocalVisitMsgBean> data, Context context) {
        super(data);
        this.context = context;
        // These numbers must equal each bean's item type, since the same number picks the cast in
        // bindMessage.
        addItemType(0, R.layout.item_msg_text_new);
        addItemType(1, R.layout.item_msg_image);
        addItemType(2, R.layout.item_msg_audio_new);
    }

    protected void bindMessage(BaseViewHolder holder, LocalVisitMsgBean bean) {
        switch (holder.getItemViewType()) {
            case 0: {
                // The cast holds only while every item of type 0 is a LocalVisitTextBean.
                LocalVisitTextBean text = (LocalVisitTextBean) bean;
                Date dateByFormat = TimeUtil.getDateByFormat(text.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.tv_msg_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy/MM/dd HH:mm"));
                // A role other than "1" or "2" leaves tv_status as it was on the row's previous
                // use.
                String status = text.getRole();
                if ("1".equals(status)) {
                    holder.setText(R.id.tv_status, "解答");
                } else if ("2".equals(status)) {
                    holder.setText(R.id.tv_status, "问题");
                }
                holder.setText(R.id.tv_msg_text, text.getContent());
            }
            break;
            case 1: {
                LocalVisitImageBean image = (LocalVisitImageBean) bean;
                // Each image row shows the patient part and hides the doctor part, whatever the
                // message's role.
                holder.getView(R.id.ll_msg_patient).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_msg_doctor).setVisibility(View.GONE);
                // The URL is the base URL for index 4 plus the file name; the same default image
                // appears while loading and on failure, every cache level is used, and dontAnimate
                // shows the result without a transition.
                Glide.with(context).load(ServerAddress.getBaseUrl(4) + image.getFileName())
                        .placeholder(R.drawable.default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.default_img)
                        .into((ImageView) holder.getView(R.id.iv_msg_patient));
            }
            break;
            case 2: {
                // Registering these ids lets taps on the cancel icon and the bubble reach the
                // adapter's child-click listener.
                holder.addOnClickListener(R.id.iv_play_cancel_doctor);
                holder.addOnClickListener(R.id.ll_audio_doctor);
                LocalVisitAudioBean audioBean = (LocalVisitAudioBean) bean;

                Date dateByFormat = TimeUtil.getDateByFormat(audioBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.tv_msg_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy/MM/dd HH:mm"));

                String status = audioBean.getRole();
                if ("1".equals(status)) {
                    holder.setText(R.id.tv_status, "解答");
                } else if ("2".equals(status)) {
                    holder.setText(R.id.tv_status, "问题");
                }

                String audioPath = audioBean.getContent();
                MediaPlayer player = new MediaPlayer();
                int duration = 0;
                // Only a local clip not marked as downloaded shows the cancel icon; remote clips
                // always hide it.
                if (audioBean.isLocal()) {
                    if (audioBean.isLocalDownload()) {
                        holder.getView(R.id.iv_play_cancel_doctor).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.iv_play_cancel_doctor).setVisibility(View.VISIBLE);
                    }
                    // If setDataSource or prepare throws IOException the duration stays 0, giving
                    // the minimum bubble width.
                    try {
                        player.setDataSource(audioPath);
                        player.prepare();
                        duration = player.getDuration();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.getView(R.id.iv_play_cancel_doctor).setVisibility(View.GONE);
                    try {
                        player.setDataSource(ServerAddress.getBaseUrl(4) + audioPath);
                        player.prepare();
                        duration = player.getDuration();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                // On a 1080-px-wide screen, maxWidth = 648 and minWidth = 216. The bubble widens by
                // equal steps up to a minute's clip.
                int maxWidth = (int) (outMetrics.widthPixels * 0.6f);
                int minWidth = (int) (outMetrics.widthPixels * 0.2f);
                ViewGroup.LayoutParams lp = ((LinearLayout) holder.getView(R.id.ll_audio_doctor)).getLayoutParams();
                // The cap matters for long clips: if convertToSecond returns 90 on a 1080-px
                // screen, 432 * 90 / 60 + 216 = 864, which Math.min cuts to 648.
                int barWidth = Math.min(maxWidth, (maxWidth - minWidth) * TimeUtil.convertToSecond(duration) / 60 + minWidth);
                lp.width = barWidth;
                holder.setText(R.id.tv_duration_doctor, TimeUtil.formatDuring(duration));
                // The player is made on every bind, so it is released once its duration has been
                // read.
                if (player != null) {
                    player.release();
                }
            }
            break;
            default:
                break;
        }
    }
}
