/*
 * RecyclerView adapter for editing a list of JieDianNew task nodes in place. Each row binds one
 * bean and writes edits straight back into the caller's list: the title and remark through text
 * watchers, the start and finish times through TimeSelector dialogs, and the shared flag through
 * the switch. Times are checked against the mission start and end passed at construction, and a
 * finish time is checked against the row's start. Choosing people is handed to the
 * OnChoicePeopleCall callback by row position. Rows after the first can be deleted, and the whole
 * list then rebinds.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.android.xianghai.Activity_RenWu.OnChoicePeopleCall;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.JieDianNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.xutils.common.util.LogUtil;

public class A_NewJieDian_Adapter extends RecyclerView.Adapter<A_NewJieDian_Adapter.Myholder> {
    private List<JieDianNew> datas;
    private Context context;
    /**
     * Read only in the constructor, so year, month and day stay at the construction date. Each
     * dialog still takes its hour and minute from the moment of the click.
     */
    Calendar calendar = Calendar.getInstance();
    int year, month, day;
    /**
     * Created empty and exposed through getSeletorDataPos; nothing in this class adds to it.
     */
    private List<Integer> seletor;
    private OnChoicePeopleCall peopleCall;
    /**
     * Bounds for node times. isDateOneBigger compares them by day only.
     */
    private String MissionStartTime, MissionEndTime;

    /**
     * Keeps a reference to the caller's list rather than a copy. Edits, additions and deletions
     * made here are therefore visible to the caller.
     */
    public A_NewJieDian_Adapter(Context context, List<JieDianNew> list, OnChoicePeopleCall peopleCall, String startTime, String endTime) {
        this.datas = list;
        this.context = context;
        seletor = new ArrayList<>();
        month = calendar.get(Calendar.MONTH) + 1;//月（注意不加一获取的是0月）
        day = calendar.get(Calendar.DAY_OF_MONTH);//日
        year = calendar.get(Calendar.YEAR);//年
        this.peopleCall = peopleCall;
        MissionStartTime = startTime;
        MissionEndTime = endTime;
    }

    /**
     * 添加资料方法
     */
    public void addData(JieDianNew node) {
        // Appends at the end and notifies that one index. With 3 nodes, the new one lands at index
        // 3 and notifyItemInserted(3) runs.
        datas.add(datas.size(), node);
        notifyItemInserted(datas.size() - 1);
    }

    public void addDatas(List<JieDianNew> nodes) {
        // The range starts at the old size. With 3 nodes plus 2 new ones, the size becomes 5 and
        // rows 3 and 4 are reported inserted.
        datas.addAll(datas.size(), nodes);
        notifyItemRangeInserted(datas.size() - nodes.size(), nodes.size());
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.a_new_jiediancreate_item, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        // The label is 1-based: position 0 shows "任务节点(1)".
        holder.tvJieDianSerial.setText("任务节点(" + (position + 1) + ")");
        // Recycled holders still carry the watcher from their previous bind, which is kept in the
        // view tag. Removing it first stops the setText calls below from writing this row's text
        // into another row's bean.
        if (holder.etTitle.getTag() instanceof TextWatcher) {
            holder.etTitle.removeTextChangedListener((TextWatcher) holder.etTitle.getTag());
        }
        if (holder.etRemark.getTag() instanceof TextWatcher) {
            holder.etRemark.removeTextChangedListener((TextWatcher) holder.etRemark.getTag());
        }

        final JieDianNew bean = datas.get(position);
        holder.etTitle.setText(bean.getNodeName());
        holder.etRemark.setText(bean.getExecutorTaskDescription());
        // A null or empty list shows the add-person background with no text. One person shows that
        // name. Three people show the first name followed by "等2人".
        if (bean.getPeoples() == null || bean.getPeoples().size() == 0) {
            holder.tvPersons.setText("");
            holder.tvPersons.setBackgroundResource(R.drawable.a_addmfe);
        } else {
            if (bean.getPeoples().size() == 1) {
                holder.tvPersons.setBackground(null);
                holder.tvPersons.setText("" + bean.getPeoples().get(0).getName());
            } else {
                holder.tvPersons.setBackground(null);
                holder.tvPersons.setText("" + bean.getPeoples().get(0).getName() + "等" + (bean.getPeoples().size() - 1) + "人");
            }
        }
        holder.tvStartTime.setText(bean.getEstimatedStartDate());
        holder.tvFinishTime.setText(bean.getEstimatedFinishedDate());

        // Captures the bind-time position and writes the trimmed title into that bean after every
        // edit, including the setText during a later bind of this holder.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(position).setNodeName(holder.etTitle.getText().toString().trim());
            }
        };
        holder.etTitle.addTextChangedListener(textWatcher);
        // Stored in the tag so the next bind of this holder can find and remove it.
        holder.etTitle.setTag(textWatcher);


        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(position).setExecutorTaskDescription(holder.etRemark.getText().toString().trim());
            }
        };
        holder.etRemark.addTextChangedListener(textWatcher1);
        holder.etRemark.setTag(textWatcher1);

        // The first node has no delete button, so the list can never be emptied from here.
        if (position == 0) {
            holder.tvDel.setVisibility(View.GONE);
        } else {
            holder.tvDel.setVisibility(View.VISIBLE);
        }
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind, then refreshes every row so positions
                // and serial labels are rebound.
                datas.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {

                    @Override
                    public void handle(String time) {
                        try {
                            LogUtil.d("MissionStartTime = " + MissionStartTime);
                            LogUtil.d("time = " + time);
                            //第一个大于等于
                            if (!isDateOneBigger(time, MissionStartTime)) {
                                Toast.makeText(context, "节点开始时间不可早于任务开始时间", Toast.LENGTH_SHORT).show();
                            } else if (!isDateOneBigger(MissionEndTime, time)) {//第一个大于等于
                                Toast.makeText(context, "节点开始时间不可晚于任务完成时间", Toast.LENGTH_SHORT).show();
                            } else {
                                holder.tvStartTime.setText(time);
                                datas.get(position).setEstimatedStartDate(time);
                            }
                        } catch (Exception e) {

                        }

                    }

                }, year + "-" + month + "-" + day + " " +TimeSelector.getHHmm(new Date()), "2099-12-31 00:00");
                timeSelector.show();
            }
        });

        holder.tvFinishTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The begin time is read from the row's text view, not from the bean. A finish
                // cannot be chosen until a start is shown.
                final String begin = holder.tvStartTime.getText().toString();
                if (begin != null && begin.length() > 0) {
                    TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {

                        @Override
                        public void handle(String time) {
                            try {
                                LogUtil.d("MissionEndTime = " + MissionEndTime);
                                LogUtil.d("time = " + time);
                                // The mission end bound is checked first, then the rule that the
                                // finish is not before begin. Both comparisons are by day, so a
                                // finish earlier in the same day as the start passes.
                                if (!isDateOneBigger(MissionEndTime, time)) {
                                    Toast.makeText(context, "节点完成时间不可晚于任务完成时间", Toast.LENGTH_SHORT).show();
                                } else if (!isDateOneBigger(time, begin)) {
                                    Toast.makeText(context, "节点完成时间不可早于节点开始时间", Toast.LENGTH_SHORT).show();
                                } else {
                                    holder.tvFinishTime.setText(time);
                                    datas.get(position).setEstimatedFinishedDate(time);
                                }
                            } catch (Exception e) {

                            }

                        }

                    }, year + "-" + month + "-" + day + " " +TimeSelector.getHHmm(new Date()), "2099-12-31 00:00");
                    timeSelector.show();
                } else {
                    Toast.makeText(context, "请先设定开始时间", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.tvPersons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter only reports the row position; filling the row's people list is left
                // to the callback.
                peopleCall.onChoicePeopleCall(position);
            }
        });

        holder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch writes its state into the bean; binding sets it from the bean.
                datas.get(position).setShared(isChecked);
            }
        });
        // The listener is attached before setChecked. The callback this triggers is this row's own
        // listener, which stores the bean's own value back into it.
        holder.switchCompat.setChecked(bean.isShared());
    }

    /**
     * Returns true when str1's day is the same as or later than str2's day. The pattern has no
     * time part, so parse reads only the leading date and ignores the rest: the same day at 18:00
     * and at 09:00 compare as equal, giving true. If parsing fails, a date stays null and the
     * comparison below throws, which the callers' catch blocks absorb.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime() || dt1.getTime() == dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<Integer> getSeletorDataPos() {
        return seletor;
    }

    /**
     * Looks each row view up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class Myholder extends RecyclerView.ViewHolder {

        private TextView tvJieDianSerial, tvDel;
        private EditText etTitle, etRemark;
        private TextView tvStartTime;
        private TextView tvFinishTime;
        private TextView tvPersons;
        private SwitchCompat switchCompat;

        public Myholder(View itemView) {
            super(itemView);
            tvJieDianSerial = (TextView) itemView.findViewById(R.id.tvJieDianSerial);
            tvDel = (TextView) itemView.findViewById(R.id.tvDel);
            etTitle = (EditText) itemView.findViewById(R.id.etTitle);
            etRemark = (EditText) itemView.findViewById(R.id.etRemark);
            tvStartTime = (TextView) itemView.findViewById(R.id.tvStartTime);
            tvFinishTime = (TextView) itemView.findViewById(R.id.tvFinishTime);
            tvPersons = (TextView) itemView.findViewById(R.id.tvPersons);
            switchCompat = (SwitchCompat) itemView.findViewById(R.id.switchCompat);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
