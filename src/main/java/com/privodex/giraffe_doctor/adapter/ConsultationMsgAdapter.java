/*
 * Binds consultation chat messages to RecyclerView rows of two types, text (1) and audio (2), each
 * with its own layout registered in the constructor. convert hands each row to bindMessage, which
 * switches on the row's view type and casts the item to the matching bean class. A message whose
 * doctor id matches the one saved in the "doctor_sp" preferences is laid out on the right, and any
 * other message on the left. For audio rows it prepares a new MediaPlayer only to read the clip
 * length, sizes the bubble from that length and the screen width, then releases the player.
 */
package com.privodex.giraffe_doctor.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.LocalConsultationAudioBean;
import com.privodex.giraffe_doctor.bean.LocalConsultationMsgBean;
import com.privodex.giraffe_doctor.bean.LocalConsultationTextBean;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.commonutils.TimeUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class ConsultationMsgAdapter extends BaseMultiItemQuickAdapter<LocalConsultationMsgBean, BaseViewHolder> {

    /**
     * Used to read preferences, the window service for screen metrics and color resources.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, LocalConsultationMsgBean item) {
        bindMessage(helper, item);
    }

    public ConsultationMsgAdapter(List<LocalConsultationMsgBean> data, Context context) {
        super(data);
        this.context = context;
        // The numbers must equal the item type each bean reports, since that type picks both the
        // layout here and the cast in bindMessage.
        addItemType(1, R.layout.item_consultation_msg_text);
        addItemType(2, R.layout.item_consultation_msg_audio);
    }

    protected void bindMessage(BaseViewHolder holder, LocalConsultationMsgBean bean) {
        switch (holder.getItemViewType()) {
            case 1: {
                // The cast holds only while every item of type 1 is a LocalConsultationTextBean;
                // any other class throws ClassCastException.
                LocalConsultationTextBean text = (LocalConsultationTextBean) bean;
                // The stored time, with dashes and seconds, is reparsed and shown with slashes and
                // no seconds.
                Date dateByFormat = TimeUtil.getDateByFormat(text.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.tv_text_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy/MM/dd HH:mm"));
                holder.setText(R.id.tv_text_content, text.getContent());
                LinearLayout ll = holder.getView(R.id.ll_msg_text);
                // With no id saved the default is "", which does not equal a null doctor id on the
                // bean, so such a message goes to the left.
                String doctorId = (String) SharedPrefsUtil.getValue(context, "doctor_sp", "doctorId", "");
                String bdoctorId = text.getDoctorId();
                if (doctorId.equals(bdoctorId)) {
                    ll.setGravity(Gravity.RIGHT);
                } else {
                    ll.setGravity(Gravity.LEFT);
                }

            }
            break;
            case 2: {
                // The click targets are registered on each bind so that taps on the cancel icon
                // and on either bubble reach the adapter's child-click listener.
                holder.addOnClickListener(R.id.iv_play_cancel_right);
                holder.addOnClickListener(R.id.ll_audio_left);
                holder.addOnClickListener(R.id.ll_audio_right);

                LocalConsultationAudioBean audioBean = (LocalConsultationAudioBean) bean;

                Date dateByFormat = TimeUtil.getDateByFormat(audioBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.tv_audio_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy/MM/dd HH:mm"));

                String doctorId = (String) SharedPrefsUtil.getValue(context, "doctor_sp", "doctorId", "");
                String bdoctorId = audioBean.getDoctorId();

                LinearLayout rl = holder.getView(R.id.ll_audio);
                String audioPath = audioBean.getContent();
                MediaPlayer player = new MediaPlayer();
                // MediaPlayer reports the duration in milliseconds, 0 for a clip that could not be
                // prepared. formatDuring and convertToSecond both take that value.
                int duration = 0;

                // A local clip not marked as downloaded shows the right-side cancel icon; the left
                // icon is hidden in every case.
                if (audioBean.isLocal()) {
                    if (audioBean.isLocalDownload()) {
                        holder.getView(R.id.iv_play_cancel_left).setVisibility(View.GONE);
                        holder.getView(R.id.iv_play_cancel_right).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.iv_play_cancel_right).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_play_cancel_left).setVisibility(View.GONE);
                    }
                    // prepare() returns once the clip is ready, so the duration can be read right
                    // after; on IOException the duration stays 0 and the bubble falls back to its
                    // minimum width.
                    try {
                        player.setDataSource(audioPath);
                        player.prepare();
                        duration = player.getDuration();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.getView(R.id.iv_play_cancel_left).setVisibility(View.GONE);
                    holder.getView(R.id.iv_play_cancel_right).setVisibility(View.GONE);
                    try {
                        // A remote clip is addressed as the base URL for index 4 followed by the
                        // stored content path.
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
                // These are the bubble width bounds. On a 1080-px-wide screen, maxWidth = 648 and
                // minWidth = 216. The bubble widens by equal steps up to a minute's clip.
                int maxWidth = (int) (outMetrics.widthPixels * 0.6f);
                int minWidth = (int) (outMetrics.widthPixels * 0.2f);
                // Both bubbles have their visibility set in each branch because a recycled row may
                // have shown the other side.
                if (doctorId.equals(bdoctorId)) {
                    rl.setGravity(Gravity.RIGHT);
                    holder.getView(R.id.ll_msg_audio_left).setVisibility(View.GONE);
                    holder.getView(R.id.ll_msg_audio_right).setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = ((LinearLayout) holder.getView(R.id.ll_audio_right)).getLayoutParams();
                    // Multiplying before dividing keeps the integer steps exact: if
                    // convertToSecond returns 30 on a 1080-px screen, 432 * 30 / 60 + 216 = 432
                    // px, while 60 seconds or more is capped at 648.
                    int barWidth = Math.min(maxWidth, (maxWidth - minWidth) * TimeUtil.convertToSecond(duration) / 60 + minWidth);
                    lp.width = barWidth;
                    holder.setText(R.id.tv_duration_right, TimeUtil.formatDuring(duration));
                } else {
                    rl.setGravity(Gravity.LEFT);
                    holder.getView(R.id.ll_msg_audio_left).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_msg_audio_right).setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = ((LinearLayout) holder.getView(R.id.ll_audio_left)).getLayoutParams();
                    int barWidth = Math.min(maxWidth, (maxWidth - minWidth) * TimeUtil.convertToSecond(duration) / 60 + minWidth);
                    lp.width = barWidth;
                    holder.setText(R.id.tv_duration_left, TimeUtil.formatDuring(duration));
                }
                // A new player is made on every bind, so it is released here once the duration has
                // been read.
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
