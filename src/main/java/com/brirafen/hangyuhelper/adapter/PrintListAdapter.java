/*
 * Shows print records as numbered rows with length in meters, print time, completion text and
 * remark, plus a trailing icon whose role depends on two mode flags. Edit mode takes priority and
 * shows a delete icon. Otherwise tag mode shows a check box, and with neither flag set the icon is
 * hidden. Clicks on the icon reach the registered listener through onClick, which reads the row
 * position stored in the icon's tag during binding.
 */
package com.brirafen.hangyuhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.databinding.ItemPrinterListBinding;
import com.brirafen.hangyuhelper.entity.PrintEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印记录适配器
 */
public class PrintListAdapter extends RecyclerView.Adapter<PrintListAdapter.PrintViewHolder> implements View.OnClickListener {

    /**
     * setData replaces this reference with the caller's list, so later addData calls append to
     * that same list.
     */
    private List<PrintEntity> data = new ArrayList<>();
    private boolean isTag = false, isEditable = false;
    private Context context;

    private onItemClickListener mOnItemClickListener = null;

    public PrintListAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void addData(PrintEntity entity) {
        this.data.add(entity);
        // Refreshes the whole list even though only one row was appended.
        notifyDataSetChanged();
    }

    public List<PrintEntity> getData() {
        return data;
    }

    public void setData(List<PrintEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setData(PrintEntity data, int pos) {
        this.data.set(pos, data);
        notifyItemChanged(pos);
    }

    /**
     * Neither mode setter notifies the adapter, so callers must refresh the rows for a mode change
     * to appear.
     */
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void setTag(boolean isTag) {
        this.isTag = isTag;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public PrintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_printer_list, parent, false);
        return new PrintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrintViewHolder holder, int position) {
        PrintEntity entity = data.get(position);
        holder.binding.tvPrintNum.setText(entity.getNowLength() + "米");
        holder.binding.tvEndTime.setText(entity.getPrintTime());
        holder.binding.tvCompletedInfo.setText(entity.getComplete() ? "打印完成" : "未完成");
        // Row numbers start at 1, so position 0 shows "1".
        holder.binding.tvNo.setText((position + 1) + "");
        holder.binding.tvRemark.setText(entity.getRemark());
        holder.itemView.setTag(position);

        if (isEditable) {
            // edit mode
            holder.binding.ivCheck.setImageResource(R.drawable.ic_delete);
            holder.binding.ivCheck.setVisibility(View.VISIBLE);
            // onClick reads this tag back as the row position, which is the position at the time
            // of binding.
            holder.binding.ivCheck.setTag(position);
            holder.binding.ivCheck.setOnClickListener(this);

        } else if (isTag) {
            // checked mode
            holder.binding.ivCheck.setVisibility(View.VISIBLE);
            holder.binding.ivCheck.setTag(position);
            holder.binding.ivCheck.setOnClickListener(this);
            // A null checked state is shown as unchecked.
            if (entity.isChecked() != null && entity.isChecked()) {
                holder.binding.ivCheck.setImageResource(R.drawable.ic_checked);
            } else {
                holder.binding.ivCheck.setImageResource(R.drawable.ic_no_checked);
            }
        } else {
            holder.binding.ivCheck.setVisibility(View.GONE);
            holder.binding.ivCheck.setImageResource(R.drawable.photobage);
            // Clearing the listener stops a recycled holder from an earlier mode from still firing
            // clicks.
            holder.binding.ivCheck.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return Math.max(data.size(), 0);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The cast expects the Integer position set during binding.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    class PrintViewHolder extends RecyclerView.ViewHolder {
        ItemPrinterListBinding binding;

        public PrintViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPrinterListBinding.bind(itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View v, int position);
    }

}
