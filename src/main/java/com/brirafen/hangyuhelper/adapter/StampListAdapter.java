/*
 * Shows stamp records as numbered rows with completed length, sum and remark, plus a trailing icon
 * that changes with the edit and tag flags. In edit mode the icon is a delete button wired to the
 * remove listener. In tag mode it is a check box wired to the item listener, and otherwise it is
 * hidden. Each click lambda captures the row position at bind time. Listeners are attached only if
 * already set when a row binds, so set them before data is shown.
 */
package com.brirafen.hangyuhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.databinding.ItemStampListBinding;
import com.brirafen.hangyuhelper.entity.StampEntity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class StampListAdapter extends RecyclerView.Adapter<StampListAdapter.StampHolder> implements View.OnClickListener {

    /**
     * setData keeps the caller's list itself, so addData then appends to it.
     */
    private List<StampEntity> data = new ArrayList<>();
    private boolean isEditable = false, isTag = false;
    private OnItemClickListener onItemClickListener;
    private OnRemoveClickListener onRemoveClickListener;
    private Context context;

    public StampListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StampEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(StampEntity data) {
        this.data.add(data);
        notifyDataSetChanged();
    }

    public List<StampEntity> getData() {
        return data;
    }

    /**
     * Neither mode setter notifies the adapter; refresh the rows after switching modes.
     */
    public void setEditable(boolean editable) {
        this.isEditable = editable;
    }

    public void setTag(boolean isTag) {
        this.isTag = isTag;
    }

    public void setOnRemoveClickListener(OnRemoveClickListener onRemoveClickListener) {
        this.onRemoveClickListener = onRemoveClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public StampHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StampHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stamp_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StampHolder holder, int position) {
        StampEntity entity = this.data.get(position);
        // Logs the entity's checked state on every bind.
        Logger.d(entity.isChecked() + "");
        holder.binding.tvLength.setText(entity.getCompleteNumber() + "");
        holder.binding.tvWeight.setText(entity.getSumNumber() + "");
        holder.binding.tvRemark.setText(entity.getRemark());
        holder.binding.tvNo.setText((position + 1) + "");

        if (isEditable) {
            // edit mode
            holder.binding.ivCheck.setImageResource(R.drawable.ic_delete);
            holder.binding.ivCheck.setVisibility(View.VISIBLE);
            if (onRemoveClickListener != null) {
                // The position passed on is the one captured when this row was bound.
                holder.binding.ivCheck.setOnClickListener(v -> onRemoveClickListener.onClick(v, position));
            }
        } else if (isTag) {
            // checked mode
            holder.binding.ivCheck.setVisibility(View.VISIBLE);
            if (onItemClickListener != null) {
                holder.binding.ivCheck.setOnClickListener(v -> onItemClickListener.onClick(v, position));
            }
            holder.binding.ivCheck.setImageResource(entity.isChecked() ? R.drawable.ic_checked
                    : R.drawable.ic_no_checked);

        } else {
            // normal mode
            holder.binding.ivCheck.setVisibility(View.GONE);
            holder.binding.ivCheck.setOnClickListener(null);
            // Binding a row in normal mode resets its checked flag, so leaving tag mode clears
            // selections as rows are rebound.
            entity.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return Math.max(data.size(), 0);
    }

    @Override
    public void onClick(View v) {

    }

    class StampHolder extends RecyclerView.ViewHolder {
        ItemStampListBinding binding;

        public StampHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemStampListBinding.bind(itemView);
        }
    }

    /**
     * Called with the row position when the delete icon is tapped in edit mode.
     */
    public interface OnRemoveClickListener {
        void onClick(View v, int position);
    }

    /**
     * Called with the row position when the check icon is tapped in tag mode.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
